/*
 * Pairs a ProductView with its owning CartAdapter; productView stays null until assigned.
 */
package com.lu9.activity;

import com.lu9.widget.ProductView;

class ProductViewRef {
    final CartAdapter owner;
    ProductView productView;
    ProductViewRef(CartAdapter owner) {
        this.owner = owner;
    }
}
