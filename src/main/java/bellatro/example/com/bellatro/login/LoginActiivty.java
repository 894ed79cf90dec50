/*
 * Logs a user in with phone and password, after a locally drawn four-character picture code has
 * been typed correctly. onCreate clears stored SP data through mDataManager. init then draws the
 * first code and pre-fills the account field with the phone saved in the default
 * SharedPreferences. The submit button runs checkLogin, which validates the input and calls
 * doLogin. A code 0 reply stores the token in MyApplication.MY_TOKEN and SP data, remembers the
 * phone, and opens MainActivity. The picture code lives only in vCode, which getCharAndNumr
 * rewrites on every refresh.
 */
package bellatro.example.com.bellatro.login;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

import bellatro.example.com.bellatro.BaseActivity;
import bellatro.example.com.bellatro.MainActivity;
import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.bean.LoginBean;
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;

public class LoginActiivty extends BaseActivity {


    @BindView(R.id.account_edt)
    EditText accountEdt;
    @BindView(R.id.passwrd_edt)
    EditText passwrdEdt;
    @BindView(R.id.verification_edt)
    EditText verificationEdt;
    @BindView(R.id.forget_password)
    TextView forgetPassword;
    @BindView(R.id.register_now)
    TextView registerNow;
    @BindView(R.id.collection_all_btn)
    Button collectionAllBtn;
    @BindView(R.id.verification_tv)
    TextView verificationTv;
    /**
     * These trimmed inputs are captured by checkLogin and read later by doLogin's callback, which
     * saves phone as the remembered account.
     */
    private String phone;//电话号
    private String password;//密码
    private String verificationCode;//验证码
    private Context context;
    /**
     * Opened once in init and used on a successful login to keep the phone.
     */
    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    /**
     * Holds the phone remembered from the last successful login, or is empty when none was saved.
     */
    private String isRemenberAccount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        context = this;
        // Runs on every creation of this screen, before any login is attempted.
        mDataManager.deleteSPData();//清空sp数据

        init();
    }

    /**
     * CLEAR_TOP with SINGLE_TOP reuses an existing login screen at the top of the task and closes
     * everything above it. In that case onCreate, and its clearing of SP data, does not run again.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, LoginActiivty.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        context.startActivity(intent);
    }

    private void init() {

        // refreshCode needs the bound verificationTv, so init must follow ButterKnife.bind.
        refreshCode();
        //获取保存的账号
        pref = PreferenceManager.getDefaultSharedPreferences(this);
        editor = pref.edit();
        // The empty default leaves the account field blank when no phone was saved.
        isRemenberAccount = pref.getString("phone", "");


        accountEdt.setText(isRemenberAccount);

    }

    @OnClick({R.id.forget_password, R.id.register_now, R.id.collection_all_btn, R.id.verification_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.forget_password:
                startActivity(new Intent(this, ForgetPasswordActivity.class));
                break;
            case R.id.register_now:
                startActivity(new Intent(this, RegisterAcitivty.class));
                break;
            case R.id.collection_all_btn:
                checkLogin();
                break;
            case R.id.verification_tv:
                refreshCode();
                break;
        }
    }

    /**
     * 检查输入项
     */
    private void checkLogin() {
        phone = accountEdt.getText().toString().trim();
        password = passwrdEdt.getText().toString().trim();
        verificationCode = verificationEdt.getText().toString().trim();

        // The checks run in order: both credentials present, code present, code equal to vCode
        // ignoring case. For example, typing k7Qa passes against K7qA.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(password)) {
            showShortToast(getString(R.string.input_empty));
        } else if (TextUtils.isEmpty(verificationCode)) {
            showShortToast("请输入验证码");
        } else if (!verificationCode.equalsIgnoreCase(vCode)) {
            showShortToast(getString(R.string.verification_wrong));
        } else {
            //登陆
            doLogin();
        }
    }

    /**
     * 登陆
     */
    private void doLogin() {
        Map<String, Object> params = new HashMap<>();
        params.put("phone", phone);
        params.put("password", password);
        addDisposabe(mDataManager.postData(MyApplication.LOGIN, params, new BaseObserver<JSONObject>(context) {
            @Override
            public void onNext(JSONObject value) {
                super.onNext(value);
                // Stops when the observer has flagged the reply as unauthorized during
                // super.onNext.
                if (isUnauthorized) return;
                if (value != null) {
                    // The whole reply is parsed into LoginBean with gson, and the branches read
                    // only code, msg and data.
                    LoginBean loginBean = gson.fromJson(value.toString(), LoginBean.class);
                    if (loginBean.getCode() == 0) {
                        if (loginBean.getData() != null) {
                            // The token is kept in memory and through saveSPData. The password key
                            // is removed and the phone stored, and apply writes them without
                            // blocking.
                            MyApplication.MY_TOKEN = loginBean.getData().getToken();
                            mDataManager.saveSPData("token", MyApplication.MY_TOKEN);
                            editor.remove("password");
                            editor.putString("phone", phone);
                            editor.apply();
                            // MainActivity opens before this screen finishes, so back from there
                            // does not return here.
                            startActivity(new Intent(context, MainActivity.class));
                            finish();
                        }
                    } else if (loginBean.getCode() == 1) {
                        showShortToast(loginBean.getMsg());
                        //清空输入内容重新生成验证码
                        accountEdt.setText("");
                        passwrdEdt.setText("");
                        verificationEdt.setText("");
                        refreshCode();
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
                // On failure the dialog is also hidden directly here, after the toast.
                Toast.makeText(context, getResources().getString(R.string.network_question),
                        Toast.LENGTH_SHORT).show();
                hiddenProgressDialog();
            }
        }));


    }


    //验证码位数
    private int codeNum = 4;
    /**
     * Starts empty, but init replaces it before any check can run.
     */
    private String vCode = "";//生成的验证码

    /**
     * 重新生成验证码
     */
    private void refreshCode() {
        // Displays the string that getCharAndNumr also stored in vCode, so what is shown and what
        // is checked stay the same.
        verificationTv.setText(getCharAndNumr());
    }

    /**
     * 产生4位随机字符串
     */
    public String getCharAndNumr() {
        // Builds codeNum characters, and each position is a letter or a digit with even odds.
        String code = "";
        Random random = new Random();
        for (int i = 0; i < codeNum; i++) {
            // nextInt(2) yields 0 or 1, so the % 2 leaves it unchanged, and 0 picks a letter.
            String charOrNum = random.nextInt(2) % 2 == 0 ? "char" : "num";
            if ("char".equalsIgnoreCase(charOrNum)) {
                // 字符串
                int choice = random.nextInt(2) % 2 == 0 ? 65 : 97; // 取得大写字母还是小写字母
                // choice is the character code of A or a. Adding 0 to 25 gives one letter; for
                // example, 97 + 3 gives d.
                code = code + (char) (choice + random.nextInt(26));
            } else if ("num".equalsIgnoreCase(charOrNum)) {
                // 数字
                code = code + String.valueOf(random.nextInt(10));
            }
        }
        // Stores the result as the value checkLogin compares against. Returning it lets
        // refreshCode display the same string.
        vCode = code;
        return code;
    }


}
