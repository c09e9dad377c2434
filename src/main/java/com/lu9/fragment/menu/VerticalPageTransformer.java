package com.lu9.fragment.menu;

import com.lu9.widget.view.VerticalViewPager;
import android.view.View;

class VerticalPageTransformer implements VerticalViewPager.PageTransformer {
    final NewHomeFragmentVertical fragment;

    VerticalPageTransformer(NewHomeFragmentVertical vertical) {
        fragment = vertical;
    }

    @Override
    public void transformPage(View page, float position) {
        // pageWidth holds the height because pages move along Y.
        int pageWidth = page.getHeight();
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen above.
            page.setAlpha(0);

        } else if (position <= 0) { // [-1,0]
            // Use the default slide transition when
            // moving to the previous page
            page.setAlpha(1);
            page.setTranslationY(0);
            page.setScaleX(1);
            page.setScaleY(1);

        } else if (position <= 1) { // (0,1]
            page.setAlpha(1);

            // Counteract the default slide transition
            page.setTranslationY(pageWidth * -position);

            // Scale the page down (between 0.9 and 1)
            float scaleFactor = 0.9F + (1 - 0.9F) * (1 - Math.abs(position));
            page.setScaleX(scaleFactor);
            page.setScaleY(scaleFactor);

        } else { // (1,+Infinity]
            // This page is way off-screen below.
            page.setAlpha(0);
        }
    }
}
