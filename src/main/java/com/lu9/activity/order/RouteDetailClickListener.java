/*
 * Click handler that asks the route screen to load the route detail again.
 */
package com.lu9.activity.order;

import android.view.View;

class RouteDetailClickListener implements View.OnClickListener {
    final RouteDetailActivity activity;

    RouteDetailClickListener(RouteDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.loadRouteDetail();
    }
}
