/*
 * Turns L_GoodsCollectionFragment's goodsList into rows with an image, a name and a formatted
 * price, and wires each row to GoodsItemClickListener. Count, items and views are all read live
 * from fragment.goodsList. GoodsCollectionHandler changes that list and then installs a fresh
 * instance of this adapter, so the rows always reflect the latest page data.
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

class GoodsCollectionAdapter extends BaseAdapter{

	final L_GoodsCollectionFragment fragment;

	GoodsCollectionAdapter(L_GoodsCollectionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {

		int mListCount = 0;
		// Because the count is read from the shared list, rows appended by a pull-up appear as
		// soon as the list view asks again. A null list counts as zero.
		if (fragment.goodsList != null) {
			mListCount = fragment.goodsList.size();// 这里取集合的size()，才会有分页效果
			LogUtils.i("--mList.size:"+fragment.goodsList.size());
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

		GoodsViewHolder holder;

		// New views are inflated only when the list view has none to recycle. The GoodsViewHolder
		// stored as the tag lets recycled rows skip looking up their children again.
		if (convertView == null) {

			convertView = View.inflate(fragment.getActivity(), R.layout.item_collection_goods, null);
			holder = new GoodsViewHolder();

			holder.image = (ImageView) convertView.findViewById(R.id.img_head);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.priceView = (TextView) convertView.findViewById(R.id.tv_price);

			convertView.setTag(holder);

		} else {
			holder = (GoodsViewHolder) convertView.getTag();
		}

		GoodsCollectionBean.Data bean = fragment.goodsList.get(position);

		// The placeholder background goes on first, then BitmapUtils loads bean.Image into the
		// same view asynchronously, using the ARGB_8888 config.
		holder.image.setBackgroundResource(R.drawable.staggered_default_bkg);
		BitmapUtils bitmapUtils = new BitmapUtils(fragment.getActivity());
		bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.ARGB_8888);
		bitmapUtils.display(holder.image, bean.Image);

		holder.nameView.setText(bean.Name);
		String decimalPrice = StringUtils.getDecimal(bean.ShopPrice.doubleValue());
		holder.priceView.setText("¥ " + decimalPrice);
		LogUtils.i("--bean.ShopPrice:"+bean.ShopPrice);

		// The listener is replaced on each bind because row views are recycled. Without this, a
		// reused row would open the goods it showed before.
		convertView.setOnClickListener(new GoodsItemClickListener(this, bean));

		return convertView;
	}

}
