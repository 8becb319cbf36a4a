/*
 * Describes one key of a quick-cash keyboard as a type code from Type plus an optional label.
 */
package com.calritia.snailshop.bean;

public class QuickCashKeyboardBean {

    //<editor-fold defaultstate="collapsed" desc="常量">

    public interface Type {
        /**
         * Seven distinct codes, 0 to 6, for the type field; nothing here checks that a passed type
         * is one of them.
         */
        int NUM = 0;
        int POINT = 1;
        int OPT_DEL = 2;
        int OPT_ADD = 3;
        int OPT_AC = 4;
        int FUNCTION_CODE = 5;
        int FUNCTION_SCAN = 6;
    }

    //</editor-fold>

    private int type;

    private String keyText;

    public QuickCashKeyboardBean(int type, String keyText) {
        this.type = type;
        this.keyText = keyText;
    }

    /**
     * Leaves keyText null, for keys identified by their type alone.
     */
    public QuickCashKeyboardBean(int type) {
        this.type = type;
    }

    //<editor-fold defaultstate="collapsed" desc="GETSET">

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getKeyText() {
        return keyText;
    }

    public void setKeyText(String keyText) {
        this.keyText = keyText;
    }

    //</editor-fold>
}
