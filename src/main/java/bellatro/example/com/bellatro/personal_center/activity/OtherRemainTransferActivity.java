/*
 * Lets the user send a balance transfer to another account. The amount field is reshaped as it is
 * typed. The confirm button checks that the destination, amount and payment password are filled
 * in, and doTransfer then posts them with the session token and a type taken from the launching
 * intent's "id" extra. The confirm button is disabled while a transfer request runs and is
 * re-enabled when the request completes or fails. A success clears the amount and password and
 * sets RESULT_OK; an unauthorized reply logs the user out and closes the screen. getOtherAccount
 * looks up a destination number and fills in the account and phone rows.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import bellatro.example.com.bellatro.MainActivity;
import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.MyStatueBarActivity;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.bean.OtherAccountBean;
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;
import bellatro.example.com.bellatro.utils.LastClickUtisl;

/**
 * 其他人余额转账页面
 */
public class OtherRemainTransferActivity extends MyStatueBarActivity {


    /**
     * Holds the destination: its trimmed text is sent as "destination", and an empty value
     * triggers the transfer-address toast.
     */
    @BindView(R.id.old_password_edt)
    EditText transferEdt;
    /**
     * Amount to send, posted as "num"; the watcher in initEvent keeps its text in decimal shape.
     */
    @BindView(R.id.bank_name_edt)
    EditText amountEdt;
    /**
     * Payment password, posted as "payPass" and cleared after a successful transfer.
     */
    @BindView(R.id.repeat_password_edt)
    EditText paypassEdt;

    @BindView(R.id.other_account)
    TextView otherAccount;
    @BindView(R.id.other_phone)
    TextView otherPhone;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;
    /**
     * These rows are made visible only by a successful account lookup in getOtherAccount.
     */
    @BindView(R.id.other_account_container)
    LinearLayout otherAccountContainer;
    @BindView(R.id.other_phone_container)
    LinearLayout otherPhoneContainer;
    /**
     * Read from the intent's "id" extra and sent as the transfer "type"; it stays null if the
     * extra is absent.
     */
    private String id;


    private final int beforeDot = -1;
    /**
     * Largest number of characters the amount watcher allows after the dot; with no dot it also
     * caps the whole entry at 8 characters, as traced in afterTextChanged.
     */
    private final int afterDot = 8;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_remain_transfer);
        // Binding must come after setContentView and before init, because initEvent attaches
        // listeners to the bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
        }
        initEvent();

    }

    private void initEvent() {
        amountEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                String temp = editable.toString();
                int posDot = temp.indexOf(".");

                // A leading dot gets a zero in front, e.g. ".5" becomes "0.5".
                if (posDot == 0) {

                    editable.insert(0, "0");

                    return;
                }

                // "00" collapses to "0" by removing the second character.
                if (temp.equals("00")) {
                    editable.delete(1, 2);
                    return;
                }

                // A leading zero before more digits is dropped, e.g. "05" becomes "5" and "012.3"
                // (dot at index 3) becomes "12.3", while "0.5" (dot at index 1) is kept.
                if (temp.startsWith("0") && temp.length() > 1) {
                    if (posDot == -1 || posDot > 1) {
                        editable.delete(0, 1);
                        return;
                    }
                }

                // For "1.123456789" posDot is 1 and 11 - 1 - 1 = 9 > 8, so the ninth decimal at
                // index 10 is removed. With no dot posDot is -1, the count is the whole length,
                // and "123456789" loses index 8 to become "12345678".
                if (temp.length() - posDot - 1 > afterDot) {
                    editable.delete(posDot + afterDot + 1, posDot + afterDot + 2);
                }

            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Taps that LastClickUtisl.isFastClick reports as too quick are ignored.
                if (LastClickUtisl.isFastClick()) {
                    return;
                }

                // Checks run in order and stop at the first empty field, so only one toast
                // appears; whitespace-only input counts as empty because of trim.
                if (TextUtils.isEmpty(transferEdt.getText().toString().trim())) {
                    showShortToast("转入地址不能为空");
                    return;
                }

                if (TextUtils.isEmpty(amountEdt.getText().toString().trim())) {
                    showShortToast("转账数量不能为空");
                    return;
                }

                if (TextUtils.isEmpty(paypassEdt.getText().toString().trim())) {
                    showShortToast("支付密码不能为空");
                    return;
                }

                doTransfer();
            }
        });
    }

    /**
     * 获取对方账号
     */
    private void getOtherAccount(String destination) {
        // The number to look up is sent under the "id" key, and the reply is parsed into
        // OtherAccountBean.
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.MY_TOKEN);
        params.put("id", destination);

        addDisposabe(mDataManager.postData(MyApplication.GET_INFO_BY_NUMBER, params, new BaseObserver<JSONObject>(this) {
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
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                // isUnauthorized is read after super.onNext has handled the reply; when it is set,
                // the user is logged out and the screen closes without touching the views.
                if (isUnauthorized) {
                    if (OtherRemainTransferActivity.this != null) {
                        MainActivity.logout(OtherRemainTransferActivity.this, false);
                        finish();
                    }
                    return;
                }
                if (jsonObject != null) {
                    OtherAccountBean otherAccountBean = gson.fromJson(jsonObject.toString(), OtherAccountBean.class);
                    if (otherAccountBean != null) {
                        // Code 0 reveals both rows and fills them from the bean's data. Any other
                        // code shows the server message and blanks the texts but leaves the rows'
                        // visibility unchanged.
                        if (otherAccountBean.getCode() == 0) {
                            otherAccountContainer.setVisibility(View.VISIBLE);
                            otherPhoneContainer.setVisibility(View.VISIBLE);
                            otherAccount.setText(otherAccountBean.getData().getCustomerNumber());
                            otherPhone.setText(otherAccountBean.getData().getCustomerPhone());
                        } else {
                            showShortToast(otherAccountBean.getMsg());
                            otherAccount.setText("");
                            otherPhone.setText("");
                        }
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                showShortToast(getString(R.string.network_question));
            }
        }));
    }

    /**
     * 执行转账
     */

    private void doTransfer() {
        // Disabled before the request so further taps cannot start a second transfer; onComplete
        // and onError both turn it back on.
        confirmBtn.setEnabled(false);
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.MY_TOKEN);
        params.put("destination", transferEdt.getText().toString().trim());
        params.put("num", amountEdt.getText().toString().trim());
        params.put("payPass", paypassEdt.getText().toString().trim());
        params.put("type", id);
        addDisposabe(mDataManager.postData(MyApplication.CUSTOMER_CASH, params, new BaseObserver<JSONObject>(this) {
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
                // Re-enabled here on a finished request, whatever the server's code was.
                confirmBtn.setEnabled(true);
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                if (isUnauthorized) {
                    if (OtherRemainTransferActivity.this != null) {
                        MainActivity.logout(OtherRemainTransferActivity.this, false);
                        finish();
                    }
                    return;
                }
                if (jsonObject != null) {
                    try {
                        // getInt throws JSONException when "code" is missing or not numeric; that
                        // is caught below and leaves the fields as they were.
                        if (jsonObject.getInt("code") == 0) {
                            showShortToast(getString(R.string.trade_successful));
                            // Only amount and password are cleared, so the destination stays
                            // filled in for another transfer.
                            amountEdt.setText("");
                            paypassEdt.setText("");
                            // Tells the launching screen that a transfer went through.
                            setResult(RESULT_OK);
                        } else {
                            if (jsonObject.getString("msg") != null)
                                showShortToast(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                showShortToast(getString(R.string.network_question));
                // A failed request re-enables the button here, since onComplete does not run after
                // an error.
                confirmBtn.setEnabled(true);
            }
        }));
    }

}
