/*
 * Shows the signed-in user's profile, balances and unread counts, and routes taps to other
 * screens. onCreateView inflates the layout, and initView looks up the views, registers this
 * fragment as click and refresh listener, then posts three token-carrying requests: profile,
 * account and message counts. Each callback parses the JSON with gson, fills labels, and copies
 * some values into MyApplication static fields or shared preferences. Screens launched for a
 * result come back through onActivityResult, which reruns the request tied to that request code.
 * Pull-to-refresh reruns the profile and account requests, whose completion or error callbacks end
 * the refresh animation.
 */
package bellatro.example.com.bellatro.personal_center;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import bellatro.example.com.bellatro.BaseFragment;
import bellatro.example.com.bellatro.MainActivity;
import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.bean.MessageBean;
import bellatro.example.com.bellatro.bean.PersonalInformationBean;
import bellatro.example.com.bellatro.bean.TodayMarketBean;
import bellatro.example.com.bellatro.bean.UserAccountBean;
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;
import bellatro.example.com.bellatro.personal_center.activity.AboutUsActivity;
import bellatro.example.com.bellatro.personal_center.activity.AddQAFActivity;
import bellatro.example.com.bellatro.personal_center.activity.AgreementRecordActivity;
import bellatro.example.com.bellatro.personal_center.activity.AlreadyVerifyActivity;
import bellatro.example.com.bellatro.personal_center.activity.AssetsRecordActivity;
import bellatro.example.com.bellatro.personal_center.activity.HelpCenterActivity;
import bellatro.example.com.bellatro.personal_center.activity.InvitedFriendActivity;
import bellatro.example.com.bellatro.personal_center.activity.MyFriendsActivity;
import bellatro.example.com.bellatro.personal_center.activity.MyIncomeActivity;
import bellatro.example.com.bellatro.personal_center.activity.MyMessageActivity;
import bellatro.example.com.bellatro.personal_center.activity.MyWalletActivity;
import bellatro.example.com.bellatro.personal_center.activity.MybulletlinActivity;
import bellatro.example.com.bellatro.personal_center.activity.PersonalCenterActivity;
import bellatro.example.com.bellatro.personal_center.activity.ReChargeActivity;
import bellatro.example.com.bellatro.personal_center.activity.RemainTransferActivity;
import bellatro.example.com.bellatro.personal_center.activity.SuagerExchageActiivty;
import bellatro.example.com.bellatro.take_photo.TakePhotoActivity;
import bellatro.example.com.bellatro.utils.DensityUtil;
import bellatro.example.com.bellatro.widget.CircleImageView;

/**
 * Acts as the click listener for every tappable view that initView registers and as the
 * pull-to-refresh listener, so all navigation goes through onClick and all pull refreshes go
 * through onRefresh.
 */
public class PersonalCenterFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener{
    private View rootView;
    private RelativeLayout about_us;
    private RelativeLayout exchange_suager;
    private RelativeLayout my_wallet;
    private TextView asset_statistics_btn;
    private TextView asset_bill_btn;
    private TextView contract_record_btn;
    private RelativeLayout my_income;
    private RelativeLayout help_center;
    private TextView recharge_btn;
    private TextView withdraw_btn;
    private RelativeLayout invite_friends;
    private CircleImageView user_head_img;
    private TextView user_name;
    private TextView total_asset_valuation;
    private TextView total_KM;
    private TextView available_KM;
    private TextView sing_now;
    private RelativeLayout message_center;
    private RelativeLayout bulletin_center;
    private TextView messageCount;
    private TextView bulletlinCount;
    private RelativeLayout my_friends;
    private SmartRefreshLayout refresh_layout;
    Unbinder unbinder;
    private Context context;
    /**
     * Both formatters print at least one integer digit and exactly two decimals, so 1234.5 becomes
     * "1234.50" and 0.5 becomes "0.50". df formats the RMB valuation and df2 formats the locked
     * and usable balances.
     */
    private DecimalFormat df = new DecimalFormat("#0.00");
    private DecimalFormat df2 = new DecimalFormat("#0.00");
    /**
     * Request codes passed to startActivityForResult. onActivityResult maps 88 to reloading the
     * account, 99 to reloading the profile and 100 to reloading the message and notice counts, and
     * it does so only when the result is RESULT_OK.
     */
    private final int TO_OTHER_REFRESH_CODE = 88;
    private final int TO_REFRESH_HEAD_CODE = 99;
    private final int TO_REFRESH_COUNT = 100;
    /**
     * Refers to the same view as refresh_layout. ButterKnife fills it in onCreateView, after
     * initView has already issued the first requests, and the account and profile callbacks call
     * finishRefresh through it.
     */
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private String name;
    private String phone;
    private String levelName;
    private String starNum;
    private String selfNum;
    /**
     * Sum of usable and secure coin from the account response, kept boxed. initMarket multiplies
     * it by the RMB rate, and the account callback assigns it before it calls initMarket.
     */
    private Double totalKM;
    private Double availableKM;
    private String bank;
    private String alipay;
    /**
     * When this is zero, which is also the field default, a tap on asset statistics opens photo
     * verification; any other value opens the already-verified screen.
     */
    private int flagAuth;
    /**
     * Exchange ratio taken from the profile response. It stays 0 until that response arrives, and
     * onClick will not open the exchange screen while it is 0.
     */
    private double kmToKmt;
    private LinearLayout user_head_container;
    private String redpack = "";
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout must be inflated before initView looks views up, and context is captured here
        // because each request observer is built with it.
        rootView = inflater.inflate(R.layout.fragment_personal, container, false);
        context = getContext();
        initView();
        // This binding runs after initView, and only the annotated refreshLayout depends on it;
        // onDestroyView releases it through unbinder.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * 初始化view
     */
    private void initView(){
        user_head_container = (LinearLayout) rootView.findViewById(R.id.user_head_container);
        user_head_container.setOnClickListener(this);
        my_wallet = (RelativeLayout) rootView.findViewById(R.id.my_wallet);
        my_wallet.setOnClickListener(this);
        asset_statistics_btn = (TextView) rootView.findViewById(R.id.asset_statistics_btn);
        asset_statistics_btn.setOnClickListener(this);
        asset_bill_btn = (TextView) rootView.findViewById(R.id.asset_bill_btn);
        asset_bill_btn.setOnClickListener(this);
        contract_record_btn = (TextView) rootView.findViewById(R.id.contract_record_btn);
        contract_record_btn.setOnClickListener(this);
        my_income = (RelativeLayout) rootView.findViewById(R.id.my_income);
        my_income.setOnClickListener(this);
        help_center = (RelativeLayout) rootView.findViewById(R.id.help_center);
        help_center.setOnClickListener(this);
        recharge_btn = (TextView) rootView.findViewById(R.id.recharge_btn);
        recharge_btn.setOnClickListener(this);
        withdraw_btn = (TextView) rootView.findViewById(R.id.withdraw_btn);
        withdraw_btn.setOnClickListener(this);
        invite_friends = (RelativeLayout) rootView.findViewById(R.id.invite_friends);
        invite_friends.setOnClickListener(this);
        user_head_img = (CircleImageView) rootView.findViewById(R.id.user_head_img);
        user_name = (TextView) rootView.findViewById(R.id.user_name);
        total_asset_valuation = (TextView) rootView.findViewById(R.id.total_asset_valuation);
        total_KM = (TextView) rootView.findViewById(R.id.total_KM);
        available_KM = (TextView) rootView.findViewById(R.id.available_KM);
        sing_now = (TextView) rootView.findViewById(R.id.sing_now);
        sing_now.setOnClickListener(this);
        messageCount = (TextView) rootView.findViewById(R.id.message_count);
        bulletlinCount = (TextView) rootView.findViewById(R.id.bulletin_count);
        message_center = (RelativeLayout) rootView.findViewById(R.id.message_center);
        message_center.setOnClickListener(this);
        bulletin_center = (RelativeLayout) rootView.findViewById(R.id.bulletin_center);
        bulletin_center.setOnClickListener(this);
        my_friends = (RelativeLayout) rootView.findViewById(R.id.my_friends);
        my_friends.setOnClickListener(this);
        refresh_layout = (SmartRefreshLayout) rootView.findViewById(R.id.refresh_layout);
        refresh_layout.setOnRefreshListener(this);
        // With load-more turned off, only pull-down refresh remains, and it calls onRefresh.
        refresh_layout.setEnableLoadMore(false);
        about_us = (RelativeLayout) rootView.findViewById(R.id.about_us);
        about_us.setOnClickListener(this);
        exchange_suager = (RelativeLayout) rootView.findViewById(R.id.exchange_suager);
        exchange_suager.setOnClickListener(this);
        // The requests are started only after every view field is assigned, because their
        // callbacks write into those views.
        initData();
        iniUserAccount();
        initMessageCount();
    }

    /**
     * 初始化消息数量
     */
    private void initMessageCount(){
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.MY_TOKEN);
        // addDisposabe registers the subscription with the base fragment, and showDialog and
        // hideDialog send the observer's progress hooks to the fragment's progress dialog.
        addDisposabe(mDataManager.postData(MyApplication.GET_MESSAGE_NUM, map, new BaseObserver<JSONObject>(context) {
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
            }

            @Override
            public void onNext(JSONObject object) {
                super.onNext(object);
                // isUnauthorized is read after super.onNext has processed this response. An
                // unauthorized response logs out and finishes the host activity without touching
                // any view.
                if (isUnauthorized){
                    if (context != null){
                        MainActivity.logout(context, false);
                        getActivity().finish();
                    }
                }else{
                    if (object != null){
                        MessageBean messageBean = gson.fromJson(object.toString(), MessageBean.class);
                        // A response without a data object leaves both badges as they were.
                        if (messageBean.getData() != null){
                            if (messageBean.getData().getMessage() != 0){
                                messageCount.setVisibility(View.VISIBLE);
                                messageCount.setText(messageBean.getData().getMessage() + "");
                            }else{
                                messageCount.setVisibility(View.INVISIBLE);
                            }
                            if (messageBean.getData().getNotice() != 0){
                                bulletlinCount.setVisibility(View.VISIBLE);
                                bulletlinCount.setText(messageBean.getData().getNotice() + "");
                            }else{
                                bulletlinCount.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                // Errors only show a toast, and the badges keep their previous state.
                showShortToast(getString(R.string.network_question));
            }
        }));
    }

    /**
     * 获取市场行情价格
     */
    private void initMarket(){
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.MY_TOKEN);
        addDisposabe(mDataManager.postData(MyApplication.GET_TODAY_MARKET, map, new BaseObserver<JSONObject>(context) {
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
            }

            @Override
            public void onNext(JSONObject object) {
                super.onNext(object);
                if (isUnauthorized){
                    if (context != null){
                        MainActivity.logout(context, false);
                        getActivity().finish();
                    }
                }else{
                    if (object != null){
                        TodayMarketBean todayMarketBean = gson.fromJson(object.toString(), TodayMarketBean.class);
                        // Rates are stored only when code is 0 and data is present. A null RMB
                        // rate is still stored, and TextUtils.isEmpty treats null as empty, so the
                        // next account load calls this method again.
                        if (todayMarketBean != null && todayMarketBean.getCode() == 0 && todayMarketBean.getData() != null){
                            MyApplication.MARKET_RMB = todayMarketBean.getData().getRmbRate();
                            MyApplication.MARKET_USD = todayMarketBean.getData().getDollarRate();
                            if (todayMarketBean.getData().getRmbRate() != null){
                                // Double.valueOf parses the rate string. With totalKM 10.5 and a
                                // rate of "6.8", the label reads "71.40".
                                total_asset_valuation.setText("" + df.format((totalKM) * (Double.valueOf(todayMarketBean.getData().getRmbRate()))));
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                showShortToast(getString(R.string.network_question));
            }
        }));
    }

    /**
     * 获取账户信息
     */
    private void iniUserAccount(){
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.MY_TOKEN);
        addDisposabe(mDataManager.postData(MyApplication.SELECT_ACCOUNT, map, new BaseObserver<JSONObject>(context) {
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
                // Completion and error both end the pull-to-refresh, so the spinner stops whether
                // the request succeeds or fails.
                refreshLayout.finishRefresh();
            }

            @Override
            public void onNext(JSONObject object) {
                super.onNext(object);
                if (isUnauthorized){
                    if (context != null){
                        MainActivity.logout(context, false);
                        getActivity().finish();
                    }
                }else{
                    if (object != null){
                        UserAccountBean userAccountBean = gson.fromJson(object.toString(), UserAccountBean.class);
                        if (userAccountBean != null && userAccountBean.getCode() == 0 && userAccountBean.getData() != null && userAccountBean.getData().getAccount() != null){
                            // The total_KM label receives the locked amount on its own, not a sum;
                            // for example, a lockMoney of 12 shows "12.00".
                            total_KM.setText("" + df2.format(userAccountBean.getData().getAccount().getLockMoney()));
                            available_KM.setText("" + df2.format(userAccountBean.getData().getAccount().getUseMoney()) );
                            // For example, useCoin 3 and secureCoin 2 give a totalKM of 5, and
                            // with MARKET_RMB "7" the valuation label shows "35.00". totalKM is
                            // assigned before the initMarket call below, because that callback
                            // multiplies it.
                            totalKM = userAccountBean.getData().getAccount().getUseCoin() + userAccountBean.getData().getAccount().getSecureCoin();
                            if (!TextUtils.isEmpty(MyApplication.MARKET_RMB)){
                                total_asset_valuation.setText(df.format((userAccountBean.getData().getAccount().getUseCoin() + userAccountBean.getData().getAccount().getSecureCoin())*Double.parseDouble(MyApplication.MARKET_RMB)));
                            }else{
                                initMarket();
                            }
                            if (userAccountBean.getData().getAccount() != null){
                                // The wallet address is cached whether or not a rate was
                                // available.
                                MyApplication.MY_PURSE_URL = userAccountBean.getData().getAccount().getPurseAdress();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                showShortToast(getString(R.string.network_question));
                refreshLayout.finishRefresh();
            }
        }));
    }
    /**
     * 获取个人信息
     */
    private void initData(){
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.MY_TOKEN);
        addDisposabe(mDataManager.postData(MyApplication.SELECT_CUSTOMER, map, new BaseObserver<JSONObject>(context) {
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
            public void onNext(JSONObject object) {
                super.onNext(object);
                if (isUnauthorized){
                    if (context != null){
                        MainActivity.logout(context, false);
                        getActivity().finish();
                    }
                }else{
                    if (object != null){
                        PersonalInformationBean personalInformationBean = gson.fromJson(object.toString(), PersonalInformationBean.class);
                        if (personalInformationBean != null && personalInformationBean.getCode() == 0 && personalInformationBean.getData() != null){
                            user_name.setText(personalInformationBean.getData().getCustomerNumber());
                            MyApplication.HEAD_IMAGE_URL = personalInformationBean.getData().getCustomerHead();
                            // Glide receives the application context rather than the fragment, so
                            // the image load follows the application's lifecycle instead of this
                            // fragment's.
                            Glide.with(MyApplication.getContext()).load(personalInformationBean.getData().getCustomerHead()).into(user_head_img);
                            name = personalInformationBean.getData().getCustomerNumber();
                            phone = personalInformationBean.getData().getCustomerPhone();
                            bank = personalInformationBean.getData().getBankCard();
                            alipay = personalInformationBean.getData().getCustomerAlipay();
                            levelName = personalInformationBean.getData().getLevelName();
                            // Star and self counts become strings here because MyFriendsActivity
                            // receives them as string extras.
                            starNum = personalInformationBean.getData().getStarNum() + "";
                            selfNum = personalInformationBean.getData().getSelfNum() + "";
                            flagAuth = personalInformationBean.getData().getFlagAuth();
                            kmToKmt = personalInformationBean.getData().getKmToKmt();
                            MyApplication.MY_PHONE = phone;
                            MyApplication.MY_ACCOUNT = name;
                            MyApplication.MY_INVITED_CODE = personalInformationBean.getData().getShareCode();
                            // Each successful profile load writes these preferences again,
                            // replacing the stored values.
                            mDataManager.saveSPData("phone", phone);
                            mDataManager.saveSPData("name", name);
                            mDataManager.saveSPData("image", MyApplication.HEAD_IMAGE_URL);
                            mDataManager.saveSPData("sharecode", MyApplication.MY_INVITED_CODE);
                        }
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                showShortToast(getString(R.string.network_question));
                refreshLayout.finishRefresh();
            }
        }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.user_head_container:
                // Passes the profile fields that initData loaded; before that response arrives,
                // they are null.
                Intent user_head_intent = new Intent(context, PersonalCenterActivity.class);
                user_head_intent.putExtra("phone", phone);
                user_head_intent.putExtra("bank", bank);
                user_head_intent.putExtra("alipay", alipay);
                user_head_intent.putExtra("name", name);
                startActivityForResult(user_head_intent, TO_REFRESH_HEAD_CODE);
                break;
            case R.id.my_wallet:
                Intent wallet_intent = new Intent(context, MyWalletActivity.class);
                startActivityForResult(wallet_intent, TO_OTHER_REFRESH_CODE);
                break;
            case R.id.asset_statistics_btn:
                if (flagAuth == 0){
                    // Verification returns with code 99, so on success the profile is reloaded,
                    // and flagAuth with it.
                    startActivityForResult(new Intent(context, TakePhotoActivity.class), TO_REFRESH_HEAD_CODE);
                }else{
                    Intent statist_intent = new Intent(context, AlreadyVerifyActivity.class);
                    startActivity(statist_intent);
                }
                break;
            case R.id.asset_bill_btn:
                Intent bill_intent = new Intent(context, AssetsRecordActivity.class);
                bill_intent.putExtra("name", "KMT");
                bill_intent.putExtra("type", 1);  //表示是kmt记录
                startActivity(bill_intent);
                break;
            case R.id.contract_record_btn:
                Intent contract_intent = new Intent(context, AgreementRecordActivity.class);
                startActivity(contract_intent);
                break;
            case R.id.my_income:
                Intent income_intent = new Intent(context, MyIncomeActivity.class);
                startActivity(income_intent);
                break;
            case R.id.help_center:
                Intent help_intent = new Intent(context, HelpCenterActivity.class);
                startActivity(help_intent);
                break;
            case R.id.recharge_btn:
                Intent recharge_intent = new Intent(context, ReChargeActivity.class);
                recharge_intent.putExtra("type",1);   //表示是kmt充值
                recharge_intent.putExtra("name","KMT");  //表示是kmt充值
                startActivityForResult(recharge_intent, TO_OTHER_REFRESH_CODE);
                break;
            case R.id.withdraw_btn:
                startActivityForResult(new Intent(context, RemainTransferActivity.class), TO_OTHER_REFRESH_CODE);
                break;
            case R.id.invite_friends:
                Intent invite_intent = new Intent(context,InvitedFriendActivity.class);
                startActivity(invite_intent);
                break;
            case R.id.sing_now:
                doSingNow();
                break;
            case R.id.message_center:
                startActivityForResult(new Intent(context, MyMessageActivity.class), TO_REFRESH_COUNT);
                break;
            case R.id.bulletin_center:
                startActivityForResult(new Intent(context, MybulletlinActivity.class), TO_REFRESH_COUNT);
                break;
            case R.id.my_friends:
                Intent myfriends_intent = new Intent(context, MyFriendsActivity.class);
                myfriends_intent.putExtra("name", name);
                myfriends_intent.putExtra("levelName", levelName);
                myfriends_intent.putExtra("starNum", starNum);
                myfriends_intent.putExtra("phone",phone);
                myfriends_intent.putExtra("selfNum", selfNum);
                startActivity(myfriends_intent);
                break;
            case R.id.about_us:
                startActivity(new Intent(context, AboutUsActivity.class));
                break;
            case R.id.exchange_suager:
                // kmToKmt is 0 until initData succeeds, so the toast asks the user to refresh, and
                // a pull refresh reruns initData.
                if (kmToKmt == 0){
                    showLongToast("获取兑换比例失败，请刷新后再试");
                }else{
                    Intent intent = new Intent(context, SuagerExchageActiivty.class);
                    intent.putExtra("kmToKmt", kmToKmt);
                    startActivityForResult(intent, TO_OTHER_REFRESH_CODE);
                }
                break;
        }
    }

    /**
     * 签到红包弹窗
     * @param count 奖励数量
     */
    private void showRedPacket(String count) {
        // getActivity supplies both the dialog's context and the inflater, so this runs only while
        // the fragment is attached to an activity.
        final Dialog bottomDialog = new Dialog(getActivity(), R.style.BottomDialog);
        View contentView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.dialog_redpacket, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(false);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView
                    .getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels
                    - DensityUtil.dp2px(getActivity(),16f);
        layoutParams.bottomMargin = DensityUtil.dp2px(getActivity(),8f);
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation_2);
        bottomDialog.show();

        TextView tv_redpack_count = (TextView) contentView.findViewById(R.id.tv_redpack_count);
        if(!TextUtils.isEmpty(count)){
            if (Double.parseDouble(count) != 0) {
                tv_redpack_count.setText(count + getResources().getString(R.string.sugar));
            } else {
                tv_redpack_count.setText(getResources().getString(R.string.sugar));
            }
        }else{
            tv_redpack_count.setText(getResources().getString(R.string.sugar));
        }

        contentView.findViewById(R.id.get_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.dismiss();
            }
        });

    }

    /**
     * 签到
     */
    private void doSingNow(){
        Map<String, String> map = new HashMap<>();
        map.put("token", MyApplication.MY_TOKEN);
        addDisposabe(mDataManager.postData(MyApplication.CUSTOMER_SIGN, map, new BaseObserver<JSONObject>(context) {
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
                // Unlike the account and profile requests, signing in does not touch the refresh
                // layout.
                super.onComplete();
            }

            @Override
            public void onNext(JSONObject object) {
                super.onNext(object);
                if (isUnauthorized){
                    if (context != null){
                        MainActivity.logout(context, false);
                        getActivity().finish();
                    }
                }else{
                    if (object != null){
                        try {
                            if (object.getInt("code") == 0){
                                // getString throws for a missing key rather than returning null,
                                // so a response without data ends in the JSONException branch.
                                if (object.getString("data") != null){
                                    showRedPacket(object.getString("data"));
                                }
                            }else if(object.getInt("code") == 1){
                                showShortToast(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                showShortToast(getString(R.string.network_question));
            }
        }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An unknown request code, or any result other than RESULT_OK, triggers no reload.
        if (requestCode == TO_OTHER_REFRESH_CODE && resultCode == Activity.RESULT_OK){
            iniUserAccount();
        }else if(requestCode == TO_REFRESH_HEAD_CODE && resultCode == Activity.RESULT_OK){
            initData();
        }else if(requestCode == TO_REFRESH_COUNT && resultCode == Activity.RESULT_OK){
            initMessageCount();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife binding made in onCreateView, which clears the annotated
        // refreshLayout field.
        unbinder.unbind();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        initData();
        iniUserAccount();
    }
}
