/*
 * Plain holder for an SMS text and three integer counts, with getters and setters that store
 * values unchanged; nothing here computes the counts from the text.
 */
package com.calritia.snailshop.bean;

public class AdjustSmsBean {

    private String text;
    private int msg_count;
    private int sum_msg_count;
    private int word_number;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getMsg_count() {
        return msg_count;
    }

    public void setMsg_count(int msg_count) {
        this.msg_count = msg_count;
    }

    public int getSum_msg_count() {
        return sum_msg_count;
    }

    public void setSum_msg_count(int sum_msg_count) {
        this.sum_msg_count = sum_msg_count;
    }

    public int getWord_number() {
        return word_number;
    }

    public void setWord_number(int word_number) {
        this.word_number = word_number;
    }
}
