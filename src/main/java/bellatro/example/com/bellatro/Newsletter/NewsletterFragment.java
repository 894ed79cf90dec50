/*
 * Shows a paged news list with pull-to-refresh and load-more. onCreateView inflates the layout,
 * and init connects the refresh layout and the adapter to one shared list, then requests the first
 * page. initData posts the token, page number and page size to GET_NEWS, parses the reply into a
 * NewsBean with gson, adds the items to the list and moves pageNo forward. Refresh resets pageNo
 * and empties the list. Load-more asks for another page while pageNo is at most totalPageCount.
 */
package bellatro.example.com.bellatro.Newsletter;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import bellatro.example.com.bellatro.adapter.NewsLetterAdapter;
import bellatro.example.com.bellatro.bean.NewsBean;
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;

/**
 * 快讯fragment
 */
public class NewsletterFragment extends BaseFragment implements OnRefreshLoadMoreListener {

    private View rootView;
    private Context context;
    private RecyclerView news_letter_recycler;
    private SmartRefreshLayout refresh_layout;
    private NewsLetterAdapter newsLetterAdapter;
    /**
     * This is the same instance the adapter was given, so it is changed in place with addAll and
     * clear; replacing it would leave the adapter showing the old list.
     */
    private List<NewsBean.DataBean.ListBean> list;

    private final int pageSize = 10;
    /**
     * 1-based number of the next page to request. It goes up only after a page is added.
     */
    private int pageNo = 1;
    /**
     * Starts at 1 so the first load-more check passes before any reply has arrived.
     */
    private int totalPageCount = 1;

    public NewsletterFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_newsletter, container, false);
        // Stored here for the observer, the layout manager and the inflated empty view.
        context = getContext();
        init();
        return rootView;
    }

    private void init() {

        refresh_layout = rootView.findViewById(R.id.refresh_layout);
        refresh_layout.setOnRefreshLoadMoreListener(this);
        news_letter_recycler = rootView.findViewById(R.id.news_letter_recycler);
        news_letter_recycler.setLayoutManager(new LinearLayoutManager(context));
        list = new ArrayList<>();
        newsLetterAdapter = new NewsLetterAdapter(R.layout.item_news_letter, list);
        news_letter_recycler.setAdapter(newsLetterAdapter);

        initData();
    }

    private void initData() {
        Map<String, Object> params = new HashMap<>();
        params.put("token", MyApplication.MY_TOKEN);
        params.put("pageNo", pageNo);
        params.put("pageSize", pageSize);
        params.put("tradeType", 1);

        addDisposabe(mDataManager.postData(MyApplication.GET_NEWS, params, new BaseObserver<JSONObject>(context) {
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
                // One request serves both refresh and load-more, and the observer cannot tell
                // which started it, so both animations are stopped.
                refresh_layout.finishRefresh();
                refresh_layout.finishLoadMore();
            }

            @Override
            public void onNext(JSONObject value) {
                super.onNext(value);
                // On an unauthorized reply the user is logged out and the host activity is closed;
                // the list is left alone.
                if (isUnauthorized) {
                    if (context != null) {
                        MainActivity.logout(context, false);
                        getActivity().finish();
                    }
                    return;
                }
                if (value != null) {
                    NewsBean newsBean = gson.fromJson(value.toString(), NewsBean.class);
                    if (newsBean != null && newsBean.getCode() == 0) {
                        if (newsBean.getData() != null && newsBean.getData().getList() != null) {
                            totalPageCount = newsBean.getData().getPageCount();
                            // Example: with pageCount 3, the reply for pageNo 3 gives 3 >= 3, so
                            // no-more is set and pageNo then becomes 4.
                            if (pageNo >= totalPageCount) {
                                refresh_layout.setNoMoreData(true);
                            }
                            list.addAll(newsBean.getData().getList());
                            // True only when the list is still empty after adding this page,
                            // meaning the first page had no items.
                            if (list.size() == 0) {
                                newsLetterAdapter.setEmptyView(LayoutInflater.from(context).inflate(R.layout.empty_view, null));
                            }
                            newsLetterAdapter.notifyDataSetChanged();
                            // Skipped when the code is not 0 or the data is null, so the next
                            // attempt asks for the same page again.
                            pageNo++;
                        }
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                // pageNo and the list stay unchanged, so a retry asks for the same page.
                showShortToast(getString(R.string.network_question));
                refresh_layout.finishRefresh();
                refresh_layout.finishLoadMore();
            }
        }));

    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Example: with totalPageCount 3 and pageNo 4 after the third page, 4 <= 3 fails, so
        // load-more stops without a request.
        if(pageNo<=totalPageCount){
            initData();
        }else{
            refreshLayout.finishLoadMore();
            refreshLayout.setNoMoreData(true);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNo = 1;
        // The list is cleared and the adapter notified before the new request, so the adapter
        // never shows items from the old pages.
        list.clear();
        newsLetterAdapter.notifyDataSetChanged();
        initData();
        // Turns load-more back on after an earlier last page had turned it off; a new last-page
        // reply can turn it off again.
        refreshLayout.setNoMoreData(false);
    }
}
