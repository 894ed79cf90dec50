// Stand-in for MPAndroidChart (com.github.mikephil.charting): a renderer, so here the charts are
// plain views that hold the data and settings the app gives them and draw nothing.
package com.github.mikephil.charting.components;

public abstract class ComponentBase {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTextColor(int color) {
    }

    public void setTextSize(float size) {
    }

    public void setYOffset(float offset) {
    }
}
