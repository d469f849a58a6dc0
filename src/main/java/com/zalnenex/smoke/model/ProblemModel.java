package com.zalnenex.smoke.model;

/**
 * A frequently asked question. The whole object is passed on as JSON to html/problem.html.
 */
public class ProblemModel {

    // Not read by the app; passed through to the page.
    private String title;
    // HTML.
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
