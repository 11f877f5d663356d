/*
 * Pairs a question text with its answer. The constructor takes the answer first and the ask
 * second, so swapped arguments go unnoticed.
 */
package com.ixlavia.openuniversity.bean;

public class QuestionBean {
    private String answer;
    private String ask;

    public QuestionBean(String answer, String ask) {
        this.answer = answer;
        this.ask = ask;
    }

    public String getAnswer() {
        return this.answer;
    }

    public String getAsk() {
        return this.ask;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public void setAsk(String ask) {
        this.ask = ask;
    }
}
