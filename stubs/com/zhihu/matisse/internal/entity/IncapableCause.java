// Stand-in for Matisse (com.zhihu.matisse.internal.entity): why a filter refuses a file; the
// picker shows the message as a toast or a dialog and keeps the file unchosen.
package com.zhihu.matisse.internal.entity;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

public class IncapableCause {

    public static final int TOAST = 0x00;
    public static final int DIALOG = 0x01;

    private final int form;
    private final String message;

    public IncapableCause(String message) {
        this(TOAST, message);
    }

    public IncapableCause(int form, String message) {
        this.form = form;
        this.message = message;
    }

    public static void handleCause(Context context, IncapableCause cause) {
        // A null cause throws here, whereas Matisse's handleCause returns at once for null.
        if (cause.form == DIALOG) {
            new AlertDialog.Builder(context).setMessage(cause.message)
                    .setPositiveButton(android.R.string.ok, null).show();
        } else {
            Toast.makeText(context, cause.message, Toast.LENGTH_SHORT).show();
        }
    }
}
