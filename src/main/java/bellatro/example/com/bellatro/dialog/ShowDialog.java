/*
 * Builds and shows a bottom-anchored dialog listing feedback problem types in a RecyclerView.
 * Choosing a row writes its name into the caller's TextView and closes the dialog, while the
 * cancel row only closes it.
 */
package bellatro.example.com.bellatro.dialog;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.adapter.ProblemTypeAdapter;
import bellatro.example.com.bellatro.bean.FeedBackTypeBean;
import bellatro.example.com.bellatro.personal_center.activity.AddQAFActivity;
import bellatro.example.com.bellatro.utils.DensityUtil;

/**
 * @description 一些对话框
 */
public class ShowDialog {

    /**
     * 问题类型选择对话框
     */
    public static void showType(final AddQAFActivity addQAFActivity, final TextView tv_type, final List<FeedBackTypeBean.DataBean> list) {
        final Dialog bottomDialog = new Dialog(addQAFActivity, R.style.BottomDialog);
        View contentView = LayoutInflater.from(addQAFActivity).inflate(R.layout.dialog_show_type, null);
        bottomDialog.setContentView(contentView);
        // Outside touches do not close the dialog, so it ends only through cancel or a row choice.
        bottomDialog.setCanceledOnTouchOutside(false);
        // Reads the params that setContentView gave the view, so this must stay after that call.
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // Width is the screen width less 16dp, e.g. 1080px at density 3 gives 1080 - 48 = 1032px;
        // the 8dp bottom margin lifts the dialog off the screen edge.
        params.width = addQAFActivity.getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(addQAFActivity, 16f);

        params.bottomMargin = DensityUtil.dp2px(addQAFActivity, 8f);
        contentView.setLayoutParams(params);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();

        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        RecyclerView rv_type_problem = (RecyclerView) contentView.findViewById(R.id.rv_type_problem);
        rv_type_problem.setLayoutManager(new LinearLayoutManager(addQAFActivity));
        ProblemTypeAdapter problemTypeAdapter = new ProblemTypeAdapter(R.layout.item_problem_type, list);
        rv_type_problem.setAdapter(problemTypeAdapter);
        problemTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the same list passed to the adapter, so the clicked row's name
                // is read straight from it.
                tv_type.setText(list.get(position).getName());
                bottomDialog.dismiss();
            }
        });
    }
}
