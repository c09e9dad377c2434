/*
 * Supplies the goods cells inside one store row's grid. Each cell shows a goods image and a price
 * prefixed with ¥, and a tap opens that item's detail screen through ShopGoodsClickListener. Cells
 * are recycled by keeping a ShopGoodsHolder in each view's tag.
 */
package com.lu9.fragment.collection;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;
import com.lu9.R;
import com.lu9.bean.StoreCollectionBean;
import com.lu9.utils.StringUtils;

import java.util.List;

/**
 * Description: 收藏的店铺商品Adapter
 */
class ShopGoodsAdapter extends BaseAdapter {
    final L_StoreCollectionFragment fragment;

    List<StoreCollectionBean.Data.ShopList> shopList;

    /**
     * Reassigned on every getView call, so it refers only to the cell currently being bound.
     */
    ShopGoodsHolder holderFactory;

    public ShopGoodsAdapter(L_StoreCollectionFragment fragment, List shopList) {
        this.fragment = fragment;
        this.shopList = shopList;
    }

    @Override
    public int getCount() {
        // There is no null check here; StoreListAdapter creates this adapter only with a non-empty
        // list.
        return shopList.size();
    }

    @Override
    public Object getItem(int position) {
        return shopList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated and its views are looked up once, while a recycled cell gets its
        // holder back through getTag.
        if (convertView == null) {
            convertView = View.inflate(fragment.getActivity(), R.layout.item_shop_goods, null);
            holderFactory = new ShopGoodsHolder(this);

            holderFactory.imageView = (ImageView) convertView.findViewById(R.id.grid_item_image);
            holderFactory.priceView = (TextView) convertView.findViewById(R.id.grid_item_price);
            holderFactory.container = (RelativeLayout) convertView.findViewById(R.id.item_shop_container);

            convertView.setTag(holderFactory);
        } else {
            holderFactory = (ShopGoodsHolder) convertView.getTag();
        }

        StoreCollectionBean.Data.ShopList shop = shopList.get(position);

        // A new BitmapUtils is built for each bound cell and configured for ARGB_8888, which uses
        // four bytes per pixel.
        BitmapUtils bitmapUtils = new BitmapUtils(fragment.getActivity());
        bitmapUtils.configDefaultBitmapConfig(Bitmap.Config.ARGB_8888);
        bitmapUtils.display(holderFactory.imageView, shop.Image);

        holderFactory.priceView.setText("\u00A5" + StringUtils.getDecimal(shop.ShopPrice.doubleValue()));

        // The listener is replaced on every bind, so a recycled cell opens the goods item it now
        // shows.
        convertView.setOnClickListener(new ShopGoodsClickListener(this, shop));

        return convertView;
    }

   
}
