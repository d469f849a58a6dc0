/*
 * Holds a long total and a commodityList of ProductModel entries; the getters return the fields
 * directly, zero and null when unset.
 */
package com.zalnenex.smoke.model.response;

import com.zalnenex.smoke.model.ProductModel;

import java.util.List;

/**
 * Data of the shop list reply.
 */
public class ShoppingResModel extends BaseResModel {

    private long total;
    private List<ProductModel> commodityList;

    public long getTotal() {
        return total;
    }

    public List<ProductModel> getCommodityList() {
        return commodityList;
    }
}
