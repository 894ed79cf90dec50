/*
 * Shows a pull-to-refresh list that mixes one header row of the user's own machine figures with
 * the machines offered for sale, built from two independent POST requests that both send the
 * stored token. The top-data request puts a view-type-1 row at index 0 and caches its three
 * figures as strings. The machine request marks each returned item as view type 2 and appends it.
 * Both requests share one list and one adapter, and either one can end the refresh animation.
 * Tapping an item or the my_mine_shop child view opens a screen that is given the cached figures,
 * and a RESULT_OK coming back from either screen reloads only the header data.
 */
package bellatro.example.com.bellatro.mining_machine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import bellatro.example.com.bellatro.BaseFragment;
import bellatro.example.com.bellatro.MainActivity;
import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.adapter.MineShopAdapter;
import bellatro.example.com.bellatro.bean.AllMachineBean;
import bellatro.example.com.bellatro.bean.MachineTopBean;
import bellatro.example.com.bellatro.mining_machine.activity.MineDetailActivity;
import bellatro.example.com.bellatro.mining_machine.activity.MyMineActivity;
import bellatro.example.com.bellatro.mining_machine.activity.RecordActivity;
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;

public class MineFragment extends BaseFragment implements OnRefreshListener {
    private View rootView;
    private Context context;
    private RecyclerView mine_recyclerView;
    private ImageView mining_record_btn;
    /**
     * Backing list handed to the adapter, which renders from it directly. Headers are only ever
     * inserted at index 0, so there is at most one, and the view-type-2 machine rows follow it.
     */
    private List<AllMachineBean.DataBean> list;
    private MineShopAdapter mineShopAdapter;
    private SmartRefreshLayout refreshLayout;
    /**
     * The header figures are kept as text. They stay null until the first successful top-data
     * response, and the intents in initEvent forward them as they are at tap time.
     */
    private String alreadyNun;

    /**
     * Both request codes are handled the same way in onActivityResult. They only tell apart which
     * screen produced the result.
     */
    private final int BY_MACHINE_REQUEST_CODE = 10;
    private final int MY_MACHINE_REQUEST_CODE = 11;

    private String totalNum;
    private String hashRate;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_minemachine, container, false);
        // Captured before init because the adapter, the layout manager and both request observers
        // are built with it.
        context = getContext();
        init();
        return rootView;
    }

    /**
     * The order matters: initView creates list, adapter and refreshLayout, which the two loaders'
     * callbacks write to and initEvent attaches listeners to.
     */
    private void init() {
        initView();
        initTopData();
        initMachineData();
        initEvent();
    }

    private void initView() {
        mining_record_btn = rootView.findViewById(R.id.mining_record_btn);
        mine_recyclerView = rootView.findViewById(R.id.mine_recyclerView);
        mine_recyclerView.setLayoutManager(new LinearLayoutManager(context));
        list = new ArrayList<>();
        mineShopAdapter = new MineShopAdapter(list, context);
        mine_recyclerView.setAdapter(mineShopAdapter);
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        // Load-more is off, so a pull-down that reaches onRefresh is the only refresh gesture.
        refreshLayout.setEnableLoadMore(false);
    }

    /**
     * 初始化 view 的点击事件
     */
    private void initEvent() {
        // 挖矿记录
        mining_record_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, RecordActivity.class));
            }
        });

        // 我的矿机
        mineShopAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the child view with this id reacts; taps on any other child of a row are
                // ignored.
                if (view.getId() == R.id.my_mine_shop) {
                    Intent intent = new Intent(context, MyMineActivity.class);
                    intent.putExtra("alreadyNun", alreadyNun);
                    intent.putExtra("totalNum", totalNum);
                    intent.putExtra("hashRate", hashRate);
                    // Started from the fragment so that the result is delivered to this fragment's
                    // onActivityResult.
                    startActivityForResult(intent, MY_MACHINE_REQUEST_CODE);
                }
            }
        });

        // 购买
        mineShopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only rows with a non-empty id open the detail screen. The header row built in
                // initTopData never has setId called on it.
                if (!TextUtils.isEmpty(list.get(position).getId())) {
                    Intent intent = new Intent(mActivity, MineDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // The whole row object goes under the shared key, which is the key
                    // MineDetailActivity reads it back from.
                    bundle.putParcelable(MyApplication.MEACHINE_DETAIL_TAG, list.get(position));
                    bundle.putString("alreadyNun", alreadyNun);
                    bundle.putString("hashRate", hashRate);
                    bundle.putString("totalNum", totalNum);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, BY_MACHINE_REQUEST_CODE);
                }
            }
        });
    }

    // 获取矿机页面 上面的数据
    private void initTopData() {
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.MY_TOKEN);
        addDisposabe(mDataManager.postData(MyApplication.GET_MACHINES_TOP, params, new BaseObserver<JSONObject>(context) {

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
                // The refresh animation is ended both here and in onError, so whichever way the
                // request ends, the spinner stops.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                // When the base observer has flagged the response as unauthorized, the user is
                // logged out, the host activity is closed and the body is not parsed.
                if (isUnauthorized){
                    if (context != null){
                        MainActivity.logout(context,false);
                        getActivity().finish();
                    }
                    return;
                }

                if (jsonObject != null) {
                    MachineTopBean machineTopBean = gson.fromJson(jsonObject.toString(), MachineTopBean.class);
                    // A response with a nonzero code or no data leaves the list and the cached
                    // figures unchanged.
                    if (machineTopBean.getCode() == 0 && machineTopBean.getData() != null) {
                        AllMachineBean.DataBean dataBean = new AllMachineBean.DataBean();
                        dataBean.setViewType(1);
                        dataBean.setMyAlreadyNun(machineTopBean.getData().getAlreadyNun());
                        dataBean.setMyTotalNum(machineTopBean.getData().getTotalNum());
                        dataBean.setMyHashRate(machineTopBean.getData().getHashRate());
                        // Only an element at index 0 of view type 1 counts as the previous
                        // header and is replaced. Repeated top-data loads therefore keep
                        // a single header. Anything else at index 0 stays, and the new header goes
                        // in front of it.
                        if (list.size() > 0 && list.get(0).getViewType() == 1) {
                            list.remove(0);
                        }
                        list.add(0, dataBean);
                        // String concatenation turns each figure into text, for example a total of
                        // 5 is cached as "5".
                        alreadyNun = machineTopBean.getData().getAlreadyNun() + "";
                        totalNum = machineTopBean.getData().getTotalNum() + "";
                        hashRate = machineTopBean.getData().getHashRate() + "";
                        mineShopAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                // On failure a toast is shown and the list keeps whatever it already held.
                showShortToast(getString(R.string.network_question));
                refreshLayout.finishRefresh();
                Log.i("gl!!!", "!!!!!!!" + responeThrowable.toString());
            }
        }));
    }

    // 矿机商城的数据
    private void initMachineData() {
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.MY_TOKEN);
        addDisposabe(mDataManager.postData("/api/machine/selectMachines.do", params, new BaseObserver<JSONObject>(context) {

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
                if (isUnauthorized){
                    if (context != null){
                        MainActivity.logout(context,false);
                        getActivity().finish();
                    }
                    return;
                }
                if (jsonObject != null) {
                    AllMachineBean allMachineBean = gson.fromJson(jsonObject.toString(), AllMachineBean.class);
                    if (allMachineBean != null && allMachineBean.getCode() == 0 && allMachineBean.getData() != null) {
                        // The type is set on every returned item so the adapter draws them as
                        // machine rows rather than as the header.
                        for (AllMachineBean.DataBean dataBean : allMachineBean.getData()) {
                            dataBean.setViewType(2);
                        }
                        // This appends without clearing, so calling it twice without onRefresh in
                        // between would list every machine twice.
                        list.addAll(allMachineBean.getData());
                        mineShopAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                showShortToast(getString(R.string.network_question));
                // No header or list change on failure; only the toast and the end of the refresh
                // animation.
                refreshLayout.finishRefresh();
            }
        }));
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Clearing first is required because initMachineData appends. The two responses may arrive
        // in either order: the header always lands at index 0 and machines are added after it.
        // The adapter is told at once, so no row of the old list stays shown.
        list.clear();
        mineShopAdapter.notifyDataSetChanged();
        initTopData();
        initMachineData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Either a successful purchase or a RESULT_OK from the own-machines screen reloads only
        // the header figures; the machine list is not requested again.
        if (requestCode == BY_MACHINE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // 重新请求接口
            initTopData();
        } else if (requestCode == MY_MACHINE_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // 重新请求接口
            initTopData();
        }
    }
}
