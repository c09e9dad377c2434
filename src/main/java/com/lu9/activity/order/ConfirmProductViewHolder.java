/*
 * Holds references to one product row's views so an adapter can reuse them without searching the
 * row again. It has no behaviour of its own.
 */
package com.lu9.activity.order;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Caches one product row's views. The editable remark layout and the read-only remark text take
 * turns, depending on fromType.
 */
class ConfirmProductViewHolder {
    ImageView productImage; // 商品图片
    TextView nameView; // 商品名称
    TextView detailView; // 商品规格
    TextView priceView; // 商品单价
    TextView numberView; // 商品数目
    TextView shipFeeView; // 运费
    EditText remarkEdit; // 编辑的备注
    TextView remarkTextView; // 显示用的备注 for orderList
    TextView quantityView; // 数量
    TextView totalView; // 总的价格
    RelativeLayout shipFeeLayout; // 运费的布局
    RelativeLayout remarkLayout; // 备注信息的布局
}
