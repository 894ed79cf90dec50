/*
 * Collects a recipient address, an amount and a payment password, and submits them as a transfer
 * through mDataManager. When the address field loses focus with text in it, getOtherAccount looks
 * up the recipient and shows its number and phone. A scan started with request code GET_CODE can
 * fill the address from a barcode that begins with "KMT_". A TextWatcher keeps the amount in a
 * decimal shape by editing the Editable in place. The confirm button checks all three fields, then
 * doTransfer disables the button until the request ends; on success it clears the amount and
 * password and sets RESULT_OK for the caller.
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
import android.widget.ImageView;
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
import bellatro.example.com.bellatro.capture.MyCaptureActivity;
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;
import bellatro.example.com.bellatro.utils.LastClickUtisl;

/**
 * 类的用途：转账界面
 */

public class RemainTransferActivity extends MyStatueBarActivity {

    @BindView(R.id.old_password_edt)
    EditText transferEdt;
    @BindView(R.id.bank_name_edt)
    EditText amountEdt;
    @BindView(R.id.repeat_password_edt)
    EditText paypassEdt;
    @BindView(R.id.other_account)
    TextView otherAccount;
    @BindView(R.id.other_phone)
    TextView otherPhone;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;
    @BindView(R.id.other_account_container)
    LinearLayout otherAccountContainer;
    @BindView(R.id.other_phone_container)
    LinearLayout otherPhoneContainer;
    @BindView(R.id.title_back_btn)
    ImageView titleBackBtn;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.scan_btn)
    ImageView scanBtn;

    private final int beforeDot = -1;
    /**
     * Most digits the amount watcher keeps after the decimal point.
     */
    private final int afterDot = 8;//小数点后8位
    /**
     * Request code given to startActivityForResult for the scanner and matched again in
     * onActivityResult.
     */
    private final int GET_CODE = 668;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remain_transfer);
        // Binding must follow setContentView so the ids resolve, and must come before init,
        // because initEvent dereferences the bound fields.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initEvent();
    }

    private void initEvent() {
        // Each rule below edits the Editable and returns at once; that edit fires afterTextChanged
        // again, so the rules re-run until the text no longer changes.
        amountEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            //EditText的afterTextChanged(Editable s)添加计算逻辑
            @Override
            public void afterTextChanged(Editable s) {
                String newText = s.toString();//变化之后的字符串
                int dotPos = newText.indexOf(".");
                //判断首位是否为小数点
                if (dotPos == 0) {

                    // A leading dot gets a zero in front, so ".5" becomes "0.5".
                    s.insert(0, "0");
                    return;
                }
                //判断“00”的情况
                if (newText.equals("00")) {

                    // Only the exact text "00" matches here; deleting index 1 leaves "0".
                    s.delete(1, 2);
                    return;
                }
                //判断输入的是否可以允许开始输入0
                if (newText.startsWith("0") && newText.length() > 1 && (dotPos == -1 || dotPos > 1)) {

                    // Drops a zero that leads an integer part: "05" becomes "5" and "012.3" (dot
                    // at 3) becomes "12.3", while "0.3" (dot at 1) is kept.
                    s.delete(0, 1);
                    return;
                }

                //截断小数点后面的位数
                if (dotPos != -1 && newText.length() - dotPos - 1 > afterDot) {

                    // Deletes the one character just past the limit; "0.123456789" has dot at 1
                    // and 9 decimals, so index 10 goes, giving "0.12345678", and a longer paste is
                    // trimmed one digit per re-entry.
                    s.delete(dotPos + afterDot + 1, dotPos + afterDot + 2);
                    return;
                }
            }
        });
        // The recipient lookup runs only when focus leaves the address field and the trimmed text
        // is non-empty.
        transferEdt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (!hasFocus) {
                    if (!TextUtils.isEmpty(transferEdt.getText().toString().trim())) {
                        getOtherAccount(transferEdt.getText().toString().trim());
                    }
                }
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // When LastClickUtisl.isFastClick returns true, the click is dropped before any
                // validation or request.
                if (LastClickUtisl.isFastClick()) {
                    return;
                }

                // Fields are checked in the order address, amount, password, and only the first
                // empty one is reported; because of trim, text of spaces alone counts as empty.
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

        scanBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The scanned text comes back in onActivityResult under GET_CODE.
                startActivityForResult(new Intent(RemainTransferActivity.this, MyCaptureActivity.class), GET_CODE);
            }
        });
    }


    /**
     * 查询转入方信息
     */
    private void getOtherAccount(String accountAddress) {
        // Sends the token, plus the trimmed address under the key "id", to GET_INFO_BY_NUMBER.
        Map<String, String> parmars = new HashMap<>();
        parmars.put("token", MyApplication.MY_TOKEN);
        parmars.put("id", accountAddress);
        addDisposabe(mDataManager.postData(MyApplication.GET_INFO_BY_NUMBER, parmars, new BaseObserver<JSONObject>(RemainTransferActivity.this) {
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
            public void onNext(JSONObject otherAccountBean) {
                // isUnauthorized is read after super.onNext; when it is set, the user is logged
                // out and this screen closes without reading the body.
                super.onNext(otherAccountBean);
                if (isUnauthorized) {
                    if (RemainTransferActivity.this != null) {
                        MainActivity.logout(RemainTransferActivity.this, false);
                    }
                    finish();
                    return;
                }

                if (otherAccountBean != null) {

                    // The JSON is turned back into a string and parsed by gson; code 0 shows both
                    // containers filled with the recipient's number and phone.
                    OtherAccountBean accountBean = gson.fromJson(otherAccountBean.toString(), OtherAccountBean.class);
                    if (accountBean != null) {
                        if (accountBean.getCode() == 0) {

                            otherAccountContainer.setVisibility(View.VISIBLE);
                            otherPhoneContainer.setVisibility(View.VISIBLE);
                            otherAccount.setText(accountBean.getData().getCustomerNumber());
                            otherPhone.setText(accountBean.getData().getCustomerPhone());
                        } else {

                            // Any other code shows the server message and empties both texts, but
                            // leaves container visibility as it was, so rows shown earlier stay
                            // visible with blank text.
                            showShortToast(accountBean.getMsg());
                            otherAccount.setText("");
                            otherPhone.setText("");
                        }
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

                // A network failure only shows a toast, and recipient data shown earlier stays on
                // screen.
                showShortToast(getString(R.string.network_question));
            }
        }));
    }

    /**
     * 进行转账操作
     */
    private void doTransfer() {
        // The button is disabled before the request so repeated taps cannot submit twice;
        // onComplete and onError each enable it again.
        confirmBtn.setEnabled(false);
        Map<String, String> parmars = new HashMap<>();
        parmars.put("token", MyApplication.MY_TOKEN);
        parmars.put("address", transferEdt.getText().toString().trim());
        // The amount goes out as the text the watcher shaped, for example "0.5", without parsing
        // it to a number.
        parmars.put("tradeNum", amountEdt.getText().toString().trim());
        parmars.put("payPass", paypassEdt.getText().toString().trim());
        addDisposabe(mDataManager.postData(MyApplication.DIRECT_TRADE, parmars, new BaseObserver<JSONObject>(RemainTransferActivity.this) {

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
                confirmBtn.setEnabled(true);
            }

            @Override
            public void onNext(JSONObject doTransferBean) {
                super.onNext(doTransferBean);

                if (isUnauthorized) {
                    if (RemainTransferActivity.this != null) {
                        MainActivity.logout(RemainTransferActivity.this, false);
                    }
                    finish();
                    return;
                }

                if (doTransferBean != null){

                    try {
                        // getInt and getString throw JSONException when a key is missing; the
                        // catch only prints the trace, so the user sees nothing in that case.
                        if (doTransferBean.getInt("code") == 0){

                            showShortToast(getString(R.string.trade_successful));
                            // On success the address is kept while the amount and password are
                            // cleared, and RESULT_OK tells the launching screen that a transfer
                            // went through.
                            amountEdt.setText("");
                            paypassEdt.setText("");
                            setResult(RESULT_OK);
                        }else {

                            if (doTransferBean.getString("msg") != null){

                                showShortToast(doTransferBean.getString("msg"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {

                showShortToast(getString(R.string.network_question));
                confirmBtn.setEnabled(true);
            }
        }));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case GET_CODE:
                if (resultCode == RESULT_OK) {

                    // The scanner's text is read from the "barCode" extra.
                    String barCode = data.getStringExtra("barCode");
                    if (!TextUtils.isEmpty(barCode)) {

                        // Only codes with the "KMT_" prefix are accepted, and the four-character
                        // prefix is stripped, so "KMT_abc" fills the field with "abc". Setting the
                        // text this way does not start the recipient lookup, which waits for the
                        // field to lose focus.
                        if (barCode.startsWith("KMT_")){

                            String address = barCode.substring(4, barCode.length());
                            transferEdt.setText(address);
                        }else {

                            showShortToast(getResources().getString(R.string.scan_result_is_null));
                        }
                    } else {

                        showShortToast(getResources().getString(R.string.scan_result_is_null));
                    }
                }
                // Other request codes get only the superclass handling.
                break;
        }
    }
}
