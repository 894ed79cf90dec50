/*
 * Shows one machine passed in as a Parcelable and lets the user buy it after confirming with a
 * password. The buy button opens the password dialog only while the agreement checkbox is ticked.
 * The dialog's commit callback rejects empty input and otherwise posts the token, the machine id
 * and the password. A response code of 0 shows a success toast, sets RESULT_OK and finishes, so
 * the caller can reload its data; any other code shows the server's msg text.
 */
package bellatro.example.com.bellatro.mining_machine.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import bellatro.example.com.bellatro.MainActivity;
import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.MyStatueBarActivity;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.bean.AllMachineBean;
import bellatro.example.com.bellatro.dialog_fragment.CheckActivityDialogFragment;
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;
import bellatro.example.com.bellatro.widget.CenterTitle;

public class MineDetailActivity extends MyStatueBarActivity {


    @BindView(R.id.type_container)
    LinearLayout typeContainer;
    @BindView(R.id.title)
    CenterTitle title;
    @BindView(R.id.slider)
    View slider;
    @BindView(R.id.rental_tip)
    TextView rentalTip;
    @BindView(R.id.mine_type_tv)
    TextView mineTypeTv;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.contract_term_days)
    TextView contractTermDays;
    @BindView(R.id.publishing_method)
    TextView publishingMethod;
    @BindView(R.id.power_source)
    TextView powerSource;
    @BindView(R.id.total_balance)
    TextView totalBalance;
    @BindView(R.id.maximum_limit)
    TextView maximumLimit;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.Excavation_date)
    TextView ExcavationDate;
    @BindView(R.id.basic_computing_power)
    TextView basicComputingPower;
    @BindView(R.id.collection_all_btn)
    Button collection_all_btn;
    private CheckActivityDialogFragment checkActivityDialogFragment;
    /**
     * Stays null when the starting intent carries no extras or no item under the shared key. In
     * that case the fields keep their layout text and the purchase request goes out without an id.
     */
    private AllMachineBean.DataBean dataBean;
    @BindView(R.id.agree_checkbox)
    CheckBox agreeCheckbox;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine_detail);
        ButterKnife.bind(this);
        init();
    }

    private void init() {
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                dataBean = bundle.getParcelable(MyApplication.MEACHINE_DETAIL_TAG);
            }
        }
        if (dataBean != null) {
            rentalTip.setText(dataBean.getMachineName());
            // Units are appended to the raw values, for example a price of 100 shows as "100KMT"
            // and a period of 24 as "24H".
            price.setText(dataBean.getMachinePrice() + "KMT");
            contractTermDays.setText(dataBean.getMachinePeriod() + "H");
            totalBalance.setText(dataBean.getMachineHashrate() + "T");
            maximumLimit.setText(dataBean.getTotalNum() + "KMT");
            type.setText(dataBean.getMachineTag());
        }
        // The dialog is created once here and reused by every buy attempt. butMachine and the
        // click handler both assume init has already run.
        checkActivityDialogFragment = new CheckActivityDialogFragment();
        checkActivityDialogFragment.setOnCommitClickListener(new CheckActivityDialogFragment.OnCommitClickListener() {
            @Override
            public void onCommit() {
                // Whitespace counts as input here; only a null or zero-length entry triggers the
                // empty-input toast.
                if (TextUtils.isEmpty(checkActivityDialogFragment.getEdiTextContent())) {
                    showShortToast(getString(R.string.input_empty));
                } else {
                    butMachine(checkActivityDialogFragment.getEdiTextContent());
                }
            }
        });
    }

    private void butMachine(String twoCode) {
        Map<String, String> params = new HashMap<>();
        params.put("token", MyApplication.MY_TOKEN);
        if (dataBean != null) {
            // Without a parsed item the id parameter is simply left out of the request.
            params.put("id", dataBean.getId());
        }
        params.put("payPass", twoCode);
        addDisposabe(mDataManager.postData(MyApplication.BUY_MACHINE, params, new BaseObserver<JSONObject>(MineDetailActivity.this) {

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
                // The dialog is closed once the request finishes, and onError closes it too, so a
                // failed attempt needs a fresh tap on the buy button.
                checkActivityDialogFragment.dismiss();
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                super.onNext(jsonObject);
                if (isUnauthorized){
                    if (MineDetailActivity.this != null){
                        MainActivity.logout(MineDetailActivity.this,false);
                        finish();
                    }
                    return;
                }
                if (jsonObject != null) {
                    try {
                        // getInt and getString throw JSONException when the key is absent. The
                        // catch below then only logs it, and the user sees no message.
                        if (jsonObject.getInt("code") == 0) {
                            showShortToast(getString(R.string.buy_machine_successful));
                            // RESULT_OK is what makes the mining fragment's onActivityResult
                            // reload its header figures.
                            setResult(Activity.RESULT_OK);
                            finish();
                        } else if (jsonObject.getString("msg") != null) {
                            showShortToast(jsonObject.getString("msg"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                showShortToast(getString(R.string.network_question));
                checkActivityDialogFragment.dismiss();
            }
        }));
    }



    /**
     * Many views are bound to this handler, but only the buy button does anything; every other id
     * falls through the switch.
     */
    @OnClick({R.id.title, R.id.rental_tip, R.id.price, R.id.mine_type_tv, R.id.type_container, R.id.contract_term_days, R.id.total_balance, R.id.maximum_limit,
            R.id.publishing_method, R.id.Excavation_date, R.id.power_source, R.id.basic_computing_power, R.id.collection_all_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.collection_all_btn:
                // With the agreement unticked, the tap is ignored silently.
                if (agreeCheckbox.isChecked()) {
                    checkActivityDialogFragment.show(getSupportFragmentManager(), "checkpassword");
                }
                break;
        }
    }

    @OnClick(R.id.agree_checkbox)
    public void onViewClicked(CheckBox checkBox) {
        // Only the button's background changes here. Whether a tap really opens the dialog is
        // still decided by the isChecked test in onViewClicked(View).
        if (checkBox.isChecked()) {
            collection_all_btn.setBackground(getResources().getDrawable(R.drawable.shape_confirm_button));
        } else {
            collection_all_btn.setBackground(getResources().getDrawable(R.drawable.shape_confirm_btn_unabled));
        }
    }
}
