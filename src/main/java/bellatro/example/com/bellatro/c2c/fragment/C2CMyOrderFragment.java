/*
 * Lists the user's own orders, fetched in one request to the SELECT_MY_TRADEING endpoint with the
 * saved token and type 1, and lets the user cancel an order from its row. Pressing a row's cancel
 * button reads that order's id from the shared list and posts it to the CANCEL_TRADE endpoint.
 * When the server accepts the cancel, the whole list is fetched again through initData, which
 * clears and refills the list the adapter draws from. Pull-to-refresh and refresh() run the same
 * reload. Both requests stop the refresh spinner when they finish or fail, and both log the user
 * out if the response is unauthorized.
 */
package bellatro.example.com.bellatro.c2c.fragment;

import android.content.Context;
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

import org.json.JSONException;
import org.json.JSONObject;

import bellatro.example.com.bellatro.BaseFragment;
import bellatro.example.com.bellatro.MainActivity;
import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.adapter.C2COrderAdapter;
import bellatro.example.com.bellatro.bean.MyOrderBean;
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;
import bellatro.example.com.bellatro.utils.LastClickUtisl;

public class C2CMyOrderFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    private View rootView;
    private Context context;
    private RecyclerView recyclerView;
    private C2COrderAdapter cOrderAdapter;
    private List<MyOrderBean.DataBean> list;
    private SmartRefreshLayout refreshLayout;

    private final int pageSize = 10; //固定数据
    private int pageNo = 1;    //默认为第一页
    private int totalPageCount = 1;//总页数

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_c2c_my_order, container, false);
        context = getActivity();
        initView();
        return rootView;
    }


    protected void initView() {
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        // Load-more is turned off, so the full order list always arrives in one request.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView = rootView.findViewById(R.id.rv_order);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        list = new ArrayList<>();
        // The adapter wraps this list instance. initData and the cancel handler both depend on it
        // staying the same object, changed only in place.
        cOrderAdapter = new C2COrderAdapter(R.layout.item_c2c_order, list);
        recyclerView.setAdapter(cOrderAdapter);
        initData();
        initEvent();
    }

    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.MY_TOKEN);
        // Type 1 selects the user's own orders on the endpoint that C2CHistoryRecordFragment calls
        // with type 2.
        params.put("type", 1);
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
                // An unauthorized response logs the user out and closes the host activity without
                // reading the body.
                if (isUnauthorized) {
                    if (context != null) {
                        MainActivity.logout(context, false);
                        getActivity().finish();
                    }
                } else {
                    if (jsonObject != null) {
                        MyOrderBean myTrandingBean = gson.fromJson(jsonObject.toString(), MyOrderBean.class);
                        if (myTrandingBean != null) {
                            // Only code 0 replaces the rows. A failure code keeps the current
                            // orders on screen and shows the server's msg if it has one.
                            if (myTrandingBean.getCode() == 0) {
                                list.clear();
                                if (myTrandingBean.getData() != null) {
                                    list.addAll(myTrandingBean.getData());
                                    // The empty view is set only for an empty array.
                                    // notifyDataSetChanged redraws whichever applies.
                                    if (list.size() == 0) {
                                        cOrderAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_view, null));
                                    }
                                    cOrderAdapter.notifyDataSetChanged();
                                } else {
                                    // The list was just cleared, so this test always passes, and a
                                    // null data field leaves only the empty view.
                                    if (list.size() == 0) {
                                        cOrderAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_view, null));
                                        cOrderAdapter.notifyDataSetChanged();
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
                // A transport failure keeps the previous rows and shows a general network message.
                showShortToast(getString(R.string.network_question));
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }));
    }

    private void initEvent() {
        cOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only child views with the id cancel_btn do anything. Clicks on any other
                // registered child view fall through the switch.
                switch (view.getId()) {
                    case R.id.cancel_btn:
                        // When LastClickUtisl.isFastClick() returns true, the tap is dropped and
                        // no cancel request is sent.
                        if (LastClickUtisl.isFastClick()) {
                            return;
                        }
                        // The position indexes the shared list, which lines up with the adapter's
                        // rows because both use the same instance.
                        cancelOrder(list.get(position).getId());
                        break;
                }
            }
        });
    }

    /**
     * Sends a cancel request for one order id. On success it reloads the full list rather than
     * removing the row locally, so the screen shows the server's updated state.
     */
    private void cancelOrder(String id) {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.MY_TOKEN);
        params.put("id", id);
        addDisposabe(mDataManager.postData(MyApplication.CANCEL_TRADE, params, new BaseObserver<JSONObject>(context) {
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
                // The refresh layout is stopped here as well, so a cancel started during a
                // pull-to-refresh still ends the spinner.
                super.onComplete();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                if (isUnauthorized) {
                    if (context != null) {
                        MainActivity.logout(context, false);
                        getActivity().finish();
                    }
                } else {
                    if (jsonObject != null) {
                        try {
                            // The raw JSON is read directly instead of through a bean. A missing
                            // or mistyped "code" or "msg" throws JSONException, which is only
                            // printed, so no toast appears.
                            if (jsonObject.getInt("code") == 0) {
                                // initData starts its own request and updates the adapter when
                                // that reply arrives. The success toast shows right away, before
                                // the reload finishes.
                                initData();
                                showShortToast(getString(R.string.cancel_successful));
                            } else {
                                if (!TextUtils.isEmpty(jsonObject.getString("msg"))) {
                                    showShortToast(jsonObject.getString("msg"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                // A failed cancel leaves the list unchanged and shows only the general network
                // message.
                showShortToast(getString(R.string.network_question));
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        initData();
    }

    /**
     * Public hook that lets the host screen reload the orders, for example after switching to this
     * tab.
     */
    public void refresh() {
        initData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }
}
