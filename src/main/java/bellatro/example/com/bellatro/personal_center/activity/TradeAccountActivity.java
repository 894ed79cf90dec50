/*
 * Shows one coin account from its intent extras and pages through its records from SELECT_PROFIT
 * into a list. init fills the header, wires the refresh layout and the adapter to a shared list,
 * then loads page 1. pageNo, totalPageCount and list are shared by the request callback,
 * onLoadMore and onRefresh. Each successful page appends rows and advances pageNo; load-more asks
 * for another page only while pageNo is at most totalPageCount, and refresh resets both before
 * reloading. The buttons open the recharge, withdrawal or transfer, and full record screens with
 * this account's id.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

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
import bellatro.example.com.bellatro.adapter.TradeAccountAdapter;
import bellatro.example.com.bellatro.bean.SelectedProfitBean;
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;

public class TradeAccountActivity extends MyStatueBarActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.coin_name)
    TextView coinName;
    @BindView(R.id.available_coin)
    TextView availableCoin;
    @BindView(R.id.available_tv)
    TextView availableTv;
    @BindView(R.id.recharge_btn)
    RelativeLayout rechargeBtn;
    @BindView(R.id.withdraw_btn)
    RelativeLayout withdrawBtn;
    @BindView(R.id.equivalent_coin)
    TextView equivalentCoin;
    @BindView(R.id.valuation_cny)
    TextView valuationCny;
    @BindView(R.id.locking_coin)
    TextView lockingCoin;
    @BindView(R.id.locking_tv)
    TextView lockingTv;
    @BindView(R.id.equivalent_tv)
    TextView equivalentTv;
    @BindView(R.id.valuation)
    TextView valuation;
    @BindView(R.id.all_record_btn)
    TextView allRecordBtn;
    @BindView(R.id.trade_account_recyclerView)
    RecyclerView tradeAccountRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.scrollView_container)
    NestedScrollView scrollViewContainer;
    @BindView(R.id.cash_coin)
    TextView cashCoin;

    /**
     * Account id from the "id" extra; it is sent as type to SELECT_PROFIT and passed on by every
     * button.
     */
    private String id;
    private String name;
    private double useCoin;
    private double marketValue;

    private Context context;
    private List<SelectedProfitBean.DataBean.ListBean> list;
    private TradeAccountAdapter tradeAccountAdapter;
    /**
     * Rows per request; pageNo is the next page to ask for, starting at 1.
     */
    private final int pageSize = 10;
    private int pageNo = 1;
    /**
     * Total pages from the last reply; it starts at 1, so a load-more before any reply is still
     * allowed.
     */
    private int totalPageCount = 1;
    /**
     * Two fixed decimals, e.g. 21 shows as "21.00".
     */
    private DecimalFormat format = new DecimalFormat("#0.00");

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_trade_account);
        context = this;
        ButterKnife.bind(this);
        init();
    }

    private void init() {

        Intent intent = getIntent();
        if (intent != null) {

            id = intent.getStringExtra("id");
            useCoin = intent.getDoubleExtra("useCoin", 0);
            marketValue = intent.getDoubleExtra("marketValue", 0);
            name = intent.getStringExtra("name");

            coinName.setText(name);
            // Concatenation prints the raw double, so 100 shows as "100.0" and 2.5 as "2.5".
            availableCoin.setText(useCoin + "");
            // The equivalent value is useCoin times marketValue times 7; e.g. 2 coins at 1.5 give
            // 21, shown as "21.00".
            equivalentCoin.setText(format.format(useCoin * marketValue * 7) + "");

            // Only the "KMT" account relabels the cash button; the same name also picks the
            // withdrawal target in onViewClicked.
            if (name.equals("KMT")) {

                cashCoin.setText("KMT转账");
            }
            availableTv.setText("可用" + name);
        }

        // This activity handles both gestures itself, through onRefresh and onLoadMore.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Nested scrolling is off so the list scrolls with the enclosing NestedScrollView rather
        // than on its own.
        tradeAccountRecyclerView.setNestedScrollingEnabled(false);
        tradeAccountRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        // The adapter is given list itself, and the request callback appends to list and then
        // calls notifyDataSetChanged.
        tradeAccountAdapter = new TradeAccountAdapter(R.layout.item_assets_record, list);
        tradeAccountRecyclerView.setAdapter(tradeAccountAdapter);

        initRecordDate();
    }

    private void initRecordDate() {

        Map<String,Object> map = new HashMap<>();
        map.put("token", MyApplication.MY_TOKEN);
        // pageNo is read at call time, so the page requested is whatever earlier replies and
        // onRefresh left it at.
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("type", id);
        addDisposabe(mDataManager.postData(MyApplication.SELECT_PROFIT, map, new BaseObserver<JSONObject>(context) {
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

                // Both finish calls run on completion so that whichever gesture started this
                // request stops its spinner.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onNext(JSONObject s) {
                super.onNext(s);

                if (isUnauthorized) {

                    if (context != null) {

                        MainActivity.logout(context, false);
                        finish();
                    }
                    return;
                }
                if (s != null) {

                    SelectedProfitBean selectedProfitBean = gson.fromJson(s.toString(), SelectedProfitBean.class);
                    if (selectedProfitBean != null && selectedProfitBean.getCode() == 0 && selectedProfitBean.getData() != null) {

                        if (selectedProfitBean.getData().getList() != null) {

                            // E.g. with pageCount 3, pages 1 to 3 are appended and pageNo ends at
                            // 4; loading page 3 already sets no-more-data because 3 >= 3.
                            totalPageCount = selectedProfitBean.getData().getPageCount();

                            if (pageNo >= totalPageCount) {

                                refreshLayout.setNoMoreData(true);
                            }
                            list.addAll(selectedProfitBean.getData().getList());
                            // The empty view is set only when nothing has been loaded at all, e.g.
                            // a first page with no rows.
                            if (list.size() == 0) {

                                tradeAccountAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_view, null));
                            }
                            tradeAccountAdapter.notifyDataSetChanged();
                            // pageNo advances only on a reply that has a list, so after an error
                            // the next load-more asks for the same page again.
                            pageNo = pageNo + 1;
                        } else if (list.size() == 0) {

                            tradeAccountAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_view, null));
                            tradeAccountAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                showShortToast(getString(R.string.network_question));
                // On error the spinners are stopped here as well, and pageNo is left unchanged.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }));
    }

    @OnClick({R.id.recharge_btn, R.id.withdraw_btn, R.id.all_record_btn})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.recharge_btn:

                Intent intent1 = new Intent(this, ReChargeActivity.class);
                // Recharge receives the account id as type, plus the coin name.
                intent1.putExtra("type", id);
                intent1.putExtra("name", name);
                startActivity(intent1);
                break;
            case R.id.withdraw_btn:

                // The KMT transfer opens without extras. Other coins open the coin withdrawal with
                // their account id as id.
                if (name.equals("KMT")) {
                    Intent intent3 = new Intent(this, RemainTransferActivity.class);
                    startActivity(intent3);
                    return;
                }
                Intent intent2 = new Intent(this, OtherRemainTransferActivity.class);
                intent2.putExtra("id", id);
                startActivity(intent2);
                break;
            case R.id.all_record_btn:

                Intent intent = new Intent(this,AssetsRecordActivity.class);
                intent.putExtra("type", id);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

        // Once pageNo passes totalPageCount, no request is sent and the footer is marked as having
        // no more data.
        if (pageNo <= totalPageCount) {

            initRecordDate();
        } else {

            refreshLayout.finishLoadMore();
            refreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

        // Restarts from page 1 with an empty list; the adapter is notified before the request so
        // the old rows disappear at once.
        pageNo = 1;
        list.clear();
        tradeAccountAdapter.notifyDataSetChanged();
        initRecordDate();
        // Re-enables load-more, which an earlier last page had switched off.
        refreshLayout.setNoMoreData(false);
    }
}
