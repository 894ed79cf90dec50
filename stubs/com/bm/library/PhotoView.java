// Stand-in for PhotoView (com.bm.library.PhotoView): an ImageView that, once enable() is called,
// zooms with a two-finger pinch (1x to 4x) and, while zoomed, pans with a one-finger drag
// within its bounds. A gesture that zoomed or panned does not also count as a click; a plain
// tap or long press still reaches the click listeners.
package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private boolean zoomEnabled;
    private boolean gestured;
    private float scale = 1f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector panDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The whole view is scaled with setScaleX and setScaleY, unlike the library's
                // PhotoView, which scales the picture inside the view through its image matrix;
                // here the view's own outline and background grow with it.
                scale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                panBy(0, 0);
                gestured = true;
                return true;
            }
        });
        // Only a one-finger drag is handled: this stub has no double-tap zoom and no fling, both
        // of which the library's PhotoView has.
        panDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale <= 1f) return false;
                panBy(-distanceX, -distanceY);
                gestured = true;
                return true;
            }
        });
    }

    /** Turns on pinch-zoom and pan. */
    public void enable() {
        zoomEnabled = true;
    }

    private void panBy(float dx, float dy) {
        float maxX = getWidth() * (scale - 1f) / 2f;
        float maxY = getHeight() * (scale - 1f) / 2f;
        setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() + dx)));
        setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() + dy)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!zoomEnabled) return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) gestured = false;
        scaleDetector.onTouchEvent(event);
        panDetector.onTouchEvent(event);
        if (gestured && event.getActionMasked() == MotionEvent.ACTION_UP) {
            MotionEvent cancel = MotionEvent.obtain(event);
            cancel.setAction(MotionEvent.ACTION_CANCEL);
            super.onTouchEvent(cancel);
            cancel.recycle();
        } else {
            super.onTouchEvent(event);
        }
        return true;
    }
}
