/*
 * Holds one card entry: its name, id, linked products message and balance, plus the edited and new
 * flags that callers set. IPickerViewData is implemented so a picker lists the card by card_name.
 * The constructor fixes an int index that no method here reads back or changes.
 */
package com.calritia.snailshop.dataBean;

import com.contrarywind.interfaces.IPickerViewData;

public class OnceCardMsg implements IPickerViewData {
    private String card_name;
    private String card_id;
    private ProductsMsg productsMsg;
    /**
     * Caller-managed flag with no link to the other fields; changing the name or balance does not
     * set it.
     */
    private boolean edited;
    /**
     * Balance kept as a String, so arithmetic needs parsing first.
     */
    private String balance;
    private int index;
    /**
     * Read through isNew and written through setNew; starts false.
     */
    private boolean isNew;

    public OnceCardMsg(int index) {
        this.index = index;
    }


    public String getCard_name() {
        return card_name;
    }

    public void setCard_name(String card_name) {
        this.card_name = card_name;
    }

    public String getCard_id() {
        return card_id;
    }

    public void setCard_id(String card_id) {
        this.card_id = card_id;
    }

    public ProductsMsg getProductsMsg() {
        return productsMsg;
    }

    public void setProductsMsg(ProductsMsg productsMsg) {
        this.productsMsg = productsMsg;
    }

    public boolean isEdited() {
        return edited;
    }

    public void setEdited(boolean edited) {
        this.edited = edited;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    /**
     * Returns card_name unchanged, so a null name gives null picker text.
     */
    @Override
    public String getPickerViewText() {
        return card_name;
    }
}
