/*
 * Shows a recharge record list in a fragment. onCreateView inflates fragment_recharge and binds
 * the RecyclerView field, then gives it a vertical linear layout and an adapter filled with nine
 * sample strings. The binding made in onCreateView is released again in onDestroyView.
 */
package bellatro.example.com.bellatro.personal_center.fragment;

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

import java.util.ArrayList;
import java.util.List;

import bellatro.example.com.bellatro.BaseFragment;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.adapter.RechargeRecordAdapter;

/**
 * 充值界面
 */
public class ReChargeFragment extends BaseFragment {

    @BindView(R.id.recharge_recyclerView)
    RecyclerView rechargeRecyclerView;
    private List list;
    private RechargeRecordAdapter recordAdapterr;
    Unbinder unbinder;
    private View rootView ;
    private Context context ;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_recharge, container, false);
        // Binding must happen before init, because both initView and initData use
        // rechargeRecyclerView.
        unbinder = ButterKnife.bind(this, rootView);
        context = getContext();
        init();
        return rootView;
    }

    private void init() {
        initView();
        initData();
    }

    private void initView() {
        rechargeRecyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    private void initData() {
        // The adapter is attached before the loop adds "0" through "8". notifyDataSetChanged is
        // then called so the RecyclerView refreshes from the adapter after those nine entries
        // exist.
        list = new ArrayList();
        recordAdapterr = new RechargeRecordAdapter(R.layout.item_recharge_withdraw,list);
        rechargeRecyclerView.setAdapter(recordAdapterr);
        for (int i = 0 ; i < 9 ; i++){
            list.add(i+"");
        }
        recordAdapterr.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound field. Calling unbind a second time throws IllegalStateException.
        unbinder.unbind();
    }
}
