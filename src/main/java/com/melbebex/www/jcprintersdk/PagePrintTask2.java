/*
 * Counts copies of one page. remain starts at quantity and drops by one for each confirmed copy,
 * never below 0. Progress is quantity minus remain, so 5 copies with 2 remaining report 3, and the
 * task is done when remain reaches 0.
 */
package com.melbebex.www.jcprintersdk;

public class PagePrintTask2 {
    public final int pageIndex;
    public Object page;
    public int quantity;
    public int remain;
    /**
     * Multiplied by 32 in ZpBitmapPrintTask.drawPages to give the pause in milliseconds after each
     * copy.
     */
    public int sleepFactor;
    public byte[] payload = null;

    public PagePrintTask2(int pageIndex, Object page, int quantity) {
        this.pageIndex = pageIndex;
        this.page = page;
        this.quantity = quantity;
        this.remain = quantity;
    }

    public void markOnePrinted() {
        --this.remain;
        this.remain = Math.max(0, this.remain);
    }

    public int getPageIndex() {
        return this.pageIndex;
    }

    public int getProgress() {
        return this.quantity - this.remain;
    }

    public void setProgress(int remoteProgress) {
        // A remote value above quantity clamps remain to 0, which isDone treats as done.
        this.remain = Math.max(0, this.quantity - remoteProgress);
        PrintLogger.debug("i0", "setQuantityProgress", "remain:" + this.remain);
    }

    public boolean isDone() {
        return this.remain <= 0;
    }

    /**
     * Equality uses only pageIndex and quantity, not remain or page. hashCode uses pageIndex
     * alone, which stays consistent with equals.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof PagePrintTask2)) {
            return false;
        }
        PagePrintTask2 other = (PagePrintTask2) obj;
        return this.pageIndex == other.pageIndex && this.quantity == other.quantity;
    }

    public int hashCode() {
        return this.pageIndex;
    }

    public String toString() {
        return "pageIndex: " + this.pageIndex + ",quantity: " + this.quantity + ",remain: " + this.remain;
    }
}
