/*
 * Switches BrandFragmentAA between its grid and its letter-indexed list with search each time the
 * toggle is tapped. The enabled flag remembers which view the next tap shows.
 */
package com.lu9.fragment.menu;

import android.view.View;

import com.lu9.utils.LogUtils;

class BrandAAToggleClickListener implements View.OnClickListener {
    private final BrandFragmentAA fragment;

    BrandAAToggleClickListener(BrandFragmentAA fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The search text is cleared on every switch, whichever way it goes.
        fragment.mClearEditText.setText("");
        // When enabled is true, the grid and title bar are shown and useSortAdapter is set false.
        // Otherwise the list frame and search bar are shown and useSortAdapter is set true.
        if (fragment.enabled) {
            fragment.useSortAdapter = false;
            LogUtils.i("--isOnCLick1");
            fragment.gridRefresh.setVisibility(View.VISIBLE);
            fragment.contentFrame.setVisibility(View.GONE);
            fragment.titleView.setVisibility(View.VISIBLE);
            fragment.searchLayout.setVisibility(View.GONE);
        } else if (!fragment.enabled) {
            fragment.useSortAdapter = true;
            LogUtils.i("--isOnCLick2");
            fragment.gridRefresh.setVisibility(View.GONE);
            fragment.contentFrame.setVisibility(View.VISIBLE);
            fragment.titleView.setVisibility(View.GONE);
            fragment.searchLayout.setVisibility(View.VISIBLE);
        }

        // The flag is flipped after the branch, so two taps bring back the starting view.
        fragment.enabled = !fragment.enabled;
    }
}
