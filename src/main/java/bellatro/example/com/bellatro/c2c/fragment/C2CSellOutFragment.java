/*
 * Shows a paged, searchable list of trade entries for selling into, a current market price header,
 * and a form that posts a new sell order after a payment-password dialog. The list request,
 * load-more, pull-to-refresh, search and the result of the sell-detail screen all share tradeList,
 * pageNo, totalPageCount and searchName; each resets or advances them before calling
 * initTradeList, whose response appends to tradeList and advances pageNo. The market request fills
 * the two price labels and the application-wide rate fields. Successful sells also tell the parent
 * WalletFragment to refresh its other tabs, so this fragment must be hosted inside one.
 */
package bellatro.example.com.bellatro.c2c.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import bellatro.example.com.bellatro.BaseFragment;
import bellatro.example.com.bellatro.MainActivity;
import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.adapter.C2CBuyInAdapter;
import bellatro.example.com.bellatro.bean.MarketValueBean;
import bellatro.example.com.bellatro.bean.TodayMarketBean;
import bellatro.example.com.bellatro.bean.TradeListBean;
import bellatro.example.com.bellatro.c2c.WalletFragment;
import bellatro.example.com.bellatro.c2c.activity.SellOutActivity;
import bellatro.example.com.bellatro.dialog_fragment.CheckActivityDialogFragment;
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;
import bellatro.example.com.bellatro.utils.LastClickUtisl;

/**
 * Acts as its own item-click listener for the trade list and its own refresh/load-more listener
 * for the SmartRefreshLayout.
 */
public class C2CSellOutFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, OnRefreshLoadMoreListener {
    private View rootView;
    private Context context;
    private SmartRefreshLayout refreshLayout;//刷新
    private LineChart marketLineChart;
    private List<MarketValueBean> marketValueBeansList;
    private TextView market_value_usd;
    private TextView market_value_rmb;
    //支付密码弹框
    private CheckActivityDialogFragment checkActivityDialogFragment;
    //List列表
    private List<TradeListBean.DataBean.ListBean> tradeList;
    private C2CBuyInAdapter c2CBuyInAdapter;
    private List<Entry> values1;
    private MarketValueBean marketValueBeanEntity;
    private DecimalFormat mFormat;

    private DateFormat dateFormat;

    private EditText search_edit;
    private TextView search_btn;
    /**
     * Null until the first search; initTradeList sends the searchName parameter only when this is
     * neither null nor empty, so both mean "no filter".
     */
    private String searchName;
    private String dollarRate;
    private String rmbRate;
    //卖出按钮点击弹出框
    private EditText unit_price_edt;
    private EditText amount_edt;
    private Button bt_withdrawal;
    //网络通信所需的变量
    private final int pageSize = 20;
    /**
     * Next page to request, starting at 1; initTradeList increments it after each page it
     * receives, and every reset path sets it back to 1 and clears tradeList together.
     */
    private int pageNo = 1;
    /**
     * Page count reported by the last list response; onLoadMore compares pageNo with it to decide
     * whether another request is needed.
     */
    private int totalPageCount = 1;

    /**
     * Request code for SellOutActivity, matched in onActivityResult to tell a finished sell apart
     * from other results.
     */
    private final int SELL_POST = 3001;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_c2c_sell_out, container, false);
        // context must be set before initView, because every BaseObserver built there is
        // constructed with it.
        context = getActivity();
        // initView looks views up through rootView, so it has to run after the inflate above.
        initView();
        return rootView;
    }

    protected void initView() {
        checkActivityDialogFragment = new CheckActivityDialogFragment();
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more fetches the next page when the list is scrolled to its end.
        refreshLayout.setEnableLoadMore(true);
        market_value_usd = rootView.findViewById(R.id.market_value_usd);
        market_value_rmb = rootView.findViewById(R.id.market_value_rmb);

        RecyclerView recyclerView = rootView.findViewById(R.id.rv_c2c_sell_out);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setEnabled(false);
        /**
         * 数据
         */
        tradeList = new ArrayList<>();
        // The adapter gets the same tradeList instance, so later addAll/clear calls followed by
        // notifyDataSetChanged are what update the rows.
        c2CBuyInAdapter = new C2CBuyInAdapter(R.layout.item_c2c_sell, tradeList, false);
        recyclerView.setAdapter(c2CBuyInAdapter);
        c2CBuyInAdapter.setOnItemClickListener(this);

        marketLineChart = rootView.findViewById(R.id.market_value_chart);
        unit_price_edt = rootView.findViewById(R.id.unit_price_edt);
        amount_edt = rootView.findViewById(R.id.amount_edt);
        bt_withdrawal = rootView.findViewById(R.id.bt_withdrawal);
        search_edit = rootView.findViewById(R.id.search_edit);
        search_btn = rootView.findViewById(R.id.search_btn);
        // First load runs with searchName still null, i.e. unfiltered page 1, and the market
        // request is started alongside it.
        initTradeList(searchName);
        intMarketValue();
        initEvent();
    }

    //加载买入列表，下拉加载更多
    private void initTradeList(String searchName) {
        // Builds a page request from pageNo and pageSize; the response is appended to tradeList,
        // so callers wanting a fresh list must clear tradeList and reset pageNo first.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", MyApplication.MY_TOKEN);
        paramsMap.put("pageNo", pageNo);
        paramsMap.put("pageSize", pageSize);
        // Per the sell request's own comment (1 sell, 2 buy), this list asks for type 2 entries.
        paramsMap.put("tradeType", 2);
        if (!TextUtils.isEmpty(searchName)) {
            paramsMap.put("searchName", searchName);
        }
        addDisposabe(mDataManager.postData(MyApplication.GET_TRADE_LIST, paramsMap, new BaseObserver<JSONObject>(context) {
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
                // Both the refresh and load-more indicators are stopped here because this request
                // serves both gestures.
                super.onComplete();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                // isUnauthorized is read after super.onNext has handled the response; the session
                // is logged out and the host activity finished instead of touching the list.
                if (isUnauthorized) {
                    if (context != null) {
                        MainActivity.logout(context, false);
                        getActivity().finish();
                    }
                    return;
                }
                if (jsonObject != null) {
                    TradeListBean traddListBeanEntity = gson.fromJson(jsonObject.toString(), TradeListBean.class);
                    if (traddListBeanEntity != null && traddListBeanEntity.getCode() == 0 && traddListBeanEntity.getData() != null) {

                        if (traddListBeanEntity.getData().getList() != null) {
                            // Example: pageCount 3 gives loads at pageNo 1, 2, 3; on the third, 3
                            // >= 3 sets no-more-data and pageNo becomes 4, so the next onLoadMore
                            // takes its else branch.
                            totalPageCount = traddListBeanEntity.getData().getPageCount();
                            if (pageNo >= totalPageCount) {
                                refreshLayout.setNoMoreData(true);
                            }
                            tradeList.addAll(traddListBeanEntity.getData().getList());

                            // The empty view is set only when nothing has accumulated across
                            // pages, so an empty later page leaves existing rows visible.
                            if (tradeList.size() == 0) {
                                c2CBuyInAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_view, null));
                            }

                            c2CBuyInAdapter.notifyDataSetChanged();
                            pageNo++;
                        } else if (tradeList.size() == 0) {
                            c2CBuyInAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_view, null));
                            c2CBuyInAdapter.notifyDataSetChanged();
                        }

                    }

                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                // On failure the indicators are still stopped here, so a failed load-more can be
                // retried with the same pageNo.
                showShortToast(getString(R.string.network_question));
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }));
    }

    //卖出参考当前中间价
    private void intMarketValue() {
        // Fetches the current rates without paging; it stops only the refresh indicator since
        // load-more never triggers it.
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", MyApplication.MY_TOKEN);
        addDisposabe(mDataManager.postData(MyApplication.GET_TODAY_MARKET, paramsMap, new BaseObserver<JSONObject>(context) {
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
                refreshLayout.finishRefresh();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                if (isUnauthorized) {
                    if (context != null) {
                        MainActivity.logout(context, false);
                        getActivity().finish();
                    }
                    return;
                }
                if (jsonObject != null) {
                    TodayMarketBean todayMarketBean = gson.fromJson(jsonObject.toString(), TodayMarketBean.class);
                    if (todayMarketBean != null && todayMarketBean.getCode() == 0 && todayMarketBean.getData() != null) {
                        // The rates are stored both on MyApplication's static fields, for other
                        // screens, and in this fragment's own fields.
                        MyApplication.MARKET_RMB = todayMarketBean.getData().getRmbRate();
                        MyApplication.MARKET_USD = todayMarketBean.getData().getDollarRate();
                        rmbRate = todayMarketBean.getData().getRmbRate();
                        dollarRate = todayMarketBean.getData().getDollarRate();
                        // The increase flag picks one of two fixed colours; both branches
                        // otherwise build the same two labels.
                        if (todayMarketBean.getData().isIncrease()) {
                            SpannableString markeSpannableString = new SpannableString(getString(R.string.market_value_usd) + dollarRate);
                            // The colour span starts at the fixed character offset 6 and runs to
                            // the end of the text, whatever length the localized label has.
                            markeSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#06B07C")), 6, markeSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            market_value_usd.setText(markeSpannableString);

                            SpannableString markeRMBSpannableString = new SpannableString(getString(R.string.market_value_rmb) + rmbRate);
                            markeRMBSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#06B07C")), 6, markeRMBSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            market_value_rmb.setText(markeRMBSpannableString);
                        } else {

                            SpannableString markeSpannableString = new SpannableString(getString(R.string.market_value_usd) + dollarRate);
                            markeSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ED6464")), 6, markeSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            market_value_usd.setText(markeSpannableString);

                            SpannableString markeRMBSpannableString = new SpannableString(getString(R.string.market_value_rmb) + rmbRate);
                            markeRMBSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ED6464")), 6, markeRMBSpannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            market_value_rmb.setText(markeRMBSpannableString);
                        }
                    }

                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                showShortToast(getString(R.string.network_question));
                refreshLayout.finishRefresh();
            }
        }));
    }

    private void initEvent() {
        bt_withdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The payment dialog opens only when both price and amount have non-blank text
                // after trimming.
                if (!TextUtils.isEmpty(unit_price_edt.getText().toString().trim()) && !TextUtils.isEmpty(amount_edt.getText().toString().trim())) {
                    checkActivityDialogFragment.show(getFragmentManager(), "c2cbuyin");
                } else {
                    showShortToast(getString(R.string.input_empty));
                }
            }
        });
        //支付密码弹出框监听
        checkActivityDialogFragment.setOnCommitClickListener(new CheckActivityDialogFragment.OnCommitClickListener() {
            @Override
            public void onCommit() {
                // Price and amount are checked again on commit because the fields can be edited
                // while the dialog is shown.
                if (!TextUtils.isEmpty(unit_price_edt.getText().toString().trim()) && !TextUtils.isEmpty(amount_edt.getText().toString().trim())) {
                    // An empty payment password is rejected before any request is sent.
                    if (TextUtils.isEmpty(checkActivityDialogFragment.getEdiTextContent())) {
                        showShortToast(getString(R.string.input_empty));
                    } else {
                        sendSellOutPost(checkActivityDialogFragment.getEdiTextContent());
                    }
                } else {
                    showShortToast(getString(R.string.input_empty));
                }

            }
        });

        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A blank query only shows a toast; clearing the field is handled by the text
                // watcher below instead.
                if (TextUtils.isEmpty(search_edit.getText().toString().trim())) { //搜索为空时
                    showShortToast(getString(R.string.input_empty));
                } else {  //搜索不为空时
                    // Starting a new search drops accumulated rows and resets paging so the
                    // filtered results begin at page 1.
                    tradeList.clear(); //清空原来
                    pageNo = 1; //页码赋值为1
                    refreshLayout.setNoMoreData(false);
                    //根据搜索内容重新请求
                    searchName = search_edit.getText().toString().trim();
                    initTradeList(searchName);
                }
            }
        });

        // 文本查找，对搜索内容进行监听，
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Only a fully cleared field triggers a reload, which returns the list to its
                // unfiltered page 1; partial edits do nothing until the search button is pressed.
                if (editable.toString().length() == 0) { //如果搜索为空时
                    searchName = ""; //搜索字段赋值为空字符串
                    tradeList.clear();
                    pageNo = 1;
                    refreshLayout.setNoMoreData(false);
                    initTradeList(searchName); //根据搜索字段为空字符串 进行请求
                }
            }
        });
    }


    //卖出
    private void sendSellOutPost(String payPass) {
        // Disabling OK blocks a second submit while this request is in flight; onComplete and
        // onError both re-enable it.
        checkActivityDialogFragment.setOKEnabled(false);
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("token", MyApplication.MY_TOKEN);
        // Price and amount are sent as the trimmed strings from the fields, without numeric
        // parsing here.
        paramsMap.put("tradeType", 1); //1.卖出，2.买入
        paramsMap.put("tradePrice", unit_price_edt.getText().toString().trim());
        paramsMap.put("moneyNum", amount_edt.getText().toString().trim());
        paramsMap.put("payPass", payPass);
        addDisposabe(mDataManager.postData(MyApplication.PUSH_TRADEINFO, paramsMap, new BaseObserver<JSONObject>(context) {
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
                        // Completion closes the dialog and restores its button whatever the server
                        // answered.
                        checkActivityDialogFragment.dismiss();
                        checkActivityDialogFragment.setOKEnabled(true);
                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        super.onNext(jsonObject);
                        if (isUnauthorized) {
                            if (context != null) {
                                MainActivity.logout(context, false);
                                getActivity().finish();
                            }
                            return;
                        }
                        if (jsonObject != null) {
                            try {
                                // code 0 means success; on success the parent WalletFragment's
                                // buy-in tab is refreshed, which throws ClassCastException if the
                                // parent is any other fragment type.
                                if (jsonObject.getInt("code") == 0) {
                                    showShortToast(getString(R.string.send_successful));
                                    checkActivityDialogFragment.dismiss();
                                    //发出卖出数据成功，则刷新买入列表
                                    ((WalletFragment) getParentFragment()).refreshC2CBuyInFragment();
                                } else if (jsonObject.getString("msg") != null) {
                                    // Any other code shows the server's msg text as a toast.
                                    showShortToast(jsonObject.getString("msg"));
                                }
                            } catch (JSONException e) {
                                // A missing code or msg key ends up here and is only logged.
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // Network failure gets a generic toast, and the dialog is reset and closed
                        // so the user can try again.
                        showShortToast(getString(R.string.network_question));
                        checkActivityDialogFragment.setOKEnabled(true);
                        checkActivityDialogFragment.dismiss();
                    }
                })
        );
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Taps within the debounce window of LastClickUtisl are ignored so the detail screen is
        // not opened twice.
        if (!LastClickUtisl.isFastClick()) {
            Intent intent = new Intent(context, SellOutActivity.class);
            // Price and amount are passed as strings, and the entry's id and creation time go
            // along unchanged, all taken from the tapped row of tradeList.
            intent.putExtra("unitprice", tradeList.get(position).getTradePrice() + "");
            intent.putExtra("amount", tradeList.get(position).getMoneyNum().toString() + "");
            intent.putExtra("id", tradeList.get(position).getId());
            intent.putExtra("date", tradeList.get(position).getCreateTime());
            // Started for a result so a completed sell comes back through onActivityResult with
            // SELL_POST.
            startActivityForResult(intent, SELL_POST);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageNo is already one past the last loaded page, so with pageCount 3 requests are still
        // made for pageNo 2 and 3, and at 4 the gesture is finished with no-more-data.
        if (pageNo <= totalPageCount) {
            initTradeList(searchName);
        } else {
            refreshLayout.finishLoadMore();
            refreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh keeps the current searchName, empties the list at once, re-enables
        // load-more and reloads both the list and the market rates.
        pageNo = 1;
        tradeList.clear();
        c2CBuyInAdapter.notifyDataSetChanged();
        refreshLayout.setNoMoreData(false);
        initTradeList(searchName);
        intMarketValue();
    }

    /**
     * Public reload for outside callers; like onRefresh it keeps the current filter but does not
     * notify the adapter before the new page arrives.
     */
    public void refresh() {
        pageNo = 1;
        tradeList.clear();
        initTradeList(searchName);
        refreshLayout.setNoMoreData(false);
        intMarketValue();
    }

    //订单成功
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {//requestCode请求码resultCode返回码intent启动intent和接收intent的数据
        super.onActivityResult(requestCode, resultCode, data);
        // A completed sell reloads page 1 without the search filter (later pages too) and also
        // refreshes the parent's order list.
        if (requestCode == SELL_POST && resultCode == Activity.RESULT_OK) {
            // Page 1, cleared rows and re-enabled load-more mirror the search reset so the reload
            // starts from scratch.
            pageNo = 1;
            refreshLayout.setNoMoreData(false);
            tradeList.clear();
            searchName = "";
            initTradeList("");
            ((WalletFragment) getParentFragment()).refreshC2CMyOrderFragment();
        }
    }
}
