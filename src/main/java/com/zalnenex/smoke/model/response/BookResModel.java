/*
 * Parsed book-list data plus the msg inherited from BaseResModel; total is a separate long, not
 * derived from bookList's size.
 */
package com.zalnenex.smoke.model.response;

import com.zalnenex.smoke.model.BookModel;

import java.util.List;

/**
 * Data of the book list replies.
 */
public class BookResModel extends BaseResModel {

    private List<BookModel> bookList;
    private long total;

    public List<BookModel> getBookList() {
        return bookList;
    }

    public long getTotal() {
        return total;
    }
}
