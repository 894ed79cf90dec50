/*
 * Shows the currency list from the server, keeps one row marked as chosen, and opens the exchange
 * screen for a currency that can be traded. onCreate binds the views and then initView builds an
 * empty list that is shared by the adapter, the item click handler and the request callback.
 * initData posts the token; on a success code the reply rows are appended to that same list, the
 * first row is marked and the adapter is redrawn. Tapping a row moves the mark to it, and if its
 * isin flag is 1 it passes that row's fields to ExchangeActivity; otherwise it shows a notice.
 */
package bellatro.example.com.bellatro.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import bellatro.example.com.bellatro.MainActivity;
import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.MyStatueBarActivity;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.adapter.ChooseCoinAdapter;
import bellatro.example.com.bellatro.bean.CurrenciesBean;
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;

/*
 * 选择币种界面
 *
 * */
public class ChooseCoinActivity extends MyStatueBarActivity {
    @BindView(R.id.choose_coin_recyclerView)
    RecyclerView chooseCoinRecyclerView;
    /**
     * The same list object is given to the adapter and filled by initData, and item clicks read it
     * by adapter position.
     */
    private List<CurrenciesBean.DataBean> list;
    private ChooseCoinAdapter chooseCoinAdapter;
    /**
     * Guards the fetch in initView and is cleared once the first request has started.
     */
    private boolean isFirst = true;
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_coin);
        // Must run after setContentView so that the RecyclerView can be found in the inflated
        // layout, since initView uses it right away.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initView();
    }

    private void initView() {
        list = new ArrayList<>();
        //初始化recyclerview
        chooseCoinRecyclerView.setLayoutManager(new LinearLayoutManager(ChooseCoinActivity.this));
        //设置适配器
        chooseCoinAdapter = new ChooseCoinAdapter(R.layout.item_choose_coin, list);
        chooseCoinRecyclerView.setAdapter(chooseCoinAdapter);
        if (isFirst) {
            initData();
            isFirst = false;
        }
        //点击事件
        chooseCoinAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks only the tapped row; for example, tapping position 2 of 4 sets rows 0, 1
                // and 3 to false and row 2 to true.
                for (int i = 0; i < list.size(); i++) {
                    if (i == position) {
                        list.get(i).setChoose(true);
                    } else {
                        list.get(i).setChoose(false);
                    }
                }
                // Redraws every row because two flags may have changed, the old choice and the new
                // one.
                adapter.notifyDataSetChanged();
                // Only an isin value of 1 opens ExchangeActivity; any other value shows the notice
                // and leaves this screen open.
                if(list.get(position).getIsin() == 1) {
                    //跳转交易界面
                    Intent intent = new Intent(ChooseCoinActivity.this, ExchangeActivity.class);
                    // The four extras carry the tapped row's fields under these keys.
                    intent.putExtra("usdt",list.get(position).getUsdt());
                    intent.putExtra("blockname",list.get(position).getBlockname());
                    intent.putExtra("id",list.get(position).getId());
                    intent.putExtra("logo", list.get(position).getLogo());
                    startActivity(intent);
                } else {
                    showLanguage("即将开放");
                }
            }
        });
    }

    /**
     * 网络请求   获取币种列表
     */
    private void initData() {
        // Only the stored token is sent, and the reply arrives as a JSON object that is parsed
        // with Gson.
        Map<String, Object> map = new HashMap<>();
        map.put("token", MyApplication.MY_TOKEN);
        addDisposabe(mDataManager.postData(MyApplication.GET_CURRENCIES, map, new BaseObserver<JSONObject>(this) {
            @Override
            protected void hideDialog() {
                hiddenProgressDialog();
            }
            @Override
            protected void showDialog() {
                // Shows the progress dialog while the request runs, and hideDialog removes it.
                showProgressDialog();
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                // Checked after super.onNext; an unauthorized reply logs out and closes this
                // screen without touching the list.
                if (isUnauthorized) {
                    if (ChooseCoinActivity.this != null) {
                        MainActivity.logout(ChooseCoinActivity.this, false);
                        finish();
                    }
                    return;
                }
                if (jsonObject != null) {
                    CurrenciesBean currenciesBean = gson.fromJson(jsonObject.toString(), CurrenciesBean.class);
                    // Code 0 is the only accepted result; any other code, or null data, leaves the
                    // list empty and shows no message.
                    if(currenciesBean != null && currenciesBean.getCode() == 0) {
                        if(currenciesBean.getData() != null) {
                            list.addAll(currenciesBean.getData());
                            if (list.size() > 0) {
                                // Preselects the first currency so that one row is already marked
                                // before any tap.
                                list.get(0).setChoose(true);
                            }
                            chooseCoinAdapter.notifyDataSetChanged();

                        }
                    }
                }
            }
            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                // A failed request only shows a toast, and the list stays as it was.
                showShortToast(getString(R.string.network_question));
            }
        }));
    }
}
