/*
 * Shows one C2C offer passed in by Intent and, once the user enters a pay password, posts a trade
 * request for it. onCreate binds the views with ButterKnife before init, which fills the labels
 * from the extras and prepares the password dialog. The confirm button opens that dialog. Its
 * commit callback checks the input and calls buyPost, which disables the dialog's OK button while
 * the request runs. A response with code 0 ends the activity with RESULT_OK, and an unauthorized
 * response logs the user out and closes the screen. Any other outcome leaves the screen open for
 * another try.
 */
package bellatro.example.com.bellatro.c2c.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import bellatro.example.com.bellatro.MainActivity;
import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.MyStatueBarActivity;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.dialog_fragment.CheckActivityDialogFragment;
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;
import bellatro.example.com.bellatro.utils.BigDecimalUtil;
import bellatro.example.com.bellatro.utils.Date_U;

public class BuyInActivity extends MyStatueBarActivity {

    /**
     * Offer time from the "date" extra, defaulting to 0; it is divided by 1000 before being
     * formatted.
     */
    private Long date;
    /**
     * Values read from the Intent in init; only id goes into the request, while unitprice and
     * amount only feed the labels.
     */
    private String amount, unitprice, id;

    @BindView(R.id.amount)
    TextView     amount_tv;
    @BindView(R.id.money)
    TextView     money;
    @BindView(R.id.valuation)
    TextView     valuation;
    @BindView(R.id.confirm_btn)
    Button       confirmBtn;
    @BindView(R.id.total_price_usd)
    TextView     totalPriceUsd;
    @BindView(R.id.unit_price_rmb)
    TextView     unitPriceRmb;
    @BindView(R.id.time)
    TextView     time;
    private CheckActivityDialogFragment checkActivityDialogFragment;


    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState ) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_buy_in );
        // Binding must come after setContentView and before init, which writes to the bound views.
        ButterKnife.bind( this );
        init();
    }

    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            unitprice = intent.getStringExtra( "unitprice" );
            amount = intent.getStringExtra( "amount" );
            id = intent.getStringExtra( "id" );
            // getLongExtra gives 0 when the extra is missing. Long division drops the remainder,
            // so 1500000000123 becomes the string "1500000000".
            date = intent.getLongExtra( "date", 0 );
            amount_tv.setText( amount + "KMT" );
            // The labels below pass these strings to BigDecimalUtil.mul with 2 as the last
            // argument. The valuation label multiplies the USD total product again by "7", so it
            // builds on that result and not on the raw values.
            money.setText( unitprice + "$" );
            //总金额
            totalPriceUsd.setText( BigDecimalUtil.mul( unitprice, amount, 2 ) + "$" );
            //人民币单价
            unitPriceRmb.setText( BigDecimalUtil.mul( unitprice, "7", 2 ) + "￥" );
            //总价值
            valuation.setText( BigDecimalUtil.mul( BigDecimalUtil.mul( unitprice, amount, 2 ), "7", 2 ) + "￥" );
            //时间
            time.setText( Date_U.dateAndTimesWithoutSecond( date / 1000 + "" ) );
        }

        // One dialog instance is created here and reused by every confirm tap and by buyPost,
        // which toggles its OK button and dismisses it.
        checkActivityDialogFragment = new CheckActivityDialogFragment();
        checkActivityDialogFragment.setOnCommitClickListener( new CheckActivityDialogFragment.OnCommitClickListener() {
            @Override
            public void onCommit() {
                // Empty input only shows a toast and keeps the dialog open, so no request is sent.
                if (TextUtils.isEmpty( checkActivityDialogFragment.getEdiTextContent() )) {
                    showShortToast( getString( R.string.input_empty ) );
                    return;
                }
                buyPost( checkActivityDialogFragment.getEdiTextContent() );
            }
        } );
    }

    @OnClick(R.id.confirm_btn)
    public void onViewClicked() {
        // Opens the pay-password dialog; the trade is posted only from its commit callback.
        checkActivityDialogFragment.show( getSupportFragmentManager(), "buyin" );
    }

    private void buyPost( String payPass ) {
        // The OK button is turned off here and turned back on only in onComplete or onError.
        checkActivityDialogFragment.setOKEnabled( false );
        Map<String, String> map = new HashMap<>();
        // Request fields are the stored login token, the offer id from the Intent and the entered
        // pay password.
        map.put( "token", MyApplication.MY_TOKEN );
        map.put( "id", id );
        map.put( "payPass", payPass );
        // The observer's showDialog and hideDialog hooks drive this activity's progress dialog
        // around the MATCH_TRADE post.
        addDisposabe( mDataManager.postData( MyApplication.MATCH_TRADE, map, new BaseObserver<JSONObject>( BuyInActivity.this ) {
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
                        // Closes the password dialog and re-enables its OK button once the request
                        // completes, whatever code the response carried.
                        checkActivityDialogFragment.dismiss();
                        checkActivityDialogFragment.setOKEnabled( true );
                    }

                    @Override
                    public void onNext( JSONObject jsonObject ) {
                        // super.onNext runs first, and the isUnauthorized flag inherited from
                        // BaseObserver is read only after it.
                        super.onNext( jsonObject );
                        if (isUnauthorized) {
                            //token 失效 重新登录
                            if (BuyInActivity.this != null) {
                                // Logs the user out and closes this screen without setting a
                                // result, then skips the response body.
                                MainActivity.logout( BuyInActivity.this, false );
                                finish();
                            }
                            return;
                        }
                        if (jsonObject != null) {
                            try {
                                // getInt and getString throw JSONException when "code" or "msg" is
                                // missing; the catch only prints it, so no toast is shown and the
                                // screen stays open.
                                if (jsonObject.getInt( "code" ) == 0) {
                                    showShortToast( getString( R.string.buy_successful ) );
                                    checkActivityDialogFragment.dismiss();
                                    // RESULT_OK tells a caller that started this screen for a
                                    // result that the trade went through.
                                    setResult( RESULT_OK );
                                    finish();
                                } else {
                                    if (jsonObject.getString( "msg" ) != null) {
                                        showShortToast( jsonObject.getString( "msg" ) );
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError( ExceptionHandle.ResponeThrowable e ) {
                        // On a request failure the password dialog is closed with OK re-enabled,
                        // and the activity stays open.
                        showShortToast( getString( R.string.network_question ) );
                        checkActivityDialogFragment.setOKEnabled( true );
                        checkActivityDialogFragment.dismiss();
                    }
                }
        ) );
    }
}
