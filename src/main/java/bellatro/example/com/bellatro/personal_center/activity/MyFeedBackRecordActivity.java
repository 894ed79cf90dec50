/*
 * Shows the user's feedback records in a vertical list and offers a back button and an add button.
 * On creation, initView builds the list and adapter, and then initData posts the stored token to
 * the feedback-list endpoint. The reply is parsed into FeedBackBean with Gson, and its entries are
 * appended to the list handed to WorkOrderAdapter before the adapter is notified. An unauthorized
 * reply logs the user out and closes the screen. The back button closes the screen and the add
 * button opens AddQAFActivity.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import bellatro.example.com.bellatro.MainActivity;
import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.MyStatueBarActivity;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.adapter.WorkOrderAdapter;
import bellatro.example.com.bellatro.bean.FeedBackBean;
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;

/**
 * intro：我的反馈记录
 */
public class MyFeedBackRecordActivity extends MyStatueBarActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; these fields are null before that call.
     */
    @BindView(R.id.title_back_btn)
    ImageView titleBackBtn;
    @BindView(R.id.add)
    ImageView add;
    @BindView(R.id.work_order_recyclerView)
    RecyclerView workOrderRecyclerView;
    /**
     * Kept so the network callback can inflate the empty view and pass a Context to
     * MainActivity.logout.
     */
    private Context context;
    private WorkOrderAdapter workOrderAdapter;
    /**
     * The same list instance is given to the adapter in initView; the callback appends to it and
     * then calls notifyDataSetChanged.
     */
    private List<FeedBackBean.DataBean> list;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks the views up in
        // it; init runs after binding because initView uses the bound RecyclerView.
        setContentView(R.layout.activity_my_feedback_record);
        context = this;
        ButterKnife.bind(this);
        init();
    }


    /**
     * initView must run before initData, because the request callback writes to list and
     * workOrderAdapter.
     */
    private void init() {
        initView();
        initData();
    }

    private void initView() {
        workOrderRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        list = new ArrayList<>();
        workOrderAdapter = new WorkOrderAdapter(R.layout.item_work_order, list);
        workOrderRecyclerView.setAdapter(workOrderAdapter);
    }

    /**
     * Sends one request carrying only the token, with no paging, so every returned entry is
     * appended in one pass; it runs only from onCreate, so returning from AddQAFActivity does not
     * reload.
     */
    private void initData() {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("token", MyApplication.MY_TOKEN);
        addDisposabe(mDataManager.postData(MyApplication.GET_FEEDBACK_LIST, requestMap, new BaseObserver<JSONObject>(this) {

            // Both dialog hooks are left empty, so this request shows no progress dialog.
            @Override
            protected void showDialog() {

            }

            @Override
            protected void hideDialog() {

            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                // isUnauthorized is a BaseObserver field read after super.onNext; when it is set,
                // the user is logged out and this screen is finished instead of parsing the reply.
                if (isUnauthorized) {
                    if (context != null) {
                        MainActivity.logout(context, false);
                        finish();
                    }
                } else {
                    if (jsonObject != null) {
                        // The JSONObject is turned back into text and parsed again by Gson into
                        // FeedBackBean.
                        FeedBackBean feedBackBean = gson.fromJson(jsonObject.toString(), FeedBackBean.class);
                        // Only code 0 with non-null data is accepted; any other code is ignored
                        // silently and the list stays as it was.
                        if (feedBackBean != null && feedBackBean.getCode() == 0 && feedBackBean.getData() != null) {
                            if (feedBackBean.getData() != null) {
                                list.addAll(feedBackBean.getData());
                                // The empty view is set only when nothing was appended; for
                                // example, a reply with an empty data array on the first load
                                // leaves size 0.
                                if (list.size() == 0) {
                                    workOrderAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_view, null));
                                }
                                workOrderAdapter.notifyDataSetChanged();
                            } else {
                                if (list.size() == 0) {
                                    workOrderAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_view, null));
                                    workOrderAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // A failure only shows a toast, so the list stays empty without the empty view.
                showShortToast(getString(R.string.network_question));
            }
        }));
    }

    @OnClick({R.id.title_back_btn, R.id.add})
    public void onViewClicked(View view) {
        // Both bound buttons route here and are told apart by view id.
        switch (view.getId()) {
            case R.id.title_back_btn:
                finish();
                break;
            case R.id.add:
                startActivity(new Intent(this, AddQAFActivity.class));
                break;
        }
    }
}
