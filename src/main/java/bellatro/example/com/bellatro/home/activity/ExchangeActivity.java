/*
 * Converts a chosen coin amount. init reads the coin from the launching intent, initView shows its
 * name, price and logo, and a text watcher recomputes the USDT preview on each edit. The submit
 * click validates the password and amount and posts them through mDataManager. The reply then
 * clears the form and sets RESULT_OK, shows the server's msg, or logs the user out when the base
 * observer marks it unauthorized.
 */
package bellatro.example.com.bellatro.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import bellatro.example.com.bellatro.BaseActivity;
import bellatro.example.com.bellatro.MainActivity;
import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;
import bellatro.example.com.bellatro.utils.BigDecimalUtil;

/*
 * 币种兑换界面
 *
 * Started by ChooseCoinActivity with the chosen coin as extras "usdt", "blockname", "id" and
 * "logo". Shows the coin, previews the typed amount's USDT value and submits the conversion with
 * the pay password; "record" opens this coin's conversion records.
 * */
public class ExchangeActivity extends BaseActivity {

    @BindView(R.id.title_back_btn)
    ImageView titleBackBtn;
    @BindView(R.id.record)
    TextView record;
    @BindView(R.id.coin_logo)
    ImageView coinLogo;
    @BindView(R.id.coin_name)
    TextView coinName;
    @BindView(R.id.other_coin_current_market)
    TextView otherCoinCurrentMarket;
    @BindView(R.id.exchange_coin)
    EditText exchangeCoin;
    @BindView(R.id.exchange_to_our_amount)
    TextView exchangeToOurAmount;
    @BindView(R.id.input_pass_edt)
    EditText inputPassEdt;
    @BindView(R.id.collection_all_btn)
    Button collectionAllBtn;

    /**
     * Same object as this; kept for Glide's with(context).
     */
    private Context context;
    /**
     * The coin's id, sent as the conversion "type" and handed on to the record screen.
     */
    private String id;
    private String blockname;
    private String logo;
    /**
     * The coin's price in USDT, as text. Whatever type the caller put it in, it is read back
     * through its string form.
     */
    private String usdt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        //取消状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_exchange);
        context = this;
        // bind follows setContentView because ButterKnife can only find views once the layout is
        // inflated; init comes last since initView writes to those bound views.
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        Intent intent = getIntent();
        id = intent.getStringExtra("id");
        blockname = intent.getStringExtra("blockname");
        logo = intent.getStringExtra("logo");
        // getExtras() is null when the intent carries no extras at all. A Double 6.5 stored as
        // "usdt" becomes "6.5", and a missing one becomes the empty string.
        Object price = intent.getExtras() == null ? null : intent.getExtras().get("usdt");
        usdt = price == null ? "" : String.valueOf(price);

        initView();
        initEvent();
    }

    private void initView() {

        coinName.setText(blockname == null ? "" : blockname);
        // The price text is fed into a format string resource, so an absent price shows as an
        // empty slot.
        otherCoinCurrentMarket.setText(getString(R.string.coin_exchange_current_price, usdt));
        Glide.with(context).load(logo).into(coinLogo);
    }

    private void initEvent() {

        exchangeCoin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The preview is the typed amount times the coin's USDT price, to 2 places. Text
                // that is not a number (a lone "." while typing) shows no preview.
                BigDecimal amount = parseAmount(s.toString());
                if (amount == null) {

                    exchangeToOurAmount.setText("");
                    return;
                }
                try {

                    // toPlainString keeps exponent notation out of the string given to mul, e.g. a
                    // typed "1e3" reaches it as "1000". With a price of 6.5 and an amount of 2,
                    // the preview is their product, 13, to 2 places.
                    exchangeToOurAmount.setText(BigDecimalUtil.mul(amount.toPlainString(), usdt, 2));
                } catch (NumberFormatException e) {

                    // A NumberFormatException from mul also clears the preview.
                    exchangeToOurAmount.setText("");
                }
            }
        });
    }

    /**
     * The password is checked before the amount, so an empty password is reported even when the
     * amount is also missing.
     */
    @OnClick(R.id.collection_all_btn)
    public void onViewClicked() {

        if (TextUtils.isEmpty(inputPassEdt.getText().toString().trim())) {

            showShortToast(getString(R.string.password_empty));
            return;
        }
        String inputAmount = exchangeCoin.getText().toString().trim();
        BigDecimal amount = parseAmount(inputAmount);
        // Zero and negatives are refused as well as unparseable text: "0", "-1" and "." all get
        // the toast, while "1.5" goes on.
        if (amount == null || amount.signum() <= 0) {

            showShortToast(getString(R.string.please_enter_correct_amount));
        } else {

            // The password is trimmed, so spaces typed around it are not sent; the amount goes as
            // the trimmed text, not as the parsed number.
            doConversion(inputPassEdt.getText().toString().trim(), inputAmount);
        }
    }

    @OnClick(R.id.record)
    public void onRecordViewClicked() {

        Intent intent = new Intent(this, ExChangeRecordActivity.class);
        intent.putExtra("id", id);
        startActivity(intent);
    }

    @OnClick(R.id.title_back_btn)
    public void onBackViewClicked() {

        finish();
    }

    /**
     * @return the amount, or null when the text is empty or not a number
     */
    private static BigDecimal parseAmount(String text) {

        if (TextUtils.isEmpty(text)) {

            return null;
        }
        try {

            return new BigDecimal(text);
        } catch (NumberFormatException e) {

            return null;
        }
    }

    /**
     * Posts the typed amount string unchanged, with the trimmed pay password and the coin's id as
     * the conversion type.
     */
    private void doConversion(String payPass, String convertNum) {

        Map<String, Object> map = new HashMap<>();
        // The token is read from MyApplication at send time, so each submit uses whatever token is
        // current then.
        map.put("token", MyApplication.MY_TOKEN);
        map.put("convertNum", convertNum);
        map.put("payPass", payPass);
        map.put("type", id == null ? "" : id);
        // addDisposabe takes the subscription returned by postData; the two dialog hooks route
        // BaseObserver's progress display to this activity.
        addDisposabe(mDataManager.postData(MyApplication.CONVERTCOIN, map, new BaseObserver<JSONObject>(this) {
            @Override
            protected void showDialog() {

                ExchangeActivity.this.showProgressDialog();
            }

            @Override
            protected void hideDialog() {

                ExchangeActivity.this.hiddenProgressDialog();
            }

            @Override
            public void onComplete() {
                super.onComplete();

            }

            @Override
            public void onNext(JSONObject s) {
                super.onNext(s);

                // Checked after super.onNext, which runs first; an unauthorized reply logs out and
                // closes this screen before the body is read.
                if (isUnauthorized) {

                    if (ExchangeActivity.this != null) {

                        MainActivity.logout(ExchangeActivity.this, false);
                        finish();
                    }
                    return;
                }
                if (s != null) {

                    try {

                        int code = s.getInt("code");
                        // code 0 is success here; any other code falls through to the server
                        // message.
                        if (code == 0) {

                            // The result set below reaches the caller only if it started this
                            // screen for a result, and only once this screen finishes.
                            showShortToast(getString(R.string.exchange_successful));

                            inputPassEdt.setText("");
                            // Clearing the amount also fires afterTextChanged, which blanks the
                            // preview on its own; the explicit clear below repeats that.
                            exchangeCoin.setText("");
                            exchangeToOurAmount.setText("");
                            //刷新状态
                            setResult(RESULT_OK);
                        } else {

                            // A failure with an empty msg shows nothing.
                            if (!TextUtils.isEmpty(s.optString("msg"))) {

                                showShortToast(s.getString("msg"));
                            }
                        }
                    } catch (JSONException e) {

                        // A reply without an int "code" throws here and is only logged, so the
                        // user sees no message.
                        e.printStackTrace();
                    }
                } else {

                    // A null reply is treated like a network failure.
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
