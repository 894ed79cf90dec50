// Stand-in for MPAndroidChart (com.github.mikephil.charting): a renderer, so here the charts are
// plain views that hold the data and settings the app gives them and draw nothing.
package com.github.mikephil.charting.animation;

import android.animation.TimeInterpolator;

public class Easing {

    public interface EasingFunction extends TimeInterpolator {
    }

    /** Quadratic ease in, then ease out. */
    public static final EasingFunction EaseInOutQuad = new EasingFunction() {
        @Override
        public float getInterpolation(float input) {
            if (input < 0.5f) return 2f * input * input;
            float rest = 1f - input;
            return 1f - 2f * rest * rest;
        }
    };
}
