/*
 * Shows a partner page in three parts: a header filled from intent extras, the referee's phone
 * from one request, and a paged partner list from another request. SmartRefreshLayout drives
 * pull-to-refresh and load-more. The fields pageNo, totalPageCount and list are shared by
 * initData, onLoadMore and onRefresh: each successful page is appended to list and advances
 * pageNo. Tapping the header phone, or an item's name view, opens the dialer with that number. An
 * unauthorized reply to either request logs the user out and finishes the screen.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import bellatro.example.com.bellatro.BaseActivity;
import bellatro.example.com.bellatro.MainActivity;
import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.adapter.MyFriedsAdapter;
import bellatro.example.com.bellatro.bean.MyFriendsBean;
import bellatro.example.com.bellatro.bean.MyTopBean;
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;

/**
 * intro：我的全部伙伴
 */
public class MyFriendsActivity extends BaseActivity implements OnRefreshLoadMoreListener {

    @BindView(R.id.title_back_btn)
    ImageView titleBackBtn;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.title)
    RelativeLayout title;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.leve_img)
    ImageView leveImg;
    @BindView(R.id.leve_text)
    TextView leveText;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.person_num)
    TextView personNum;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private Context context;
    private MyFriedsAdapter myFriedsAdapter;

    /**
     * Fixed page size sent with each list request.
     */
    private final int pageSize = 10;
    /**
     * Next page to request; it starts at 1 and rises only after a reply that carries a list.
     */
    private int pageNo = 1;
    /**
     * Page count from the latest reply. Example: with 3 pages, the loads request 1, 2 and 3, and
     * pageNo ends at 4; the next onLoadMore sees 4 > 3 and stops.
     */
    private int totalPageCount = 1;
    private List<MyFriendsBean.DataBean.ListBean> list;
    /**
     * Set only by initMyTop, so tapping the phone before that reply arrives does nothing.
     */
    private String topPhone;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏，隐藏状态栏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_my_friends);
        context=this;
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        //读取传入参数
        Intent intent = getIntent();
        if (null!=intent){
            name.setText("账号："+intent.getStringExtra("name"));
            personNum.setText(getString(R.string.direct_num)+":"+intent.getStringExtra("selfNum"));
            // The level image is chosen from the same "selfNum" extra that is shown as the count;
            // "0" through "4" each pick the matching drawable, and any other value leaves the
            // image unchanged.
            switch (intent.getStringExtra("selfNum")){
                case "0":
                    leveImg.setBackgroundResource(R.drawable.leve_0);
                    break;
                case "1":
                    leveImg.setBackgroundResource(R.drawable.leve_1);
                    break;
                case "2":
                    leveImg.setBackgroundResource(R.drawable.leve_2);
                    break;
                case "3":
                    leveImg.setBackgroundResource(R.drawable.leve_3);
                    break;
                case "4":
                    leveImg.setBackgroundResource(R.drawable.leve_4);
                    break;
            }
        }
        // The list and adapter must exist before initData, whose callback appends to list.
        list=new ArrayList<>();
        refreshLayout.setOnRefreshLoadMoreListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        myFriedsAdapter=new MyFriedsAdapter(R.layout.item_my_friends,list);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(myFriedsAdapter);
        // The two requests are sent together and neither depends on the other's reply.
        initData();
        initMyTop();
        titleBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dials only once topPhone holds a non-empty number.
                if (!TextUtils.isEmpty(topPhone)){
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + topPhone));
                startActivity(intent);
                }
            }
        });

        myFriedsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the item's name view reacts; its position indexes list directly to get the
                // phone number.
                if (view.getId()==R.id.name){
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + list.get(position).getPhone()));
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Posts the token to the referee endpoint; on code 0 it shows the referee phone after a fixed
     * label and stores it in topPhone for the dialer.
     */
    private void initMyTop() {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("token", MyApplication.MY_TOKEN);
        addDisposabe(mDataManager.postData(MyApplication.SELECT_REFEREE, requestMap, new BaseObserver<JSONObject>(context) {
            @Override
            protected void showDialog() {
                showProgressDialog();
            }

            @Override
            protected void hideDialog() {
                hiddenProgressDialog();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                if (isUnauthorized) {
                    if (context != null) {
                        MainActivity.logout(context, false);
                        finish();
                    }
                } else {
                    if (jsonObject != null) {
                        MyTopBean myTopBean = gson.fromJson(jsonObject.toString(), MyTopBean.class);
                        if (myTopBean != null && myTopBean.getCode() == 0 && myTopBean.getData() != null) {
                            phone.setText("区长:" + myTopBean.getData().getRefereePhone());
                            topPhone=myTopBean.getData().getRefereePhone();
                        }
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
     * Requests page pageNo of pageSize entries and appends the reply, so a fresh load requires the
     * list to be cleared first, as onRefresh does.
     */
    private void initData() {
        Map<String, Object> requestMap = new HashMap<>();
        requestMap.put("token", MyApplication.MY_TOKEN);
        requestMap.put("pageNo", pageNo);
        requestMap.put("pageSize", pageSize);
        addDisposabe(mDataManager.postData(MyApplication.SELECT_FRIENDS, requestMap, new BaseObserver<JSONObject>(context) {
            @Override
            protected void showDialog() {
                showProgressDialog();
            }

            @Override
            protected void hideDialog() {
                hiddenProgressDialog();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Both finishes are called because either pull-to-refresh or load-more may have
                // started this request; onError repeats them so the indicators also stop on
                // failure.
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
                } else {
                    if (jsonObject != null) {
                        MyFriendsBean myFriendsBean = gson.fromJson(jsonObject.toString(), MyFriendsBean.class);
                        if (myFriendsBean != null && myFriendsBean.getCode() == 0 && myFriendsBean.getData() != null) {
                            if (myFriendsBean.getData().getList() != null) {
                                // totalPageCount is overwritten by each reply, which is what
                                // onLoadMore compares against.
                                totalPageCount = myFriendsBean.getData().getPageCount();
                                // Example: a reply with page count 1 for page 1 gives 1 >= 1, so
                                // the footer is marked as having no more data right after the
                                // first load.
                                if (pageNo>=totalPageCount){
                                    refreshLayout.setNoMoreData(true);
                                }
                                list.addAll(myFriendsBean.getData().getList());
                                if (list.size() == 0) {
                                    myFriedsAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_view, null));
                                }
                                myFriedsAdapter.notifyDataSetChanged();
                                // Because pageNo advances only here, a failed reply or one without
                                // a list leaves the same page to be requested again.
                                pageNo++;
                            } else {
                                // A reply without a list shows the empty view only if nothing has
                                // been loaded yet.
                                if (list.size() == 0) {
                                    myFriedsAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_view, null));
                                    myFriedsAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                showShortToast(getString(R.string.network_question));
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }));
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Requests the next page while pageNo has not passed the known page count; otherwise it
        // closes the footer and marks no more data.
        if (pageNo<=totalPageCount) {
            initData();
        }else{
            refreshLayout.finishLoadMore();
            refreshLayout.setNoMoreData(true);
        }
    }


    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resets to page 1, clears the old rows at once, and re-enables load-more before
        // reloading; totalPageCount is left to be overwritten by the new reply.
        pageNo = 1;
        list.clear();
        myFriedsAdapter.notifyDataSetChanged();
        refreshLayout.setNoMoreData(false);
        initData();
    }
}
