/*
 * Shows a paged list of messages of type 2, loading ten per request with load-more only. pageNo is
 * the next page to request and totalPageCount comes from each reply. Together they decide whether
 * load-more fetches again or reports no more data. Rows are appended to list, which the adapter
 * shares. A tap opens the detail screen with that row's fields.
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

/**
 * 小喇叭
 */
public class MybulletlinActivity extends MyStatueBarActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.rental_record_recyclerView)
    RecyclerView rentalRecordRecyclerView;
    private List<MessageDetailBean.DataBean.ListBean> list;
    private MessageAdapter messageAdapter;
    /**
     * Page numbering starts at 1, and pageNo always points at the next page to fetch; it only
     * advances after a successful page.
     */
    private final int pageSize = 10;
    private int pageNo = 1;
    /**
     * Starts at 1 so the first load-more check passes before any reply has set the real count.
     */
    private int totalPageCount = 1;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private Context context;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_bulletlin);
        ButterKnife.bind(this);
        // Set before init because the request observer and the logout path both use this context.
        context = this;
        init();
    }

    private void init() {
        list = new ArrayList<>();
        refreshLayout.setOnRefreshLoadMoreListener(this);
        // Pull-to-refresh is off; only load-more triggers requests, which is why onRefresh is
        // empty.
        refreshLayout.setEnableRefresh(false);
        rentalRecordRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new MessageAdapter(R.layout.item_message,list);
        rentalRecordRecyclerView.setAdapter(messageAdapter);
        initMessage();
        initEvent();

    }

    /**
     * 获取小喇叭
     */
    private void initMessage(){
        Map<String,Object> map = new HashMap<>();
        map.put("token", MyApplication.MY_TOKEN);
        map.put("pageNo",pageNo);
        map.put("pageSize",pageSize);
        // Type 2 selects which messages the server returns for this screen.
        map.put("type",2);
        addDisposabe(mDataManager.postData(MyApplication.GET_MESSAGE, map, new BaseObserver<JSONObject>(context) {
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
                // Both indicators are stopped on completion so the load-more spinner does not stay
                // visible after a page arrives.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                if (isUnauthorized) {
                    if (context != null) {
                        MainActivity.logout(context, false);
                        finish();
                    }
                    return;
                }
                if (jsonObject != null) {
                    MessageDetailBean messageDetailBean = gson.fromJson(jsonObject.toString(), MessageDetailBean.class);
                    if (messageDetailBean != null && messageDetailBean.getCode() == 0) {
                        if (messageDetailBean.getData() != null && messageDetailBean.getData().getList() != null) {
                            // Returns RESULT_OK to the caller as soon as any page with a list
                            // arrives.
                            setResult(RESULT_OK);
                            totalPageCount = messageDetailBean.getData().getPageCount();
                            // Once the page just loaded is the last one, further load-more is
                            // disabled. For example, with a page count of 3, loading page 3 sets
                            // no more data and pageNo then becomes 4.
                            if (pageNo >= totalPageCount) {
                                refreshLayout.setNoMoreData(true);
                            }
                            list.addAll(messageDetailBean.getData().getList());
                            // The empty view is set only when the very first successful reply
                            // holds no rows; later empty pages add nothing.
                            if (list.size() == 0){
                                messageAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_view, null));
                            }
                            messageAdapter.notifyDataSetChanged();
                            pageNo++;
                        } else {
                            // A reply with no data or list shows the empty view only if nothing
                            // was loaded before, so it never hides existing rows.
                            if (list.size() == 0) {
                                messageAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_view, null));
                                messageAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                }

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // Errors leave pageNo unchanged, so the next load-more asks for the same page
                // again.
                showShortToast(getString(R.string.network_question));
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }));

    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Fetches while the next page is within the count. With a count of 3, pageNo 4 fails this
        // check and the layout is told there is no more data.
        if (pageNo<=totalPageCount){
            initMessage();
        }else {
            refreshLayout.finishLoadMore();
            refreshLayout.setNoMoreData(true);
        }
    }

    private void initEvent(){
        messageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
                Intent intent = new Intent(MybulletlinActivity.this,MyBulletlinDetailActivity.class);
                intent.putExtra("title",list.get(i).getMessageTitle());
                // The creation time is integer-divided by 1000 and sent as a string, so 1500000
                // becomes "1500".
                intent.putExtra("time",(list.get(i).getCreateTime()/1000)+"");
                intent.putExtra("content",list.get(i).getMessageContext());
                intent.putExtra("flag",list.get(i).getFlagRead());
                intent.putExtra("id",list.get(i).getId());
                startActivity(intent);
            }
        });
    }
}
