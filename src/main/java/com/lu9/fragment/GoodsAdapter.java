/*
 * Binds goods records to recycled rows that show an image, name and price, and opens the goods
 * detail screen when a row is tapped. getView inflates a row only once and keeps its child views
 * in a GoodsViewHolder set as the view's tag. On every call it then rebinds the padding, image,
 * texts and a fresh GoodsClickListener for the item at that position.
 */
package com.lu9.fragment;

import static com.lu9.utils.StringUtils.getDecimal;
import static com.lu9.utils.UIUtils.dip2px;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.bean.BrandStoreGoodsBean.Data;
import com.lu9.utils.LogUtils;
import com.squareup.picasso.Picasso;

import java.util.List;

// 商品列表适配器
class GoodsAdapter extends BaseAdapter {
	Context context;
	private List<Data> goods;
	GoodsViewHolder holder;
	final StoreAllFragment fragment;
	
	public GoodsAdapter(StoreAllFragment storeAllFragment, Context context, List list) {
		this.fragment = storeAllFragment;
		this.context = context;
		this.goods = list;
	}

	@Override
	public int getCount() {
		// A null list shows as zero rows.
		return goods != null ? goods.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		// 1.加载View
		if (convertView == null) {
			view = View.inflate(context, R.layout.style_goods_recycler, null);
			holder = new GoodsViewHolder(this);
			holder.image = (ImageView) view.findViewById(R.id.goods_image);
			holder.name = (TextView) view.findViewById(R.id.goods_name);
			holder.price = (TextView) view.findViewById(R.id.goods_price);
			// 3.将View对象放到bag中
			view.setTag(holder);
		} else {
			view = convertView;
			// 4.通过tag取出bag
			holder = (GoodsViewHolder) view.getTag();
			LogUtils.e("重用视图!");
		}
		
		// 得到当前项对应的商品对象
		final Data bean = goods.get(position);
		
		//5.将数据设置到控件上
		// 设置图片的缩放模式
		holder.image.setScaleType(ImageView.ScaleType.FIT_XY);
		// Positions alternate mirrored horizontal padding: position 3 gets 8dp left and 19dp
		// right, and position 4 gets 19dp left and 8dp right. Each branch sets all sides, so a
		// recycled row drops the other parity's values.
		if(position%2==1){
			LogUtils.i("----2");
			holder.image.setPadding(dip2px(8), dip2px(10), dip2px(19), 0);
			// 左右缩进距离 ,距离顶部距离, 缩进距离, 下缩进
			holder.name.setPadding(dip2px(8), dip2px(6), dip2px(19), 0);
			holder.price.setPadding(dip2px(8), dip2px(8), dip2px(19), 0);
		}else{
			LogUtils.i("----1");
			holder.image.setPadding(dip2px(19), dip2px(10), dip2px(8), 0);
			// 左右缩进距离 ,距离顶部距离, 缩进距离, 下缩进
			holder.name.setPadding(dip2px(19), dip2px(6), dip2px(8), 0);
			holder.price.setPadding(dip2px(19), dip2px(8), dip2px(8), 0);
		}
		//设置商品roleBackground
		holder.image.setBackground(context.getResources().getDrawable(R.drawable.shape_public_background));
		// 使用Picasso框架,设置网络图片的加载规则,并设置出错图片加载
		if (!TextUtils.isEmpty(bean.Image)) {
			Picasso.with(fragment.getActivity()).load(bean.Image)
					.error(fragment.getResources().getDrawable(R.drawable.product_default)).fit()
					.into(holder.image);
		} else {
			// Cancelling stops a load still pending for the row's earlier item from later
			// replacing the default image.
			Picasso.with(fragment.getActivity()).cancelRequest(holder.image);
			holder.image.setImageDrawable(fragment.getResources().getDrawable(R.drawable.product_default));
		}
		LogUtils.e("设置图片!");
		// 设置名称
		holder.name.setText(bean.Name);
		// 设置价格
		holder.price.setText("¥ "+getDecimal(Double.valueOf(bean.ShopPrice)));		
		
		//7.设置当前项的点击事件
		view.setOnClickListener(new GoodsClickListener(this,bean));
		return view;
	}
	
}
