package com.zalnenex.smoke.model;

import com.google.gson.annotations.SerializedName;

/**
 * A first-aid book entry: an item of the book lists and the body of the book detail reply.
 */
public class BookModel {

    private int id;
    private String image;
    private String title;
    private String content;
    private int viewsNumber;
    private int forwardsNumber;
    // The detail reply may name the flag either way.
    @SerializedName(value = "collection", alternate = {"isCollection"})
    private boolean collection;

    public int getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getViewsNumber() {
        return viewsNumber;
    }

    public int getForwardsNumber() {
        return forwardsNumber;
    }

    public boolean getCollection() {
        return collection;
    }

    public void setCollection(boolean collection) {
        this.collection = collection;
    }
}
