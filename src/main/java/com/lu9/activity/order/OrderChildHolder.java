/*
 * Caches the OrderItemView of a child row, and is kept as that row's view tag.
 */
package com.lu9.activity.order;

import com.lu9.widget.OrderItemView;

class OrderChildHolder {

	OrderItemView itemView;

}
