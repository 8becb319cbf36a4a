/*
 * Models one row of a simple list in two shapes: a title with a chosen flag, or a left and right
 * text pair with an optional right hint, right color, arrow flag and arrow resource. Each
 * constructor sets only its own subset and leaves the rest at their defaults, so rightColor and
 * arrowRes read 0, the booleans read false and the Strings read null. No accessor does more than
 * store or return its field.
 */
package com.calritia.snailshop.bean;

public class SingleItemBean {


    private String title;

    /**
     * The boolean setters drop the is prefix, as in isChoose and setChoose, following the
     * JavaBeans pattern for booleans.
     */
    private boolean isChoose;




    private String leftString;
    private String rightString;
    private String rightHint;
    private int rightColor;
    private boolean isShowArrow;
    private int arrowRes;

    public SingleItemBean() {
    }

    public SingleItemBean(String title, boolean isChoose) {
        this.title = title;
        this.isChoose = isChoose;
    }

    public SingleItemBean(String leftString, String rightString) {
        this.leftString = leftString;
        this.rightString = rightString;
    }

    /**
     * The overloads differ by the type of the third argument: new SingleItemBean("a", "b", 5)
     * stores 5 as rightColor, while new SingleItemBean("a", "b", true) picks the next constructor
     * and sets isShowArrow instead.
     */
    public SingleItemBean(String leftString, String rightString, int rightColor) {
        this.leftString = leftString;
        this.rightString = rightString;
        this.rightColor = rightColor;
    }

    public SingleItemBean(String leftString, String rightString, boolean isShowArrow) {
        this.leftString = leftString;
        this.rightString = rightString;
        this.isShowArrow = isShowArrow;
    }

    public SingleItemBean(String leftString, String rightString, int rightColor, boolean isShowArrow) {
        this.leftString = leftString;
        this.rightString = rightString;
        this.rightColor = rightColor;
        this.isShowArrow = isShowArrow;
    }

    public SingleItemBean(String leftString, String rightString, String rightHint, int rightColor, boolean isShowArrow) {
        this.leftString = leftString;
        this.rightString = rightString;
        this.rightHint = rightHint;
        this.rightColor = rightColor;
        this.isShowArrow = isShowArrow;
    }

    /**
     * Takes the same types as the constructor above, with the int and boolean swapped: (l, r, h,
     * true, 7) stores 7 as arrowRes and leaves rightColor at 0, whereas (l, r, h, 7, true) stores
     * 7 as rightColor.
     */
    public SingleItemBean(String leftString, String rightString, String rightHint, boolean isShowArrow, int arrowRes) {
        this.leftString = leftString;
        this.rightString = rightString;
        this.rightHint = rightHint;
        this.isShowArrow = isShowArrow;
        this.arrowRes = arrowRes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public String getLeftString() {
        return leftString;
    }

    public void setLeftString(String leftString) {
        this.leftString = leftString;
    }

    public String getRightString() {
        return rightString;
    }

    public void setRightString(String rightString) {
        this.rightString = rightString;
    }

    public String getRightHint() {
        return rightHint;
    }

    public void setRightHint(String rightHint) {
        this.rightHint = rightHint;
    }

    public int getRightColor() {
        return rightColor;
    }

    public void setRightColor(int rightColor) {
        this.rightColor = rightColor;
    }

    public boolean isShowArrow() {
        return isShowArrow;
    }

    public void setShowArrow(boolean showArrow) {
        isShowArrow = showArrow;
    }

    public int getArrowRes() {
        return arrowRes;
    }

    public void setArrowRes(int arrowRes) {
        this.arrowRes = arrowRes;
    }
}
