/*
 * Lists four fixed help questions and opens a detail screen for whichever one is tapped. onCreate
 * loads the layout and binds views with ButterKnife, then init runs view setup, data building and
 * click wiring in that order. The list field is shared by the adapter and the click handler, so a
 * position reported by the adapter indexes the same list. Only each question's title is passed on.
 */
package bellatro.example.com.bellatro.personal_center.activity;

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
import java.util.List;

import bellatro.example.com.bellatro.MyStatueBarActivity;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.adapter.CommonProblemAdapter;
import bellatro.example.com.bellatro.bean.ProblemBean;

/**
 * 描述: 常见问题界面
 */
public class CommonProblemActivity extends MyStatueBarActivity {
    @BindView(R.id.common_problem_recyclerView)
    RecyclerView commonProblemRecyclerView;
    private List<ProblemBean> list;
    private CommonProblemAdapter problemAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_problem);
        // Binding must follow setContentView, since the views are looked up in the layout just
        // set.
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        initView();
        // initEvent must come after initData, which creates problemAdapter; swapped, the listener
        // call would hit a null adapter.
        initData();
        initEvent();
    }

    private void initEvent() {
        problemAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CommonProblemActivity.this, ProblemDetailActivity.class);
                // Position indexes list directly, so tapping the third row (position 2) sends
                // "如何提现？" under the key "title"; the content text is not passed.
                intent.putExtra("title", list.get(position).getProblemName());
                startActivity(intent);
            }
        });
    }

    private void initView() {
        commonProblemRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    private void initData() {
        list = new ArrayList<>();
        ProblemBean problemBean = new ProblemBean();
        problemBean.setProblemName("如何验证？");
        problemBean.setProblemContent("打开安全设置--谷歌验证器绑定，点击“取消或重置谷歌验证 ”通过资金密码和绑定手机的短信验证码可以重置谷歌验证...");
        ProblemBean problemBean1 = new ProblemBean();
        problemBean1.setProblemName("如何修改手机号码？");
        problemBean1.setProblemContent("如果手机已经安装安卓版APP，登录账户后在安全中心，自助解绑手机号码，重新绑定新手机号码。或提交工单，提供...账户基本信...");
        ProblemBean problemBean2 = new ProblemBean();
        problemBean2.setProblemName("如何提现？");
        problemBean2.setProblemContent("在网站上方点击“我的财务”找到要提币的币种，点击“提现”，直接进入提现页面，根据页面提示信息进行如实填写，填...");
        ProblemBean problemBean3 = new ProblemBean();
        problemBean3.setProblemName("充值不到账？");
        problemBean3.setProblemContent("请先查询区块记录，确认是否发送成功，充值地址是否有误。如果充值信息无误，区块已经确认发送成功没有到账，请...提供账户ID...币种，数量，充值");
        list.add(problemBean);
        list.add(problemBean1);
        list.add(problemBean2);
        list.add(problemBean3);

        // The adapter is handed the same list instance the click handler reads, keeping row
        // positions and list indices aligned.
        problemAdapter = new CommonProblemAdapter(R.layout.item_common_problem, list);

        commonProblemRecyclerView.setAdapter(problemAdapter);

    }
}
