package com.zalnenex.smoke.model.response;

import com.zalnenex.smoke.model.BookModel;

/**
 * Data of the book detail reply.
 */
public class BookDetailResModel {

    private BookModel data;

    public BookModel getData() {
        return data;
    }
}
