/*
 * Lists the user's agreement machines. On creation it sets up a RecyclerView backed by a
 * RentalAdapter over a shared list, then posts the token with type 2 to the machine query. Each
 * returned entry is tagged with view type 2 before it is appended, and an empty view is installed
 * when the list ends up empty. Pull-to-refresh and load-more are switched off in init, so this one
 * request is the only load in this class.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import bellatro.example.com.bellatro.MainActivity;
import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.MyStatueBarActivity;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.adapter.RentalAdapter;
import bellatro.example.com.bellatro.bean.AllMachineBean;
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;

public class AgreementRecordActivity extends MyStatueBarActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.rental_record_recyclerView) RecyclerView rentalRecordRecyclerView;
    @BindView(R.id.refresh_layout) SmartRefreshLayout refreshLayout;

    /**
     * The activity itself, used as the Context for the layout manager, the observer, logout and
     * inflating the empty view.
     */
    private Context context;
    private RentalAdapter rentalAdapter;
    /**
     * The adapter holds this same list object, so appending here and then calling
     * notifyDataSetChanged updates the screen.
     */
    private List<AllMachineBean.DataBean> list;

    //分页
    private final int pageSize = 10;
    private int pageNo = 1;
    private int totalPageCount = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement_record);
        ButterKnife.bind(this);
        context = this;
        init();
    }

    private void init() {
        // With both gestures off, the user cannot trigger onRefresh or onLoadMore below.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        rentalRecordRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        list = new ArrayList<>();
        rentalAdapter = new RentalAdapter(R.layout.item_rental_record, list);
        rentalRecordRecyclerView.setAdapter(rentalAdapter);
        initMachineData();
    }


    /**
     * 协议机列表（type 为 2）
     */
    private void initMachineData() {
        Map<String, Object> parm = new HashMap<>();
        parm.put("token", MyApplication.MY_TOKEN);
        parm.put("type", 2);
        addDisposabe(mDataManager.postData(MyApplication.SELECT_MY_MACHINES, parm, new BaseObserver<JSONObject>(context) {
            // These hooks route the observer's progress display to the activity's progress dialog.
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
                // finishRefresh is called on completion and on error, so the layout's refresh
                // state is closed on either outcome.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                if (isUnauthorized) {//重新登陆
                    if (context != null) {
                        MainActivity.logout(context, false);
                        finish();
                    }
                    return;
                }

                if (jsonObject != null) {//成功获取到值
                    AllMachineBean allMachineBean = gson.fromJson(jsonObject.toString(), AllMachineBean.class);
                    if (allMachineBean != null && allMachineBean.getCode() == 0 && allMachineBean.getData() != null) {
                        // Every entry is marked with view type 2 before it enters the adapter's
                        // list.
                        for (AllMachineBean.DataBean dataBean : allMachineBean.getData()) {
                            dataBean.setViewType(2);
                        }
                        list.addAll(allMachineBean.getData());
                        // The check comes after the append, so the empty view appears only when a
                        // successful reply carried an empty data array. A non-zero code or null
                        // data leaves the list unchanged and installs no empty view.
                        if (list.size() == 0) {
                            rentalAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_view, null));
                        }
                        rentalAdapter.notifyDataSetChanged();
                    }

                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // Errors show a generic network toast and leave whatever the list already holds.
                showShortToast(getString(R.string.network_question));
                refreshLayout.finishRefresh();
            }
        }));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    }
}
