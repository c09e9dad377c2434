/*
 * Lays out mall goods two per list row. getCount turns the flat goods list into a row count,
 * getRowItems slices out one row's products, and bindItemView fills a recycled row view with them.
 * The first cell's click goes through ProdDetailClickListener and the second's through
 * ProdExchangeClickListener. openGoodsDetails starts the detail screen with the product's pId.
 */
package com.lu9.activity.order;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.MyHeaderListView;
import com.lu9.R;
import com.lu9.activity.GoodsDetailsNewSkuActivity;
import com.lu9.bean.JiFenMallGoodsBean;
import com.lu9.utils.LogUtils;
import com.lu9.utils.StringUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

class IntegralGoodsAdapter extends BaseAdapter {
    final IntegralMallActivity activity;
    private List<JiFenMallGoodsBean.Data.ProdList> goods;
    private MyHeaderListView listView;
    /**
     * Products per row; getRowItems and the even-size branch of getCount use it.
     */
    private int columns = 2;

    public IntegralGoodsAdapter(IntegralMallActivity activity, List<JiFenMallGoodsBean.Data.ProdList> goods, MyHeaderListView listView) {
        this.activity = activity;
        this.goods = goods;
        this.listView = listView;
    }

    /**
     * Returns the products from index rowPos*columns up to the next columns indexes, skipping an
     * index equal to goods.size(). With 5 goods, row 2 starts at 4: index 4 is added and index 5
     * is skipped, giving one item.
     */
    public List<JiFenMallGoodsBean.Data.ProdList> getRowItems(int rowPos) {
        int start = rowPos * columns;
        List<JiFenMallGoodsBean.Data.ProdList> items = new ArrayList<>();
        for (int i = 0; i < columns; i++) {
            if (start + i != goods.size()) {
                items.add(goods.get(start + i));
            }
        }
        return items;
    }


    @Override
    public int getCount() {
        // A null list gives no rows; otherwise a partly filled last row rounds up, so 4 goods give
        // 4/2 = 2 rows and 5 goods give 5/2+1 = 3 rows.
        if (goods == null)
            return 0;
        return goods.size() % columns == 0 ? goods.size() / columns : goods.size() / 2 + 1;

    }


    @Override
    public Object getItem(int position) {
        // Each list position is a row, so the item is that row's product list, not a single
        // product.
        return getRowItems(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindItemView(position, convertView);
    }


    /**
     * 绑定item数据
     */
    @NonNull
    private View bindItemView(final int position, View convertView) {
        OrderItemViewHolder holder;
        View v = convertView;
        // A null convertView is inflated and its child views are cached in a holder stored as the
        // tag; a recycled view reuses that holder instead of looking the views up again.
        if (convertView == null) {
            v = View.inflate(this.activity, R.layout.item_jifen_goods, null);
            holder = new OrderItemViewHolder();
            holder.iconImage = (ImageView) v.findViewById(R.id.iv_order_item);
            holder.titleText = (TextView) v.findViewById(R.id.tv_order_item_title);
            holder.subtitleText = (TextView) v.findViewById(R.id.tv_order_item_subtitle);
            holder.actionLayout = (RelativeLayout) v.findViewById(R.id.rl_order_item_goods_click);
            holder.secondIconImage = (ImageView) v.findViewById(R.id.iv_order_item_second);
            holder.secondTitleText = (TextView) v.findViewById(R.id.tv_order_item_title_second);
            holder.secondSubtitleText = (TextView) v.findViewById(R.id.tv_order_item_subtitle_second);
            holder.secondActionLayout = (RelativeLayout) v.findViewById(R.id.rl_order_item_goods_click_second);
            v.setTag(holder);
        } else {
            holder = (OrderItemViewHolder) v.getTag();
        }

        List<JiFenMallGoodsBean.Data.ProdList> rowItems = getRowItems(position);
        LogUtils.e("items:" + rowItems.toString());
        JiFenMallGoodsBean.Data.ProdList item0 = rowItems.get(0);
        // Case 2 has no break, so a full row binds the second cell and then falls through to bind
        // the first cell as well; a one-item row binds only the first.
        switch (rowItems.size()) {
            case 2:
                JiFenMallGoodsBean.Data.ProdList item1 = rowItems.get(1);
                LogUtils.e("item1:" + item1.toString());
                Picasso.with(this.activity).load(item1.pImage).
                        fit()
                        .into(holder.secondIconImage);
                holder.secondTitleText.setText(item1.pName);
                holder.secondSubtitleText.setText(StringUtils.getDecimal(item1.exIntegral) + "积分");
                holder.secondActionLayout.setOnClickListener(new ProdExchangeClickListener(this, item1));
            case 1:
                LogUtils.e("item0:" + item0.toString());
                Picasso.with(this.activity).load(item0.pImage).
                        fit()
                        .into(holder.iconImage);
                holder.titleText.setText(item0.pName);
                holder.subtitleText.setText(StringUtils.getDecimal(item0.exIntegral) + "积分");
                holder.actionLayout.setOnClickListener(new ProdDetailClickListener(this, item0));
                break;
        }

        // Visibility is set in both branches because a recycled view may still carry the previous
        // row's setting; INVISIBLE keeps the second cell's space in the row.
        if (rowItems.size() == 1) {
            //只有一个元素
            LogUtils.e("隐藏最后一个元素");
            holder.secondActionLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.secondActionLayout.setVisibility(View.VISIBLE);
        }
        return v;
    }

    /**
     * 打开商品详情的界面
     */
    void openGoodsDetails(JiFenMallGoodsBean.Data.ProdList prodList) {
        // Type 1 is always sent with the product's pId here; the scanner screen uses the same pid
        // key with a type parsed from the scanned code.
        Intent intent = new Intent(this.activity, GoodsDetailsNewSkuActivity.class);
        intent.putExtra("pid", prodList.pId);
        intent.putExtra("type", 1);
        activity.startActivity(intent);
    }


}
