// Stand-in for Baidu OCR (com.baidu.ocr.ui.camera.CameraNativeHelper): the camera's native
// quality-control licence check. It always refuses: init answers onError with code 11 (licence
// refused) on the main thread; release() has nothing to free.
package com.baidu.ocr.ui.camera;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class CameraNativeHelper {

    public interface CameraNativeInitCallback {
        void onError(int errorCode, Throwable e);
    }

    public static void init(Context context, String license, final CameraNativeInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(11, new IllegalStateException("native quality-control licence refused"));
            }
        });
    }

    public static void release() {
    }
}
