package com.snail.common.utils.randomcolor;

import android.graphics.Color;

import java.util.Random;

/**
 * Random colours for charts: a random hue at a saturation and brightness that keep the colour
 * readable on white.
 */
public class RandomColor {

    private final Random mRandom = new Random();

    public int randomColor() {
        float hue = mRandom.nextInt(360);
        float saturation = 0.55f + mRandom.nextFloat() * 0.45f;
        float value = 0.7f + mRandom.nextFloat() * 0.3f;
        return Color.HSVToColor(new float[]{hue, saturation, value});
    }
}
