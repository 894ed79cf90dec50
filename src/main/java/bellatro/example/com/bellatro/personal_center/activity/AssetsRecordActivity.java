/*
 * Shows a paged, pull-to-refresh list of asset records for one record type, fetched from the
 * SELECT_PROFIT endpoint with the token, page number, page size and type. The type and title come
 * from the launching intent and can be changed through a bottom dialog of coin choices. The
 * initial load, refresh and type change each reset or advance the shared pageNo and list before
 * calling initData. Each successful response appends its page, updates the page count and advances
 * pageNo, so load-more asks for the next page. An unauthorized response logs out and closes the
 * screen.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import bellatro.example.com.bellatro.adapter.AssetsRecordAdapter;
import bellatro.example.com.bellatro.adapter.ChooseCoinDialogAdapter;
import bellatro.example.com.bellatro.adapter.ChooseCoinTypeBean;
import bellatro.example.com.bellatro.bean.SelectedProfitBean;
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;
import bellatro.example.com.bellatro.personal_center.fragment.ReChargeFragment;
import bellatro.example.com.bellatro.personal_center.fragment.WithDrawFragment;
import bellatro.example.com.bellatro.utils.DensityUtil;
import bellatro.example.com.bellatro.utils.LastClickUtisl;

/*资产记录*/
public class AssetsRecordActivity extends MyStatueBarActivity implements OnRefreshLoadMoreListener {
    @BindView(R.id.title_back_btn)
    ImageView titleBackBtn;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.record_recycler)
    RecyclerView recordRecycler;
    @BindView(R.id.center_title)
    TextView centerTitle;
    @BindView(R.id.choose_coin)
    TextView chooseCoin;

    private Context context;
    /**
     * Backing list shared with recordAdapter. It is changed in place and the adapter notified, so
     * it must stay the same list object after initView.
     */
    private List<SelectedProfitBean.DataBean.ListBean> list;
    private AssetsRecordAdapter recordAdapter;
    /**
     * Bottom dialog that holds the coin choices; initDialog creates it and fills it.
     */
    private Dialog loginOutDialog;
    private ChooseCoinDialogAdapter chooseCoinDialogAdapter;
    private List<ChooseCoinTypeBean> chooseCoinList;
    private List<Fragment> mFragments;
    private WithDrawFragment withDrawFragment;
    private ReChargeFragment reChargeFragment;
    /**
     * Record type sent to the server. It defaults to "1" and is replaced by a non-empty intent
     * extra or by the numeric type of a dialog choice.
     */
    private String type = "1";

    private final int pageSize = 10;
    /**
     * Next page to request. It starts at 1 and rises only after a response with a non-null list
     * arrives.
     */
    private int pageNo = 1;
    private int totalPageCount = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assets_record);
        ButterKnife.bind(this);
        // context has to be set before init, because initDialog and the request observer both use
        // it.
        context = this;
        init();
    }

    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing or empty extra keeps the default type "1"; likewise, the title keeps the
            // layout's text when no name is given.
            if (!TextUtils.isEmpty(intent.getStringExtra("type"))) {
                type = intent.getStringExtra("type");
            }
            if (!TextUtils.isEmpty(intent.getStringExtra("name"))) {
                centerTitle.setText(intent.getStringExtra("name"));
            }
        }

        // Order matters: initView creates list and recordAdapter before initDialog's click handler
        // or initData's response handler can touch them.
        initView();

        initDialog();

        initData();
    }

    private void initView() {

        refreshLayout.setOnRefreshLoadMoreListener(this);

        list = new ArrayList<>();

        recordAdapter = new AssetsRecordAdapter(R.layout.item_assets_record, list);

        recordRecycler.setLayoutManager(new LinearLayoutManager(this));
        recordRecycler.setAdapter(recordAdapter);

    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.MY_TOKEN);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        map.put("type", type);

        // The request is registered through addDisposabe. Its observer shows and hides the
        // progress dialog around the call.
        addDisposabe(mDataManager.postData(MyApplication.SELECT_PROFIT, map, new BaseObserver<JSONObject>(context) {
            @Override
            protected void hideDialog() {
                hiddenProgressDialog();
            }

            @Override
            protected void showDialog() {
                showProgressDialog();
            }

            // Completion and error both stop the refresh and load-more animations, whichever one
            // started the request.
            @Override
            public void onComplete() {
                super.onComplete();
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                // When the observer's isUnauthorized flag is set, the user is logged out and this
                // screen is closed instead of the body being parsed.
                if (isUnauthorized) {
                    if (context != null) {
                        MainActivity.logout(context, false);
                        finish();
                    }
                } else {
                    if (jsonObject != null) {
                        SelectedProfitBean profitBean = gson.fromJson(jsonObject.toString(), SelectedProfitBean.class);
                        // Only code 0 with non-null data is used; any other response leaves the
                        // list unchanged.
                        if (profitBean != null && profitBean.getCode() == 0 && profitBean.getData() != null) {
                            if (profitBean.getData().getList() != null) {
                                totalPageCount = profitBean.getData().getPageCount();
                                // Example: with pageCount 3, the third request sees pageNo 3 >= 3
                                // and turns off load-more before pageNo becomes 4.
                                if (pageNo >= totalPageCount) {
                                    refreshLayout.setNoMoreData(true);
                                }
                                list.addAll(profitBean.getData().getList());
                                // The empty view is attached only when the accumulated list, not
                                // just this page, is still empty.
                                if (list.size() == 0) {
                                    recordAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_view, null));
                                }
                                recordAdapter.notifyDataSetChanged();
                                // Advancing after the append means the next onLoadMore requests
                                // the following page.
                                pageNo++;
                            } else {
                                if (list.size() == 0) {
                                    recordAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_view, null));
                                    recordAdapter.notifyDataSetChanged();
                                }
                            }
                        }
                    }

                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // Network errors only show a toast; list and pageNo stay unchanged, so a later
                // load-more retries the same page.
                showShortToast(getString(R.string.network_question));
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }));

    }

    private void initDialog() {
        // The null check keeps a single dialog instance.
        if (loginOutDialog == null) {
            loginOutDialog = new Dialog(context, R.style.BottomDialog);
        }

        chooseCoinList = new ArrayList<>();
        // Each choice's number is sent as the request type. The display order differs from the
        // number order, with 8 and 9 shown third and fourth.
        chooseCoinList.add(new ChooseCoinTypeBean(1, "KMT钱包"));
        chooseCoinList.add(new ChooseCoinTypeBean(2, "KM钱包"));
        chooseCoinList.add(new ChooseCoinTypeBean(8, "KMT资产"));
        chooseCoinList.add(new ChooseCoinTypeBean(9, "KM资产"));
        chooseCoinList.add(new ChooseCoinTypeBean(3, "BCH"));
        chooseCoinList.add(new ChooseCoinTypeBean(4, "BTC"));
        chooseCoinList.add(new ChooseCoinTypeBean(5, "ETH"));
        chooseCoinList.add(new ChooseCoinTypeBean(6, "LTC"));
        chooseCoinList.add(new ChooseCoinTypeBean(7, "XRP"));

        chooseCoinDialogAdapter = new ChooseCoinDialogAdapter(R.layout.item_choose_coin_dialog, chooseCoinList);
        chooseCoinDialogAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // When isFastClick reports true, the tap is dropped so that a quick double tap
                // does not start two reloads.
                if (LastClickUtisl.isFastClick()) {
                    return;
                }
                type = "" + chooseCoinList.get(position).getType();
                centerTitle.setText(chooseCoinList.get(position).getName());
                // A type switch resets paging the same way onRefresh does: clear the list, return
                // to page 1, allow load-more again, then fetch.
                list.clear();
                recordAdapter.notifyDataSetChanged();
                pageNo = 1;
                totalPageCount = 1;
                refreshLayout.setNoMoreData(false);
                initData();
                loginOutDialog.dismiss();

            }
        });

        View loginOut = LayoutInflater.from(context).inflate(R.layout.dialog_login_out, null);
        loginOutDialog.setContentView(loginOut);

        RecyclerView chooseCoinRecyclerView = loginOut.findViewById(R.id.choose_coin_recycler_view);

        chooseCoinRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        chooseCoinRecyclerView.setAdapter(chooseCoinDialogAdapter);

        // Adds an 8 dp bottom margin to the dialog content, converted to pixels by
        // DensityUtil.dp2px.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) loginOut.getLayoutParams();
        params.bottomMargin = DensityUtil.dp2px(context, 8);
        loginOut.setLayoutParams(params);

        // Anchors the dialog to the bottom of the screen and gives it the bottom-dialog animation
        // style.
        loginOutDialog.getWindow().setGravity(Gravity.BOTTOM);

        loginOutDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        loginOut.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginOutDialog.dismiss();
            }
        });
    }

    @OnClick({R.id.title_back_btn, R.id.choose_coin})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.title_back_btn:
                finish();
                break;
            case R.id.choose_coin:
                // The dialog is shown only when it is not already visible, so a second tap does
                // not reopen it.
                if (loginOutDialog != null) {
                    if (!loginOutDialog.isShowing()) {
                        loginOutDialog.show();
                    }
                }

                break;
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Load-more reuses the current pageNo, which the last successful response has already
        // advanced.
        initData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Resetting before the fetch means the response's append starts from an empty list at page
        // 1.
        pageNo = 1;
        totalPageCount = 1;
        list.clear();
        recordAdapter.notifyDataSetChanged();
        refreshLayout.setNoMoreData(false);
        initData();
    }
}
