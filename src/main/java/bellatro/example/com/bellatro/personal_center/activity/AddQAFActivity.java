/*
 * Screen for submitting feedback. On creation it fetches the feedback types from the server and
 * fills a shared list, and only after that builds the bottom dialog used to pick a type. Picking a
 * row writes its name into tvType and stores its number in chooseType. Submitting checks the
 * trimmed text and the chosen type, then posts both with the token and reports the server's answer
 * in a toast. A separate link opens the feedback record screen, and the back button finishes the
 * activity.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import bellatro.example.com.bellatro.BaseActivity;
import bellatro.example.com.bellatro.MainActivity;
import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.adapter.ProblemTypeAdapter;
import bellatro.example.com.bellatro.bean.FeedBackTypeBean;
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;
import bellatro.example.com.bellatro.utils.DensityUtil;

public class AddQAFActivity extends BaseActivity {
    @BindView(R.id.ll_type) RelativeLayout llType;
    @BindView(R.id.tv_type) TextView tvType;
    @BindView(R.id.collection_all_btn) Button collectionAllBtn;
    @BindView(R.id.content_edt) EditText contentEdt;
    @BindView(R.id.title_back_btn) ImageView titleBackBtn;
    @BindView(R.id.feed_back_record) TextView feedBackRecord;

    /**
     * Stays null until the type list has loaded, so a tap on the type row does nothing before
     * then.
     */
    private Dialog bottomDialog;
    /**
     * One list is shared by the dialog's adapter and the item click handler, so an adapter
     * position indexes straight into it.
     */
    private List<FeedBackTypeBean.DataBean> list;
    /**
     * Type number of the picked row. The field's default of 0 counts as no choice and blocks
     * submission.
     */
    private int chooseType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_add_qaf);
        ButterKnife.bind(this);
        init();
    }

    /**
     * The list must exist before the request is sent because the success callback appends to it.
     */
    private void init() {
        list = new ArrayList<>();
        initFeedbackType();
        initEvent();
    }

    private void initEvent() {

        titleBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        feedBackRecord.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AddQAFActivity.this, MyFeedBackRecordActivity.class));
            }
        });
    }

    /**
     * 获取反馈问题类型列表
     */
    private void initFeedbackType() {
        // Only the token is sent. The reply is parsed into FeedBackTypeBean, which carries a code
        // and a data array.
        Map<String, Object> parm = new HashMap<>();
        parm.put("token", MyApplication.MY_TOKEN);

        addDisposabe(mDataManager.postData(MyApplication.GET_FEEDBACK_TYPE, parm, new BaseObserver<JSONObject>(this) {
            @Override
            protected void hideDialog() {

            }

            @Override
            protected void showDialog() {
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                // isUnauthorized is read only after super.onNext has handled the reply. When it is
                // set, the user is logged out and this screen closes without parsing anything.
                super.onNext(jsonObject);
                if (isUnauthorized) {//重新登陆
                    if (AddQAFActivity.this != null) {
                        MainActivity.logout(AddQAFActivity.this, false);
                        finish();
                    }
                    return;
                }

                if (jsonObject != null) {//成功获取到值
                    FeedBackTypeBean typeBean = gson.fromJson(jsonObject.toString(), FeedBackTypeBean.class);
                    // Only code 0 with non-null data counts as success. Any other reply leaves the
                    // list empty and the dialog unbuilt, so the type row stays inert.
                    if (typeBean != null && typeBean.getCode() == 0 && typeBean.getData() != null) {
                        if (typeBean != null) {
                            list.addAll(typeBean.getData());
                            initChooseTypeDialog();
                        }
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // A failed fetch only shows a toast. bottomDialog stays null, so no type can be
                // picked.
                showShortToast(getString(R.string.network_question));
            }
        }));
    }


    @OnClick(R.id.ll_type)
    public void onViewClicked() {
        if (bottomDialog != null) {
            if (!bottomDialog.isShowing()) {
                bottomDialog.show();
            }
        }
    }

    /**
     * 初始化底部显示问题类型的弹框
     */
    private void initChooseTypeDialog() {
        // An existing Dialog is reused, but its content view and adapter are rebuilt on each call.
        if (bottomDialog == null) {
            bottomDialog = new Dialog(this, R.style.BottomDialog);
        }
        View dView = LayoutInflater.from(this).inflate(R.layout.dialog_show_type, null);
        bottomDialog.setContentView(dView);
        // Outside touches are ignored. The cancel text and a row pick both dismiss the dialog.
        bottomDialog.setCanceledOnTouchOutside(false);
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) dView.getLayoutParams();
        // The panel is the screen width less 16 dp, with an 8 dp gap at the bottom. On a
        // 1080-pixel screen where 16 dp is 48 px, the panel is 1032 px wide.
        params.width = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(this, 16);
        params.bottomMargin = DensityUtil.dp2px(this, 8);
        dView.setLayoutParams(params);
        Window window = bottomDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);//设置位置
        window.setWindowAnimations(R.style.BottomDialog_Animation);//弹入弹出的动画
        TextView tv_cancel = dView.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });

        final RecyclerView rv_type_problem = dView.findViewById(R.id.rv_type_problem);
        rv_type_problem.setLayoutManager(new LinearLayoutManager(this));
        final ProblemTypeAdapter typeAdapter = new ProblemTypeAdapter(R.layout.item_problem_type, list);
        rv_type_problem.setAdapter(typeAdapter);
        typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position comes from an adapter built on this same list, so list.get(position) is
                // the tapped row.
                tvType.setText(list.get(position).getName());
                chooseType = list.get(position).getType();
                bottomDialog.dismiss();
            }
        });

    }

    @OnClick(R.id.collection_all_btn)
    public void onPostClicked() {
        // Checks run in this order. Text that trims to nothing, such as three spaces, gives the
        // empty-input toast before the type is checked.
        if (TextUtils.isEmpty(contentEdt.getText().toString().trim())) {
            showShortToast(getString(R.string.input_empty));
            return;
        }

        // A value still at 0 means no row has been picked yet.
        if (chooseType == 0) {
            showShortToast(getString(R.string.please_choose_type));
            return;
        }

        posetFeedBack();
    }

    /**
     * 提交反馈问题
     */
    private void posetFeedBack() {
        // The trimmed text goes under the key "context", next to the token and the chosen type
        // number.
        Map<String, Object> parm = new HashMap<>();
        parm.put("token", MyApplication.MY_TOKEN);
        parm.put("type", chooseType);
        parm.put("context", contentEdt.getText().toString().trim());

        addDisposabe(mDataManager.postData(MyApplication.PUSH_FEEDBACK, parm, new BaseObserver<JSONObject>(this) {
            @Override
            protected void hideDialog() {

            }

            @Override
            protected void showDialog() {
            }

            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                if (isUnauthorized) {//重新登陆
                    if (AddQAFActivity.this != null) {
                        MainActivity.logout(AddQAFActivity.this, false);
                        finish();
                    }
                    return;
                }

                if (jsonObject != null) {//成功获取到值
                    try {
                        // getInt and getString throw JSONException when the key is absent. A reply
                        // without code, or a failure reply without msg, therefore ends in the
                        // catch with no toast.
                        if (jsonObject.getInt("code") == 0) {
                            showShortToast(getString(R.string.feed_back_successful));
                            // Only the text is cleared on success. chooseType and tvType keep the
                            // last pick for a further submission.
                            contentEdt.setText("");
                        } else if (jsonObject.getString("msg") != null) {
                            showShortToast(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // Failures reported to the observer end here as one generic toast, and the typed
                // text is kept.
                showShortToast(getString(R.string.network_question));
            }
        }));
    }
}
