/*
 * Builds the rows of L_StoreCollectionFragmentAA's store list, each showing a store name and up to
 * three goods tiles with an image and a price. Rows are recycled through a StoreViewHolder kept in
 * the view tag. Each bind sets the name, attaches a store listener, fills tiles from the goods
 * list and then sets tile visibility by the number of goods. A tap on the store container opens
 * the store through StoreWithGoodsClickListener, and each tile's listener is built with this
 * adapter and its goods item. openGoodsDetail starts the goods detail screen for one item.
 */
package com.lu9.fragment.collection;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lu9.R;
import com.lu9.activity.GoodsDetailsNewSkuActivity;
import com.lu9.bean.StoreCollectionBean;
import com.lu9.utils.LogUtils;
import com.lu9.utils.StringUtils;

import java.util.Collections;
import java.util.List;

/**
 * Description: 收藏的店铺Adapter
 */
class StoreWithGoodsAdapter extends BaseAdapter {
    final L_StoreCollectionFragmentAA fragment;
    /**
     * Kept as given, without a copy; a null list shows zero rows.
     */
    private List<StoreCollectionBean.Data> stores;

    public StoreWithGoodsAdapter(L_StoreCollectionFragmentAA fragment, List stores) {
        this.fragment = fragment;
        this.stores = stores;
    }

    @Override
    public int getCount() {
        return stores != null ? stores.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return stores.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        StoreViewHolder holder;
        // A new row inflates item_list_store and looks up the image, price text and layout views
        // of all three tiles once. A recycled row skips this and takes the holder from its tag.
        if (convertView == null) {
            convertView = View.inflate(fragment.getActivity(), R.layout.item_list_store, null);
            holder = new StoreViewHolder(fragment);

            holder.nameView = (TextView) convertView.findViewById(R.id.store_item_name);
            holder.shopLayout = (LinearLayout) convertView.findViewById(R.id.store_item_container);

            holder.logoImage = (ImageView) convertView.findViewById(R.id.store_item_image1);
            holder.favImage = (ImageView) convertView.findViewById(R.id.store_item_image2);
            holder.arrowImage = (ImageView) convertView.findViewById(R.id.store_item_image3);

            holder.priceView = (TextView) convertView.findViewById(R.id.store_item_price);
            holder.countView = (TextView) convertView.findViewById(R.id.store_item_count);
            holder.titleView = (TextView) convertView.findViewById(R.id.store_item_title);

            holder.itemLayout = (RelativeLayout) convertView.findViewById(R.id.store_item_item);
            holder.bottomLayout = (RelativeLayout) convertView.findViewById(R.id.store_item_bottom);
            holder.actionLayout = (RelativeLayout) convertView.findViewById(R.id.store_item_action);

            convertView.setTag(holder);
        } else {
            holder = (StoreViewHolder) convertView.getTag();
        }

        // position is always below getCount, so stores is non-null at this point.
        StoreCollectionBean.Data store = stores.get(position);

        holder.nameView.setText(store.shopName);
        // The store listener is replaced on every bind, so a recycled row opens the store it now
        // shows.
        holder.shopLayout.setOnClickListener(new StoreWithGoodsClickListener(this, store));

        // A new BitmapUtils configured for ARGB_8888 (four bytes per pixel) is created for each
        // bound row and shared by its tiles.
        BitmapUtils bitmapUtils = new BitmapUtils(fragment.getActivity());
        bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.ARGB_8888);

        // A store without a goods list shows no tiles, and one with more than three shows its
        // first three.
        List<StoreCollectionBean.Data.ShopList> items = store.shopList != null ? store.shopList
                : Collections.<StoreCollectionBean.Data.ShopList>emptyList();
        if (items.size() > 3) {
            // subList returns a view backed by the store's own list, and this method only reads
            // from it.
            items = items.subList(0, 3);
        }
        LogUtils.e("--items.size:" + items.size());

        // 按商品数量依次填充，从第三个向第一个贯穿执行
        switch (items.size()) {
            // Tile mapping: third item to arrowImage/titleView/actionLayout, second to
            // favImage/countView/bottomLayout, first to logoImage/priceView/itemLayout. Size 0
            // fills none.
            case 3:
                StoreCollectionBean.Data.ShopList item3 = items.get(2);
                LogUtils.e("--item2:" + item3.toString());
                bitmapUtils.display(holder.arrowImage, item3.Image);
                // The price text is "￥ " followed by StringUtils.getDecimal of ShopPrice as a
                // double.
                holder.titleView.setText("￥ " + StringUtils.getDecimal(item3.ShopPrice.doubleValue()));
                // An alpha of 180 out of 255 leaves the price label background about 71% opaque.
                holder.titleView.getBackground().setAlpha(180);
                // Each filled tile gets a new listener that holds this adapter and that tile's
                // goods item.
                holder.actionLayout.setOnClickListener(new ShopItemClickListener(this, item3));
            case 2:
                StoreCollectionBean.Data.ShopList item2 = items.get(1);
                LogUtils.e("--item1:" + item2.toString());
                bitmapUtils.display(holder.favImage, item2.Image);
                holder.countView.setText("￥ " + StringUtils.getDecimal(item2.ShopPrice.doubleValue()));
                holder.countView.getBackground().setAlpha(180);
                holder.bottomLayout.setOnClickListener(new ShopItemClickListenerB(this, item2));
            case 1:
                StoreCollectionBean.Data.ShopList item1 = items.get(0);
                LogUtils.e("--item1:" + item1.toString());
                bitmapUtils.display(holder.logoImage, item1.Image);
                holder.priceView.setText("￥ " + StringUtils.getDecimal(item1.ShopPrice.doubleValue()));
                holder.priceView.getBackground().setAlpha(180);
                holder.itemLayout.setOnClickListener(new ShopItemClickListenerC(this, item1));
            default:
                break;
        }

        // Unused tiles are INVISIBLE, so the filled ones keep their places. With no goods, all
        // three tiles are GONE.
        if (items.size() == 1) {
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.bottomLayout.setVisibility(View.INVISIBLE);
            holder.actionLayout.setVisibility(View.INVISIBLE);
        } else if (items.size() == 2) {
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.bottomLayout.setVisibility(View.VISIBLE);
            holder.actionLayout.setVisibility(View.INVISIBLE);
        } else if (items.size() == 3) {
            holder.itemLayout.setVisibility(View.VISIBLE);
            holder.bottomLayout.setVisibility(View.VISIBLE);
            holder.actionLayout.setVisibility(View.VISIBLE);
        } else {
            // This branch is reached only for size 0, because the list was cut to at most three
            // items.
            holder.itemLayout.setVisibility(View.GONE);
            holder.bottomLayout.setVisibility(View.GONE);
            holder.actionLayout.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Starts the goods detail screen from the fragment's activity, with isQgProduct set to false
     * and the pid as a string.
     */
    final void openGoodsDetail(StoreCollectionBean.Data.ShopList shop) {
        Intent intent = new Intent(fragment.getActivity(), GoodsDetailsNewSkuActivity.class);
        intent.putExtra("isQgProduct", false);
        intent.putExtra("pid", String.valueOf(shop.pid));
        fragment.startActivity(intent);
    }
}
