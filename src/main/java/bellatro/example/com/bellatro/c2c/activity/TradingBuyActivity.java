/*
 * Shows one buy-side trade passed in the intent extras: the unit price, the quantity, the USD and
 * RMB totals, and the seller's name, phone, Alipay and bank details. The buyer can copy the
 * payment numbers and upload one payment voucher. init fills the screen from dataBean. chooseImage
 * opens a bottom dialog that launches the Matisse picker. onActivityResult compresses the chosen
 * picture with Tiny into imageFile. The submit button then posts that file with the trade id and
 * token as a multipart request. A reply with code 0 returns RESULT_OK and closes the screen.
 */
package bellatro.example.com.bellatro.c2c.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import bellatro.example.com.bellatro.MainActivity;
import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.MyStatueBarActivity;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.bean.MyTrandingBean;
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;
import bellatro.example.com.bellatro.utils.BigDecimalUtil;
import bellatro.example.com.bellatro.utils.DensityUtil;
import bellatro.example.com.bellatro.utils.GifSizeFilter;
import bellatro.example.com.bellatro.utils.Glide4Engine;

public class TradingBuyActivity extends MyStatueBarActivity {
    /**
     * Matched in onActivityResult to pick out results that came from the image picker.
     */
    private static final int REQUEST_CODE_CHOOSE = 24;
    @BindView(R.id.single_number)
    TextView singleNumber;
    @BindView(R.id.unit_price)
    TextView unitPrice;
    @BindView(R.id.amount)
    TextView amount;
    @BindView(R.id.total_price_rmb)
    TextView totalPriceRmb;
    @BindView(R.id.total_price_usd)
    TextView totalPriceUsd;
    @BindView(R.id.real_name)
    TextView realName;
    @BindView(R.id.phone_number)
    TextView phoneNumber;
    @BindView(R.id.ali_pay_number)
    TextView aliPayNumber;
    @BindView(R.id.copy_alipay_btn)
    TextView copyAlipayBtn;
    @BindView(R.id.trade_bank_name)
    TextView tradeBankName;
    @BindView(R.id.trade_bank_number)
    TextView tradeBankNumber;
    @BindView(R.id.copy_bank_number_btn)
    TextView copyBankNumberBtn;
    @BindView(R.id.trade_bank_location)
    TextView tradeBankLocation;
    @BindView(R.id.upload_img_btn)
    ImageView uploadImgBtn;
    @BindView(R.id.upload_img)
    ImageView uploadImg;
    @BindView(R.id.rent_now_btn)
    Button rentNowBtn;
    @BindView(R.id.statue)
    TextView statue;
    /**
     * Trade read from the extras in init. postFileToServer reads its id, so the submit path
     * depends on it having been set.
     */
    private MyTrandingBean.DataBean dataBean;
    /**
     * Default compression options, reused for every picked image.
     */
    private Tiny.FileCompressOptions options;
    /**
     * Compressed voucher accepted by onActivityResult. It stays null until a picture passes the
     * size check there, and the submit button refuses to post while it is null.
     */
    private File imageFile;
    /**
     * Kept as a field because onActivityResult dismisses it after a successful compression.
     */
    private Dialog imageDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trading);
        // Binding must come before init, because init writes to the bound views and may replace
        // uploadImg's bound click listener.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        options = new Tiny.FileCompressOptions();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                dataBean = bundle.getParcelable(MyApplication.TRADE_DETAIL);
                unitPrice.setText("$" + dataBean.getTradePrice());
                amount.setText(dataBean.getMoneyNum().toString());
                // The USD total is the unit price times the quantity, computed by BigDecimalUtil
                // from their string forms with scale argument 2; for example, price 1.5 and
                // quantity 10 multiply to 15.
                totalPriceUsd.setText("$" + BigDecimalUtil.mul(dataBean.getTradePrice().toString(), dataBean.getMoneyNum().toString(), 2));
                // The RMB total multiplies that USD product by 7 again with the same scale, so the
                // 15 from the example becomes 105.
                totalPriceRmb.setText("￥" + BigDecimalUtil.mul(BigDecimalUtil.mul(dataBean.getTradePrice().toString(), dataBean.getMoneyNum().toString(), 2), "7", 2));
                realName.setText(dataBean.getMallTrueName());
                phoneNumber.setText(dataBean.getMallCustomerPhone());
                aliPayNumber.setText(dataBean.getMallCustomerAlipay());
                tradeBankName.setText(dataBean.getMallBankInfo());
                tradeBankNumber.setText(dataBean.getMallBankNumber());
                tradeBankLocation.setText(dataBean.getMallBankAddress());

                // Status 2 asks for a voucher. Status 3 shows the waiting text and disables the
                // submit button with the disabled background. Any other status leaves the text and
                // the button as the layout set them.
                if (dataBean.getTradeStatus() == 2) {
                    statue.setText(getResources().getString(R.string.please_upload_img));
                } else if (dataBean.getTradeStatus() == 3) {
                    statue.setText(getResources().getString(R.string.wait_sell_confirm));
                    rentNowBtn.setEnabled(false);
                    rentNowBtn.setBackground(getResources().getDrawable(R.drawable.shape_confirm_btn_unabled));
                }


                // When the trade already has a voucher, its first image replaces the upload
                // placeholder. This listener replaces the one ButterKnife bound to uploadImg, so a
                // tap opens PhotoViewActivity with the image URL instead of the picker. imageFile
                // stays null, so submitting still asks for a new upload.
                if (dataBean.getVoucherImg().size() > 0) {
                    uploadImgBtn.setVisibility(View.GONE);
                    uploadImg.setVisibility(View.VISIBLE);
                    Glide.with(this).load(dataBean.getVoucherImg().get(0)).into(uploadImg);
                    uploadImg.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(TradingBuyActivity.this, PhotoViewActivity.class);
                            intent.putExtra("savePictureUrl", dataBean.getVoucherImg().get(0));
                            startActivity(intent);
                            // Zero animation resources make the viewer appear without a
                            // transition.
                            overridePendingTransition(0, 0);
                        }
                    });

                }
            }
        }
    }


    /**
     * One handler serves five bound views and tells them apart by view id.
     */
    @OnClick({R.id.copy_alipay_btn, R.id.copy_bank_number_btn, R.id.rent_now_btn, R.id.upload_img, R.id.upload_img_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.copy_alipay_btn:
                // Copies the trimmed Alipay number to the clipboard as plain text with no label,
                // then confirms with a toast.
                ClipboardManager cm = (ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
                ClipData data = ClipData.newPlainText(null, aliPayNumber.getText().toString().trim());
                cm.setPrimaryClip(data);
                showShortToast(getString(R.string.copy_successful));
                break;
            case R.id.copy_bank_number_btn:
                ClipboardManager cm2 = (ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
                ClipData data2 = ClipData.newPlainText(null, tradeBankNumber.getText().toString().trim());
                cm2.setPrimaryClip(data2);
                showShortToast(getString(R.string.copy_successful));
                break;
            case R.id.rent_now_btn:
                // Submitting needs a compressed voucher from onActivityResult; without one, only a
                // reminder toast is shown.
                if (imageFile != null) {
                    postFileToServer(imageFile);
                } else {
                    showShortToast(getString(R.string.please_upload_verification));
                }
                break;
            case R.id.upload_img:

                chooseImage();
                break;
            case R.id.upload_img_btn:
                chooseImage();

                break;
        }
    }

    /**
     * Builds a new bottom dialog on each call, sized to the screen width minus 16 dp, with an 8 dp
     * bottom margin.
     */
    private void chooseImage() {
        imageDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_itme_image, null);
        TextView tv_up_image = (TextView) contentView.findViewById(R.id.tv_up_image);
        String uploadCertificate = getString(R.string.upload_certificate);
        tv_up_image.setText(uploadCertificate);
        imageDialog.setContentView(contentView);
        // The inflated view has no layout params until setContentView attaches it to the dialog,
        // so this cast depends on that call coming first.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        int widthPixels = getResources().getDisplayMetrics().widthPixels;
        params.width = widthPixels - DensityUtil.dp2px(this, 16f);
        params.bottomMargin = DensityUtil.dp2px(this, 8f);
        contentView.setLayoutParams(params);
        imageDialog.getWindow().setGravity(Gravity.BOTTOM);
        imageDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        imageDialog.show();

        contentView.findViewById(R.id.tv_cancel_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageDialog.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_up_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the picker for a single JPEG or PNG, with camera capture through the app's
                // file provider authority, portrait orientation and the size filter. The picked
                // path comes back in onActivityResult under REQUEST_CODE_CHOOSE.
                Matisse.from(TradingBuyActivity.this)
                        .choose(MimeType.of(MimeType.JPEG,
                                MimeType.PNG))
                        .countable(true)
                        .capture(true)
                        .captureStrategy(new CaptureStrategy(true, "bellatro.example.com.bellatro.fileprovider"))
                        .maxSelectable(1)
                        .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                        .thumbnailScale(0.85f)
                        .imageEngine(new Glide4Engine())
                        .originalEnable(true)
                        .maxOriginalSize(1)
                        .forResult(REQUEST_CODE_CHOOSE);
            }
        });
    }


    /**
     * Sends the voucher as a multipart map holding the trade id, the token and one file part. A
     * progress dialog shows while the request runs.
     */
    private void postFileToServer(File file) {
        List<File> fileList = new ArrayList<>();
        fileList.add(file);
        Map<String, RequestBody> map = new HashMap<>();
        // Text parts are created with no media type.
        map.put("id", RequestBody.create(null, dataBean.getId()));

        map.put("voucherArr", RequestBody.create(null, String.valueOf(fileList.toArray())));
        map.put("token", RequestBody.create(null, MyApplication.MY_TOKEN));

        for (int i = 0; i < fileList.size(); i++) {
            RequestBody fileBody = RequestBody.create(MediaType.parse("image/*"), fileList.get(i));
            // The key closes the part name's quote and appends a filename attribute. When the key
            // is placed inside a quoted name, the part header becomes name="voucherArr";
            // filename="…", so the part carries the file's own name.
            String fileName = "voucherArr\"; filename=\"" + fileList.get(i).getName();
            map.put(fileName, fileBody);
        }

        addDisposabe(mDataManager.postImgs(MyApplication.PUSH_TRADEVOUCHER, map, new BaseObserver<JSONObject>(this) {
            @Override
            protected void showDialog() {
                showProgressDialog();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                // isUnauthorized is checked after super.onNext has seen the reply. When it is set,
                // the user is logged out and this screen closes without reading the body.
                if (isUnauthorized) {
                    MainActivity.logout(TradingBuyActivity.this, false);
                    finish();
                } else {
                    if (jsonObject != null) {
                        try {
                            // Code 0 means the voucher was accepted, and RESULT_OK tells the
                            // caller before this screen closes. Any other code shows the server's
                            // msg only when it is non-empty. A reply missing code or msg throws
                            // and lands in the catch.
                            if (jsonObject.getInt("code") == 0) {
                                showShortToast(getResources().getString(R.string.upload_successful));
                                setResult(RESULT_OK);
                                finish();
                            } else {
                                if (!TextUtils.isEmpty(jsonObject.getString("msg"))) {
                                    showShortToast(jsonObject.getString("msg"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }


            }

            @Override
            protected void hideDialog() {
                hiddenProgressDialog();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                // Every request failure gets the same generic network toast.
                showShortToast(getResources().getString(R.string.network_question));
            }
        }));


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from other requests, and cancelled picks, are ignored.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<String> result = Matisse.obtainPathResult(data);
            if (result != null && result.size() > 0) {
                // Compresses the first picked path. The callback receives the output path, or
                // isSuccess false if compression failed.
                Tiny.getInstance().source(result.get(0)).asFile().withOptions(options).compress(new FileCallback() {
                    @Override
                    public void callback(boolean isSuccess, String filepath, Throwable t) {
                        if (isSuccess) {
                            File imageFile2 = new File(filepath);
                            // Integer division rounds down to whole megabytes. A 4.9 MB file gives
                            // 4 and is accepted, while a 5.0 MB file gives 5 and is rejected.
                            long imageSize2 = imageFile2.length() / 1024 / 1024;
                            if (imageSize2 > 4) {
                                //如果压缩完成图片大于4M的 提示语
                                showShortToast(getResources().getString(R.string.post_img_is_too_large));

                            } else {
                                // On acceptance, the preview replaces the placeholder, the dialog
                                // opened by chooseImage closes, and imageFile is set for the
                                // submit button.
                                uploadImg.setVisibility(View.VISIBLE);
                                uploadImgBtn.setVisibility(View.GONE);
                                Glide.with(getApplicationContext()).load(filepath).into(uploadImg);
                                imageDialog.dismiss();
                                imageFile = imageFile2;
                            }
                        } else {
                            // A failed compression shows the same too-large message as an
                            // oversized file.
                            showShortToast(getResources().getString(R.string.post_img_is_too_large));

                        }


                    }
                });


            } else {
                // An OK result that carries no path shows an error through showLanguage.
                showLanguage(getString(R.string.choose_image_error));
            }

        }

    }


}
