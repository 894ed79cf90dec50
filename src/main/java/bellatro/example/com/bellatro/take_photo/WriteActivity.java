/*
 * Validates the user's name, ID number, phone, Alipay account and bank details, compresses the ID
 * image passed in, and uploads them as a multipart request. It then runs RPSDK face verification
 * with the verifyToken from the reply and reports the outcome through notifyVerify. init prefills
 * name and ID from the "img", "name" and "id" extras. onViewClicked validates and compresses,
 * postFileToServer stores verifyToken and ticketId, and notifyVerify sends ticketId back. The
 * screen finishes when the notify request returns code 0, or when either response marks the
 * session unauthorized.
 */
package bellatro.example.com.bellatro.take_photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.security.rp.RPSDK;
import com.zxy.tiny.Tiny;
import com.zxy.tiny.callback.FileCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import bellatro.example.com.bellatro.BaseActivity;
import bellatro.example.com.bellatro.MainActivity;
import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;
import bellatro.example.com.bellatro.utils.LastClickUtisl;

public class WriteActivity extends BaseActivity {

    @BindView(R.id.account_edt)
    TextView accountEdt;
    @BindView(R.id.id_card_edt)
    TextView idCardEdt;
    @BindView(R.id.phone_edt)
    EditText phoneEdt;
    @BindView(R.id.alipay_edt)
    EditText alipayEdt;
    @BindView(R.id.bank_name_edt)
    EditText bankNameEdt;
    @BindView(R.id.bank_number_edt)
    EditText bankNumberEdt;
    @BindView(R.id.bank_address_edt)
    EditText bankAddressEdt;
    @BindView(R.id.next_btn)
    Button nextBtn;
    /**
     * Default compression options are used, created once in init and reused for every tap.
     */
    private Tiny.FileCompressOptions options;
    /**
     * Defaults to an empty string, so the compressor receives "" rather than null when no "img"
     * extra was passed.
     */
    private String imageUrl = "";
    private String postImgaeUrl;
    private Context context;
    /**
     * Both are filled from the upload response; ticketId is what notifyVerify later sends back as
     * "id".
     */
    private String verifyToken, ticketId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is added before the content view is set.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_write_information);
        // The activity is kept as a Context for the BaseObserver instances and for
        // MainActivity.logout.
        context = this;
        ButterKnife.bind(this);
        init();
    }

    //初始化
    private void init() {
        options = new Tiny.FileCompressOptions();
        Intent intent = getIntent();
        if (intent != null) {
            if (intent.getStringExtra("img") != null) {
                imageUrl = intent.getStringExtra("img");
            }
            if (!TextUtils.isEmpty(intent.getStringExtra("name")))
                accountEdt.setText(intent.getStringExtra("name"));
            if (!TextUtils.isEmpty(intent.getStringExtra("id")))
                idCardEdt.setText(intent.getStringExtra("id"));
        }
    }

    @OnClick(R.id.title_back_btn)
    public void onFinshClicekd() {
        finish();
    }

    //点击事件，打开人脸识别
    @OnClick(R.id.next_btn)
    public void onViewClicked() {
        // A tap is ignored when LastClickUtisl.isFastClick returns true.
        if (LastClickUtisl.isFastClick()) return;
        // Fields are checked in screen order, and only the first empty one is reported. Text is
        // trimmed first, so a field holding only spaces counts as empty.
        if (TextUtils.isEmpty(accountEdt.getText().toString().trim())) {
            showLanguage("姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(idCardEdt.getText().toString().trim())) {
            showLanguage("身份证号不能为空");
            return;
        }
        if (TextUtils.isEmpty(phoneEdt.getText().toString().trim())) {
            showLanguage("手机号不能为空");
            return;
        }
        if (TextUtils.isEmpty(alipayEdt.getText().toString().trim())) {
            showLanguage("支付宝号不能为空");
            return;
        }
        if (TextUtils.isEmpty(bankNameEdt.getText().toString().trim())) {
            showLanguage("开户行不能为空");
            return;
        }
        if (TextUtils.isEmpty(bankNumberEdt.getText().toString().trim())) {
            showLanguage("银行卡号不能为空");
            return;
        }
        if (TextUtils.isEmpty(bankAddressEdt.getText().toString().trim())) {
            showLanguage("开户行地址不能为空");
            return;
        }
        // Compression runs asynchronously, and the upload starts only from its callback.
        Tiny.getInstance().source(imageUrl).asFile().withOptions(options).compress(new FileCallback() {
            @Override
            public void callback(boolean isSuccess, String outfile, Throwable t) {
                if (isSuccess) {
                    //传入压缩文件
                    File file = new File(outfile);
                    //压缩后文件超过4MB则提示过大
                    if (file.length() > 4 * 1024 * 1024) {
                        showShortToast(getResources().getString(R.string.post_img_is_too_large));
                        return;
                    }
                    postFileToServer(file);
                } else {
                    // A failed compression shows the same too-large message as an oversized
                    // result.
                    showShortToast(getResources().getString(R.string.post_img_is_too_large));
                }
            }
        });
    }

    private void postFileToServer(File file) {
        Map<String, RequestBody> requestBodyMap = new HashMap<>();
        // Each text part is created with a null media type, and trimmed values are sent, matching
        // the checks in onViewClicked.
        requestBodyMap.put("token", RequestBody.create(null, MyApplication.MY_TOKEN));
        requestBodyMap.put("trueName", RequestBody.create(null, accountEdt.getText().toString().trim()));
        requestBodyMap.put("customerCard", RequestBody.create(null, idCardEdt.getText().toString().trim()));
        requestBodyMap.put("bankCard", RequestBody.create(null, bankNumberEdt.getText().toString().trim()));
        requestBodyMap.put("bankInfo", RequestBody.create(null, bankNameEdt.getText().toString().trim()));
        requestBodyMap.put("bankAddress", RequestBody.create(null, bankAddressEdt.getText().toString().trim()));
        requestBodyMap.put("customerAlipay", RequestBody.create(null, alipayEdt.getText().toString().trim()));
        // Under the plain "cardImg" key the file's path is sent as text; the image itself goes
        // under the longer key below.
        requestBodyMap.put("cardImg", RequestBody.create(null, file.toString() + ""));
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/*"), file);
        // The key closes the part name's quote and appends a filename, so when it is placed inside
        // a quoted name it yields, for a file a.jpg, name="cardImg"; filename="a.jpg". Because the
        // key differs from "cardImg", both map entries are kept.
        requestBodyMap.put("cardImg\"; filename=\"" + file.getName(), requestFile);
        addDisposabe(mDataManager.postImgs(MyApplication.PUSH_AUTH, requestBodyMap, new BaseObserver<JSONObject>(context) {
            @Override
            protected void hideDialog() {
                hiddenProgressDialog();
            }

            @Override
            protected void showDialog() {
                showProgressDialog();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                //监测是否冲用户过期
                if (isUnauthorized) {
                    MainActivity.logout(context, false);
                    finish();
                    return;
                }
                if (jsonObject != null)
                    try {
                        //获取返回的状态码
                        if (jsonObject.getInt("code") == 0) {
                            // A missing "data" key, or a "data" value that is not an object,
                            // throws JSONException, which the catch below only logs.
                            if (jsonObject.getString("data") != null) {
                                JSONObject data = jsonObject.getJSONObject("data");
                                verifyToken = data.getString("verifyToken");
                                ticketId = data.getString("ticketId");
                                // Every audit outcome calls notifyVerify, so the server receives
                                // the ticketId whether verification passed or not. Only AUDIT_PASS
                                // shows the success toast.
                                RPSDK.start(verifyToken, WriteActivity.this, new RPSDK.RPCompletedListener() {
                                @Override
                                public void onAuditResult(RPSDK.AUDIT audit) {
                                    if (audit == RPSDK.AUDIT.AUDIT_PASS) {
                                        showShortToast("认证成功");
                                        notifyVerify();
                                    } else if (audit == RPSDK.AUDIT.AUDIT_FAIL) {
                                        showShortToast("认证失败");
                                        notifyVerify();
                                    } else if (audit == RPSDK.AUDIT.AUDIT_IN_AUDIT) {
                                        showShortToast("认证失败");
                                        notifyVerify();
                                    } else if(audit == RPSDK.AUDIT.AUDIT_NOT){
                                        showShortToast("认证失败");
                                        notifyVerify();
                                    } else if(audit == RPSDK.AUDIT.AUDIT_EXCEPTION){
                                        showShortToast("认证失败");
                                        notifyVerify();
                                    }
                                }
                            });
                            }
                        } else {
                            // For a non-zero code, the server's own "msg" is shown and the screen
                            // stays open so the user can retry.
                            if (jsonObject.getString("msg") != null)
                                showShortToast(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        // Parse failures are only logged; no toast is shown and the screen stays
                        // open.
                        e.printStackTrace();
                        Log.i("gl!!!", e.toString());
                    }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                // Network failures leave verifyToken and ticketId unchanged.
                showShortToast(getResources().getString(R.string.network_question));
            }
        }));
    }

    /**
     * Sends the session token and the ticketId stored by postFileToServer; it is called only from
     * the RPSDK result listener, after the upload succeeded.
     */
    private void notifyVerify() {
        Map<String, String> postMap = new HashMap<>();
        postMap.put("token", MyApplication.MY_TOKEN);
        postMap.put("id", ticketId);
        addDisposabe(mDataManager.postData(MyApplication.NOTIFY_VERIFY, postMap, new BaseObserver<JSONObject>(context) {
            @Override
            protected void showDialog() {
                showProgressDialog();
            }

            @Override
            protected void hideDialog() {
                hiddenProgressDialog();
            }

            @Override
            public void onComplete() {
                super.onComplete();

            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                if (isUnauthorized) {
                    // Logout and finish happen only while the stored context is non-null; the
                    // method returns either way.
                    if (context != null) {
                        MainActivity.logout(context, false);
                        finish();
                    }
                    return;
                }
                if (jsonObject != null)
                    try {
                        if (jsonObject.getInt("code") == 0) {
                            // A code of 0 is the only path from this request that closes the
                            // screen normally.
                            finish();
                        } else {
                            if (jsonObject.getString("msg") != null)
                                showShortToast(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                // A network failure keeps the screen open, and a notify request is sent again only
                // after another verification run.
                showShortToast(getString(R.string.network_question));

            }
        }));

    }
}
