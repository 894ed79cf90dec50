/*
 * Downloads an APK through DownloadService and opens the system installer once it arrives.
 * setCheckUrl must run before downLoadApk. downLoadApk creates the target folder under the app's
 * external files directory, shows a non-cancelable progress dialog, and starts the service with
 * the URL, the destination path and a DownloadReceiver. The receiver gets progress on the thread
 * that called downLoadApk and moves the dialog. At 100 it makes the file readable and launches the
 * installer using the apkFile that downLoadApk stored.
 */
package bellatro.example.com.bellatro.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.widget.Toast;

import java.io.File;

import bellatro.example.com.bellatro.service.DownloadService;

/**
 * 下载新版本apk并启动安装
 */
public class UpdateCheckerUtils {
    private String json;
    private static final String TAG = "UpdateChecker";
    private File apkFile;
    private String mCheckUrl;
    private Context mContext;
    private Thread mThread;
    private ProgressDialog mProgressDialog;

    /**
     * The ProgressDialog is built from this context, so it must be one that can show dialogs, such
     * as an Activity.
     */
    public UpdateCheckerUtils(Context context) {
        mContext = context;
        mProgressDialog = new ProgressDialog(mContext);
        mProgressDialog.setMessage("正在下载");
        mProgressDialog.setIndeterminate(false);
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        mProgressDialog.setCancelable(false);
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        mProgressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    public void downLoadApk() {
        String serverRealPath = mCheckUrl;
        Log.i("gl!!!","!!!!!!!!!!!!!!!!!!!!!!"+mCheckUrl);
        String cachePath = mContext.getExternalFilesDir("apk").getAbsolutePath();
        File cacheFile = new File(cachePath);
        if (!cacheFile.exists() || !cacheFile.isDirectory()) {
            cacheFile.mkdirs();
        }
        // The file name is fixed, so every download writes to the same path and replaces the
        // previous APK.
        String path2otaFile = cachePath + File.separator + "qilinkuangchang.apk";
        apkFile = new File(path2otaFile);
        Log.i("gl!!!","此时的文件路径"+path2otaFile);
        mProgressDialog.show();
        Intent intent = new Intent(mContext, DownloadService.class);
        intent.putExtra("url", serverRealPath);
        intent.putExtra("dest", path2otaFile);
        // new Handler() binds to the calling thread's Looper, so this must run on a Looper thread
        // such as the main thread, where the dialog updates then happen.
        intent.putExtra("receiver", new DownloadReceiver(new Handler()));
        mContext.startService(intent);
    }

    public void setCheckUrl(String checkUrl) {
        mCheckUrl = checkUrl;
    }

    class DownloadReceiver extends ResultReceiver {
        public DownloadReceiver(Handler handler) {
            super(handler);
        }

        @Override
        protected void onReceiveResult(int resultCode, Bundle resultData) {
            super.onReceiveResult(resultCode, resultData);
            // 下载进度更新
            if (resultCode == DownloadService.UPDATE_PROGRESS) {
                int progress = resultData.getInt("progress");
                // -1 is the service's failure signal: the dialog closes and no install is
                // attempted.
                if (progress == -1) {
                    mProgressDialog.dismiss();
                    Toast.makeText(mContext, "网络异常，下载失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                mProgressDialog.setProgress(progress);
                if (progress == 100) {
                    mProgressDialog.dismiss();
                    // chmod 644 lets the installer read the file; start() does not wait for the
                    // command to finish.
                    String[] commands = {"chmod", "644", apkFile.toString()};
                    ProcessBuilder builder = new ProcessBuilder(commands);
                    try {
                        builder.start();
                        if (Build.VERSION.SDK_INT >= 24) { //判读版本是否在7.0以上
                            Uri uri = FileProvider.getUriForFile(mContext, "bellatro.example.com.bellatro.FileProvider", apkFile);//在AndroidManifest中的android:authorities值
                            Intent install = new Intent(Intent.ACTION_VIEW);
                            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            install.setDataAndType(uri, "application/vnd.android.package-archive");
                            mContext.startActivity(install);
                        } else {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    } catch (Exception e) {
                        Toast.makeText(mContext, "安装失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    }
}
