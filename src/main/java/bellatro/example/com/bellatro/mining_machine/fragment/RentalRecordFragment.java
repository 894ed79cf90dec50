/*
 * Shows the user's rented machines in a single list with no paging. initMachineData posts the
 * token with type 2 to the my-machines endpoint. Each returned item is marked with view type 2
 * before being appended to the list that the RentalAdapter displays. With refresh and load-more
 * both switched off, the request that init makes when the view is created is the only one.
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
import bellatro.example.com.bellatro.adapter.RentalAdapter;
import bellatro.example.com.bellatro.bean.AllMachineBean;
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;

public class RentalRecordFragment extends BaseFragment implements OnRefreshLoadMoreListener{


    @BindView(R.id.rental_record_recyclerView)
    RecyclerView rentalRecordRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    Unbinder unbinder;
    private View rootView;
    private Context context;
    private RentalAdapter rentalAdapter;
    /**
     * The same list object the adapter renders; it is filled in place.
     */
    private List<AllMachineBean.DataBean> list;

    private final int pageSize = 10;
    private int pageNo = 1;
    private int totalPageCount = 1;
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_rental_record,container,false);
        context = getContext();
        unbinder = ButterKnife.bind(this, rootView);
        init();
        return rootView;
    }

    private void init() {
        refreshLayout.setEnableRefresh(false);
        // Both gestures are disabled and no listener is registered on refreshLayout, so the whole
        // list comes from one request.
        refreshLayout.setEnableLoadMore(false);
        rentalRecordRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        list = new ArrayList<>();
        rentalAdapter = new RentalAdapter(R.layout.item_rental_record,list);
        rentalRecordRecyclerView.setAdapter(rentalAdapter);
        initMachineData();

    }


    private void initMachineData() {
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.MY_TOKEN);
        // Sent as the request's type field. Each returned item is later given view type 2 as well.
        map.put("type", 2);
        addDisposabe(mDataManager.postData(MyApplication.SELECT_MY_MACHINES, map, new BaseObserver<JSONObject>(context) {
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
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                // On an unauthorized reply the user is logged out and the host activity is closed,
                // and the body is skipped.
                if (isUnauthorized) {
                    if (context != null) {
                        MainActivity.logout(context, false);
                        getActivity().finish();
                    }
                    return;
                }

                if (jsonObject != null) {
                    AllMachineBean allMachineBean = gson.fromJson(jsonObject.toString(), AllMachineBean.class);
                    if (allMachineBean != null && allMachineBean.getCode() == 0) {
                        if (allMachineBean.getData() != null) {
                            // Every item is tagged with view type 2 before it reaches the
                            // adapter's list, so every row here carries the same type.
                            for (AllMachineBean.DataBean dataBean : allMachineBean.getData()) {
                                dataBean.setViewType(2);
                            }
                            list.addAll(allMachineBean.getData());
                            // The empty view appears only when the reply's data array is empty. A
                            // null data field leaves the list unchanged and shows nothing at all.
                            if(list.size() == 0){
                                rentalAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_view,null));
                            }
                            rentalAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                // On failure a toast is shown and the list stays as it was; nothing here retries
                // the request.
                showShortToast(getString(R.string.network_question));
                refreshLayout.finishRefresh();
            }
        }));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields. A recreated view binds again and runs init, which starts a
        // new list and requests the machines again.
        unbinder.unbind();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }
}
