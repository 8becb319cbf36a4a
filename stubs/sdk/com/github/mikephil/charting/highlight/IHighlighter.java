// Stand-in for MPAndroidChart v3.0.3 com.github.mikephil.charting.highlight.IHighlighter: finds the value at a touch point.
package com.github.mikephil.charting.highlight;

public interface IHighlighter {
    Highlight getHighlight(float x, float y);
}
