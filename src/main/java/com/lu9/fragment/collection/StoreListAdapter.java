/*
 * Builds the store rows of L_StoreCollectionFragment's list. Each row shows the store name, opens
 * the store screen through StoreClickListener when its container is tapped, and nests a grid of
 * the store's goods backed by its own ShopGoodsAdapter. Rows are recycled through a
 * StoreItemHolder kept in the view tag.
 */
package com.lu9.fragment.collection;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.bean.StoreCollectionBean;
import com.lu9.widget.LargeGridView;

import java.util.List;

/**
 * Description: 收藏的店铺Adapter
 */
class StoreListAdapter extends BaseAdapter {
    final L_StoreCollectionFragment fragment;

    private List<StoreCollectionBean.Data> stores;

    public StoreListAdapter(L_StoreCollectionFragment fragment, List stores) {
        this.fragment = fragment;
        this.stores = stores;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list view requests no items.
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
        StoreItemHolder holder;
        // Only a new row is inflated and has its views looked up; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = View.inflate(fragment.getActivity(), R.layout.item_list_store, null);
            holder = new StoreItemHolder(this);

            holder.nameView = (TextView) convertView.findViewById(R.id.store_item_name);
            holder.container = (LinearLayout) convertView.findViewById(R.id.store_item_container);
            holder.grid = (LargeGridView) convertView.findViewById(R.id.store_item_grid);

            convertView.setTag(holder);
        } else {
            holder = (StoreItemHolder) convertView.getTag();
        }

        StoreCollectionBean.Data store = stores.get(position);

        holder.nameView.setText(store.shopName);
        // A new listener on each bind ties the container to the store now at this position.
        holder.container.setOnClickListener(new StoreClickListener(this, store));

        // A grid adapter is created only for stores that list at least one goods item; a
        // recycled row of a store without goods drops the previous store's grid.
        if (store.shopList != null && store.shopList.size() != 0) {
            // Each bind builds a new ShopGoodsAdapter that reads the store's goods list directly.
            ShopGoodsAdapter shopGoodsAdapter = new ShopGoodsAdapter(fragment, store.shopList);
            holder.grid.setAdapter(shopGoodsAdapter);
        } else {
            holder.grid.setAdapter(null);
        }

        return convertView;
    }

    
}
