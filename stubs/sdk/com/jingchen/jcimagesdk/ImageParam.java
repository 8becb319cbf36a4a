// Stand-in for the label-image SDK's ImageParam: a page image, one byte per dot.
package com.jingchen.jcimagesdk;

public class ImageParam {
    public int width;
    public int height;
    public byte[] data;
}
