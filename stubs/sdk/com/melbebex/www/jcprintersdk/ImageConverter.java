// Stand-in for the label-printer SDK's ImageConverter: page pixels (one byte each, dark below 128) to printer line packets grouped in bands.
package com.melbebex.www.jcprintersdk;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.melbebex.www.jcprintersdk.data.DataGenerator;

import java.util.ArrayList;
import java.util.List;

public class ImageConverter {
    /** Command word of one line of dots. */
    private static final int LINE_DATA = 0x85;
    /** Command word of a run of blank lines. */
    private static final int BLANK_LINES = 0x84;

    /** RGBA bytes, 4 per pixel, row by row. */
    public static byte[] bitmapToBytes(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        byte[] bytes = new byte[pixels.length * 4];
        for (int i = 0; i < pixels.length; i++) {
            bytes[i * 4] = (byte) Color.red(pixels[i]);
            bytes[i * 4 + 1] = (byte) Color.green(pixels[i]);
            bytes[i * 4 + 2] = (byte) Color.blue(pixels[i]);
            bytes[i * 4 + 3] = (byte) Color.alpha(pixels[i]);
        }
        return bytes;
    }

    /** The bitmap in black and white (transparent counts as white). */
    public static Bitmap convertBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int alpha = Color.alpha(p);
            int gray = (Color.red(p) * 299 + Color.green(p) * 587 + Color.blue(p) * 114) / 1000;
            gray = gray * alpha / 255 + (255 - alpha);
            pixels[i] = gray < 128 ? Color.BLACK : Color.WHITE;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }

    /** Each row of the page as one line packet, bandHeight rows to a PageRow; the page keeps data. */
    public static PrintPageData createPageData(byte[] data, int width, int height, int bandHeight, int maxPrintWidth,
                                               boolean border, boolean flip) {
        return buildPage(data, width, 0, height, bandHeight, maxPrintWidth, flip);
    }

    /** Like createPageData, but only the rows between the blank rows at top and bottom. */
    public static PrintPageData convertPage(byte[] data, int width, int height, int bandHeight, int printWidth,
                                            boolean flip, boolean reverse) {
        int first = getLeadingBlank(data, width);
        int end = Math.max(first, height - getTrailingBlank(data, width));
        return buildPage(data, width, first, end, bandHeight, printWidth, false);
    }

    /** Rows at the top with no dark pixel. */
    public static int getLeadingBlank(byte[] data, int width) {
        int height = width <= 0 ? 0 : data.length / width;
        int rows = 0;
        while (rows < height && isBlankRow(data, width, rows)) {
            rows++;
        }
        return rows;
    }

    /** Rows at the bottom with no dark pixel. */
    public static int getTrailingBlank(byte[] data, int width) {
        int height = width <= 0 ? 0 : data.length / width;
        int rows = 0;
        while (rows < height && isBlankRow(data, width, height - 1 - rows)) {
            rows++;
        }
        return rows;
    }

    /** The packet for count blank lines starting at row (rowHigh << 8 | rowLow). */
    public static List<Byte> createRowBytes(int count, byte rowHigh, byte rowLow) {
        byte[] packet = DataGenerator.generatePacket(BLANK_LINES, new byte[]{rowHigh, rowLow, (byte) count});
        List<Byte> bytes = new ArrayList<>(packet.length);
        for (byte b : packet) {
            bytes.add(b);
        }
        return bytes;
    }

    /** Bands of rows of packet bytes as a page. */
    public static PrintPageData toPrintPageData(List<List<List<Byte>>> bands) {
        PrintPageData page = new PrintPageData();
        page.rows = new PrintPageData.PageRow[bands.size()];
        for (int i = 0; i < bands.size(); i++) {
            List<List<Byte>> lines = bands.get(i);
            PrintPageData.PageRow row = new PrintPageData.PageRow();
            row.cells = new PrintPageData.PageCell[lines.size()];
            for (int j = 0; j < lines.size(); j++) {
                List<Byte> line = lines.get(j);
                PrintPageData.PageCell cell = new PrintPageData.PageCell();
                cell.data = new byte[line.size()];
                for (int k = 0; k < line.size(); k++) {
                    cell.data[k] = line.get(k);
                }
                row.cells[j] = cell;
            }
            page.rows[i] = row;
        }
        return page;
    }

    private static PrintPageData buildPage(byte[] data, int width, int firstRow, int endRow, int bandHeight,
                                           int maxPrintWidth, boolean flip) {
        int lineBytes = (Math.max(width, maxPrintWidth) + 7) / 8;
        List<PrintPageData.PageRow> rows = new ArrayList<>();
        for (int bandStart = firstRow; bandStart < endRow; bandStart += bandHeight) {
            int bandEnd = Math.min(endRow, bandStart + bandHeight);
            PrintPageData.PageRow row = new PrintPageData.PageRow();
            row.cells = new PrintPageData.PageCell[bandEnd - bandStart];
            for (int y = bandStart; y < bandEnd; y++) {
                byte[] line = new byte[2 + lineBytes];
                line[0] = (byte) (y >> 8);
                line[1] = (byte) y;
                for (int x = 0; x < width; x++) {
                    int index = width * y + x;
                    if (index < data.length && (data[index] & 0xFF) < 128) {
                        int dot = flip ? width - 1 - x : x;
                        line[2 + dot / 8] |= (byte) (0x80 >> (dot % 8));
                    }
                }
                PrintPageData.PageCell cell = new PrintPageData.PageCell();
                cell.data = DataGenerator.generatePacket(LINE_DATA, line);
                row.cells[y - bandStart] = cell;
            }
            rows.add(row);
        }
        PrintPageData page = new PrintPageData();
        page.rows = rows.toArray(new PrintPageData.PageRow[0]);
        page.quantity = endRow - firstRow;
        page.pageIndex = width;
        page.data = data;
        return page;
    }

    private static boolean isBlankRow(byte[] data, int width, int y) {
        for (int x = 0; x < width; x++) {
            int index = width * y + x;
            if (index < data.length && (data[index] & 0xFF) < 128) {
                return false;
            }
        }
        return true;
    }
}
