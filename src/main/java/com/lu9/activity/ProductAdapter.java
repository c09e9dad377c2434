/*
 * Grid adapter for products. Each cell shows an image loaded through the activity's bitmapUtils,
 * the name, and a yuan sign followed by StringUtils.getDecimal of ShopPrice. Cells are built from
 * the list given at construction, while getCount and getItem read activity.classifyData.porList.
 */
package com.lu9.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.bean.ThirdClassifyBean;
import com.lu9.utils.StringUtils;

import java.util.List;

/**
 * 商品列表的适配器
 * 
 */
class ProductAdapter extends BaseAdapter {
    final SecondClassifyActivity activity;
    private List<ThirdClassifyBean.Data.PorList> items;

    public ProductAdapter(SecondClassifyActivity secondClassifyActivity, List porList) {
        this.activity = secondClassifyActivity;
        items = porList;
    }

    @Override
    public int getCount() {
        // The count is zero whenever classifyData.porList is null, so the grid asks for no cells
        // while there is no product list. Otherwise the size comes from items.
        return activity.classifyData.porList != null ? this.items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Looks up the position in classifyData.porList, which ProductListResultCallback grows in
        // place on load-more.
        return activity.classifyData.porList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductGridHolder holder;
            // Reused rows keep their ProductGridHolder as the tag, so the three views are looked
            // up once per row.
            if (convertView == null) {
                convertView = View.inflate(activity, 2130903266, null);
                holder = new ProductGridHolder();
                holder.imageView = (ImageView) convertView.findViewById(R.id.im_good_snap);
                holder.nameView = (TextView) convertView.findViewById(R.id.tv_good_name);
                holder.priceView = (TextView) convertView.findViewById(R.id.tv_good_price);
                convertView.setTag(holder);
            } else {
                holder = (ProductGridHolder) convertView.getTag();
            }
            ThirdClassifyBean.Data.PorList porList = this.items.get(position);
            activity.bitmapUtils.display(holder.imageView, porList.Image);
            holder.nameView.setText(porList.Name);
            holder.priceView.setText("¥" + StringUtils.getDecimal(porList.ShopPrice.doubleValue()));
        return convertView;
    }
}
