/*
 * Shows the user's profile and lets them change the avatar, open the login password screen or log
 * out. Name, phone, bank and Alipay values arrive as intent extras, and empty ones show a
 * not-verified text. An avatar change runs through a bottom dialog, the Matisse picker, Tiny
 * compression in onActivityResult, an upload in postFileToServer and then modifyCustomerHead,
 * which saves the returned URL to the profile. headImgUrl carries that URL between the last two
 * steps. A successful change updates MyApplication.HEAD_IMAGE_URL and sets RESULT_OK for the
 * caller.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.app.Dialog;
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
import android.widget.RelativeLayout;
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
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;
import bellatro.example.com.bellatro.utils.DensityUtil;
import bellatro.example.com.bellatro.utils.GifSizeFilter;
import bellatro.example.com.bellatro.utils.Glide4Engine;

/**
 * 个人中心
 */
public class PersonalCenterActivity extends MyStatueBarActivity {


    @BindView(R.id.user_account)
    TextView userAccount;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.bank)
    TextView bank;
    @BindView(R.id.alipay)
    TextView alipay;
    @BindView(R.id.user_head_img)
    ImageView userHeadImg;
    /**
     * Tapping this row opens the bottom image dialog through onViewClicked.
     */
    @BindView(R.id.modify_head_img)
    RelativeLayout modifyHeadImg;
    @BindView(R.id.modify_login_password)
    RelativeLayout modifyLoginPassword;
    @BindView(R.id.login_out_btn)
    Button loginOutBtn;
    /**
     * Profile values from the intent; a missing extra overwrites these defaults with null in init.
     */
    private String name = "";
    private String my_phone = "";
    private String my_bank = "";
    private String my_alipay = "";
    /**
     * Links the Matisse request started in chooseImage to the check in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 23;
    /**
     * Rebuilt on each chooseImage call and dismissed only after an accepted image, so it stays
     * open when a picked image is rejected.
     */
    private Dialog imageDialog;
    /**
     * 压缩图片
     */
    private Tiny.FileCompressOptions options;
    /**
     * URL returned by the upload; set in postFileToServer and sent to the profile by
     * modifyCustomerHead.
     */
    private String headImgUrl;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_center);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        options = new Tiny.FileCompressOptions();

        //设置头像
        Glide.with(this).load(MyApplication.HEAD_IMAGE_URL).into(userHeadImg);

        Intent intent = getIntent();
        if (intent != null) {
            name = intent.getStringExtra("name");
            my_phone = intent.getStringExtra("phone");
            my_bank = intent.getStringExtra("bank");
            my_alipay = intent.getStringExtra("alipay");

            userAccount.setText(name);

            // Each empty or missing value shows flag_verification_false in place of the detail.
            if (TextUtils.isEmpty(my_phone)) {
                phone.setText(getString(R.string.flag_verification_false));
            } else {
                phone.setText(my_phone);
            }

            if (TextUtils.isEmpty(my_bank)) {
                bank.setText(getString(R.string.flag_verification_false));
            } else {
                bank.setText(my_bank);
            }

            if (TextUtils.isEmpty(my_alipay)) {
                alipay.setText(getString(R.string.flag_verification_false));
            } else {
                alipay.setText(my_alipay);
            }
        }
    }

    @OnClick({R.id.modify_head_img, R.id.login_out_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.modify_head_img:
                chooseImage();
                break;
            case R.id.login_out_btn:
                // Logs out, clears stored data through mDataManager.deleteSPData and closes this
                // screen.
                MainActivity.logout(this, false);
                mDataManager.deleteSPData();
                finish();
                break;
        }
    }

    /**
     * 修改头像
     */
    private void chooseImage() {
        imageDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_itme_image, null);
        imageDialog.setContentView(contentView);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // The dialog content spans the screen width minus DensityUtil.dp2px of 16dp and sits that
        // conversion of 8dp above the bottom edge.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(this, 16f);
        layoutParams.bottomMargin = DensityUtil.dp2px(this, 8f);
        contentView.setLayoutParams(layoutParams);

        imageDialog.getWindow().setGravity(Gravity.BOTTOM);
        imageDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        imageDialog.show();

        // Cancel only dismisses the dialog; no picker is opened.
        contentView.findViewById(R.id.tv_cancel_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageDialog.dismiss();
            }
        });

        contentView.findViewById(R.id.tv_up_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Lets the user take a photo or pick a single JPEG or PNG; captures are stored
                // through the named file provider authority, and the result arrives in
                // onActivityResult under REQUEST_CODE_CHOOSE.
                Matisse.from(PersonalCenterActivity.this)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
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

    private void postFileToServer(File file) {
        RequestBody reqfile = RequestBody.create(MediaType.parse("image/*"), file);

        addDisposabe(mDataManager.postImg(MyApplication.POST_IMG, null, reqfile, new BaseObserver<JSONObject>(this) {

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                if (jsonObject != null) {
                    try {
                        // Code 0 with a "data" string stores it as headImgUrl and starts the
                        // profile update; any other code stops the chain here.
                        if (jsonObject.getInt("code") == 0) {
                            if (jsonObject.getString("data") != null) {
                                headImgUrl = jsonObject.getString("data");

                                modifyCustomerHead();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            protected void hideDialog() {
                hiddenProgressDialog();
            }

            @Override
            protected void showDialog() {
                showProgressDialog();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                showShortToast(getResources().getString(R.string.network_question));
                // On error the progress dialog is hidden here as well as the network message being
                // shown.
                hiddenProgressDialog();
            }
        }));
    }

    private void modifyCustomerHead() {
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.MY_TOKEN);
        // Sends the URL from the upload, so this must only run after postFileToServer has set
        // headImgUrl.
        params.put("headImg", headImgUrl);

        addDisposabe(mDataManager.postData(MyApplication.MODIFY_CUSTOMER_HEAD, params, new BaseObserver<JSONObject>(this) {

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                if (jsonObject != null) {
                    try {
                        if (jsonObject.getInt("code") == 0) {
                            showShortToast(getString(R.string.modified_avatar_successfully));
                            // Updating the shared static URL means later loads, such as the one in
                            // init, show the new avatar.
                            MyApplication.HEAD_IMAGE_URL = headImgUrl;

                            // The new avatar is loaded with the application context rather than
                            // this activity.
                            Glide.with(getApplicationContext()).load(headImgUrl).into(userHeadImg);

                            // Tells the caller the avatar changed so it can refresh its own copy.
                            setResult(RESULT_OK);

                        } else {
                            showShortToast(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }


            @Override
            protected void hideDialog() {
                hiddenProgressDialog();
            }

            @Override
            protected void showDialog() {
                showProgressDialog();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                showShortToast(getString(R.string.network_question));
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // Only the first path is used; maxSelectable(1) in chooseImage keeps the list to one
            // entry.
            List<String> pathResult = Matisse.obtainPathResult(data);
            if (pathResult != null && pathResult.size() > 0) {

                Tiny.getInstance().source(pathResult.get(0)).asFile().withOptions(options).compress(new FileCallback() {
                    @Override
                    public void callback(boolean isSuccess, String outfile, Throwable t) {

                        if (isSuccess) {
                            File file = new File(outfile);
                            // Integer division truncates to whole MiB, so a 4.9 MiB result gives 4
                            // and is uploaded, while 5 MiB gives 5 and is rejected with the dialog
                            // left open.
                            long length = file.length() / 1024 / 1024;
                            if (length > 4) {
                                showShortToast(getResources().getString(R.string.post_img_is_too_large));
                                return;
                            }
                            // The dialog closes only once an image passed compression and the size
                            // check.
                            imageDialog.dismiss();
                            postFileToServer(file);
                        } else {
                            // A failed compression shows the same too-large message.
                            showShortToast(getResources().getString(R.string.post_img_is_too_large));
                        }
                    }
                });

            } else {
                // A result with no paths reports a choose-image error through showLanguage.
                showLanguage(getString(R.string.choose_image_error));
            }

        }
    }

    @OnClick(R.id.modify_login_password)
    public void onViewClicked() {
        // Opens the login password screen without expecting a result back.
        Intent intent = new Intent(this, ModifyLoginPasswordActivity.class);
        startActivity(intent);
    }

}
