// Stand-in for NewbieGuide 2.4.0 com.app.hubert.guide.model.RelativeGuide: a tip layout placed beside a highlighted view.
package com.app.hubert.guide.model;

public class RelativeGuide {

    public final int layout;
    public final int gravity;
    public final int padding;

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }
}
