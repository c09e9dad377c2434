/*
 * Caches one route row's icon, content layout, remark and time text, and its two connector lines.
 */
package com.lu9.activity.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class RouteViewHolder {
    ImageView iconView;
    LinearLayout contentLayout;
    TextView remarkView;
    TextView datetimeView;
    View topLine;
    View bottomLine;
}
