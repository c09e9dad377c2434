/*
 * Shows the letter dialog and jumps the list to the first brand under the side-bar letter being
 * touched.
 */
package com.lu9.fragment.menu;

import android.view.View;

import com.lu9.widget.sort_listview.SideBar;

class SideBarLetterListener implements SideBar.OnTouchingLetterChangedListener {
    private final BrandListHandler handler;

    SideBarLetterListener(BrandListHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // 该字母首次出现的位置
        handler.fragment.dialog.setVisibility(View.VISIBLE);
        int position = handler.fragment.sortAdapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            // List positions count header views. For example, a letter first found at index 5 with
            // 2 headers selects position 7. A result of -1 means no such letter, and the list
            // stays where it is.
            handler.fragment.listView.setSelection(position + handler.fragment.listView.getHeaderViewsCount());
        }

    }
}
