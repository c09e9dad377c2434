/*
 * Holds the title TextView of an inflated menu row, so YongJinMenuAdapter's getView can reuse it
 * without calling findViewById again.
 */
package com.lu9.fragment.menu.slidingmenu;

import android.widget.TextView;

class MenuItemHolder {
    TextView title;
}
