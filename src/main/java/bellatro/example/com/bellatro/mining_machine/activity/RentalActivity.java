/*
 * Shows a rental form whose confirm button changes its background as the agreement checkbox is
 * ticked or cleared. The views are bound through ButterKnife in onCreate, and the click handler is
 * attached by RentalActivity_ViewBinding.
 */
package bellatro.example.com.bellatro.mining_machine.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import bellatro.example.com.bellatro.MyStatueBarActivity;
import bellatro.example.com.bellatro.R;

public class RentalActivity extends MyStatueBarActivity {

    @BindView(R.id.user_account)
    TextView userAccount;
    @BindView(R.id.rent_mine_name)
    TextView rentMineName;
    @BindView(R.id.btnDecrease)
    Button btnDecrease;
    @BindView(R.id.etAmount)
    EditText etAmount;
    @BindView(R.id.btnIncrease)
    Button btnIncrease;
    @BindView(R.id.payable_deposit)
    TextView payableDeposit;
    @BindView(R.id.pay_type)
    TextView payType;
    @BindView(R.id.agree_checkbox)
    CheckBox agreeCheckbox;
    @BindView(R.id.collection_all_btn)
    Button collectionAllBtn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rental);
        ButterKnife.bind(this);
        init();
    }

    private void init() {

    }

    /**
     * Runs after the click has already toggled the checkbox, so isChecked gives the new state.
     * Checked selects the confirm shape and unchecked selects the disabled shape. Only the
     * background changes here; the button's enabled state is left as it is.
     */
    @OnClick(R.id.agree_checkbox)
    public void onViewClicked(CheckBox view) {
        if(view.isChecked()){
            collectionAllBtn.setBackground(getResources().getDrawable(R.drawable.shape_confirm_button));
        }else{
            collectionAllBtn.setBackground(getResources().getDrawable(R.drawable.shape_confirm_btn_unabled));
        }
    }
}
