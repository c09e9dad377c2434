/*
 * Groups a store's products with store-level check and edit flags and a storeExpress amount.
 */
package com.lu9.bean;

import java.util.ArrayList;
import java.util.List;

public class StoreBean {
    public String storeName;
    public String storeId;
    public String storeRemarks;
    public boolean isChecked;
    public boolean isEdit;
    public double storeExpress;
    /**
     * Starts as an empty list, so adding products needs no null check.
     */
    public List<Product> products = new ArrayList<Product>();

    public StoreBean() {
        super();
        // Runs on every construction, so a new StoreBean reports 20 rather than 0.0.
        storeExpress = 20;
    }

    @Override
    public String toString() {
        return "CartBean [storeName=" + storeName + ", storeId=" + storeId
                + ", products=" + products + "]";
    }


}
