/*
 * Shows a paged list of trade orders that the user can buy from, a header with today's market
 * rates, a line chart, and a form that posts a new buy order. The list is paged by shared state:
 * pageNo, totalPageCount and searchName. initTradeList appends each page it gets to tradeList and
 * then advances pageNo. Because of that, every path that starts the list over (refresh, search,
 * clearing the search box, returning from a purchase) must clear tradeList and set pageNo to 1
 * before it calls initTradeList. Tapping an order opens BuyInActivity for a result. Both a
 * returned purchase and a successful buy post make the parent WalletFragment refresh one of its
 * other tabs.
 */
package bellatro.example.com.bellatro.c2c.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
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
import bellatro.example.com.bellatro.c2c.activity.BuyInActivity;
import bellatro.example.com.bellatro.chartentity.LineChartEntity;
import bellatro.example.com.bellatro.chartentity.NewMarkerView;
import bellatro.example.com.bellatro.dialog_fragment.CheckActivityDialogFragment;
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;
import bellatro.example.com.bellatro.utils.LastClickUtisl;

/**
 * Acts as its own item-click listener for the order adapter and as the refresh and load-more
 * listener for the SmartRefreshLayout, so all of those callbacks land in this one object.
 */
public class C2CBuyInFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, OnRefreshLoadMoreListener {

    private View rootView;
    private TextView market_value_usd, market_value_rmb, search_btn;
    private EditText unit_price_edt, amount_edt, search_edit;
    private Button bt_withdrawal;
    private Context context;
    /**
     * The same list instance is handed to the adapter, so clearing or appending here and then
     * calling notifyDataSetChanged is how the rows on screen change.
     */
    private List<TradeListBean.DataBean.ListBean> tradeList;
    private C2CBuyInAdapter c2CBuyInAdapter;
    private LineChart marketLineChart;
    private DecimalFormat mFormat;
    private DateFormat dateFormat;
    private CheckActivityDialogFragment checkActivityDialogFragment;

    /**
     * Source for the chart. The x-axis labels and the marker popup both look up dates in this list
     * by the integer x position of a point.
     */
    private List<MarketValueBean> marketValueBeansList;
    private MarketValueBean marketValueBeanEntity;
    private List<Entry> values1;
    /**
     * Last rates from the today-market request, kept so they can be joined onto the header labels.
     */
    private String rmbRate;
    private String dollarRate;
    /**
     * Request code passed to startActivityForResult. onActivityResult acts only when it sees this
     * value.
     */
    private final int BUY_POST=3000;
    private String searchName;
    private SmartRefreshLayout refreshLayout;

    /**
     * The number of orders asked for per page. It is sent with every list request.
     */
    private final int pageSize = 10;
    /**
     * The next page to request, starting at 1. It moves forward only after a page with a non-null
     * list arrives, so a failed request leaves it alone and the next load-more asks for the same
     * page again.
     */
    private int pageNo = 1;
    /**
     * The page count reported by the server. It starts at 1, so before the first reply onLoadMore
     * lets only page 1 through.
     */
    private int totalPageCount = 1;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment returns this view, and the system then
        // attaches it to the container.
        rootView=inflater.inflate(R.layout.fragment_c2c_buy_in,container,false);
        // The host activity doubles as the context. Callbacks check it for null before logging
        // out.
        context=getActivity();
        initView();
        return rootView;
    }

    private void initView() {
        checkActivityDialogFragment=new CheckActivityDialogFragment();
        refreshLayout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_layout);//区域刷新控件
        // Registers this fragment for both pull-to-refresh and load-more.
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Load-more fetches the next page when the list is scrolled to its end.
        refreshLayout.setEnableLoadMore(true);

        market_value_usd=(TextView)rootView.findViewById(R.id.market_value_usd);
        market_value_rmb=(TextView)rootView.findViewById(R.id.market_value_rmb);

        RecyclerView rv_sell_out=(RecyclerView) rootView.findViewById(R.id.rv_c2c_buy_in);
        LinearLayoutManager layoutManager=new LinearLayoutManager(getActivity());
        rv_sell_out.setLayoutManager(layoutManager);
        rv_sell_out.setEnabled(false);

        tradeList=new ArrayList<>();
        // The adapter is built over tradeList itself rather than a copy.
        c2CBuyInAdapter=new C2CBuyInAdapter(R.layout.item_c2c_buy,tradeList,true);
        rv_sell_out.setAdapter(c2CBuyInAdapter);
        c2CBuyInAdapter.setOnItemClickListener(this);

        marketLineChart=(LineChart) rootView.findViewById(R.id.market_value_chart);
        // Needs marketLineChart to be found first, because the chart is set up on that view.
        initMarketChartView();
        unit_price_edt=(EditText)rootView.findViewById(R.id.unit_price_edt);
        amount_edt=(EditText)rootView.findViewById(R.id.amount_edt);
        bt_withdrawal=(Button)rootView.findViewById(R.id.bt_withdrawal);
        search_edit=(EditText)rootView.findViewById(R.id.search_edit);
        search_btn=(TextView)rootView.findViewById(R.id.search_btn);
        // searchName is still null here, so the first load has no filter. initEvent runs last so
        // that every view it wires up has already been found.
        initTradeList(searchName);
        intMarketValue();
        initEvent();
    }

    /**
     * Posts one page request for tradeType 1, which the code elsewhere labels as sell orders,
     * using the current pageNo and pageSize. The reply is appended to tradeList.
     */
    private void initTradeList(String searchName) {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.MY_TOKEN);
        map.put("pageNo", pageNo);
        map.put("pageSize",pageSize);
        map.put("tradeType",1);
        // A null or empty search leaves the key out entirely, so the server returns the unfiltered
        // list.
        if (!TextUtils.isEmpty(searchName)){
            map.put("searchName", searchName);
        }
        // The subscription goes through the base fragment's addDisposabe, and the observer handles
        // progress dialogs, completion, data and errors.
        addDisposabe(mDataManager.postData(MyApplication.GET_TRADE_LIST,map, new BaseObserver<JSONObject>(context) {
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
                // Stops both indicators no matter whether a refresh or a load-more started this
                // request, since the same method serves both.
                super.onComplete();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                // The flag comes from BaseObserver and is read after super.onNext has run. When it
                // is set, the user is logged out and the host activity closes without touching the
                // list.
                if (isUnauthorized) {
                    if(context!=null){
                        MainActivity.logout(context, false);
                        getActivity().finish();
                    }
                    return;
                }
                if (jsonObject != null) {
                    TradeListBean tradeListBean=gson.fromJson(jsonObject.toString(), TradeListBean.class);
                    if(tradeListBean!=null&&tradeListBean.getCode()==0){
                        if(tradeListBean.getData()!=null){
                            if(tradeListBean.getData().getList()!=null){
                                // Example: with pageNo 3 and a pageCount of 3, the no-more-data
                                // state is set before the rows are appended, so the footer stops
                                // offering load-more.
                                totalPageCount=tradeListBean.getData().getPageCount();
                                if( pageNo >= totalPageCount){
                                    refreshLayout.setNoMoreData(true);
                                  }
                                // Results are appended rather than swapped in, which is why
                                // callers that restart the list clear it first.
                                tradeList.addAll(tradeListBean.getData().getList());
                                // The empty view shows only when the whole accumulated list is
                                // still empty after this page, which can only happen on page 1.
                                if (tradeList.size() == 0) {
                                    c2CBuyInAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_view, null));
                                }
                                c2CBuyInAdapter.notifyDataSetChanged();
                                // Moves to the next page only on this success path.
                                pageNo++;
                            }else{
                                // When the data carries no list, pageNo stays where it is. The
                                // empty view appears only if nothing has been loaded yet.
                                if (tradeList.size() == 0) {
                                    c2CBuyInAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_view, null));
                                    c2CBuyInAdapter.notifyDataSetChanged();
                                }
                            }

                        }

                    }
                }

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // Stops both indicators here as well, so a failed request does not leave them
                // spinning.
                showShortToast(getString(R.string.network_question));
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }));

    }

    /**
     * Fetches today's market rates and writes them into the two header labels, colored by whether
     * the rate went up.
     */
    private void intMarketValue(){
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.MY_TOKEN);
        addDisposabe(mDataManager.postData(MyApplication.GET_TODAY_MARKET,map, new BaseObserver<JSONObject>(context) {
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
                // Only the refresh indicator is finished, because this request is never triggered
                // by load-more.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                if (isUnauthorized) {
                    if(context!=null){
                        MainActivity.logout(context, false);
                        getActivity().finish();
                    }
                    return;
                }
                if (jsonObject != null) {
                    TodayMarketBean todayMarketBean=gson.fromJson(jsonObject.toString(), TodayMarketBean.class);
                    if(todayMarketBean!=null&&todayMarketBean.getCode()==0){
                        if(todayMarketBean.getData()!=null){
                            // The rates are stored both in static fields on MyApplication and in
                            // this fragment's own fields.
                            MyApplication.MARKET_RMB=todayMarketBean.getData().getRmbRate();
                            MyApplication.MARKET_USD=todayMarketBean.getData().getDollarRate();
                            rmbRate=todayMarketBean.getData().getRmbRate();
                            dollarRate=todayMarketBean.getData().getDollarRate();
                            // This flag picks between two text colors. The same color is then used
                            // on both the USD and the RMB label.
                            boolean isIncreaase=todayMarketBean.getData().isIncrease();
                            if(isIncreaase){
                                SpannableString dollar=new SpannableString(getString(R.string.market_value_usd)+dollarRate);
                                // The colored span runs from character index 6 to the end of the
                                // label text plus the rate, so the first six characters keep their
                                // default color.
                                dollar.setSpan(new ForegroundColorSpan(Color.parseColor("#06B07C")),6,dollar.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字潭变色
                                market_value_usd.setText(dollar);

                                SpannableString rmb=new SpannableString(getString(R.string.market_value_rmb)+rmbRate);
                                rmb.setSpan(new ForegroundColorSpan(Color.parseColor("#06B07C")),6,rmb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字潭变色
                                market_value_rmb.setText(rmb);

                            }else{
                                // Same layout as the rising branch, only with the other color.
                                SpannableString dollar=new SpannableString(getString(R.string.market_value_usd)+dollarRate);
                                dollar.setSpan(new ForegroundColorSpan(Color.parseColor("#ED6464")),6,dollar.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字潭变色
                                market_value_usd.setText(dollar);

                                SpannableString rmb=new SpannableString(getString(R.string.market_value_rmb)+rmbRate);
                                rmb.setSpan(new ForegroundColorSpan(Color.parseColor("#ED6464")),6,rmb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//设置字潭变色
                                market_value_rmb.setText(rmb);
                            }
                        }

                    }
                }

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                showShortToast(getString(R.string.network_question));
                refreshLayout.finishRefresh();
            }
        }));

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Drops taps that come too quickly one after another, so a double tap does not open two
        // purchase screens.
        if(LastClickUtisl.isFastClick()){
            return;
        }
        Intent intent=new Intent(context,BuyInActivity.class);
        // Price and amount are turned into strings by concatenation. The id and creation time are
        // passed in whatever types the bean returns.
        intent.putExtra("unitprice",""+tradeList.get(position).getTradePrice());
        intent.putExtra("amount",""+tradeList.get(position).getMoneyNum().toString());
        intent.putExtra("id",tradeList.get(position).getId());
        intent.putExtra("date",tradeList.get(position).getCreateTime());
        // Uses BUY_POST as the request code so that a completed purchase comes back to
        // onActivityResult.
        startActivityForResult(intent,BUY_POST);

    }

    private void initEvent() {
        // Posts a buy order only when both the price field and the amount field are non-blank
        // after trimming. Otherwise a toast is shown.
        bt_withdrawal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(LastClickUtisl.isFastClick()){
                    return;
                }
                if (TextUtils.isEmpty(unit_price_edt.getText().toString().trim())
                        || TextUtils.isEmpty(amount_edt.getText().toString().trim())) {
                    showShortToast(getString(R.string.input_empty));
                    return;
                } else {
                    sendBuyInPost();
                }
            }
        });

        // The dialog's commit checks the same two fields and also requires the dialog's own text
        // to be non-empty. That text is not included in the post.
        checkActivityDialogFragment.setOnCommitClickListener(new CheckActivityDialogFragment.OnCommitClickListener() {
            @Override
            public void onCommit() {
                if (TextUtils.isEmpty(unit_price_edt.getText().toString().trim())
                        || TextUtils.isEmpty(amount_edt.getText().toString().trim())) {
                    showShortToast(getString(R.string.input_empty));
                    return;
                } else {

                    if(TextUtils.isEmpty(checkActivityDialogFragment.getEdiTextContent())){
                        showShortToast(getString(R.string.input_empty));
                        return;
                    }
                    sendBuyInPost();
                }
            }
        });
        // A non-blank query resets the paging, saves the trimmed query as searchName so later
        // load-more pages keep the filter, and loads page 1.
        search_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(TextUtils.isEmpty(search_edit.getText().toString().trim())){
                    showShortToast(getString(R.string.input_empty));
                    return;
                }
                // Must come before initTradeList, because that method appends to the list.
                tradeList.clear();
                pageNo=1;
                refreshLayout.setNoMoreData(false);
                searchName=search_edit.getText().toString().trim();
                initTradeList(searchName);
            }
        });
        // Only afterTextChanged does any work. When the field is emptied, the filter is dropped
        // and the unfiltered list is reloaded from page 1.
        search_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                 if(editable.toString().length()==0) {
                     searchName="";
                     tradeList.clear();
                     pageNo=1;
                     refreshLayout.setNoMoreData(false);
                     initTradeList(searchName);
                 }
            }
        });

    }

    /**
     * Posts a buy order using the trimmed text of the price and amount fields as strings. No
     * numeric parsing is done here, so the server's reply decides whether the values are accepted.
     */
    private void sendBuyInPost() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.MY_TOKEN);
        map.put("tradeType",2);//订单类型(1:卖单;2:买单)
        map.put("tradePrice",unit_price_edt.getText().toString().trim());
        map.put("moneyNum",amount_edt.getText().toString().trim());
        addDisposabe(mDataManager.postData(MyApplication.PUSH_TRADEINFO,map, new BaseObserver<JSONObject>(context) {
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
                    if(context!=null){
                        MainActivity.logout(context, false);
                        getActivity().finish();
                    }
                    return;
                }
                if (jsonObject != null) {

                    try {
                        // Success is a code of 0. It requires this fragment to be nested in a
                        // WalletFragment, because the parent is cast to that type and then asked
                        // to refresh its sell-out tab.
                        if(jsonObject.getInt("code")==0){
                            showShortToast(getString(R.string.send_successful));
                            WalletFragment fragment=(WalletFragment)getParentFragment();
                            fragment.refreshC2CSellOutFragment();
                        }else{
                            // getString throws JSONException when the msg key is missing. The
                            // catch below only prints that exception, and no toast is shown.
                            if(jsonObject.getString("msg")!=null){
                                showShortToast(jsonObject.getString("msg"));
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

            }
        }));

    }
    /**
     * Builds the chart series from seven locally made MarketValueBean records and then hands them
     * to updateOneLinehart for styling.
     */
    private void initMarketChartView() {
        marketValueBeansList = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            // Example: for i = 3 the price string is "" + 0.30000000000000004 (a double) and the
            // date is "11-23". Across all seven points the dates run from "11-20" to "11-26".
            MarketValueBean marketValueBeanEntity = new MarketValueBean("" + i * 0.1,"11-2"+ i);
            marketValueBeansList.add(marketValueBeanEntity);
        }
        values1 = new ArrayList<>();
        mFormat = new DecimalFormat("#0.0000");
        dateFormat = new SimpleDateFormat("yy-dd");

        for (int i = 0; i < marketValueBeansList.size(); i++) {
            marketValueBeanEntity = marketValueBeansList.get(i);
            String marketValuePirce = marketValueBeanEntity.getMarketValuePirce();
            // A null price skips the point, but i still counts up, so the x positions of the later
            // points keep their indexes into marketValueBeansList.
            if (marketValuePirce == null) continue;

            float val = 0 ;
            try
            {
                // A string that cannot be parsed is logged and plotted as 0.
                val = Float.parseFloat(marketValuePirce);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            Entry entry = new Entry(i, val);
            values1.add(entry);
        }
        // A drawable fill and a solid fill color are both prepared, and toggleFilled chooses
        // between them by API level.
        Drawable drawGreen = ContextCompat.getDrawable(getContext(), R.drawable.chart_market_value_yellow);
        int[] colors1 = {Color.parseColor("#CAA97E")};
        String[] name = { getString(R.string.home_market_value)};
        updateOneLinehart(marketValueBeansList, marketLineChart, colors1, new Drawable[]{drawGreen}, "", values1, name, mFormat);
    }
    /**
     * Wraps the single series in an array of lists for LineChartEntity, which puts the data on the
     * chart. It then sets circles, fill, linear lines, the legend, the axis and value formatters,
     * and the marker.
     */
    private void updateOneLinehart(final List<MarketValueBean> list, LineChart chart, int[] lineColor, Drawable[] fillDrawable, final String unit, List<Entry> values, String[] legendName, final DecimalFormat mFormat) {
        // The cast needs values to be an ArrayList at runtime. The caller passes values1, which is
        // one.
        List[] values2 = new ArrayList[]{(ArrayList) values};

        LineChartEntity lineChartEntity = new LineChartEntity(chart, values2, legendName, lineColor, Color.parseColor("#999999"), 12f);
        lineChartEntity.drawCircle(true);

        toggleFilled(lineChartEntity, fillDrawable, lineColor);
        lineChartEntity.setLineMode(LineDataSet.Mode.LINEAR);
        lineChartEntity.initLegend(Legend.LegendForm.CIRCLE, 12f, Color.parseColor("#999999"));
        lineChartEntity.updateLegendOrientation(Legend.LegendVerticalAlignment.TOP, Legend.LegendHorizontalAlignment.RIGHT, Legend.LegendOrientation.HORIZONTAL);
        // The x-axis label is the date at the truncated x index, and indexes past the end of the
        // list give an empty label. Example: 2.0 becomes index 2, which gives "11-22".
        lineChartEntity.setAxisFormatter(new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                mFormat.format(value);
                int index = (int) value;
                if (Math.abs(index) < 0) return "";
                if (Math.abs(index) >= list.size()) return "";
                return list.get(Math.abs(index)).getDate();

            }
        }, new IAxisValueFormatter() {
            @Override
            public String getFormattedValue(float value, AxisBase axis) {
                return mFormat.format(value) + unit;
            }
        });
        // Labels drawn on the data points use the same four-decimal format as the y axis.
        lineChartEntity.setDataValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return mFormat.format(value) + unit;
            }
        });
        final NewMarkerView markerView = new NewMarkerView(getActivity(), R.layout.custom_marker_view_layout,false);

        // When the marker reports a point, its x value is truncated to an index. The date at that
        // index is put in front of the popup content, followed by the 日 character and a space.
        markerView.setCallBack(new NewMarkerView.CallBack() {
            @Override
            public void onCallBack(float e, String popContent) {
                int index = (int)e;
                if (index < 0) return;
                if (index > list.size()) return;
                String date = marketValueBeansList.get(index).getDate();
                String content = date+"日 "+popContent;
                markerView.getTvContent().setText(content);
            }
        });

        lineChartEntity.setMarkView(markerView);

        // Reads back the LineData that LineChartEntity set on the chart, so it has to run after
        // that constructor. It turns on the value labels for each point.
        LineData data = (LineData) chart.getData();
        data.setDrawValues(true);
    }
    private void toggleFilled(LineChartEntity lineChartEntity, Drawable[] fillDrawable, int[] lineColor) {
        // On API 18 (JELLY_BEAN_MR2) and newer the area under the line is filled with the
        // drawable. Older versions fall back to the plain line color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            lineChartEntity.toggleFilled(fillDrawable, null, true);
        } else {
            lineChartEntity.toggleFilled(null, lineColor, true);
        }

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Example: after pages 1 and 2 of a two-page result, pageNo is 3. That exceeds
        // totalPageCount, so the indicator is finished and marked as having no more data.
        if(pageNo<=totalPageCount){
            initTradeList(searchName);
        }else{
            refreshlayout.finishLoadMore();
            refreshlayout.setNoMoreData(true);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Resets paging and empties the list on screen right away, then reloads page 1 with the
        // current search and refreshes the rates.
        pageNo=1;
        tradeList.clear();
        c2CBuyInAdapter.notifyDataSetChanged();
        refreshlayout.setNoMoreData(false);
        initTradeList(searchName);
        intMarketValue();
    }

    /**
     * c2c 刷新
     */
    public void refresh(){
        pageNo=1;
        tradeList.clear();
        initTradeList(searchName);
        refreshLayout.setNoMoreData(false);
        intMarketValue();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads page 1 with no search filter, and later page loads go without it too. The parent
        // wallet is also told to refresh its my-orders tab.
        if(requestCode==BUY_POST&&resultCode==Activity.RESULT_OK){
            pageNo=1;
            refreshLayout.setNoMoreData(false);
            tradeList.clear();
            searchName="";
            initTradeList("");
            // The parent must be a WalletFragment for this cast to work.
            WalletFragment fragment=(WalletFragment)getParentFragment();
            fragment.refreshC2CMyOrderFragment();
        }
    }
}
