/*
 * Shows a paged list of exchange records for the type id passed in the launching intent, ten rows
 * per request. initData requests page pageNo and appends the rows; each successful reply stores
 * the server's page count and advances pageNo. onLoadMore calls initData again while pageNo has
 * not passed that count. Pull-to-refresh calls refreshData instead, which requests page 1,
 * replaces the rows and sets pageNo to 2. Both requests share list, pageNo, totalPageCount and id,
 * and each stops its own refresh or load animation when it ends.
 */
package bellatro.example.com.bellatro.home.activity;

import android.content.Intent;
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
import bellatro.example.com.bellatro.adapter.ExchangeRecordAdapter;
import bellatro.example.com.bellatro.bean.ExchangeRecordBean;
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;

/*
 * 兑换记录界面
 *
 * 说明：每页10条数据
 * */
public class ExChangeRecordActivity extends MyStatueBarActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.record_recyclerView)
    RecyclerView recordRecyclerView;
    /**
     * This one layout drives both pull-to-refresh and load-more, with this activity as its
     * listener.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private List<ExchangeRecordBean.DataBean.ListBean> list;
    private ExchangeRecordAdapter recordAdapter;
    private final int pageSize = 10;//每页条数
    /**
     * Next page to request, counted from 1; initData moves it forward only after a successful
     * reply.
     */
    private int pageNo = 1;//页数
    /**
     * Holds 1 until a reply sets it from the server's pageCount.
     */
    private int totalPageCount = 1;//总页数
    /**
     * The type sent with every request, taken from the "id" extra; it becomes null if the intent
     * has no such extra.
     */
    private String id = "";
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_record);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        //初始化
        recordRecyclerView.setLayoutManager(new LinearLayoutManager(ExChangeRecordActivity.this));
        //刷新监听
        refreshLayout.setOnRefreshLoadMoreListener(this);
        list = new ArrayList<>();
        recordAdapter = new ExchangeRecordAdapter(R.layout.item_exchange_record, list);
        recordRecyclerView.setAdapter(recordAdapter);
        //获取id
        Intent intent = getIntent();
        if (intent != null) {
            id = intent.getStringExtra("id");
        }
        //请求数据
        initData();
    }
    /**
     * 网络请求   加载当前页的兑换记录
     */
    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.MY_TOKEN);
        // pageNo is read when the request is built, so each call asks for one fixed page.
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("type", id);
        addDisposabe(mDataManager.postData(MyApplication.SELECT_CONVERT, map, new BaseObserver<JSONObject>(ExChangeRecordActivity.this) {

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                if (isUnauthorized) {
                    MainActivity.logout(ExChangeRecordActivity.this, false);
                    finish();
                    return;
                }
                if(jsonObject != null) {
                    ExchangeRecordBean bean = gson.fromJson(jsonObject.toString(), ExchangeRecordBean.class);
                    if(bean != null && bean.getCode() == 0) {
                        if(bean.getData() != null) {
                            // With pageCount 3 and pageNo 3, the no-more-data flag is set before
                            // the rows are appended, then pageNo becomes 4, and the next
                            // onLoadMore stops.
                            totalPageCount = bean.getData().getPageCount();
                            if(pageNo >= totalPageCount) {
                                refreshLayout.setNoMoreData(true);
                            }
                            // Rows are appended, so earlier pages stay above the new ones.
                            list.addAll(bean.getData().getList());
                            // The empty view is set only when nothing has loaded at all, for
                            // example when page 1 returns zero rows.
                            if(list.size() == 0) {
                                recordAdapter.setEmptyView(LayoutInflater.from(ExChangeRecordActivity.this).inflate(R.layout.empty_view, null));
                            }
                            recordAdapter.notifyDataSetChanged();
                            // Advanced only here, so a failed or rejected reply makes the next
                            // load-more retry the same page.
                            pageNo++;
                        } else {
                            // Shown when the code is 0 but data is null; replies with other codes
                            // are ignored without a message.
                            showShortToast("" + bean.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onComplete() {
                // Stops both animations, since initData serves both the first load and load-more.
                super.onComplete();
                //关闭刷新和加载更多
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
                showShortToast(getResources().getString(R.string.network_question));
            }

            @Override
            protected void showDialog() {

            }

            @Override
            protected void hideDialog() {

            }
        }));
    }

    /**
     * 网络请求   刷新第一页的兑换记录
     */
    private void refreshData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.MY_TOKEN);
        // Always asks for page 1, whatever pageNo currently holds.
        map.put("pageNo", 1);
        map.put("pageSize", pageSize);
        map.put("type", id);
        addDisposabe(mDataManager.postData(MyApplication.SELECT_CONVERT, map, new BaseObserver<JSONObject>(ExChangeRecordActivity.this) {

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                if (isUnauthorized) {
                    MainActivity.logout(ExChangeRecordActivity.this, false);
                    finish();
                    return;
                }
                if(jsonObject != null) {
                    ExchangeRecordBean bean = gson.fromJson(jsonObject.toString(), ExchangeRecordBean.class);
                    if(bean != null && bean.getCode() == 0) {
                        if(bean.getData() != null) {
                            // Clearing happens inside the success branch, so the first page
                            // replaces the old rows rather than being appended after them.
                            list.clear();
                            // There is no no-more-data check here; onLoadMore uses the new
                            // totalPageCount instead. For example, a pageCount of 1 with pageNo
                            // set to 2 ends the next load-more.
                            totalPageCount = bean.getData().getPageCount();
                            list.addAll(bean.getData().getList());
                            recordAdapter.notifyDataSetChanged();
                            //第一页已加载，下次加载第二页
                            pageNo = 2;
                        } else {
                            showShortToast("" + bean.getMsg());
                        }
                    }
                }
            }

            @Override
            public void onComplete() {
                // Only the refresh animation is stopped, because this request is used only for
                // pull-to-refresh.
                super.onComplete();
                //关闭刷新
                refreshLayout.finishRefresh();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                refreshLayout.finishRefresh();
                showShortToast(getResources().getString(R.string.network_question));
            }

            @Override
            protected void showDialog() {

            }

            @Override
            protected void hideDialog() {

            }
        }));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // For example, once page 2 of 2 has loaded, pageNo is 3, so this branch ends the load and
        // marks no more data instead of sending a request.
        if(pageNo <= totalPageCount) {
            initData();
        } else {
            refreshlayout.finishLoadMore();
            refreshlayout.setNoMoreData(true);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // refreshData asks for page 1 and moves pageNo to 2 only on success; a failed refresh keeps
        // the rows and the page they reach.
        refreshData();
        // Turns load-more back on right away, before refreshData replies, so the footer works
        // again after the list had reached its end.
        refreshlayout.setNoMoreData(false);
    }
}
