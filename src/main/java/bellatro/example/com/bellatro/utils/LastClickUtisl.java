/*
 * isFastClick reports true within one second of the last accepted click; only accepted clicks
 * reset the app-wide timer.
 */
package bellatro.example.com.bellatro.utils;

public class LastClickUtisl {
    private static long lastClickTime;

    //最后一次点击事件
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < 1000 * 1) {
            return true;
        }
        lastClickTime = time;
        return false;
    }
}
