/*
 * Holds the views of one product row, found once when the row is inflated, so the adapter can
 * rebind recycled rows without repeating the lookups. The fee layout and hidden layout are toggled
 * per row.
 */
package com.lu9.activity.jifen;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ConfirmJiFenViewHolder {
	ImageView productImage;
	TextView productName;
	TextView productDetail;
	TextView productPrice;
	TextView productNumber;
	TextView shipFee;
	EditText remarkInput;
	TextView totalPoints;
	TextView totalPrice;
	TextView totalPointsLabel;
	RelativeLayout shipFeeLayout;
	RelativeLayout hiddenLayout;
}
