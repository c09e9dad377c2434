/*
 * Feeds a ViewPager carousel from a list of adverts. Each page is a new ImageView stretched to
 * fill the page. Its image comes from the advert's image address through the activity's
 * bitmapUtils, and it gets a BannerClickListener holding this adapter and the advert. Pages are
 * added to the container when created and removed when destroyed, and the object returned for each
 * page is the view itself.
 */
package com.lu9.activity.order;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lu9.bean.JiFenImagesBean;
import com.lu9.utils.LogUtils;

import java.util.List;

class BannerPagerAdapter extends PagerAdapter {

    /**
     * Package-visible because BannerClickListener starts its activities from this reference.
     */
    final IntegralMallActivity activity;
    private List<JiFenImagesBean.Data.AdvList> images;
    private Context context;

    public BannerPagerAdapter(final IntegralMallActivity activity,
                              final List<JiFenImagesBean.Data.AdvList> images, final Context context) {
        this.activity = activity;
        this.images = images;
        this.context = context;
        // size() is called here, so a null list fails as soon as the adapter is built.
        LogUtils.i("轮播图张数:" + images.size());
    }

    @Override
    public void destroyItem(final ViewGroup container, final int position,
                            final Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        LogUtils.i("getCount:" + images.size());
        return images.size();
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {

        ImageView img = new ImageView(context);
        img.setScaleType(ImageView.ScaleType.FIT_XY);
        final JiFenImagesBean.Data.AdvList advert = images.get(position);
        img.setOnClickListener(new BannerClickListener(this, advert));
        LogUtils.i("advert.image:" + advert.image);
        activity.bitmapUtils.display(img, advert.image);
        container.addView(img);
        return img;
    }

    @Override
    public boolean isViewFromObject(final View view, final Object object) {
        // Identity comparison works because instantiateItem returns the same ImageView it added to
        // the container.
        return view == object;

    }
}
