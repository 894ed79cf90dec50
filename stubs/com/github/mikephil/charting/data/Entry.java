// Stand-in for MPAndroidChart (com.github.mikephil.charting): a renderer, so here the charts are
// plain views that hold the data and settings the app gives them and draw nothing.
package com.github.mikephil.charting.data;

public class Entry {

    private final float x;
    private final float y;

    public Entry(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
