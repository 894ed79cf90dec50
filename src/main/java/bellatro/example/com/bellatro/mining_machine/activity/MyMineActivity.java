/*
 * Shows the user's machines in a pull-to-refresh list whose first row is a summary, and lets the
 * user collect profit from one machine or from all of them. On creation the activity binds its
 * views, creates the adapter over a shared list and starts two requests. The summary request puts
 * a viewType 1 row at index 0, and the machine request appends viewType 2 rows. A refresh clears
 * the list and runs both requests again. A successful profit request shows a toast, sets RESULT_OK
 * and reloads only the summary. In every request, an unauthorized response logs the user out and
 * finishes the activity.
 */
package bellatro.example.com.bellatro.mining_machine.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import bellatro.example.com.bellatro.MainActivity;
import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.MyStatueBarActivity;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.adapter.MyMineShopAdapter;
import bellatro.example.com.bellatro.bean.AllMachineBean;
import bellatro.example.com.bellatro.bean.MachineTopBean;
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;
import bellatro.example.com.bellatro.utils.LastClickUtisl;

/**
 * Implements OnRefreshListener so that onRefresh handles the pull gesture on refreshLayout.
 */
public class MyMineActivity extends MyStatueBarActivity implements OnRefreshListener {

    @BindView(R.id.mine_recyclerView)
    RecyclerView mineRecyclerView;
    @BindView(R.id.collection_all_btn)
    Button collectionAllBtn;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.my_machine_empty)
    LinearLayout myMachineEmpty;

    /**
     * The activity itself, set in onCreate; the observers check it for null before logging out.
     */
    private Context context;

    private MyMineShopAdapter mineShopAdapter;

    /**
     * Shared with mineShopAdapter as the same instance: index 0 may hold the summary row (viewType
     * 1) and the rest are machine rows (viewType 2), so every change must be followed by
     * notifyDataSetChanged.
     */
    private List<AllMachineBean.DataBean> list;
    /**
     * String copies of the latest summary values; concatenating with "" turns a null value into
     * the text "null".
     */
    private String alreadyNun;
    private String totalNum;
    private String hashRate;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_mine);
        // Views must be bound before init, because init uses every bound field.
        ButterKnife.bind(this);
        context = this;
        init();
    }


    /**
     * initView runs first because both requests' callbacks write to list and mineShopAdapter. The
     * requests are asynchronous, so initEvent runs before either response arrives.
     */
    private void init() {

        initView();
        initTopData();
        initMachineData();
        initEvent();
    }

    private void initView() {

        /**
         * 刷新
         */
        refreshLayout.setOnRefreshListener(this);
        // Only pull-to-refresh is enabled; the list has no paging.
        refreshLayout.setEnableLoadMore(false);
        mineRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        list = new ArrayList<>();
        // The adapter receives the same list instance that the callbacks later mutate.
        mineShopAdapter = new MyMineShopAdapter(list, context);
        mineRecyclerView.setAdapter(mineShopAdapter);
    }

    private void initEvent() {

        //item点击事件
        mineShopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        mineShopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A click that LastClickUtisl.isFastClick() reports as too soon is ignored, so a
                // double tap does not send two profit requests.
                if (LastClickUtisl.isFastClick()){
                    return;
                }
                //确定单机的
                switch (view.getId()) {
                    // Only the ktm_all_output child view is handled. position indexes list
                    // directly, so on a machine row it counts the summary row at index 0.
                    case R.id.ktm_all_output://单机提取收益
                        // TextUtils.isEmpty is true for both null and "", so a row without an id
                        // sends no request.
                        if (TextUtils.isEmpty(list.get(position).getId())){
                            return;
                        }
                        getMachineProfit(list.get(position).getId());
                        break;
                }
            }
        });

        collectionAllBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The same fast-click guard applies to collecting profit from all machines.
                if (LastClickUtisl.isFastClick())
                    return;

                //提取收益
                getAllMachineProfit();
            }
        });

    }

    /**
     * 一次性提取所有机器收益
     */
    private void getAllMachineProfit() {

        // Only the token is sent, with no machine id, which is the difference from
        // getMachineProfit.
        Map<String, Object> maps = new HashMap<>();
        maps.put("token", MyApplication.MY_TOKEN);

        addDisposabe(mDataManager.postData(MyApplication.GET_ALL_MACHINE_PROFIT,
                maps, new BaseObserver<JSONObject>(context) {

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
                    public void onNext(JSONObject results) {

                        super.onNext(results);

                        // When the observer flags the response as unauthorized, the user is logged
                        // out, the screen closes and the response body is not read.
                        if (isUnauthorized) {
                            if (context != null) {
                                MainActivity.logout(context, false);
                                finish();
                            }
                            return;
                        }
                        //请求成功

                        if (results != null) {

                            try {
                                // Code 0 is success. getInt throws JSONException if "code" is
                                // missing; that exception is caught below, so no toast is shown.
                                if (results.getInt("code") == 0) {
                                    showShortToast(getString(R.string.get_profit_successful));
                                    //刷新数据
                                    setResult(RESULT_OK);
                                    // Only the summary row is reloaded; the machine rows stay as
                                    // they are.
                                    initTopData();
                                } else {
                                    if (results.getString("msg") != null) {
                                        showShortToast(results.getString("msg"));
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }


                    }


                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        // A failed request only shows a toast; nothing in the list changes.
                        showShortToast(getString(R.string.network_question));
                    }
                }));
    }

    /**
     * 提取单台机器的收益
     */
    private void getMachineProfit(String machineId) {

        Map<String, Object> maps = new HashMap<>();
        maps.put("token", MyApplication.MY_TOKEN);
        // Sends the id of the clicked machine row together with the token.
        maps.put("id", machineId);

        addDisposabe(mDataManager.postData(MyApplication.GET_MACHINE_PROFIT,
                maps, new BaseObserver<JSONObject>(context) {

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
                    public void onNext(JSONObject results) {

                        super.onNext(results);

                        if (isUnauthorized) {
                            if (context != null) {
                                MainActivity.logout(context, false);
                                finish();
                            }
                            return;
                        }
                        //请求成功

                        if (results != null) {

                            try {
                                if (results.getInt("code") == 0) {
                                    showShortToast(getString(R.string.get_profit_successful));
                                    //刷新数据
                                    setResult(RESULT_OK);
                                    initTopData();
                                } else {
                                    if (results.getString("msg") != null) {
                                        showShortToast(results.getString("msg"));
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
                        // Also logs the error, which the collect-all request does not do.
                        Log.i("gl!!!", "!!!!!!!" + e.toString());
                    }
                }));

    }

    /**
     * 顶部数据
     */
    private void initTopData() {

        Map<String, Object> maps = new HashMap<>();
        maps.put("token", MyApplication.MY_TOKEN);

        addDisposabe(mDataManager.postData(MyApplication.GET_MACHINES_TOP,
                maps, new BaseObserver<JSONObject>(context) {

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
                        // finishRefresh runs in both onComplete and onError, so the refresh
                        // indicator stops whether the request succeeds or fails.
                        refreshLayout.finishRefresh();
                    }

                    @Override
                    public void onNext(JSONObject results) {

                        super.onNext(results);

                        if (isUnauthorized) {
                            if (context != null) {
                                MainActivity.logout(context, false);
                                finish();
                            }
                            return;
                        }
                        //请求成功

                        if (results != null) {

                            // Parses the whole response into MachineTopBean with gson; a non-zero
                            // code or null data leaves the list untouched.
                            MachineTopBean machineTopBean = gson.fromJson(results.toString(), MachineTopBean.class);

                            if (machineTopBean.getCode() == 0) {

                                if (machineTopBean.getData() != null) {

                                    // The summary is stored as an ordinary DataBean with viewType
                                    // 1 that carries the three totals, so it can sit in the same
                                    // list as the machine rows.
                                    AllMachineBean.DataBean data = new AllMachineBean.DataBean();
                                    data.setViewType(1);
                                    data.setMyAlreadyNun(machineTopBean.getData().getAlreadyNun());
                                    data.setMyTotalNum(machineTopBean.getData().getTotalNum());
                                    data.setMyHashRate(machineTopBean.getData().getHashRate());

                                    // 顶部汇总条目已存在时先替换
                                    if (list.size() > 0 && list.get(0).getViewType() == 1) {
                                        list.remove(0);
                                    }
                                    // Inserting at index 0 keeps the summary first in any order of
                                    // responses. For example, after a collect, list [summary, m1,
                                    // m2] becomes [new summary, m1, m2] with its size unchanged;
                                    // if the machines arrived first, [m1, m2] becomes [summary,
                                    // m1, m2].
                                    list.add(0, data);

                                    // Concatenating with "" turns each value into a string,
                                    // including a null value, which becomes "null".
                                    alreadyNun = machineTopBean.getData().getAlreadyNun() + "";
                                    totalNum = machineTopBean.getData().getTotalNum() + "";
                                    hashRate = machineTopBean.getData().getHashRate() + "";

                                    mineShopAdapter.notifyDataSetChanged();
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

    /**
     * 获取机器信息
     */
    private void initMachineData() {

        Map<String, Object> maps = new HashMap<>();
        maps.put("token", MyApplication.MY_TOKEN);
        // The integer 1 is sent as the "type" parameter together with the token.
        maps.put("type", 1);

        addDisposabe(mDataManager.postData(MyApplication.SELECT_MY_MACHINES,
                maps, new BaseObserver<JSONObject>(context) {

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
                    public void onNext(JSONObject results) {

                        super.onNext(results);

                        if (isUnauthorized) {
                            if (context != null) {
                                MainActivity.logout(context, false);
                                finish();
                            }
                            return;
                        }
                        //请求成功

                        if (results != null) {

                            AllMachineBean machineBean = gson.fromJson(results.toString(), AllMachineBean.class);

                            // A response with a non-zero code or null data leaves both the list
                            // and the two views' visibility unchanged.
                            if (machineBean != null && machineBean.getCode() == 0) {

                                if (machineBean.getData() != null) {

                                    if (machineBean.getData().size() > 0) {

                                        // Each machine row is tagged viewType 2, which separates
                                        // it from the summary row's viewType 1.
                                        for (AllMachineBean.DataBean oneself : machineBean.getData()) {
                                            oneself.setViewType(2);
                                        }

                                        // Appended after whatever the list already holds.
                                        // onRefresh clears the list first, so a refresh does not
                                        // add the same machines twice.
                                        list.addAll(machineBean.getData());
                                        mineShopAdapter.notifyDataSetChanged();

                                        myMachineEmpty.setVisibility(View.GONE);
                                        collectionAllBtn.setVisibility(View.VISIBLE);
                                    } else {
                                        // An empty machine list hides the collect-all button and
                                        // shows the empty view; a summary row already added stays
                                        // in the list.
                                        collectionAllBtn.setVisibility(View.GONE);
                                        myMachineEmpty.setVisibility(View.VISIBLE);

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

    /**
     * 刷新
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {

        // Cleared before both requests, so the summary row is re-added at index 0 and the machines
        // are appended after it. The adapter is told at once, so no row of the old list stays shown.
        list.clear();
        // Notifying the adapter right away stops it from drawing rows from a list that has been
        // emptied.
        mineShopAdapter.notifyDataSetChanged();

        initTopData();//获取总数据

        // Both requests run at the same time. Each calls finishRefresh when it ends, so the
        // indicator stops as soon as the first one finishes.
        initMachineData();//获取单机信息
    }
}
