/*
 * Shows the seller's side of one C2C sell order and lets the seller confirm it. onCreate sets the
 * layout and binds the views, then init reads a MyTrandingBean.DataBean parcel from the intent
 * extras. From it, init fills the price, buyer and bank fields and sets the status text and button
 * state. The bean stays in a field because the confirm request and the voucher-image click both
 * read it later. A confirm tap that passes the fast-click check posts the order id to the confirm
 * endpoint. The two copy buttons put the shown Alipay or bank number on the clipboard.
 */
package bellatro.example.com.bellatro.c2c.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import java.util.HashMap;
import java.util.Map;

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
import bellatro.example.com.bellatro.utils.LastClickUtisl;

/**
 * 卖家出售的单子的详情
 */
public class TradingSellActivity extends MyStatueBarActivity {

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
    @BindView(R.id.statue)
    TextView statue;
    @BindView(R.id.upload_img)
    ImageView uploadImg;
    @BindView(R.id.rent_now_btn)
    Button rentNowBtn;

    /**
     * The order being shown, set in init. confirmTrade sends its id and the voucher click reads
     * its first image URL, so both rely on init having found the parcel.
     */
    private
    MyTrandingBean.DataBean dataBean;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trading_seller);
        // Binding must come before init, since init writes straight into the bound TextViews and
        // button.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        if(intent != null){
            Bundle bundle = intent.getExtras();
            if(bundle != null){
              // The order arrives as a Parcelable under the MyApplication.TRADE_DETAIL key, and
              // every field below is read from it.
              dataBean= bundle.getParcelable(MyApplication.TRADE_DETAIL);
              unitPrice.setText("$"+dataBean.getTradePrice());
              amount.setText(dataBean.getMoneyNum().toString());
              // The USD total passes the trade price and amount as strings to BigDecimalUtil.mul
              // with 2 as the last argument, and shows the result after a dollar sign.
              totalPriceUsd.setText("$"+BigDecimalUtil.mul(dataBean.getTradePrice().toString(),dataBean.getMoneyNum().toString(),2));
              // The RMB total runs that same price-and-amount result through mul again with the
              // fixed factor "7", so it tracks the USD total rather than any live rate.
              totalPriceRmb.setText("￥"+BigDecimalUtil.mul(BigDecimalUtil.mul(dataBean.getTradePrice().toString(),dataBean.getMoneyNum().toString(),2),"7",2));

              // Buyer details are shown as they come from the bean. The copy buttons later read
              // these TextViews, not the bean.
              realName.setText(dataBean.getBuyTrueName());
              phoneNumber.setText(dataBean.getBuyCustomerPhone());
              aliPayNumber.setText(dataBean.getBuyCustomerAlipay());
              tradeBankName.setText(dataBean.getBuyBankInfo());
              tradeBankNumber.setText(dataBean.getBuyBankNumber());
              tradeBankLocation.setText(dataBean.getBuyBankAddress());
              // Status 2 shows the waiting-for-upload text and disables the confirm button with
              // the greyed background. Status 3 only changes the text. Any other status keeps the
              // layout's text and leaves the button enabled.
              if(dataBean.getTradeStatus()==2){
                  statue.setText(getResources().getString(R.string.wait_upload_img));
                  rentNowBtn.setEnabled(false);
                  rentNowBtn.setBackground(getResources().getDrawable(R.drawable.shape_confirm_btn_unabled));

              }else if(dataBean.getTradeStatus()==3){
                  statue.setText(getResources().getString(R.string.certificate));
              }
              // Only the first voucher image is loaded. An empty list leaves the ImageView as laid
              // out, with no click handler.
              if(dataBean.getVoucherImg().size()>0){
                  Glide.with(this).load(dataBean.getVoucherImg().get(0)).into(uploadImg);
                  uploadImg.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View v) {
                          // Opens the viewer with the same first URL under the "savePictureUrl"
                          // extra. overridePendingTransition(0, 0) right after startActivity turns
                          // off the open animation.
                          Intent intent = new Intent(TradingSellActivity.this, PhotoViewActivity.class);
                          intent.putExtra("savePictureUrl", dataBean.getVoucherImg().get(0));
                          startActivity(intent);
                          overridePendingTransition(0, 0);
                      }
                  });
              }
            }
        }

    }

    @OnClick(R.id.rent_now_btn)
    public void onViewClicked() {
        // 防止按钮快速点击
        if(LastClickUtisl.isFastClick()){
            return;
        }
        confirmTrade();
    }

    /**
     * 出售方，交易成功
     */
    private void confirmTrade(){
        Map<String,Object> params = new HashMap<>();
        // The request carries only the session token and this order's id.
        params.put("token", MyApplication.MY_TOKEN);
        params.put("id",dataBean.getId());
        // The request and its observer are handed together to addDisposabe. The showDialog and
        // hideDialog overrides let BaseObserver drive the activity's progress dialog.
        addDisposabe(mDataManager.postData(MyApplication.CONFIRM_TRADE, params, new BaseObserver<JSONObject>(TradingSellActivity.this) {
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
            public void onNext(JSONObject s) {
                super.onNext(s);
                // isUnauthorized is read after super.onNext(s), so it reflects what the base
                // observer made of this reply. When it is set, the user is logged out and the
                // screen closes without the reply's code being read.
                if(isUnauthorized == true){
                    if(TradingSellActivity.this != null) {
                        MainActivity.logout(TradingSellActivity.this, false);
                        // The caller gets RESULT_OK for logout as well as for success.
                        setResult(RESULT_OK);
                        finish();
                    }
                    return;
                }
                if(s != null){
                    try {
                        // A reply without an integer "code" throws JSONException, which is only
                        // printed: no toast appears and the screen stays open.
                        int code = s.getInt("code");
                        // Code 0 gives a success toast, RESULT_OK for the caller and finish. Any
                        // other code shows the server's "msg" text and keeps the screen open.
                        if(code == 0){
                            showShortToast(getString(R.string.trade_successful));
                            setResult(RESULT_OK);
                            finish();
                        }else{
                            showShortToast(s.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                // On failure the user gets the generic network message. The dialog is hidden here
                // directly and the screen stays open.
                showShortToast(getString(R.string.network_question));
                hiddenProgressDialog();
            }

        }));
    }


    /**
     * Copies the Alipay account as currently displayed, trimmed, as plain text with a null label.
     * It replaces whatever was on the primary clip.
     */
    @OnClick(R.id.copy_alipay_btn)
    public void onCopyAlipayBtnClicked() {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText(null, aliPayNumber.getText().toString().trim());
// 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
    }

    /**
     * Works like the Alipay copy, but for the displayed bank card number.
     */
    @OnClick(R.id.copy_bank_number_btn)
    public void onCopyBankNumberBtnClicked() {
        //获取剪贴板管理器：
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
// 创建普通字符型ClipData
        ClipData mClipData = ClipData.newPlainText(null, tradeBankNumber.getText().toString().trim());
// 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(mClipData);
    }
}
