/*
 * A read-only product parsed from JSON; price is kept as text, so no number parsing or formatting
 * happens here.
 */
package com.zalnenex.smoke.model;

/**
 * A product of the shop list.
 */
public class ProductModel {

    private String url;
    private String image;
    private String title;
    private String price;

    public String getUrl() {
        return url;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getPrice() {
        return price;
    }
}
