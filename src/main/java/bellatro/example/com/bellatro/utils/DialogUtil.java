/*
 * Builds a centred loading dialog from the custom_loading_view layout with the NoBackGroundDialog
 * style. The dialog is already shown when returned, so callers only keep the reference and dismiss
 * it. Touches outside do not close it, but back still cancels it and reaches the optional cancel
 * listener. createLoadingDialog sizes the window to a third of the screen width and can replace
 * the tip text; createHXLoadingDialog wraps its content and keeps the layout's own text.
 */
package bellatro.example.com.bellatro.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import bellatro.example.com.bellatro.R;

/**
 * 弹出框的工具类<br />
 * 使用非常简单，直接调用即可，关闭的调用<br />
 * dlg.dismiss();
 */

public class DialogUtil {


    /**
     * 创建加载框，如：数据加载中…… <br>
     * dialog = DialogUtil.createLoadingDialog(activity, <br>
     * "数据加载中……", listener);
     */
    public static Dialog createLoadingDialog(Activity activity, String msg, DialogInterface.OnCancelListener listener) {
        Dialog dlg = new Dialog(activity, R.style.NoBackGroundDialog);
        // Showing first creates the window, which is then sized and given its content while
        // visible.
        dlg.show();
        dlg.setCanceledOnTouchOutside(false);
        if (listener != null) dlg.setOnCancelListener(listener);
        Window window = dlg.getWindow();
        window.setGravity(Gravity.CENTER);
        int baseWidth = (ScreenUtil.getWidth(activity) * 2 / 3);
        // The width is a third of ScreenUtil's width, so 1080 px gives 360 px; the height follows
        // the content.
        window.setLayout(ScreenUtil.getWidth(activity) * 1 / 3, ViewGroup.LayoutParams.WRAP_CONTENT);

        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_loading_view, null);
        TextView tipTextView = dialogView.findViewById(R.id.tipTextView);// 提示文字

        // A null or empty message leaves whatever text the layout defines.
        if (!TextUtils.isEmpty(msg))
            tipTextView.setText(msg);

        window.setContentView(dialogView);
        return dlg;
    }

    public static Dialog createHXLoadingDialog(Activity activity, DialogInterface.OnCancelListener listener) {
        Dialog dlg = new Dialog(activity, R.style.NoBackGroundDialog);
        dlg.show();
        dlg.setCanceledOnTouchOutside(false);
        if (listener != null)
            dlg.setOnCancelListener(listener);
        Window window = dlg.getWindow();
        window.setGravity(Gravity.CENTER);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        LayoutInflater inflater = activity.getLayoutInflater();
        View dialogView = inflater.inflate(R.layout.custom_loading_view, null);

        window.setContentView(dialogView);
        return dlg;
    }

}
