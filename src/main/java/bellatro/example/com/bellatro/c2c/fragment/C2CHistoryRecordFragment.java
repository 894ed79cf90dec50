/*
 * Shows the user's trade records in a pull-to-refresh list, loading them in one request to the
 * SELECT_MY_TRADEING endpoint with the saved token and type 2. Each reload replaces the whole
 * list, and the adapter redraws from that same list object. A reload runs on pull-to-refresh, on a
 * call to refresh(), or when a trade detail screen opened from a row returns RESULT_OK. Tapping a
 * row opens the buy or sell detail screen, chosen by the row's merchant flag, and passes it the
 * row's data.
 */
package bellatro.example.com.bellatro.c2c.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import bellatro.example.com.bellatro.BaseFragment;
import bellatro.example.com.bellatro.MainActivity;
import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.adapter.C2CHistoryAdapter;
import bellatro.example.com.bellatro.bean.MyTrandingBean;
import bellatro.example.com.bellatro.c2c.activity.TradingBuyActivity;
import bellatro.example.com.bellatro.c2c.activity.TradingSellActivity;
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;

public class C2CHistoryRecordFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    private View rootView;
    private Context context;
    private RecyclerView recyclerView;
    private C2CHistoryAdapter c2CBuyInAdapter;
    private List<MyTrandingBean.DataBean> list;
    private SmartRefreshLayout refreshLayout;
    /**
     * Sent with startActivityForResult and checked again in onActivityResult, so only results from
     * the trade detail screens trigger a reload.
     */
    private final int TRADE_REQUEST_CODE = 20;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_c2c_history_record, container, false);
        context = getActivity();
        initView();
        return rootView;
    }

    protected void initView() {
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        // Load-more is turned off, so every fetch comes from pull-to-refresh, refresh() or a
        // returning trade screen, never from scrolling.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView = rootView.findViewById(R.id.rv_history);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built on this exact list instance and initData changes it in place with
        // clear and addAll, so the field must not be reassigned after this point.
        list = new ArrayList<>();
        c2CBuyInAdapter = new C2CHistoryAdapter(R.layout.item_c2c_history, list);
        recyclerView.setAdapter(c2CBuyInAdapter);
        initData();
        initEvent();
    }

    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.MY_TOKEN);
        // Type 2 picks this record set; C2CMyOrderFragment sends type 1 to the same endpoint.
        params.put("type", 2);
        addDisposabe(mDataManager.postData(MyApplication.SELECT_MY_TRADEING, params, new BaseObserver<JSONObject>(context) {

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
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                // If the base observer marks the response unauthorized, the body is not parsed:
                // the user is logged out and the host activity is closed.
                if (isUnauthorized) {
                    if (context != null) {
                        MainActivity.logout(context, false);
                        getActivity().finish();
                    }
                } else {
                    if (jsonObject != null) {
                        // Gson parses the JSON text into MyTrandingBean. Nothing is shown when the
                        // body or the parsed bean is null.
                        MyTrandingBean myTrandingBean = gson.fromJson(jsonObject.toString(), MyTrandingBean.class);
                        if (myTrandingBean != null) {
                            // Code 0 means success. Any other code leaves the current rows in
                            // place and shows the server's msg only when it is not empty.
                            if (myTrandingBean.getCode() == 0) {
                                list.clear();
                                if (myTrandingBean.getData() != null) {
                                    list.addAll(myTrandingBean.getData());
                                    // The empty view is added only when the server sends an empty
                                    // array. notifyDataSetChanged then redraws either the new rows
                                    // or that empty view.
                                    if (list.size() == 0) {
                                        c2CBuyInAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_view, null));
                                    }
                                    c2CBuyInAdapter.notifyDataSetChanged();
                                } else {
                                    // The list was cleared just above, so this test always passes,
                                    // and a null data field swaps the old rows for the empty view.
                                    if (list.size() == 0) {
                                        c2CBuyInAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_view, null));
                                        c2CBuyInAdapter.notifyDataSetChanged();
                                    }
                                }
                            } else {
                                if (!TextUtils.isEmpty(myTrandingBean.getMsg())) {
                                    showShortToast(myTrandingBean.getMsg());
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                // A network failure shows a general message and keeps the rows from the last
                // successful load.
                showShortToast(getString(R.string.network_question));
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }));
    }

    private void initEvent() {
        c2CBuyInAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                // A flag of 0 opens the buy screen. Any other value, such as 1, opens the sell
                // screen.
                if (list.get(position).getFlagMerchant() == 0) {
                    intent = new Intent(mActivity, TradingBuyActivity.class);
                } else {
                    intent = new Intent(mActivity, TradingSellActivity.class);
                }
                Bundle bundle = new Bundle();
                // The position indexes the shared list directly. This matches the tapped row
                // because the adapter draws from that same list.
                bundle.putParcelable(MyApplication.TRADE_DETAIL, list.get(position));
                intent.putExtras(bundle);
                startActivityForResult(intent, TRADE_REQUEST_CODE);
            }
        });
    }

    /**
     * Public hook that lets the host screen force a full reload.
     */
    public void refresh() {
        initData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        initData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen closed without RESULT_OK, such as one backed out of, leaves the list as it is.
        if (requestCode == TRADE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            initData();
        }
    }
}
