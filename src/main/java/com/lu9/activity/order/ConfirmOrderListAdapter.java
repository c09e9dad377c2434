/*
 * Expandable list adapter for the confirm-order screen. Groups are the activity's stores
 * (StoreData), and children are each store's proList (ProData). Group rows show the shop name.
 * Child rows show the product's image through the activity's bitmapUtils, plus its name, detail,
 * number and price. The last child of each group also shows that shop's shipping fee, product
 * count and total including the fee. These come from the activity's helpers and
 * orderData.expensesList, so orderData must be loaded before rows are drawn. Each child's remark
 * field gets a RemarkTextWatcher tied to its store. When fromType is 5, the product's remark is
 * shown as read-only text instead.
 */
package com.lu9.activity.order;

import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lu9.R;
import com.lu9.bean.ConfirmOrderData.Data.ExpensesList;
import com.lu9.bean.post.ProData;
import com.lu9.bean.post.StoreData;
import com.lu9.utils.LogUtils;
import com.lu9.utils.StringUtils;

class ConfirmOrderListAdapter extends BaseExpandableListAdapter {
    final ConfirmOrderActivity activity;

    ConfirmOrderListAdapter(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    /**
     * Both indexes must be in range for stores and that store's proList, or the list lookup
     * throws.
     */
    public ProData getProduct(int groupPosition, int childPosition) {
        return ((StoreData) this.activity.stores.get(groupPosition)).proList.get(childPosition);
    }

    public StoreData getStore(int groupPosition) {
        return (StoreData) this.activity.stores.get(groupPosition);
    }

    // 返回子列表的某个项
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return getProduct(groupPosition, childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    // 返回子列表的某个项的视图
    @Override
    public View getChildView(final int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        ConfirmProductViewHolder productHolder;
        // The store is fetched up front because both the summary block and the remark watcher need
        // it.
        final StoreData currentShop = getStore(groupPosition);
        if (convertView == null) {
            productHolder = new ConfirmProductViewHolder();
            convertView = View.inflate(activity.getApplicationContext(),
                    R.layout.confirm_product_item, null);
            productHolder.productImage = (ImageView) convertView.findViewById(R.id.order_list_img); // 商品图片
            productHolder.nameView = (TextView) convertView.findViewById(R.id.order_list_name); // 商品名称
            productHolder.detailView = (TextView) convertView.findViewById(R.id.order_list_detail); // 商品规格
            productHolder.priceView = (TextView) convertView.findViewById(R.id.order_list_price); // 商品单价
            productHolder.numberView = (TextView) convertView.findViewById(R.id.order_list_number); // 商品数目
            productHolder.shipFeeView = (TextView) convertView.findViewById(R.id.shipfee_price); // 运费
            productHolder.remarkEdit = (EditText) convertView.findViewById(R.id.product_remark); // 编辑的备注
            productHolder.quantityView = (TextView) convertView.findViewById(R.id.total_quantity); // 数量
            productHolder.totalView = (TextView) convertView.findViewById(R.id.total_price); // 总的价格
            productHolder.shipFeeLayout = (RelativeLayout) convertView.findViewById(R.id.shipfee_layout); // 运费的布局
            productHolder.remarkTextView = (TextView) convertView.findViewById(R.id.remark_text); // 显示用的备注 for
            // orderList
            productHolder.remarkLayout = (RelativeLayout) convertView.findViewById(R.id.product_remark_layout); // 备注信息的布局

            convertView.setTag(productHolder);
        } else {
            productHolder = (ConfirmProductViewHolder) convertView.getTag();
        }

        // 商品对象
        ProData item = getProduct(groupPosition, childPosition);

        // 加载商品图片
        activity.bitmapUtils.display(productHolder.productImage, item.proImg);
        productHolder.nameView.setText(item.Name);
        productHolder.detailView.setText(item.proDetail);
        productHolder.numberView.setText(item.number);
        productHolder.priceView.setText("\u00a5"
                + StringUtils.getDecimal(Double.parseDouble(item.proPrice)));

        // 组的最后一项显示统计信息
        if (getChildrenCount(groupPosition) - 1 == childPosition) {
            productHolder.shipFeeLayout.setVisibility(View.VISIBLE);

            // 获取到当前商铺的运费对象
            ExpensesList currentShopShipFee = activity.getShidFeeByShopId(currentShop.shopId, activity.orderData.expensesList);

            // 运费
            productHolder.shipFeeView.setText(String.format("%.2f", currentShopShipFee.ShipFee));
            // 总数
            productHolder.quantityView.setText((String.valueOf(activity.getGroupProductNum(currentShop))));
            // 总的价格
            productHolder.totalView.setText("¥ "
                    + String.format("%.2f", activity.getOrderPrice(currentShop) + currentShopShipFee.ShipFee));
        } else {
            // The layout must be hidden on every other row, because a recycled view may have been
            // a last row before.
            productHolder.shipFeeLayout.setVisibility(View.GONE);
        }

        // 备注
        Object oldRemarkWatcher = productHolder.remarkEdit.getTag(R.id.product_remark);
        if (oldRemarkWatcher instanceof TextWatcher) {
            productHolder.remarkEdit.removeTextChangedListener((TextWatcher) oldRemarkWatcher);
        }
        RemarkTextWatcher remarkWatcher = new RemarkTextWatcher(this, currentShop);
        productHolder.remarkEdit.addTextChangedListener(remarkWatcher);
        // Saved so the next binding of this view can find this watcher and remove it.
        productHolder.remarkEdit.setTag(R.id.product_remark, remarkWatcher);


        // Both layouts get a visibility on each path because rows are recycled. With fromType 5,
        // the editable remark layout is hidden and the stored remark is shown as text.
        if (activity.fromType == 5) {
            productHolder.remarkTextView.setVisibility(View.VISIBLE);
            productHolder.remarkLayout.setVisibility(View.GONE);
            LogUtils.e("--备注：" + item.remark);
            productHolder.remarkTextView.setText(item.remark);
        } else {
            productHolder.remarkLayout.setVisibility(View.VISIBLE);
            productHolder.remarkTextView.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Children counted for a group are exactly that store's products.
        return ((StoreData) activity.stores.get(groupPosition)).proList.size();
    }

    // 返回父列表的某个项
    @Override
    public Object getGroup(int groupPosition) {
        return getStore(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return activity.stores.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    // 返回父列表的某个项的视图
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        StoreViewHolder storeViewHlder;
        // Group rows use the same recycle pattern: inflate once, then reuse the holder kept in the
        // tag.
        if (convertView == null) {
            storeViewHlder = new StoreViewHolder();
            // 显示布局
            convertView = View.inflate(activity.getApplicationContext(),
                    R.layout.confirm_store_item, null);
            storeViewHlder.shopNameView = (TextView) convertView.findViewById(R.id.shop_name);
            convertView.setTag(storeViewHlder);
        } else {
            storeViewHlder = (StoreViewHolder) convertView.getTag();
        }

        StoreData currentStore = getStore(groupPosition);
        storeViewHlder.shopNameView.setText(currentStore.shopName);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
