/*
 * Caches a title and a value text view for one list row.
 */
package com.lu9.fragment.menu.slidingmenu;

import android.widget.TextView;

class TitleHolder {

    TextView titleView;
    TextView valueView;
}
