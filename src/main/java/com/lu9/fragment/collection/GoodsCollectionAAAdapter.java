/*
 * Binds L_GoodsCollectionFragmentAA's goodsList to list rows, each showing an image, a name and a
 * price, and gives every row a CollectionGoodsClickListener. The adapter keeps no copy of the
 * data. Each call reads fragment.goodsList directly, so when GoodsCollectionAAHandler replaces or
 * extends that list and sets a new adapter, the count and the rows follow it.
 */
package com.lu9.fragment.collection;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lu9.R;
import com.lu9.bean.GoodsCollectionBean;
import com.lu9.utils.LogUtils;
import com.lu9.utils.StringUtils;

class GoodsCollectionAAAdapter extends BaseAdapter{
	final L_GoodsCollectionFragmentAA fragment;

	GoodsCollectionAAAdapter(L_GoodsCollectionFragmentAA fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		int mListCount = 0;
		// A null list gives a count of zero, so the list view shows no rows instead of failing on
		// size().
		if (fragment.goodsList != null) {
			mListCount = fragment.goodsList.size();
			LogUtils.i("--mList.size:" + fragment.goodsList.size());
		}
		return mListCount;
	}

	@Override
	public Object getItem(int position) {
		return fragment.goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GoodsItemHolder holder;
		// A row is inflated and its three child views are cached in a GoodsItemHolder tag only
		// when no recycled view is passed in. A recycled row reuses the cached views and skips
		// findViewById.
		if (convertView == null) {
			convertView = View.inflate(fragment.getActivity(), R.layout.item_collection_goods, null);
			holder = new GoodsItemHolder();

			holder.imageView = (ImageView) convertView.findViewById(R.id.img_head);
			holder.titleView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);
			convertView.setTag(holder);
		} else {
			holder = (GoodsItemHolder) convertView.getTag();
		}
		GoodsCollectionBean.Data data = fragment.goodsList.get(position);

		// The placeholder background is set before the image load starts, so the row has something
		// to show while BitmapUtils fetches data.Image.
		holder.imageView.setBackgroundResource(R.drawable.staggered_default_bkg);
		BitmapUtils bitmapUtils = new BitmapUtils(fragment.getActivity());
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.ARGB_8888);
		bitmapUtils.display(holder.imageView, data.Image);

		holder.titleView.setText(data.Name);
		String shopPrice = StringUtils.getDecimal(data.ShopPrice.doubleValue());
		holder.priceView.setText("¥ " + shopPrice);
		LogUtils.i("--bean.ShopPrice:" + data.ShopPrice);

		// A new listener is attached on every bind, so a recycled row opens the item it now shows
		// and not the one it was first created for.
		convertView.setOnClickListener(new CollectionGoodsClickListener(this, data));
		return convertView;
	}
}
