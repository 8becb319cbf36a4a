// Stand-in for NewbieGuide 2.4.0 com.app.hubert.guide.model.HighLight: a view to highlight on a guide page, with its shape.
package com.app.hubert.guide.model;

import android.view.View;

public class HighLight {

    public enum Shape {
        CIRCLE, RECTANGLE, OVAL, ROUND_RECTANGLE
    }

    private final View view;
    /**
     * Kept but never drawn here, because Controller ignores shape and round.
     */
    private final Shape shape;
    private final int round;
    private final RelativeGuide relativeGuide;

    public HighLight(View view, Shape shape, int round, RelativeGuide relativeGuide) {
        this.view = view;
        this.shape = shape;
        this.round = round;
        this.relativeGuide = relativeGuide;
    }

    public View getView() {
        return view;
    }

    public Shape getShape() {
        return shape;
    }

    public int getRound() {
        return round;
    }

    public RelativeGuide getRelativeGuide() {
        return relativeGuide;
    }
}
