/*
 * Supplies the image pages of the recommendation pager in FashionAnchorActivity. Each page is a
 * full-size ImageView loaded with the recommend's image through the activity's bitmapUtils. Each
 * page also gets a click listener that knows its position. The ViewPager creates and removes pages
 * as it scrolls, and the page key returned is the view itself.
 */
package com.lu9.activity;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lu9.R;
import com.lu9.bean.FashionAnchorBean;

import java.util.List;

class MyPagerAdapter extends PagerAdapter{
	
	final FashionAnchorActivity activity;
    /**
     * Stored from a raw List without checking, so every element must be a
     * FashionAnchorBean.Data.Recommend, or instantiateItem fails when it reads image.
     */
    List<FashionAnchorBean.Data.Recommend> recommends;
    private Context context;

    public MyPagerAdapter(FashionAnchorActivity activity, List recommends, Context context) {
        this.activity = activity;
		this.recommends = recommends;
        this.context = context;
    }
    
  //推荐项
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(activity.getApplicationContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setBackgroundResource(R.drawable.shape_item_anchor);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        imageView.setLayoutParams(layoutParams);
        activity.bitmapUtils.display(imageView, recommends.get(position).image);
        // The listener receives this adapter and the page index of the ImageView it is attached
        // to.
        imageView.setOnClickListener(new RecommendItemClickListener(this,position));
        container.addView(imageView);
        return imageView;
    }

    @Override
    public int getCount() {
        return recommends.size();
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Each page's key object is its own ImageView, so an identity comparison matches a page to
        // its view.
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes the addView in instantiateItem when the pager drops a page.
        container.removeView((View) object);
    }
}
