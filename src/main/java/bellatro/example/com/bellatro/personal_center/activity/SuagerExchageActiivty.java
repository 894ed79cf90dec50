/*
 * Shows the user's available balance, previews a conversion of a typed amount at a rate passed in
 * the intent, and submits the conversion with the payment password. onCreate binds the views and
 * calls init, which reads the rate and starts two flows: initData posts the token to
 * SELECT_ACCOUNT and writes the formatted usable money, and initEvent watches the amount field.
 * The watcher keeps inputAmount and the preview in step with the field. The submit click reads
 * inputAmount, so a conversion is only sent for the last non-zero amount the watcher accepted. A
 * successful conversion clears the inputs, reloads the balance and sets RESULT_OK for the caller.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import bellatro.example.com.bellatro.BaseActivity;
import bellatro.example.com.bellatro.MainActivity;
import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.bean.UserAccountBean;
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;
import bellatro.example.com.bellatro.utils.BigDecimalUtil;

public class SuagerExchageActiivty extends BaseActivity {

    @BindView(R.id.title_back_btn)
    ImageView titleBackBtn;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.available_coin_tv)
    TextView availableCoinTv;
    @BindView(R.id.record)
    TextView record;
    @BindView(R.id.available_coin)
    TextView availableCoin;
    @BindView(R.id.coin_logo)
    ImageView coinLogo;
    @BindView(R.id.coin_name)
    TextView coinName;
    @BindView(R.id.other_coin_current_market)
    TextView otherCoinCurrentMarket;
    @BindView(R.id.choose_coin_container)
    RelativeLayout chooseCoinContainer;
    @BindView(R.id.exchange_coin)
    EditText exchangeCoin;
    @BindView(R.id.my_coin_logo)
    ImageView myCoinLogo;
    @BindView(R.id.my_coin_name)
    TextView myCoinName;
    @BindView(R.id.my_coin_current_market)
    TextView myCoinCurrentMarket;
    @BindView(R.id.exchange_to_our_amount)
    TextView exchangeToOurAmount;
    @BindView(R.id.input_pass_edt)
    EditText inputPassEdt;
    @BindView(R.id.collection_all_btn)
    Button collectionAllBtn;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private Context context;
    /**
     * Rate read from the "kmToKmt" extra, 0 when the extra is absent; the watcher passes it as a
     * string to BigDecimalUtil.div.
     */
    private Double kmToKmt;
    /**
     * Shared between the watcher, which sets it, and the submit click, which sends it as
     * convertNum.
     */
    private String inputAmount;
    private final int beforeDot = -1;
    private final int afterDot = 10;
    /**
     * Up to eight decimal places and at least one integer digit, so 12.5 shows as "12.5" and
     * 0.123456789 as "0.12345679".
     */
    private DecimalFormat df = new DecimalFormat("#0.########");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
         //取消状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_suager_exchange);
        context = this;
        // ButterKnife.bind has to follow setContentView because it looks the views up in the
        // inflated layout, and init uses those bound fields, so it comes last.
        ButterKnife.bind(this);
        init();
    }
    private void init() {

        // Both the refresh and the load-more gestures are disabled, so the user can never pull
        // this layout.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        kmToKmt = getIntent().getDoubleExtra("kmToKmt", 0);

        initData();
        initEvent();
    }

    private void initData() {

        // Only the token is sent; the reply is parsed with Gson into UserAccountBean.
        Map<String,Object> map = new HashMap<>();
        map.put("token", MyApplication.MY_TOKEN);
        addDisposabe(mDataManager.postData(MyApplication.SELECT_ACCOUNT, map, new BaseObserver<JSONObject>(context) {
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

                refreshLayout.finishRefresh();
            }

            @Override
            public void onNext(JSONObject s) {
                super.onNext(s);

                // After the base handling, an unauthorized reply logs the user out and closes this
                // screen before any view is touched.
                if (isUnauthorized) {

                    if (context != null) {

                        MainActivity.logout(context, false);
                        finish();
                    }
                    return;
                }
                if (s != null) {

                    UserAccountBean userAccountBean = gson.fromJson(s.toString(), UserAccountBean.class);
                    // The balance is written only when code is 0 and data and account are present;
                    // otherwise availableCoin keeps its previous text.
                    if (userAccountBean != null && userAccountBean.getCode() == 0 && userAccountBean.getData() != null && userAccountBean.getData().getAccount() != null) {

                        availableCoin.setText(df.format(userAccountBean.getData().getAccount().getUseMoney()) + "");
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                // A failed request only shows a toast; the displayed balance is left as it was.
                showShortToast(getString(R.string.network_question));
                refreshLayout.finishRefresh();
            }
        }));
    }

    private void initEvent() {

        // Only afterTextChanged does any work; the other two callbacks are empty.
        exchangeCoin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // inputAmount is what the submit button sends. Any edit clears it first, so an
                // empty, zero or bare "." amount leaves nothing to convert.
                inputAmount = null;
                if (!TextUtils.isEmpty(s.toString()) && !".".equals(s.toString())) {

                    // A zero amount is not converted, so the preview keeps its previous value.
                    if (Double.parseDouble(s.toString()) == 0) {

                        return;
                    }
                    // The typed text and the rate, turned into a string by concatenation (0.5
                    // becomes "0.5"), go to BigDecimalUtil.div with 2, and its result becomes the
                    // preview; inputAmount is set only after that.
                    String result = BigDecimalUtil.div(s.toString(), kmToKmt + "", 2);
                    exchangeToOurAmount.setText(result);
                    inputAmount = s.toString();
                } else if (TextUtils.isEmpty(s.toString())) {

                    exchangeToOurAmount.setText("");
                }
            }
        });
    }

    @OnClick(R.id.collection_all_btn)
    public void onViewClicked() {

        // The password is checked before the amount, so an empty password gets its own toast even
        // when the amount is also missing.
        if (TextUtils.isEmpty(inputPassEdt.getText().toString().trim())) {

            showShortToast(getString(R.string.password_empty));
            return;
        }
        // inputAmount is null unless the field holds a non-zero amount.
        if (TextUtils.isEmpty(inputAmount) || Double.parseDouble(inputAmount) == 0) {

            showShortToast(getString(R.string.please_enter_correct_amount));
        } else {

            // The trimmed password and the accepted amount string are sent unchanged.
            doConversion(inputPassEdt.getText().toString().trim(), inputAmount);
        }
    }

    @OnClick(R.id.record)
    public void onRecordViewClicked() {

        // Opens the record list with type "2" and a fixed title extra.
        Intent intent = new Intent(this, AssetsRecordActivity.class);
        intent.putExtra("type", "2");
        intent.putExtra("name", "KM账单");
        startActivity(intent);
    }

    private void doConversion(String payPass, String convertNum) {

        Map<String,Object> map = new HashMap<>();
        map.put("token", MyApplication.MY_TOKEN);
        // convertNum is sent as the typed string and type as the integer 2.
        map.put("convertNum", convertNum);
        map.put("payPass", payPass);
        map.put("type", 2);
        addDisposabe(mDataManager.postData(MyApplication.CONVERTCOIN, map, new BaseObserver<JSONObject>(this) {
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
            public void onNext(JSONObject s) {
                super.onNext(s);

                // Same unauthorized handling as in initData: log out, close the screen and stop.
                if (isUnauthorized) {

                    if (SuagerExchageActiivty.this != null) {

                        MainActivity.logout(SuagerExchageActiivty.this, false);
                        finish();
                    }
                    return;
                }
                if (s != null) {

                    try {

                        // getInt and getString throw JSONException when the key is missing or not
                        // convertible; the catch only prints it, so no toast appears.
                        int code = s.getInt("code");
                        if (code == 0) {

                            showShortToast(getString(R.string.exchange_successful));

                            inputPassEdt.setText("");
                            // Clearing exchangeCoin fires the watcher with empty text, which
                            // clears inputAmount, so a second click cannot resend the old amount.
                            exchangeCoin.setText("");
                            exchangeToOurAmount.setText("");

                            //更新数据
                            initData();
                            //刷新状态
                            setResult(RESULT_OK);
                        } else {

                            // On failure the server's msg is shown as a toast, but only when it is
                            // non-empty.
                            if (!TextUtils.isEmpty(s.getString("msg"))) {

                                showShortToast(s.getString("msg"));
                            }
                        }
                    } catch (JSONException e) {

                        e.printStackTrace();
                    }
                } else {

                    // A null reply is reported like a network error.
                    showShortToast(getString(R.string.network_question));
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                showShortToast(getString(R.string.network_question));
            }
        }));
    }
}
