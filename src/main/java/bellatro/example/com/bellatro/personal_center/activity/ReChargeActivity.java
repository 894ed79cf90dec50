/*
 * Shows a deposit address for one purse type both as text and as a QR code, and lets the user copy
 * the address or save the code image. The launching intent decides where the address comes from:
 * for the name KMT it comes from MyApplication, otherwise it is fetched from the server using the
 * type extra. initQCode stores the drawn image in the bitmap field, which the save button reads
 * and onDestroy clears. Saving writes a file, inserts it into the media store and asks the media
 * scanner to index it.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import org.json.JSONObject;

import bellatro.example.com.bellatro.MainActivity;
import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.MyStatueBarActivity;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.adapter.PurseBean;
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;
import bellatro.example.com.bellatro.widget.CenterTitle;

public class ReChargeActivity extends MyStatueBarActivity {
    @BindView(R.id.my_center_title)
    CenterTitle myCenterTitle;
    @BindView(R.id.my_qr_code_img)
    ImageView myQrCodeImg;
    @BindView(R.id.recharge_location)
    TextView rechargeLocation;
    @BindView(R.id.copy_location)
    TextView copyLocation;
    @BindView(R.id.save_qr_code_btn)
    TextView saveQrCodeBtn;
    @BindView(R.id.recharge_location_tv)
    TextView rechargeLocationTv;
    @BindView(R.id.tag_tv)
    TextView tagTv;
    @BindView(R.id.tag)
    TextView tag;
    /**
     * Purse type taken from the intent's type extra; it stays empty on the KMT path.
     */
    private String type = "";
    /**
     * Last QR image drawn. It is null until a code has been drawn and again after onDestroy, and
     * saving is refused while it is null.
     */
    private Bitmap bitmap;

    private String thisUrl = "";
    private Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge);
        // Kept for the network observer in getPurseURL, which needs a Context.
        context = this;
        // Binding must follow setContentView so the views exist, and must come before init(),
        // which uses the bound fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        // Without a name extra, the title stays unset and no address is loaded, so the QR image
        // stays empty.
        if (null != intent && intent.getStringExtra("name") != null) {
            myCenterTitle.setMyTitle(intent.getStringExtra("name") + getString(R.string.recharge));

            if (intent.getStringExtra("name").equals("KMT")) {
                // The QR code encodes the address with a KMT_ prefix, while the text view shows it
                // without the prefix, and the copied value is taken from that text view.
                initQCode("KMT_" + MyApplication.MY_PURSE_URL);

                rechargeLocation.setText(MyApplication.MY_PURSE_URL);
                // The KMT path never shows a tag value, so the tag view is hidden but keeps its
                // layout space.
                tag.setVisibility(View.INVISIBLE);
            } else {
                type = intent.getStringExtra("type");
                getPurseURL(type);
            }
        }

        copyLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager systemService = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                // Copies whatever the address view currently shows, so before an address is loaded
                // it copies the view's initial text.
                systemService.setPrimaryClip(
                        ClipData.newPlainText(null, rechargeLocation.getText()));
                showShortToast(getString(R.string.copy_successful));
            }
        });
    }

    /**
     * 获取钱包地址
     */
    public void getPurseURL(String purseType) {
        // The request carries the app-wide token and the purse type; the observer below handles
        // the reply.
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.MY_TOKEN);
        params.put("type", purseType);
        addDisposabe(mDataManager.postData(MyApplication.GET_ADDRESS, params, new BaseObserver<JSONObject>(context) {
            @Override
            protected void hideDialog() {
                hiddenProgressDialog();
            }

            @Override
            protected void showDialog() {
                showProgressDialog();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onNext(JSONObject resultDate) {
                super.onNext(resultDate);

                // isUnauthorized is a BaseObserver field read after super.onNext has run; when it
                // is set, the user is logged out and this screen closes instead of showing an
                // address.
                if (isUnauthorized) {
                    if (context != null) {
                        MainActivity.logout(context, false);
                        finish();
                    }
                } else {
                    if (resultDate != null) {
                        PurseBean purseBean = gson.fromJson(resultDate.toString(), PurseBean.class);
                        // A code of 0 counts as success; any other code leaves the screen
                        // unchanged and shows no message.
                        if (null != purseBean && purseBean.getCode() == 0) {
                            // A null address keeps the current QR image and text, so bitmap may
                            // stay null and saving is then refused.
                            if (purseBean.getData().getAddress() != null) {
                                initQCode(purseBean.getData().getAddress());
                                rechargeLocation.setText(purseBean.getData().getAddress());
                            }
                            // The tag label and its value are shown together only for a non-empty
                            // tag; otherwise both are hidden.
                            if (!TextUtils.isEmpty(purseBean.getData().getTag())) {
                                tagTv.setVisibility(View.VISIBLE);
                                tag.setVisibility(View.VISIBLE);
                                tag.setText(purseBean.getData().getTag());
                            } else {
                                tagTv.setVisibility(View.INVISIBLE);
                                tag.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // Failures only show a toast; the address area stays as it was.
                showShortToast(getString(R.string.network_question));
            }
        }));
    }


    private void initQCode(String txlUrl) {
        try {
            // The size comes from the qcode_width dimension in pixels, truncated to an int. An
            // encoding failure is only logged and leaves bitmap at its earlier value.
            bitmap = createQRCode(txlUrl, (int) getResources().getDimension(R.dimen.qcode_width));
            myQrCodeImg.setImageBitmap(bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }


    /**
     * 生成二维码
     */
    public static Bitmap createQRCode(String url, int widthAndHeight) throws WriterException {
        Hashtable<EncodeHintType, String> hst = new Hashtable<EncodeHintType, String>();
        hst.put(EncodeHintType.CHARACTER_SET, "utf-8");
        MultiFormatWriter writer = new MultiFormatWriter();
        // Encodes the text as a square QR matrix with the requested side length.
        BitMatrix bm = writer.encode(url, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight);
        int w = bm.getWidth();
        int h = bm.getHeight();
        // One ARGB value per matrix cell, in row-major order: with w = 300, cell (x=2, y=1) lands
        // at index 1 * 300 + 2 = 302.
        int[] pixels = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Set cells become opaque black and clear cells opaque white, so the image has no
                // transparent pixels.
                if (bm.get(x, y)) {
                    pixels[y * w + x] = 0xFF000000;
                } else {
                    pixels[y * w + x] = 0xFFFFFFFF;
                }

            }
        }
        Bitmap qrBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        // A stride of w matches the row-major layout of pixels, so the whole array is copied into
        // the bitmap starting at (0, 0).
        qrBitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return qrBitmap;
    }


    /**
     * 分享图片
     */
    private void shareImg(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(Intent.createChooser(intent, "分享"));
    }

    /**
     * 获取drawable资源的Uri字符串
     */
    private String getResourcesUri(@DrawableRes int id) {
        Resources resources = getResources();
        return ContentResolver.SCHEME_ANDROID_RESOURCE +
                "://" + resources.getResourcePackageName(id)
                + "/" + resources.getResourceTypeName(id)
                + "/" + resources.getResourceEntryName(id);
    }


    /**
     * 保存手机相册并刷新
     */
    public void saveImageToGallery(Context context, Bitmap bitmap) {
        // Prefers a code directory at the root of external storage when that storage is mounted,
        // and falls back to the app's private files directory otherwise.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = new File(Environment.getExternalStorageDirectory(), "code");
            if (!file.exists()) {
                // mkdir creates only this one level. If it fails, opening the file in save()
                // fails, and that failure is only logged.
                file.mkdir();
            }
            save(context, bitmap, file);
        } else {
            save(context, bitmap, context.getFilesDir());
        }
    }

    private void save(Context context, Bitmap bitmap, File file) {
        FileOutputStream fos = null;
        //文件
        String fileName = "share_code.jpg";
        File tempFile = new File(file, fileName);
        // Each save replaces the same share_code.jpg, so only the latest code is kept in this
        // directory.
        if (tempFile != null && tempFile.exists() && tempFile.isFile()) {
            tempFile.delete();
        }

        try {
            fos = new FileOutputStream(tempFile);
            // PNG is lossless, so the quality value 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // Adds the written file to the device's image collection under the file name; if the file
        // is missing, this is only logged.
        try {
            //把图片插入到手机相册
            MediaStore.Images.Media.insertImage(context.getContentResolver(), tempFile.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        //发送广播通知更新相册
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + tempFile.getAbsolutePath())));
    }


    private void share(File fileUri) {
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri =
                    FileProvider.getUriForFile(
                            context,
                            "bellatro.example.com.bellatro.fileprovider",
                            fileUri);
        } else {
            uri = Uri.fromFile(fileUri);
        }
        //分享图片
        shareImg(uri);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the image reference so it is not kept after the screen is gone.
        bitmap = null;
    }

    @OnClick(R.id.save_qr_code_btn)
    public void onViewClicked() {


        // The success toast depends only on a code having been drawn; write failures inside save()
        // are logged, not shown to the user.
        if (bitmap != null) {
            saveImageToGallery(this, bitmap);
            showShortToast("保存成功");
        } else {
            showShortToast("保存失败");
        }
    }
}
