/*
 * Dialog fragment with a title, a text input and cancel/confirm buttons, shown in the BottomDialog
 * style. Hosts register commit and cancel callbacks. On confirm the host reads the trimmed input
 * through getEdiTextContent, may disable confirm with setOKEnabled while it works, then dismisses
 * the fragment itself. The view fields are filled only in onCreateDialog, so those accessors
 * depend on the dialog having been created.
 */
package bellatro.example.com.bellatro.dialog_fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import bellatro.example.com.bellatro.R;

public class CheckActivityDialogFragment extends DialogFragment {

    /**
     * 文字内容
     */
    private String content;
    /**
     * 标题
     */
    private String title;

    /**
     * Assigned in onCreateDialog and null until then, which getEdiTextContent guards against.
     */
    private EditText activity_code_edt;
    /**
     * 确定按钮
     */
    private TextView btn_ok;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_fragment_check, null);

        //取消
        TextView btn_cancel_ask = (TextView) layout.findViewById(R.id.tv_cancel_ask);
        //确定
        btn_ok = (TextView) layout.findViewById(R.id.tv_sure_ask);
        //标题
        TextView title_name_tv = (TextView) layout.findViewById(R.id.title_name_tv);
        //输入框
        activity_code_edt = (EditText) layout.findViewById(R.id.activity_code_edt);

        final Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        // Touching outside cancels the dialog without calling onCancelClickListener, which only
        // the cancel button invokes.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (btn_ok != null) {
                    btn_ok.setEnabled(true);
                }
            }
        });

        btn_cancel_ask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The host callback runs before dismiss, so the dialog is still showing while it
                // executes.
                if (onCancelClickListener != null) {
                    onCancelClickListener.onCancel();
                }
                dialog.dismiss();
            }
        });

        // Confirm does not dismiss, so the host decides when to close. Confirm is enabled before
        // the callback, so a setOKEnabled(false) made inside onCommit holds until the host lifts it.
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_ok.setEnabled(true);
                if (onCommitClickListener != null) {
                    onCommitClickListener.onCommit();
                }
            }
        });
        return dialog;
    }

    /**
     * 设置按钮是否可以点击
     */
    public void setOKEnabled(boolean enable) {
        // Call only after onCreateDialog has run; btn_ok is null before that.
        btn_ok.setEnabled(enable);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getEdiTextContent(){
        // Before the dialog exists there is no input, so an empty string is returned instead of
        // failing.
        if(activity_code_edt == null){
            return "";
        }
        // Trimmed, so input of only spaces comes back as an empty string; e.g. "  A1 " yields
        // "A1".
        return activity_code_edt.getText().toString().trim();
    }

    public interface OnCommitClickListener {
        void onCommit();
    }

    /**
     * Left null unless set; confirm clicks then do nothing beyond re-enabling the button.
     */
    public OnCommitClickListener onCommitClickListener;

    public void setOnCommitClickListener(OnCommitClickListener onCommitClickListener) {
        this.onCommitClickListener = onCommitClickListener;
    }

    public interface OnCancelClickListener {
        void onCancel();
    }

    /**
     * Optional; when null the cancel button still dismisses.
     */
    public OnCancelClickListener onCancelClickListener;

    public void setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
        this.onCancelClickListener = onCancelClickListener;
    }
}
