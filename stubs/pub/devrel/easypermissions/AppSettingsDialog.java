// Stand-in for EasyPermissions' AppSettingsDialog (pub.devrel.easypermissions): a dialog whose
// positive button opens this app's page in the system settings
// (Settings.ACTION_APPLICATION_DETAILS_SETTINGS) for the given request code.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class AppSettingsDialog {

    public static final int DEFAULT_SETTINGS_REQ_CODE = 16061;

    private final Activity activity;
    private final String title;
    private final String rationale;
    private final String positiveButton;
    private final String negativeButton;
    private final int requestCode;

    private AppSettingsDialog(Builder builder) {
        activity = builder.activity;
        // A title or rationale left unset stays empty here, whereas EasyPermissions fills it with
        // its own default string.
        title = builder.title;
        rationale = builder.rationale;
        positiveButton = builder.positiveButton != null ? builder.positiveButton : activity.getString(android.R.string.ok);
        negativeButton = builder.negativeButton != null ? builder.negativeButton : activity.getString(android.R.string.cancel);
        requestCode = builder.requestCode;
    }

    public void show() {
        // The dialog is shown over the host, and cancel only dismisses it, so no onActivityResult
        // follows. EasyPermissions hosts the dialog in its own activity, which returns a result
        // for the request code either way.
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton(positiveButton, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        activity.startActivityForResult(intent, requestCode);
                    }
                })
                .setNegativeButton(negativeButton, null)
                .show();
    }

    public static class Builder {

        private final Activity activity;
        private String title;
        private String rationale;
        private String positiveButton;
        private String negativeButton;
        private int requestCode = DEFAULT_SETTINGS_REQ_CODE;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRationale(String rationale) {
            this.rationale = rationale;
            return this;
        }

        public Builder setPositiveButton(String text) {
            positiveButton = text;
            return this;
        }

        public Builder setNegativeButton(String text) {
            negativeButton = text;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(this);
        }
    }
}
