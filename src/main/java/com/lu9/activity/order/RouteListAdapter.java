/*
 * Shows a timeline of route steps from the list given to the constructor. Each row has a dot icon,
 * top and bottom connector lines, a remark with links for URLs and phone numbers, and a datetime.
 * Row 0 uses the default dot and hides its top line, so the timeline starts at the first entry.
 * Every other row uses the other dot and shows both lines. Every property is set on every path
 * because row views are recycled.
 */
package com.lu9.activity.order;

import android.content.Context;
import android.graphics.Color;
import android.text.util.Linkify;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.bean.RouteInfo.Result;

import java.util.ArrayList;
import java.util.List;

class RouteListAdapter extends BaseAdapter {
    final RouteDetailActivity activity;

    private Context context;
    /**
     * The empty list is replaced in the constructor. Passing null there makes getCount throw.
     */
    private List<Result> routes = new ArrayList<Result>();

    /**
     * routes is a raw List, so its elements must be RouteInfo.Result, or the reads in getView
     * throw ClassCastException.
     */
    public RouteListAdapter(RouteDetailActivity activity, Context context, List routes) {
        this.activity = activity;
        this.context = context;
        this.routes = routes;
    }

    @Override
    public int getCount() {
        return routes.size();
    }

    @Override
    public Object getItem(int position) {
        return routes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        RouteViewHolder routeViewHolder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.route_item, null);
            routeViewHolder = new RouteViewHolder();
            routeViewHolder.iconView = (ImageView) convertView.findViewById(R.id.route_shape);
            routeViewHolder.topLine = convertView.findViewById(R.id.top_line);
            routeViewHolder.bottomLine = convertView.findViewById(R.id.bottom_line);
            routeViewHolder.contentLayout = (LinearLayout) convertView.findViewById(R.id.route_layout);
            routeViewHolder.remarkView = (TextView) convertView.findViewById(R.id.remark);
            // The link mask is set once when the row is inflated and applies to every later
            // setText on this view.
            routeViewHolder.remarkView.setAutoLinkMask(Linkify.WEB_URLS | Linkify.PHONE_NUMBERS);

            routeViewHolder.datetimeView = (TextView) convertView.findViewById(R.id.datetime);
            convertView.setTag(routeViewHolder);
        } else {
            routeViewHolder = (RouteViewHolder) convertView.getTag();
        }
        // For example, with 3 routes: row 0 gets the default dot with no top line, while rows 1
        // and 2 get the other dot with both lines.
        if (position == 0) {
            routeViewHolder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.timeline_dot_default));
            convertView.setBackgroundColor(Color.WHITE);
            routeViewHolder.topLine.setVisibility(View.INVISIBLE);
            routeViewHolder.bottomLine.setVisibility(View.VISIBLE);
            routeViewHolder.contentLayout.setVisibility(View.VISIBLE);

        } else {
            // The last-row branch sets the same dot, color and visibilities as the middle rows.
            if (position == routes.size() - 1) {
                routeViewHolder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.timeline_dot_first));
                convertView.setBackgroundColor(Color.parseColor("#ffffff"));
                routeViewHolder.bottomLine.setVisibility(View.VISIBLE);
                routeViewHolder.contentLayout.setVisibility(View.VISIBLE);
                routeViewHolder.topLine.setVisibility(View.VISIBLE);
            } else {
                routeViewHolder.iconView.setImageDrawable(context.getResources().getDrawable(R.drawable.timeline_dot_first));
                convertView.setBackgroundColor(Color.parseColor("#Ffffff"));
                routeViewHolder.topLine.setVisibility(View.VISIBLE);
                routeViewHolder.bottomLine.setVisibility(View.VISIBLE);
                routeViewHolder.contentLayout.setVisibility(View.VISIBLE);
            }
        }
        // Remark and time are set on every call, so a recycled row shows only the current step.
        routeViewHolder.remarkView.setText(routes.get(position).remark);
        routeViewHolder.datetimeView.setText(routes.get(position).datetime);
        return convertView;
    }
}
