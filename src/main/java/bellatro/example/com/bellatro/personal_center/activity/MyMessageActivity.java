/*
 * Shows a paged list of type-1 messages for the current token and opens a detail screen when a row
 * is tapped. onCreate binds the views, then init wires the refresh layout and adapter around one
 * shared list, fetches page 1 through initMessage and registers the click handler. Each accepted
 * reply appends rows, updates totalPageCount and advances pageNo, and onLoadMore fetches the next
 * page until pageNo passes the page count. Any reply carrying a list sets the activity's result to
 * RESULT_OK, and an expired token logs out and closes the screen.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import bellatro.example.com.bellatro.adapter.MessageAdapter;
import bellatro.example.com.bellatro.bean.MessageDetailBean;
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;

public class MyMessageActivity extends MyStatueBarActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.rental_record_recyclerView)
    RecyclerView rentalRecordRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Shared with messageAdapter, so appended items appear after notifyDataSetChanged; the click
     * handler indexes this same list by adapter position.
     */
    private List<MessageDetailBean.DataBean.ListBean> list;
    private MessageAdapter messageAdapter;
    private Context context;
    private final int pageSize=10;
    /**
     * The next page to request. It only advances after a reply with a non-null data list.
     */
    private int pageNo = 1;//当前的页码
    /**
     * Overwritten from each accepted reply's pageCount; onLoadMore stops fetching once pageNo
     * exceeds it.
     */
    private int totalPageCount = 1;//总页数

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        context = this;
        // Binding precedes init because init uses refreshLayout and rentalRecordRecyclerView.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        list = new ArrayList<>();
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Only load-more is active; with pull-down refresh off, onRefresh is not reached by
        // pulling.
        refreshLayout.setEnableRefresh(false);
        rentalRecordRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new MessageAdapter(R.layout.item_message,list);
        rentalRecordRecyclerView.setAdapter(messageAdapter);

        initMessage();
        // Registered after the adapter is created above, since initEvent dereferences
        // messageAdapter.
        initEvent();
    }

    private void initMessage() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.MY_TOKEN);
        params.put("pageNo",pageNo);
        params.put("pageSize",pageSize);
        // The type value is fixed at 1 for every request from this screen.
        params.put("type",1);
        addDisposabe(mDataManager.postData(MyApplication.GET_MESSAGE, params, new BaseObserver<JSONObject>(context) {
            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                // isUnauthorized comes from BaseObserver and is checked after super.onNext has
                // handled the reply.
                if (isUnauthorized) {//token已过期
                    if (context!=null) {
                        MainActivity.logout(context,false);
                        finish();
                    }
                } else {
                    if (jsonObject != null) {
                        MessageDetailBean bean = gson.fromJson(jsonObject.toString(), MessageDetailBean.class);
                        if (bean != null && bean.getCode() == 0) {
                            if (bean.getData() != null && bean.getData().getList() != null) {
                                // Set on every accepted page, even an empty one, so a caller that
                                // started this screen for a result receives RESULT_OK when it
                                // finishes.
                                setResult(RESULT_OK);
                                totalPageCount = bean.getData().getPageCount();
                                // Example: with pageCount 2, the reply for pageNo 2 sets
                                // no-more-data; pageNo becomes 3, and later load-more calls take
                                // the else branch of onLoadMore.
                                if (pageNo >= totalPageCount) {
                                    refreshLayout.setNoMoreData(true);
                                }
                                list.addAll(bean.getData().getList());
                                // Zero only when nothing was loaded before and this page is empty.
                                if (list.size() == 0) {
                                    messageAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_view,null));
                                }
                                messageAdapter.notifyDataSetChanged();
                                pageNo++;
                            }else {
                                // With no data or no list, the empty view is shown only if no
                                // earlier page loaded. pageNo stays put.
                                if (list.size() == 0) {
                                    messageAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_view,null));
                                    messageAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // onComplete does not follow onError for an Rx observer, so both indicators are
                // stopped here too.
                showShortToast(getString(R.string.network_question));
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

    private void initEvent() {
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(MyMessageActivity.this,MessageDetaileActiivty.class);
                intent.putExtra("title",list.get(position).getMessageTitle());
                // createTime is divided by 1000 and sent as a decimal string, e.g. 1234567 becomes
                // "1234"; the other extras copy the tapped item's fields under fixed keys.
                intent.putExtra("time",list.get(position).getCreateTime()/1000L+"");
                intent.putExtra("content",list.get(position).getMessageContext());
                intent.putExtra("flag",list.get(position).getFlagRead());
                intent.putExtra("id",list.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        // After the last page is appended, pageNo is one past totalPageCount, so this check fails
        // and the else branch stops the spinner and marks the list as complete.
        if (pageNo <= totalPageCount) {
            initMessage();
        }else {
            refreshlayout.finishLoadMore();
            refreshlayout.setNoMoreData(true);
        }
    }
}
