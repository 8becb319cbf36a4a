/*
 * Plain data holder for one page: size in millimetres, rotation, copy count, a cancel flag, and
 * image bytes held whole in data or split into rows of cells.
 */
package com.melbebex.www.jcprintersdk;

public class PrintPageData {
    public int rotation;
    public double widthMm;
    public double heightMm;
    public int pageIndex;
    public PageRow[] rows;
    public int quantity;
    public boolean cancelled;

    public byte[] data;

    public static class PageRow {
        public PageCell[] cells;
    }

    public static class PageCell {
        public byte[] data;
    }

}
