package com.ixlavia.geesen.bean;

/**
 * One row of a recording's Q&A list: the author part ("X 问：" or "A 回答 X："), the text, and
 * whether the question is the user's own.
 */
public class VodQuestionBean {
    private String author;
    private String content;
    private boolean self;

    public VodQuestionBean(String author, String content, boolean self) {
        this.author = author;
        this.content = content;
        this.self = self;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public boolean isSelf() {
        return self;
    }
}
