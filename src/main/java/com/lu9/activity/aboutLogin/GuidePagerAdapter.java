/*
 * Pages through a fixed array of drawable ids. Each page inflates guide_item_layout, decodes its
 * image and adds the view to the pager.
 */
package com.lu9.activity.aboutLogin;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.lu9.R;

	/**
	 * 引导页的适配器
	 *
	 */
	class GuidePagerAdapter extends PagerAdapter {

		final GuideActivity activity;
		private int[] imageIds;

		/**
		 * Instantiates a new guide pager adapter.
		 */
		public GuidePagerAdapter(final GuideActivity activity,int[] ids) {
			this.activity = activity;
			imageIds = ids;
		}

		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(((View) object));
		}

		public int getCount() {
			return imageIds.length;
		}

		/**
		 * The inflated view is both added to the container and returned as the page key. That is
		 * why isViewFromObject compares by identity and destroyItem can remove the key directly.
		 */
		public Object instantiateItem(ViewGroup container, final int position) {
			View guidLayout = View.inflate(activity, R.layout.guide_item_layout, null);

			ImageView imageView = (ImageView) guidLayout.findViewById(R.id.guide_image);
			Button entry = (Button) guidLayout.findViewById(R.id.entry);

			// Only the last page shows the entry button. With three ids, only position 2 makes it
			// visible.
			if (position == imageIds.length - 1) {
				entry.setVisibility(View.VISIBLE);
			}

			// The bitmap is decoded again each time a page is instantiated.
			Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), imageIds[position]);
			imageView.setImageBitmap(bitmap);

			entry.setOnClickListener(new GuideButtonClickListener(this));
			container.addView(guidLayout);
			return guidLayout;
		}

		public boolean isViewFromObject(View view, Object object) {
			return (view == object);
		}
	}
