/*
 * Reads the current display width in pixels from the activity's resources.
 */
package bellatro.example.com.bellatro.utils;

import android.app.Activity;

/**
 * 屏幕尺寸
 */
public class ScreenUtil {

    /**
     * 屏幕宽度(px)
     */
    public static int getWidth(Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }
}
