/*
 * Holds a kind number with a member_id, a bar_code, a ProductBean and a batch_id, all read-only.
 * Nothing here ties which fields are set to the value of kind.
 */
package com.calritia.snailshop.bean;

public class QrCodeBean {
    private int kind;
    private int member_id;
    private String bar_code;
    private ProductBean product;
    private int batch_id;

    public int getKind() {
        return kind;
    }

    public int getMember_id() {
        return member_id;
    }

    public String getBar_code() {
        return bar_code;
    }

    public ProductBean getProduct() {
        return product;
    }

    public int getBatch_id() {
        return batch_id;
    }
}
