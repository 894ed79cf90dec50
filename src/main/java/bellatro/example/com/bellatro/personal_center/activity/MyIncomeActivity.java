/*
 * Shows a paged list of income records for the current token, ten per request, in a RecyclerView.
 * onCreate binds the views and calls init, which wires the SmartRefreshLayout and adapter around
 * one shared list and fetches page 1; later pages are fetched from onLoadMore. The pageNo and
 * totalPageCount fields carry paging state between replies. A successful reply appends rows,
 * updates the page count and advances pageNo, while an expired token logs out and closes the
 * screen.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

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
import bellatro.example.com.bellatro.adapter.MiningRecordAdapter;
import bellatro.example.com.bellatro.bean.MiningRecordBean;
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;

public class MyIncomeActivity extends MyStatueBarActivity implements OnRefreshLoadMoreListener {


    @BindView(R.id.rental_record_recyclerView)
    RecyclerView rentalRecordRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private Context context;
    private MiningRecordAdapter rentalAdapter;
    /**
     * The same list instance is handed to the adapter, so addAll followed by notifyDataSetChanged
     * is how new rows reach the screen; assigning a new list here would leave the adapter showing
     * the old one.
     */
    private List<MiningRecordBean.DataBean.ListBean> list;
    private View rootView;
    private final int pageSize=10;
    private int pageNo = 1;//当前的页码
    /**
     * Starts at 1 and is overwritten from each accepted reply's pageCount; onLoadMore compares
     * pageNo against it to decide whether to fetch again.
     */
    private int totalPageCount = 1;//总页数

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_income);
        context = this;
        // Binding must happen before init, because init dereferences refreshLayout and
        // rentalRecordRecyclerView, which stay null until bound.
        ButterKnife.bind(this);
        init();

    }

    private void init() {
        // Pull-down refresh is turned off, so only load-more paging triggers further requests.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        rentalRecordRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        list = new ArrayList<>();
        rentalAdapter = new MiningRecordAdapter(R.layout.item_mining_record,list);
        rentalRecordRecyclerView.setAdapter(rentalAdapter);

        // Page 1 is requested after the adapter is attached, so the first reply already has a list
        // and adapter to fill.
        initData();
    }

    /**
     * Posts token, pageNo and pageSize to GET_PROFIT; pageNo is read at call time, so each call
     * asks for the page after the last one successfully appended.
     */
    private void initData() {
        Map<String,Object> params = new HashMap<>();
        params.put("token", MyApplication.MY_TOKEN);
        params.put("pageNo",pageNo);
        params.put("pageSize",pageSize);
        addDisposabe(mDataManager.postData(MyApplication.GET_PROFIT, params,new BaseObserver<JSONObject>(context) {
            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                // isUnauthorized is inherited from BaseObserver and is read after super.onNext has
                // handled the reply.
                if (isUnauthorized) {//token已过期
                    if (context != null) {
                        MainActivity.logout(context,false);
                        finish();
                    }
                } else {
                    if (jsonObject != null) {
                        MiningRecordBean rentalRecordBean = gson.fromJson(jsonObject.toString(),MiningRecordBean.class);
                        if (rentalRecordBean != null && rentalRecordBean.getCode() == 0) {
                            if (rentalRecordBean.getData() != null && rentalRecordBean.getData().getList() != null) {
                                totalPageCount = rentalRecordBean.getData().getPageCount();
                                // Example: with pageCount 3, the reply for pageNo 3 switches the
                                // footer to no-more-data; pageNo then becomes 4, so onLoadMore's
                                // check 4 <= 3 fails.
                                if (pageNo >= totalPageCount) {
                                    refreshLayout.setNoMoreData(true);
                                }

                                list.addAll(rentalRecordBean.getData().getList());
                                // The size is zero here only when nothing was loaded before and
                                // this page's list is empty, so the empty view appears only when
                                // there are no records at all.
                                if (list.size() == 0) {
                                    rentalAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_view,null));
                                }
                                rentalAdapter.notifyDataSetChanged();
                                // pageNo advances only on this path; a non-zero code, null data or
                                // null list leaves it unchanged, so the next load-more asks for
                                // the same page again.
                                pageNo++;
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // An Rx observer gets onError instead of onComplete, so both the refresh and
                // load-more indicators must be stopped here as well.
                showShortToast(getString(R.string.network_question));
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            protected void showDialog() {
                showProgressDialog();
            }

            @Override
            protected void hideDialog() {
                hiddenProgressDialog();
            }
        }));
    }

    /**
     * Pull-down refresh is disabled in init, so pulling does not reach this method.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // Fetches another page while pageNo has not passed totalPageCount; otherwise it stops the
        // spinner and marks the list as complete.
        if (pageNo <= totalPageCount) {
            initData();
        }else {
            refreshlayout.finishLoadMore();
            refreshlayout.setNoMoreData(true);
        }
    }
}
