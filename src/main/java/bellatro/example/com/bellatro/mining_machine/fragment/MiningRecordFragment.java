/*
 * Lists the user's mining records page by page in a RecyclerView inside a SmartRefreshLayout that
 * allows only load-more. onCreateView binds the views and calls init, which sets up an empty list
 * and adapter and requests page 1. initData posts the token, page number and page size to the
 * profit endpoint. onNext appends the returned rows to the shared list, refreshes the adapter and
 * advances pageNo. onLoadMore asks for the next page while pageNo is within the server's page
 * count, and onComplete or onError ends the load-more spinner.
 */
package bellatro.example.com.bellatro.mining_machine.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import bellatro.example.com.bellatro.BaseFragment;
import bellatro.example.com.bellatro.MainActivity;
import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.adapter.MiningRecordAdapter;
import bellatro.example.com.bellatro.bean.MiningRecordBean;
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;

public class MiningRecordFragment extends BaseFragment implements OnRefreshLoadMoreListener {


    @BindView(R.id.rental_record_recyclerView)
    RecyclerView rentalRecordRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Returned by ButterKnife.bind and released in onDestroyView.
     */
    Unbinder unbinder;
    private View rootView;
    private Context context;
    private MiningRecordAdapter rentalAdapter;
    /**
     * The adapter holds this same list object, so new rows appear by adding to it and calling
     * notifyDataSetChanged.
     */
    private List<MiningRecordBean.DataBean.ListBean> list;

    private final int pageSize = 10;
    /**
     * Next page to request, counted from 1; it moves forward only after a page's rows have been
     * added.
     */
    private int pageNo = 1;
    /**
     * Taken from the latest response. It starts at 1 so that the first load-more check passes
     * before any reply arrives.
     */
    private int totalPageCount = 1;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mining_record,container,false);
        context = getContext();
        unbinder = ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    private void init() {
        // Pull-to-refresh is off, so only load-more at the bottom of the list triggers further
        // requests.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        rentalRecordRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        list = new ArrayList<>();
        // A new view starts with an empty list, so paging starts again at page 1.
        pageNo = 1;
        rentalAdapter = new MiningRecordAdapter(R.layout.item_mining_record,list);
        rentalRecordRecyclerView.setAdapter(rentalAdapter);
        initData();

    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.MY_TOKEN);
        map.put("pageNo", pageNo);
        map.put("pageSize", pageSize);
        // addDisposabe keeps the subscription with the fragment's base class, and the observer
        // drives the progress dialog through showDialog and hideDialog.
        addDisposabe(mDataManager.postData(MyApplication.GET_PROFIT, map, new BaseObserver<JSONObject>(context) {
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
                // Both finish calls are made so that whichever spinner is showing gets stopped,
                // whether the request came from init or from load-more.
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                // isUnauthorized is set by BaseObserver.onNext. When it is set, the user is logged
                // out and the host activity is closed instead of reading the body.
                if (isUnauthorized) {
                    if (context != null) {
                        MainActivity.logout(context, false);
                        getActivity().finish();
                    }
                    return;
                }

                if (jsonObject != null) {
                    MiningRecordBean miningRecordBean = gson.fromJson(jsonObject.toString(), MiningRecordBean.class);
                    if (miningRecordBean != null && miningRecordBean.getCode() == 0) {
                        if (miningRecordBean.getData() != null && miningRecordBean.getData().getList() != null) {
                            totalPageCount = miningRecordBean.getData().getPageCount();
                            // For example, with a page count of 3, the reply to page 3 switches
                            // off further load-more here, and pageNo becomes 4 below.
                            if (pageNo >= totalPageCount) {
                                refreshLayout.setNoMoreData(true);
                            }
                            list.addAll(miningRecordBean.getData().getList());
                            // Later pages only add to a list that already has rows, so the empty
                            // view can appear only when the first reply brings none.
                            if(list.size() == 0){
                                rentalAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_view,null));
                            }
                            rentalAdapter.notifyDataSetChanged();
                            pageNo++;
                        }
                    }
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                // pageNo is not advanced on error, so the next load-more asks for the same page
                // again.
                showShortToast(getString(R.string.network_question));
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadMore();
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound views. A recreated view runs init again, which replaces the list and
        // resets pageNo to 1.
        unbinder.unbind();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // pageNo is already one past the last page loaded, so a request goes out while it is
        // within the count. For example, after page 2 of 2, pageNo is 3, so the else branch ends
        // loading and marks that there is no more data.
        if (pageNo <= totalPageCount) {
            initData();
        } else {
            refreshLayout.finishLoadMore();
            refreshLayout.setNoMoreData(true);
        }
    }
}
