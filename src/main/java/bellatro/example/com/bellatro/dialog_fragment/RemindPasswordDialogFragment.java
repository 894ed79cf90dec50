/*
 * Dialog fragment showing a title, a message and a single confirm button in the DialNumberDialog
 * style. The setters for title, content, gravity and button text only store values that
 * onCreateDialog reads, so they must be called before the fragment is shown. Confirm only forwards
 * to the commit callback and never dismisses, so the host closes the dialog, and the back key
 * reports through onCancel.
 */
package bellatro.example.com.bellatro.dialog_fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import bellatro.example.com.bellatro.R;

/**
 * 弹出框，确定键对话框
 * 1、setOnCommitClickListener
 * 2、show（FragmentManager）
 */

public class RemindPasswordDialogFragment extends DialogFragment {

    /**
     * 文字内容
     */
    private String content;
    /**
     * 标题
     */
    private String title;

    private TextView contentTv;

    /**
     * Passed to the content TextView unconditionally, so if setGravity is never called the int
     * default 0 is applied.
     */
    private int gravity;

    private String cancel = "";
    /**
     * Empty means keep the button label from the layout; see the check in onCreateDialog.
     */
    private String ok = "";

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_check_register_dialog, null);

        //确定
        Button btn_ok = (Button) layout.findViewById(R.id.btn_ok);
        if (!TextUtils.isEmpty(ok)) {
            btn_ok.setText(ok);
        }
        //标题
        TextView title_name_tv = (TextView) layout.findViewById(R.id.title_name_tv);
        // Unlike content, the title is set even when null or empty, replacing any text the layout
        // had.
        title_name_tv.setText(title);
        //内容提示
        contentTv = (TextView) layout.findViewById(R.id.content_tv);
        // An empty content leaves the layout's own text in place.
        if (!TextUtils.isEmpty(content)) {
            contentTv.setText(content);
        }
        contentTv.setGravity(gravity);

        final Dialog dialog = new Dialog(getActivity(), R.style.DialNumberDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // Outside touches are ignored, so apart from the host dismissing it, only the back key
        // closes the dialog.
        dialog.setCanceledOnTouchOutside(false);

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No dismiss here: with no listener set, the button does nothing.
                if (onCommitClickListener != null) {
                    onCommitClickListener.onCommit();
                }
            }
        });

        return dialog;
    }

    /**
     * The fragment sets itself as the dialog's cancel listener when it is shown, so the back key
     * reaches the host's onCancel here.
     */
    @Override
    public void onCancel(DialogInterface dialogInterface) {
        super.onCancel(dialogInterface);
        // Fires only on cancel, such as the back key, not when the host dismisses the dialog.
        if (onCancelClickListener != null) {
            onCancelClickListener.onCancel();
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setCancelBtnText(String cancel){
        this.cancel = cancel;
    }

    public void setCommitBtnText(String ok){
        this.ok = ok;
    }

    public interface OnCommitClickListener {
        void onCommit();
    }

    public OnCommitClickListener onCommitClickListener;

    public void setOnCommitClickListener(OnCommitClickListener onCommitClickListener) {
        this.onCommitClickListener = onCommitClickListener;
    }

    public interface OnCancelClickListener {
        void onCancel();
    }

    public OnCancelClickListener onCancelClickListener;

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }
}
