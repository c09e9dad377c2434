/*
 * Supplies the home banner pager with one image page per entry in HomeFragment.adverts. It builds
 * each page on demand and removes it when the pager discards it. Tapping a page opens its advert
 * through BannerClickListener.
 */
package com.lu9.fragment.menu;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lu9.R;
import com.lu9.bean.HomeDataBean.Data.Adverts;

class HomeBannerAdapter extends PagerAdapter {

    final HomeFragment fragment;

    HomeBannerAdapter(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // The count is read straight from fragment.adverts, so that list has to be in place before
        // the pager asks for the count.
        return fragment.adverts.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(this.fragment.getActivity());
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setLayoutParams(params);
        Adverts advert = fragment.adverts.get(position);
        // The default banner drawable is set as the background, so it sits behind whatever
        // bitmapUtils loads from the advert's aimg.
        imageView.setBackgroundResource(R.drawable.banner_default);
        fragment.bitmapUtils.display(imageView, advert.aimg);
        imageView.setOnClickListener(new BannerClickListener(this, advert));
        container.addView(imageView);

        // The view itself serves as the page key. That is why isViewFromObject compares by
        // identity and destroyItem casts the key back to a View.
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

}
