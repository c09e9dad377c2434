/*
 * Pager adapter for the product image gallery. Each page is a new ImageView that the activity's
 * bitmapUtils fills from the URL at that position. That same ImageView is the key the pager uses
 * to match pages and remove them.
 */
package com.lu9.activity;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lu9.R;

import java.util.List;

/**
 * 适配器类 继承PagerAdapter类，需要实现4个方法
 */
class ImagePagerAdapter extends PagerAdapter {
    private List<String> imageUrls;
    final GoodsDetailsNewSkuActivity activity;

    /**
     * 构造函数，传入的List为图片路径
     */
    @SuppressWarnings("rawtypes")
    public ImagePagerAdapter(GoodsDetailsNewSkuActivity activity,List list) {
        // The raw list is kept as a list of URL strings with no check, so every element must be a
        // String.
        this.activity = activity;
        this.imageUrls = list;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    /**
     * @return 获取集合中元素的个数
     */
    @Override
    public int getCount() {
        // The list must not be null. An empty list gives zero pages.
        return imageUrls.size();
    }

    /**
     * @return 创建的图片页面
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity.getApplicationContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setBackgroundResource(R.drawable.good_default);
        imageView.setLayoutParams(new RelativeLayout.LayoutParams(android.widget.RelativeLayout.LayoutParams.FILL_PARENT, android.widget.RelativeLayout.LayoutParams.FILL_PARENT));
        activity.bitmapUtils.display(imageView, imageUrls.get(position));
        container.addView(imageView);
        return imageView;
    }

    /**
     * @return view是否与该对象对应
     */
    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity test works only because instantiateItem returns the very view it added to
        // the container.
        return view == object;
    }
}
