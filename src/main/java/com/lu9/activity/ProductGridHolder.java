/*
 * A plain view holder with no logic; the adapter fills the three fields once per row.
 */
package com.lu9.activity;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the image, name and price views of one ProductAdapter row.
 */
class ProductGridHolder {
    ImageView imageView;
    TextView nameView;
    TextView priceView;
}
