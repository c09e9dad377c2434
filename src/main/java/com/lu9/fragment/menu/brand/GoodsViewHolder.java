/*
 * Caches the three child views of a goods row so getView doesn't look them up again.
 */
package com.lu9.fragment.menu.brand;

import android.widget.ImageView;
import android.widget.TextView;

class GoodsViewHolder {
	ImageView image;// 图片
	TextView name;// 物品名
	TextView price;// 物品价格
}
