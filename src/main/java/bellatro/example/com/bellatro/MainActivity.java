/*
 * Hosts the app's five main screens in a pager driven by a bottom tab bar, and on creation fires
 * two network requests: a version check that can show a forced update dialog, and a top-notice
 * request that shows a popup. Tab selection moves the pager. The update path asks for storage
 * permission, and the result comes back through EasyPermissions to the granted or denied
 * callbacks. The static start and logout helpers reopen the existing instance, and onNewIntent
 * turns the quit extra into a switch to the login screen.
 */
package bellatro.example.com.bellatro;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ashokvarma.bottomnavigation.BottomNavigationItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.codeboy.android.aligntextview.AlignTextView;

import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

import bellatro.example.com.bellatro.Newsletter.NewsletterFragment;
import bellatro.example.com.bellatro.adapter.SectionsPagerAdapter;
import bellatro.example.com.bellatro.bean.TopMessageBean;
import bellatro.example.com.bellatro.c2c.WalletFragment;
import bellatro.example.com.bellatro.home.HomeFragment;
import bellatro.example.com.bellatro.login.LoginActiivty;
import bellatro.example.com.bellatro.mining_machine.MineFragment;
import bellatro.example.com.bellatro.model.http.BaseObserver;
import bellatro.example.com.bellatro.model.http.ExceptionHandle;
import bellatro.example.com.bellatro.personal_center.PersonalCenterFragment;
import bellatro.example.com.bellatro.utils.APKVersionCodeUtils;
import bellatro.example.com.bellatro.utils.DensityUtil;
import bellatro.example.com.bellatro.utils.UpdateCheckerUtils;
import bellatro.example.com.bellatro.widget.NoSrcollViewPage;

public class MainActivity extends BaseActivity implements BottomNavigationBar.OnTabSelectedListener, ViewPager.OnPageChangeListener, EasyPermissions.PermissionCallbacks {

    /**
     * Request code that ties the storage permission request, the granted and denied callbacks and
     * the settings dialog together.
     */
    private final int CALL_DownLoad = 888;
    /**
     * Created once and reused; it is built before the version request is sent so the response only
     * has to show it.
     */
    private Dialog checkUpdateDialog;
    /**
     * Order must match the tab order in initBottomNavigationBar, because a tab index is used
     * directly as a pager index.
     */
    private List<Fragment> fragments;
    private HomeFragment homeFragment;
    private MineFragment mineFragment;
    private WalletFragment walletFragment;
    private NewsletterFragment newsletterFragment;
    private PersonalCenterFragment personalCenterFragment;
    @BindView(R.id.view_pager)
    NoSrcollViewPage viewPager;
    @BindView(R.id.bottom_navigation_bar)
    BottomNavigationBar bottomNavigationBar;

    /**
     * Intent extra key whose presence, not its value, triggers logout in onParseIntent.
     */
    private static final String EXTRA_APP_QUIT = "APP_QUIT";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window flags are set before setContentView so the layout is laid out fullscreen from the
        // start.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // Binding must follow setContentView so the bound views exist, and must precede init,
        // which uses viewPager and bottomNavigationBar.
        ButterKnife.bind(this);
        init();
    }

    /**
     * The flag is stored in the extra but never read, so both true and false lead to the login
     * screen once the intent reaches onNewIntent.
     */
    public static void logout(Context context, boolean isLogoutFlag) {
        Intent intent = new Intent();
        intent.putExtra(EXTRA_APP_QUIT, isLogoutFlag);
        start(context, intent);
    }

    public static void start(Context context, Intent intent) {
        Intent newIntent = new Intent();
        newIntent.setClass(context, MainActivity.class);
        // CLEAR_TOP with SINGLE_TOP removes activities above a running MainActivity and hands it
        // the intent through onNewIntent instead of creating a second instance.
        newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A null intent is allowed and simply adds no extras.
        if (intent != null) {
            newIntent.putExtras(intent);
        }
        context.startActivity(newIntent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent is needed because onParseIntent reads getIntent, which would otherwise still
        // return the intent the activity was created with.
        setIntent(intent);
        onParseIntent();
    }

    /**
     * Only onNewIntent calls this, so the quit extra is acted on only when an existing instance
     * receives a new intent.
     */
    private void onParseIntent() {
        if (getIntent().hasExtra(EXTRA_APP_QUIT)) {
            onLogout();
            return;
        }
    }

    private void onLogout() {
        // The login screen is started before this activity finishes.
        LoginActiivty.start(this);
        finish();
    }

    private void init() {
        // Views come first so the pager and tabs exist before either network response can show a
        // dialog over them.
        initView();
        //版本检测更新
        checkVersionGET();
        //请求顶部消息接口
        initTopMessage();
    }

    /**
     * 请求顶部消息接口
     */
    private void initTopMessage() {
        Map<String, Object> params = new HashMap<>();
        // The request is authenticated only by the token held in MyApplication.MY_TOKEN.
        params.put("token", MyApplication.MY_TOKEN);
        addDisposabe(mDataManager.postData(MyApplication.SELECT_TOP_MSG, params, new BaseObserver<JSONObject>(this) {
            @Override
            public void onComplete() {
                super.onComplete();
            }

            @Override
            public void onNext(JSONObject value) {
                // isUnauthorized is read only after super.onNext has handled the value.
                super.onNext(value);
                if (isUnauthorized) {
                    if (MainActivity.this != null) {
                        // Reopens this activity with the quit extra, which routes through
                        // onNewIntent to the login screen, and this instance also finishes itself.
                        MainActivity.logout(MainActivity.this, false);
                        finish();
                    }
                    return;
                }
                if (value != null) {
                    TopMessageBean bean = gson.fromJson(value.toString(), TopMessageBean.class);
                    if (bean != null)
                        if (bean.getCode() == 0) {
                            showPop(bean.getData().getNoticeTitle(), bean.getData().getNoticeContext());
                        }
                }

            }

            @Override
            public void onError(ExceptionHandle.ResponeThrowable e) {
                // Network failures surface as a short toast, unlike the version check, which
                // ignores errors.
                showShortToast(getString(R.string.network_question));
            }

            // The observer's dialog hooks are overridden with empty bodies for this request.
            @Override
            protected void showDialog() {
            }

            @Override
            protected void hideDialog() {
            }
        }));

    }


    private void initView() {

        initBottomNavigationBar();

        initViewPager();

    }


    /**
     * 版本检测更新
     */
    private void checkVersionGET() {

        if (checkUpdateDialog == null) {
            checkUpdateDialog = new Dialog(this, R.style.BottomDialog);
        }
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_update, null);
        checkUpdateDialog.setContentView(contentView);
        // The dialog cannot be dismissed by touching outside or pressing back, so the user must
        // pick one of the two buttons.
        checkUpdateDialog.setCanceledOnTouchOutside(false);
        checkUpdateDialog.setCancelable(false);
        Window dialogWindow = checkUpdateDialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);

        contentView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdateDialog.dismiss();
                // Declining the update closes this screen as well as the dialog.
                finish();
            }
        });

        contentView.findViewById(R.id.confirm_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkUpdateDialog.dismiss();
                // The download URL used later comes from MyApplication.UPLOAD_URL, which the
                // version response fills in below.
                requestDownLoadPermission(MainActivity.this);
            }
        });

        Map<String, Object> params = new HashMap<>();
        // The server is asked for version info of type 1.
        params.put("type", 1);
        addDisposabe(mDataManager.postData(MyApplication.GET_VERSION,
                params, new BaseObserver<JSONObject>(this) {
                    @Override
                    public void onNext(JSONObject value) {
                        super.onNext(value);
                        if (value != null)
                            try {
                                // getInt, getJSONObject and getString throw JSONException when a
                                // key is missing; that exception is caught below, so a malformed
                                // response only prints a stack trace and shows nothing.
                                if (value.getInt("code") == 0) {
                                    if (value.getJSONObject("data") != null) {
                                        if (value.getJSONObject("data").getString("url") != null) {
                                            // The URL is stored before the version comparison, so
                                            // it is updated even when no update dialog is shown.
                                            MyApplication.UPLOAD_URL = value.getJSONObject("data").getString("url");
                                        }
                                        if (compareVersion(value.getJSONObject("data").
                                                getInt("version")) && !checkUpdateDialog.isShowing()) {
                                            checkUpdateDialog.show();
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                    }

                    @Override
                    protected void showDialog() {
                    }

                    @Override
                    protected void hideDialog() {
                    }
                }));

    }

    /**
     * 比较版本大小
     *
     * @return true: 线上版本大, 需要更新
     */
    private boolean compareVersion(int servic) {
        // Compares integer version codes: a server version of 5 against an installed code of 4
        // returns true and triggers the dialog; equal codes return false.
        return servic > APKVersionCodeUtils.getVersionCode(getApplicationContext());
    }


    /**
     * 请求读写权限
     */
    private void requestDownLoadPermission(Context context) {
        String[] perms = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // If both storage permissions are already held, the download starts at once; otherwise the
        // request result arrives later in onPermissionsGranted or onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, perms)) {
            // The passed context is used for the download helper, while the permission check and
            // request use this activity.
            UpdateCheckerUtils updateCheckerUtils = new UpdateCheckerUtils(context);
            updateCheckerUtils.setCheckUrl(MyApplication.UPLOAD_URL); //APK的下载地址
            updateCheckerUtils.downLoadApk();

        } else {
            EasyPermissions.requestPermissions(this, "请求下载！", CALL_DownLoad, perms);
        }
    }


    /**
     * 顶部消息弹窗
     */
    private void showPop(String title, String content) {
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_main_pop, null);
        bottomDialog.setContentView(contentView);
        bottomDialog.setCanceledOnTouchOutside(false);
        // The cast relies on setContentView having placed the view in the dialog's container,
        // which gives it margin-capable layout params; reading them before that call would not.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // Width is the screen width minus a 16dp allowance: on a 1080-pixel screen where dp2px
        // returns 48, the popup is 1032 pixels wide.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(this, 16);
        layoutParams.bottomMargin = DensityUtil.dp2px(this, 8);
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.CENTER);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation_2);
        // Text is set after show; the views already belong to the inflated layout, so the order
        // does not matter for display.
        bottomDialog.show();

        TextView titleTV = contentView.findViewById(R.id.title);
        AlignTextView textContentTV = contentView.findViewById(R.id.text_content);
        titleTV.setText(title);
        textContentTV.setText(content);

        contentView.findViewById(R.id.close_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each popup is a new Dialog, so closing it leaves no state behind.
                bottomDialog.dismiss();
            }
        });

    }


    private void initBottomNavigationBar() {
        // The listener is set before items are added so the tab selected by initialise is reported
        // too.
        bottomNavigationBar.setTabSelectedListener(this);
        //清空以前状态
        bottomNavigationBar.clearAll();
        // Fixed mode keeps all five tabs the same width and always shows their labels.
        bottomNavigationBar.setMode(BottomNavigationBar.MODE_FIXED);//底部导航模式
        bottomNavigationBar.setBackgroundStyle(BottomNavigationBar.BACKGROUND_STYLE_STATIC);//背景样式
        bottomNavigationBar.addItem(new BottomNavigationItem
                (R.drawable.tab_1_selected, R.string.title_home)
                .setInactiveIconResource(R.drawable.tab_1_default)
                .setActiveColorResource(R.color.bottom_navigation_bar_selected))
                .setInActiveColor(R.color.bottom_navigation_bar_unselected)
                .addItem(new BottomNavigationItem(R.drawable.tab_2_selected, R.string.title_mining_machine)
                        .setInactiveIconResource(R.drawable.tab_2_default)
                        .setActiveColorResource(R.color.bottom_navigation_bar_selected))
                .setInActiveColor(R.color.bottom_navigation_bar_unselected)
                .addItem(new BottomNavigationItem(R.drawable.tab_3_selected, R.string.title_news).setInactiveIconResource(R.drawable.tab_3_default).setActiveColorResource(R.color.bottom_navigation_bar_selected))
                .addItem(new BottomNavigationItem(R.drawable.tab_4_selected, R.string.c2c)
                        .setInactiveIconResource(R.drawable.tab_4_default)
                        .setActiveColorResource(R.color.bottom_navigation_bar_selected))
                .setInActiveColor(R.color.bottom_navigation_bar_unselected)
                .addItem(new BottomNavigationItem(R.drawable.tab_5_selected, R.string.title_personal_center)
                        .setInactiveIconResource(R.drawable.tab_5_default)
                        .setActiveColorResource(R.color.bottom_navigation_bar_selected))
                .setInActiveColor(R.color.bottom_navigation_bar_unselected)
                .initialise();//所有的设置需在调用该方法前完成

    }

    private void initViewPager() {
        fragments = new ArrayList<>();
        homeFragment = new HomeFragment();
        mineFragment = new MineFragment();
        newsletterFragment = new NewsletterFragment();
        walletFragment = new WalletFragment();
        personalCenterFragment = new PersonalCenterFragment();

        fragments.add(homeFragment);
        fragments.add(mineFragment);
        fragments.add(newsletterFragment);
        fragments.add(walletFragment);
        fragments.add(personalCenterFragment);

        SectionsPagerAdapter adapter = new SectionsPagerAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        // Page 0 matches the first tab, which initialise selects by default.
        viewPager.setCurrentItem(0);
        // With five pages, a limit of 4 keeps every fragment alive, so switching tabs never
        // recreates a page or reloads its data.
        viewPager.setOffscreenPageLimit(4);//全部加载

    }


    @Override
    public void onTabSelected(int position) {
        //点击底部导航栏，切换Fragment
        viewPager.setCurrentItem(position, false);
    }

    @Override
    public void onTabUnselected(int position) {

    }

    @Override
    public void onTabReselected(int position) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what makes onPermissionsGranted and onPermissionsDenied
        // run; without it the download request would never get a result.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        switch (requestCode) {
            // Starts the same download as the direct path in requestDownLoadPermission, using the
            // URL stored by the version response.
            case CALL_DownLoad:
                UpdateCheckerUtils updateCheckerUtils = new UpdateCheckerUtils(this);
                updateCheckerUtils.setCheckUrl(MyApplication.UPLOAD_URL); //APK的下载地址
                updateCheckerUtils.downLoadApk();
                break;
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        switch (requestCode) {
            case CALL_DownLoad:
                // A plain denial does nothing; only a permanent denial offers the system settings
                // screen, since asking again would not show a prompt.
                if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
                    new AppSettingsDialog.Builder(this)
                            .setTitle("提示")
                            .setRationale("为了您能正常从下载更新APP，请开启读写权限！")
                            .setPositiveButton("去设置")
                            .setNegativeButton("取消")
                            .setRequestCode(CALL_DownLoad)
                            .build()
                            .show();
                }
                break;
        }
    }

}
