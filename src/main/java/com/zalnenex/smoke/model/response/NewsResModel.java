/*
 * Pairs a long total with a newsList of NewsModel entries; when unset, total reads zero and the
 * list reads null.
 */
package com.zalnenex.smoke.model.response;

import com.zalnenex.smoke.model.NewsModel;

import java.util.List;

/**
 * Data of the news list reply.
 */
public class NewsResModel extends BaseResModel {

    private long total;
    private List<NewsModel> newsList;

    public long getTotal() {
        return total;
    }

    public List<NewsModel> getNewsList() {
        return newsList;
    }
}
