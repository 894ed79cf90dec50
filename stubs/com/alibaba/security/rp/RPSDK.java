// Stand-in for Alibaba RPSDK (com.alibaba.security.rp.RPSDK), a cloud liveness-check service:
// after initialize, start(verifyToken, ...) reports AUDIT_PASS for a non-empty verify token and
// AUDIT_EXCEPTION for an empty one (or before initialize), on the main thread.
package com.alibaba.security.rp;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

public class RPSDK {

    public enum AUDIT { AUDIT_PASS, AUDIT_FAIL, AUDIT_IN_AUDIT, AUDIT_NOT, AUDIT_EXCEPTION }

    public interface RPCompletedListener {
        void onAuditResult(AUDIT audit);
    }

    private static boolean initialized;

    public static void initialize(Context context) {
        initialized = context != null;
    }

    public static void start(String verifyToken, Context context, final RPCompletedListener listener) {
        final AUDIT audit = initialized && !TextUtils.isEmpty(verifyToken) ? AUDIT.AUDIT_PASS : AUDIT.AUDIT_EXCEPTION;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAuditResult(audit);
            }
        });
    }
}
