/*
 * Home tab fragment that fills a pull-to-refresh screen with a top image carousel, a scrolling
 * notice, a horizontal row of five mining statistics and a price list. onCreateView inflates the
 * layout and calls init, which binds views, creates the lists and adapters in initData, then
 * requests the home data in initMarketData; onRefresh repeats that same request. The response
 * handler writes into the lists the adapters already hold and then notifies them, so those lists
 * are cleared and refilled rather than replaced. An expired login sends the user out through
 * MainActivity.logout and finishes the host activity.
 */
package bellatro.example.com.bellatro.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.stx.xhb.xbanner.XBanner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import bellatro.example.com.bellatro.BaseFragment;
import bellatro.example.com.bellatro.MainActivity;
import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.adapter.BannerAdapter;
import bellatro.example.com.bellatro.adapter.HomePriceAdapter;
import bellatro.example.com.bellatro.bean.BannerBean;
import bellatro.example.com.bellatro.bean.HomeMarketInformationBean;
import bellatro.example.com.bellatro.home.activity.ChooseCoinActivity;
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;
import bellatro.example.com.bellatro.widget.MarqueTextView;
import bellatro.example.com.bellatro.widget.ScrollRecyclerView;

public class HomeFragment extends BaseFragment implements OnRefreshListener {

    // 顶部轮播View
    private XBanner banner;
    private XBanner middle_banner;
    //顶部字幕滚动
    private MarqueTextView marqueeView;
    // 行情数据
    private ScrollRecyclerView banner_recyclerview;
    private BannerAdapter bannerAdapter;
    /**
     * Handed to bannerAdapter once in initData; later updates clear and refill it.
     */
    private List<BannerBean> bannerList;
    private RecyclerView price_recycler_view;
    private HomePriceAdapter homePriceAdapter;

    /**
     * Same pattern for the price list: created once, then cleared and refilled from each response.
     */
    private List<HomeMarketInformationBean.DataBean.CurrencyBean> homePrciceList;

    /**
     * Cached in onCreateView and used for layout managers, adapters, Glide and the chooser Intent.
     */
    private Context context;

    private View rootView;
    private ImageView ad_img;

    private SmartRefreshLayout refreshLayout;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_home, container, false);
        context = getContext();
        init();
        return rootView;
    }

    private void init() {
        refreshLayout = rootView.findViewById(R.id.refresh_layout);
        // Load-more is off, so the only gesture is pull-to-refresh, which calls onRefresh on this
        // fragment.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);

        banner = rootView.findViewById(R.id.banner);
        marqueeView = rootView.findViewById(R.id.tv_marque);
        banner_recyclerview = rootView.findViewById(R.id.banner_recyclerview);
        LinearLayoutManager bannerLayoutManager = new LinearLayoutManager(context);
        bannerLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        banner_recyclerview.setLayoutManager(bannerLayoutManager);

        price_recycler_view = rootView.findViewById(R.id.price_recycler_view);
        // Nested scrolling is off so the price list scrolls with the enclosing layout instead of
        // on its own.
        price_recycler_view.setNestedScrollingEnabled(false);
        price_recycler_view.setLayoutManager(new LinearLayoutManager(context));

        ad_img = rootView.findViewById(R.id.ad_img);

        // initData must follow the view lookups: it attaches adapters to the RecyclerViews found
        // above and starts the request.
        initData();
        initEvent();
    }

    private void initEvent() {
        ad_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the coin chooser when the ad image is tapped.
                startActivity(new Intent(context, ChooseCoinActivity.class));
            }
        });
    }

    private void initData() {
        //初始化banner列表
        bannerList = new ArrayList<>();
        bannerAdapter = new BannerAdapter(R.layout.item_banner_recycler, bannerList);
        banner_recyclerview.setAdapter(bannerAdapter);
        //初始化币种价格列表列表
        homePrciceList = new ArrayList<>();
        homePriceAdapter = new HomePriceAdapter(R.layout.item_coin, homePrciceList, context);
        price_recycler_view.setAdapter(homePriceAdapter);
        initMarketData();
    }

    /**
     * 获取首页行情信息
     */
    private void initMarketData() {
        Map<String, String> map = new HashMap<>();
        // The only request parameter is the token held in MyApplication.MY_TOKEN.
        map.put("token", MyApplication.MY_TOKEN);
        addDisposabe(mDataManager.postData(MyApplication.GET_HOME_INFORMATION, map, new BaseObserver<JSONObject>(getContext()) {
            @Override
            protected void hideDialog() {
                hiddenProgressDialog();
            }

            @Override
            protected void showDialog() {
                // Shown for every request, including ones triggered by pull-to-refresh.
                showProgressDialog();
            }

            @Override
            public void onComplete() {
                super.onComplete();
                // Stops the refresh spinner after a normal finish; onError does the same for
                // failures.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                // super.onNext runs first, then the BaseObserver field isUnauthorized is checked.
                // When it is set, the user is logged out, the host activity is finished and the
                // data is ignored.
                if (isUnauthorized) {//登录过期判断
                    // The fragment may already be detached when the response arrives, so the
                    // activity is checked for null.
                    if (HomeFragment.this.getActivity() != null) {
                        MainActivity.logout(HomeFragment.this.getActivity(), false);
                        HomeFragment.this.getActivity().finish();
                    }
                    return;
                }
                if (jsonObject != null) {
                    HomeMarketInformationBean homeMarketInformationBean = gson.fromJson(jsonObject.toString(), HomeMarketInformationBean.class);
                    // Only code 0 updates the screen; any other code, or a null body, leaves the
                    // previous content unchanged.
                    if (null != homeMarketInformationBean && homeMarketInformationBean.getCode() == 0) {
                        if (null != homeMarketInformationBean.getData()) {
                            if (homeMarketInformationBean.getData().getBanner() != null) {
                                //轮播图
                                List<String> url = new ArrayList<>();
                                for (int i = 0; i < homeMarketInformationBean.getData().getBanner().size(); i++) {
                                    url.add(homeMarketInformationBean.getData().getBanner().get(i).getBannerImage());
                                }
                                banner.setData(url, null);
                                banner.loadImage(new XBanner.XBannerAdapter() {
                                    @Override
                                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                                        Glide.with(context).load(model).into((ImageView) view);
                                    }
                                });
                            }
                            // A missing notice keeps the marquee's current text.
                            if (homeMarketInformationBean.getData().getNotice() != null){
                                marqueeView.setText(homeMarketInformationBean.getData().getNotice().getNoticeContext());
                            }
                            // Called even when mine data is null, so the five labels always show.
                            initBannerBean(homeMarketInformationBean.getData().getMineData());
                            if (null != homeMarketInformationBean.getData().getCurrency()) {
                                // Replaces the whole price list; a null currency field keeps the
                                // old rows.
                                homePrciceList.clear();
                                homePrciceList.addAll(homeMarketInformationBean.getData().getCurrency());
                                homePriceAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                refreshLayout.finishRefresh();
                // Failures show a network toast and log the error; the screen keeps its last data.
                showShortToast(getString(R.string.network_question));
                Log.i("home", "此时的错误" + responeThrowable.toString());
            }

        }));
    }

    private void initBannerBean(HomeMarketInformationBean.DataBean.MineDataBean mineDataBean) {
        // Clears first so repeated refreshes keep exactly five cards instead of appending.
        bannerList.clear();
        BannerBean bannerBean1 = new BannerBean();
        bannerBean1.setTv("麒麟矿场区块高度");
        BannerBean bannerBean2 = new BannerBean();
        bannerBean2.setTv("全球矿场总人数");
        BannerBean bannerBean3 = new BannerBean();
        bannerBean3.setTv("全球KMT求购总量");
        BannerBean bannerBean4 = new BannerBean();
        bannerBean4.setTv("麒麟矿场累计产量");
        BannerBean bannerBean5 = new BannerBean();
        bannerBean5.setTv("麒麟矿场矿机数量");
        // Numbers are set only when mine data is present; otherwise they stay unset. Each is
        // turned into text by concatenation, so a block height of 1200 shows as "1200".
        if (mineDataBean != null) {
            bannerBean1.setNumber(mineDataBean.getBlockHeight() + "");
            bannerBean2.setNumber(mineDataBean.getTotalUser() + "");
            bannerBean3.setNumber(mineDataBean.getTradeAmount() + "");
            bannerBean4.setNumber(mineDataBean.getTotalYield() + "");
            bannerBean5.setNumber(mineDataBean.getMachineAmount() + "");
        }
        bannerList.add(bannerBean1);
        bannerList.add(bannerBean2);
        bannerList.add(bannerBean3);
        bannerList.add(bannerBean4);
        bannerList.add(bannerBean5);
        bannerAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Re-runs the same home request; the spinner is stopped in onComplete or onError.
        initMarketData();
    }
}
