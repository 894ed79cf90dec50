/*
 * Shows the signed-in user's wallet: account totals in three text views and a list of per-currency
 * holdings. Two chained network requests fill the screen. The account request stores its result in
 * dataBean and only then starts the currency request. The currency request merges each recognised
 * currency with the balances and values from dataBean. It then puts a KMT row at the top of list,
 * the shared list that backs the adapter and the item-click handler. Tapping a row opens
 * TradeAccountActivity with that row's fields.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import bellatro.example.com.bellatro.MainActivity;
import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.MyStatueBarActivity;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.adapter.MyAssetsAdapter;
import bellatro.example.com.bellatro.bean.CurrenciesBean;
import bellatro.example.com.bellatro.bean.UserAccountBean;
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;
import bellatro.example.com.bellatro.utils.BigDecimalUtil;

public class MyWalletActivity extends MyStatueBarActivity {

    @BindView(R.id.title_back_btn)
    ImageView titleBackBtn;
    @BindView(R.id.record)
    TextView record;
    @BindView(R.id.total_kmt)
    TextView totalKmt;
    @BindView(R.id.total_KM)
    TextView totalKM;
    @BindView(R.id.available_KM)
    TextView availableKM;
    @BindView(R.id.my_asstes_recyclerView)
    RecyclerView myAsstesRecyclerView;
    private MyAssetsAdapter myAssetsAdapter;
    /**
     * Backs myAssetsAdapter directly. It is empty until initCurrencyData appends rows, and item
     * clicks index straight into it, so adapter positions and list indices must stay in step.
     */
    private List<CurrenciesBean.DataBean> list;
    /**
     * "#0.00" keeps at least one integer digit and exactly two decimals, so 5 shows as "5.00" and
     * 0.5 as "0.50".
     */
    private DecimalFormat df = new DecimalFormat("#0.00");
    /**
     * The account data from the first request; initCurrencyData reads per-currency balances and
     * rates from it, so it must be set before that method runs.
     */
    private UserAccountBean.DataBean dataBean;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_wallet);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        myAsstesRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Nested scrolling is turned off so the list does not run its own nested scroll behaviour
        // alongside any scrolling parent.
        myAsstesRecyclerView.setNestedScrollingEnabled(false);
        list = new ArrayList<>();
        // The adapter keeps this same list, so later appends show up after notifyDataSetChanged
        // without setting a new adapter.
        myAssetsAdapter = new MyAssetsAdapter(R.layout.item_my_assets, list);
        myAsstesRecyclerView.setAdapter(myAssetsAdapter);
        // Only the account request starts here; the currency request is started from its success
        // path, because it needs dataBean.
        iniUserAccount();
        initEvent();
    }

    /**
     * 获取用户资产
     */
    private void iniUserAccount() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.MY_TOKEN);
        // The subscription is handed to addDisposabe, and the dialog overrides tie the observer's
        // show and hide hooks to the activity's progress dialog.
        addDisposabe(mDataManager.postData(MyApplication.SELECT_ACCOUNT, map, new BaseObserver<JSONObject>(MyWalletActivity.this) {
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
                // When the base observer marks the reply as unauthorized, the user is logged out
                // and the screen closes before any parsing.
                if (isUnauthorized) {
                    if (MyWalletActivity.this != null) {
                        MainActivity.logout(MyWalletActivity.this, false);
                        finish();
                    }
                    return;
                }
                if (jsonObject != null) {
                    UserAccountBean userAccountBean = gson.fromJson(jsonObject.toString(), UserAccountBean.class);
                    // Only code 0 counts as success; any other code, or a null body, leaves the
                    // views and list untouched.
                    if (userAccountBean != null && userAccountBean.getCode() == 0) {
                        if (userAccountBean.getData() != null) {
                            // The usable and secure coin amounts are added as doubles, and the sum
                            // and the RMB rate are passed as strings to BigDecimalUtil.mul with 2.
                            // For example, useCoin 10, secureCoin 5 and rmbRate 6.5 pass "15.0"
                            // and "6.5".
                            totalKM.setText(""+BigDecimalUtil.mul(""+(userAccountBean.getData().getAccount().getUseCoin()+userAccountBean.getData().getAccount().getSecureCoin()),""+userAccountBean.getData().getRmbRate(),2));
                            availableKM.setText("" + df.format(userAccountBean.getData().getAccount().getUseCoin()));
                            totalKmt.setText(df.format(userAccountBean.getData().getAccount().getSecureCoin()));
                            // This must come before the next call, since initCurrencyData
                            // dereferences dataBean.getAccount() for every matched currency.
                            dataBean = userAccountBean.getData();
                            initCurrencyData();

                        }
                    }
                }

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // Only a toast is shown; no retry is made and the currency request is never
                // started.
                showShortToast(getString(R.string.network_question));
            }
        }));

    }

    /**
     * 获取用户币种信息
     */
    private void initCurrencyData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.MY_TOKEN);
            addDisposabe(mDataManager.postData(MyApplication.GET_CURRENCIES, map, new BaseObserver<JSONObject>(MyWalletActivity.this) {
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
                    if (isUnauthorized) {
                        if (MyWalletActivity.this != null) {
                            MainActivity.logout(MyWalletActivity.this, false);
                            finish();
                        }
                        return;
                    }
                    if (jsonObject != null) {
                        CurrenciesBean currenciesBean = gson.fromJson(jsonObject.toString(),CurrenciesBean.class);
                        if (currenciesBean != null && currenciesBean.getCode() == 0) {
                            if (currenciesBean.getData() != null) {
                                // Walks the server's currency list in order and keeps only BTC,
                                // BCH, XRP, ETH and LTC. Any other blockname is dropped and never
                                // reaches the list.
                                for (int i = 0;i < currenciesBean.getData().size(); i++){
                                    if (currenciesBean.getData().get(i).getBlockname().equals("BTC")){
                                        // Each matched row gets its usable balance from the
                                        // account and its market value from the same-named field
                                        // of the account data, e.g. getUseBtc and getBTC for
                                        // "BTC".
                                        currenciesBean.getData().get(i).setUseCoin(dataBean.getAccount().getUseBtc());
                                        currenciesBean.getData().get(i).setMarketValue(dataBean.getBTC());
                                        list.add(currenciesBean.getData().get(i));
                                    }else if (currenciesBean.getData().get(i).getBlockname().equals("BCH")){
                                        currenciesBean.getData().get(i).setUseCoin(dataBean.getAccount().getUseBch());
                                        currenciesBean.getData().get(i).setMarketValue(dataBean.getBCH());
                                        list.add(currenciesBean.getData().get(i));
                                    }else if (currenciesBean.getData().get(i).getBlockname().equals("XRP")){
                                        currenciesBean.getData().get(i).setUseCoin(dataBean.getAccount().getUseXrp());
                                        currenciesBean.getData().get(i).setMarketValue(dataBean.getXRP());
                                        list.add(currenciesBean.getData().get(i));
                                    }else if (currenciesBean.getData().get(i).getBlockname().equals("ETH")){
                                        currenciesBean.getData().get(i).setUseCoin(dataBean.getAccount().getUseEth());
                                        currenciesBean.getData().get(i).setMarketValue(dataBean.getETH());
                                        list.add(currenciesBean.getData().get(i));
                                    }else if (currenciesBean.getData().get(i).getBlockname().equals("LTC")){
                                        currenciesBean.getData().get(i).setUseCoin(dataBean.getAccount().getUseLtc());
                                        currenciesBean.getData().get(i).setMarketValue(dataBean.getLTC());
                                        list.add(currenciesBean.getData().get(i));
                                    }
                                }
                                // This local dataBean shadows the field, which is why the lines
                                // below reach the account data through
                                // MyWalletActivity.this.dataBean.
                                CurrenciesBean.DataBean dataBean = new CurrenciesBean.DataBean();
                                dataBean.setBlockname("KMT");
                                dataBean.setLogo("");
                                dataBean.setId("1");
                                dataBean.setUseCoin(MyWalletActivity.this.dataBean.getAccount().getUseCoin());
                                // Unlike the other rows, the KMT row's market value is the
                                // account's dollar rate rather than a per-currency field.
                                dataBean.setMarketValue(MyWalletActivity.this.dataBean.getDollarRate());
                                // Inserting at index 0 puts KMT first and shifts the currencies
                                // down by one, so a click on position 0 opens KMT.
                                list.add(0,dataBean);

                                // A single full refresh after all rows are added redraws the list
                                // once.
                                myAssetsAdapter.notifyDataSetChanged();
                            }
                        }
                    }

                }

                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    showShortToast(getString(R.string.network_question));
                }
            }));


    }


    /**
     * Both bound ids are routed here, and the switch picks the action by view id.
     */
    @OnClick({R.id.record, R.id.title_back_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back_btn:
                finish();
                break;
        }
    }

    private void initEvent(){
        myAssetsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent = new Intent(MyWalletActivity.this,TradeAccountActivity.class);
                // The row at the clicked position supplies the id, usable balance, market value
                // and name that the trade screen reads as extras.
                intent.putExtra("id",list.get(i).getId());
                intent.putExtra("useCoin",list.get(i).getUseCoin());
                intent.putExtra("marketValue",list.get(i).getMarketValue());
                intent.putExtra("name",list.get(i).getBlockname());
                startActivity(intent);
            }
        });
    }
}
