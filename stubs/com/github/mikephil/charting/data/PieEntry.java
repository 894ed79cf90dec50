// Stand-in for MPAndroidChart (com.github.mikephil.charting): a renderer, so here the charts are
// plain views that hold the data and settings the app gives them and draw nothing.
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {

    private final String label;

    public PieEntry(float value, String label) {
        super(0f, value);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
