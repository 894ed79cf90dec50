/*
 * Captures an ID card photo with the Baidu OCR camera screen, recognizes it, and hands the name,
 * ID number and image path to CheckPhotoActivity. onCreate binds the views, then init requests an
 * OCR access token and sets up the native camera helper. The capture button opens the camera only
 * after the token callback has set hasGotToken. onActivityResult routes camera results, and
 * results for the two gallery request codes, to recIDCard, whose success callback starts
 * CheckPhotoActivity and finishes this screen. onDestroy releases the native helper that init set
 * up.
 */
package bellatro.example.com.bellatro.take_photo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.baidu.ocr.ui.camera.CameraNativeHelper;

import java.io.File;

import bellatro.example.com.bellatro.MyStatueBarActivity;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.widget.CenterTitle;

public class TakePhotoActivity extends MyStatueBarActivity {

    @BindView(R.id.title)
    CenterTitle title;
    @BindView(R.id.collection_all_btn)
    Button collectionAllBtn;
    private AlertDialog.Builder alertDialog;
    private TextView infoTextView;
    /**
     * Set to true only in the token success callback; onViewClicked reads it to decide whether the
     * camera may be opened.
     */
    private boolean hasGotToken = false;
    /**
     * The camera request code is the one onViewClicked sends; onActivityResult tells results apart
     * by these three codes.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    private static final int REQUEST_CODE_PICK_IMAGE_FRONT = 201;
    private static final int REQUEST_CODE_PICK_IMAGE_BACK = 202;

    /**
     * Returns true when read access to external storage is already granted; otherwise it asks for
     * it under request code 1000 and returns false, so the caller has to wait for the permission
     * result before reading the gallery.
     */
    private boolean checkGalleryPermission() {
        int ret = ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (ret != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    1000);
            return false;
        }
        return true;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_take_photo);
        ButterKnife.bind(this);
        // The result is set to OK up front, so whoever started this screen gets RESULT_OK however
        // it finishes, unless something later changes it.
        setResult(RESULT_OK);
        init();
    }

    //初始化
    private void init() {
        // The token request is asynchronous; the camera helper below is set up without waiting for
        // it, so hasGotToken may still be false for a short time after init returns.
        initAccessTokenWithAkSk();
        CameraNativeHelper.init(this, OCR.getInstance(this).getLicense(),
                new CameraNativeHelper.CameraNativeInitCallback() {
                    @Override
                    public void onError(int errorCode, Throwable e) {
                        String msg;
                        // Codes 10, 11 and 12 get a text description; any other code is logged as
                        // its plain number. Errors are only logged, and the screen stays usable.
                        switch (errorCode) {
                            case 10:
                                msg = "加载so失败，请确保apk中存在ui部分的so";
                                break;
                            case 11:
                                msg = "授权本地质量控制token获取失败";
                                break;
                            case 12:
                                msg = "本地质量控制";
                                break;
                            default:
                                msg = String.valueOf(errorCode);
                        }
                        Log.e("gl", "本地质量控制初始化错误，错误原因： " + msg);
                    }
                });
    }
    //验证key是否正确，验证授权
    private void initAccessTokenWithAkSk() {
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                // The token string is not kept here; only the flag records that authentication
                // succeeded.
                result.getAccessToken();
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                Log.e("gl", "此时的错误" + error.toString());
                // After a failure the flag stays false, so every later tap on the capture button
                // shows the failure toast.
                showLongToast("认证初始化失败，请重试");
            }
        }, getApplicationContext(), "YOUR_API_KEY", "YOUR_SECRET_KEY");
    }

    //打开相机
    @OnClick(R.id.collection_all_btn)
    public void onViewClicked() {
        // If the token has not arrived yet, or never will, the user gets a toast and no camera is
        // opened.
        if (hasGotToken) {
            Intent intent = new Intent(this, CameraActivity.class);
            // The camera writes to FileUtil's save file; onActivityResult asks FileUtil for the
            // same path again, so both calls must keep resolving to the same file.
            intent.putExtra("outputFilePath",
                    FileUtil.getSaveFile(getApplication()).getAbsolutePath());
            // The camera screen is asked for the front side; the contentType it returns decides
            // which side recIDCard is told to read.
            intent.putExtra("contentType",
                    "IDCardFront");
            startActivityForResult(intent, REQUEST_CODE_CAMERA);
        } else {
            showLongToast("认证初始化失败");
        }
    }

    //识别身份证
    private void recIDCard(String idCardSide, final String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        param.setIdCardSide(idCardSide);
        // Direction detection is turned on so a rotated card can still be read; the quality value
        // 20 is passed to the SDK unchanged.
        param.setDetectDirection(true);
        param.setImageQuality(20);
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // A null result is dropped with no message to the user.
                if (result != null) {
                    // An empty ID number counts as a failed scan, and the user is asked to scan
                    // again.
                    if (!TextUtils.isEmpty(result.getIdNumber().toString())) {
                        Intent intent = new Intent(TakePhotoActivity.this, CheckPhotoActivity.class);
                        // The extras "img", "name" and "id" use the same keys WriteActivity reads
                        // in its init.
                        intent.putExtra("img", filePath);
                        intent.putExtra("name", result.getName().toString());
                        intent.putExtra("id", result.getIdNumber().toString());
                        startActivity(intent);
                        // Finishing here means Back from the next screen skips this capture
                        // screen.
                        finish();
                    } else {
                        showShortToast("扫描失败，请重新扫描");
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                showShortToast("身份证识别失败");
                Log.i("gl", error.toString());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 识别成功回调，身份证识别
        if (requestCode == REQUEST_CODE_PICK_IMAGE_FRONT && resultCode == Activity.RESULT_OK) {
            recIDCard("front", getRealPathFromURI(data.getData()));
        }
        if (requestCode == REQUEST_CODE_PICK_IMAGE_BACK && resultCode == Activity.RESULT_OK) {
            recIDCard("back", getRealPathFromURI(data.getData()));
        }
        // The camera result carries no file path; the path comes from FileUtil, and only
        // contentType is read from the returned intent.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String contentType = data.getStringExtra("contentType");
                String filePath = FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath();

                // An empty or unrecognized contentType leads to no recognition and no message.
                if (!TextUtils.isEmpty(contentType)) {
                    if ("IDCardFront".equals(contentType)) {
                        recIDCard("front", filePath);
                    } else if ("IDCardBack".equals(contentType)) {
                        recIDCard("back", filePath);
                    }

                }
            }
        }


    }

    //通过URI获取到图片的路径
    private String getRealPathFromURI(Uri contentUri) {
        String result;
        Cursor cursor = getContentResolver().query(contentUri, null, null, null, null);
        // With no cursor, the URI's own path is used as the file path. Otherwise the DATA column
        // of the first row is read, and the cursor is closed after that single read.
        if (cursor == null) {
            result = contentUri.getPath();
        } else {
            cursor.moveToFirst();
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            result = cursor.getString(idx);
            cursor.close();
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        // The native helper is released before the superclass teardown, pairing with the
        // CameraNativeHelper.init call in init.
        CameraNativeHelper.release();
        super.onDestroy();
    }
}
