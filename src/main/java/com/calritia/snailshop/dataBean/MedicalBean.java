/*
 * Describes a medicine entry with store data, product link, rate, kind and a display name.
 * Implementing IPickerViewData makes getPickerViewText supply medicalName as the text a picker
 * shows for this item. Every field except m_id has a setter, so callers can build entries locally
 * as well as read them.
 */
package com.calritia.snailshop.dataBean;

import com.calritia.snailshop.bean.ProductBean;
import com.contrarywind.interfaces.IPickerViewData;

public class MedicalBean implements IPickerViewData {
    private int store_id;
    /**
     * A caller-set flag with its own accessor pair; it is not derived from whether the name or
     * product is set.
     */
    private boolean empty;
    private int m_id;
    /**
     * Stored as a long while other numeric fields are ints; its meaning and scale are not checked
     * here.
     */
    private long rate;
    private int kind;
    private int product_id;
    private String medicalName;
    /**
     * The product is held by reference, so changes to the passed ProductBean show through here.
     */
    private ProductBean product;
    private String store_name;

    public int getStore_id() {
        return store_id;
    }

    public void setStore_id(int store_id) {
        this.store_id = store_id;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public int getM_id() {
        return m_id;
    }

    public long getRate() {
        return rate;
    }

    public void setRate(long rate) {
        this.rate = rate;
    }

    public int getKind() {
        return kind;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public String getMedicalName() {
        return medicalName;
    }

    public void setMedicalName(String medicalName) {
        this.medicalName = medicalName;
    }

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    /**
     * Returns medicalName unchanged, so setMedicalName directly changes what a picker lists, and a
     * null name gives null picker text.
     */
    @Override
    public String getPickerViewText() {
        return medicalName;
    }
}
