// Stand-in for MPAndroidChart (com.github.mikephil.charting): a renderer, so here the charts are
// plain views that hold the data and settings the app gives them and draw nothing.
// MarkerView: the pop-up shown over a selected value, inflated from the given layout.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

public class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Called with the selected value before the marker is shown. */
    public void refreshContent(Entry e, Highlight highlight) {
    }
}
