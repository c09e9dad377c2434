/*
 * Jumps the brand list to the first brand filed under the letter the user touches on the side
 * index bar.
 */
package com.lu9.fragment.menu;

import com.lu9.widget.sort_listview.SideBar;

class BrandAASideBarListener implements SideBar.OnTouchingLetterChangedListener {
    private final BrandFragmentAA fragment;

    BrandAASideBarListener(BrandFragmentAA fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // 该字母首次出现的位置
        int position = fragment.sortAdapter.getPositionForSection(s.charAt(0));
        // A result of -1 means no brand has that letter, so the list stays put. sortAdapter is
        // assigned by BrandHandler after a successful load.
        if (position != -1) {
            fragment.listView.setSelection(position);
        }
    }
}
