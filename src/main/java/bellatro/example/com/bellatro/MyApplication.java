/*
 * Holds the app-wide configuration and startup work. The static block registers default
 * SmartRefreshLayout header and footer builders. The class holds the server root and the endpoint
 * paths as constants, plus mutable static session values that any screen can read and overwrite.
 * onCreate runs these steps in order: start the Dagger component, attach a Logger adapter, keep
 * the application context, then start face verification and crash reporting. getContext gives the
 * rest of the app access to the stored context.
 */
package bellatro.example.com.bellatro;

import android.app.Application;
import android.content.Context;

import com.alibaba.security.rp.RPSDK;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.tencent.bugly.crashreport.CrashReport;

import bellatro.example.com.bellatro.dagger.GlobalAppComponent;

public class MyApplication extends Application {
    /**
     * Null until onCreate runs, so getContext returns null if called earlier.
     */
    private static Context context;
    public static boolean DEBUG = true;//是否处于调试模式
    public static String SHARE_PREFERENCE_FILE_NAME="com.bellatro";


    /**
     * Root of the server; the paths below are written both with and without a leading slash.
     */
    public static final String BASE_URL = "https://server.example/";

    /**
     * 登陆
     */
    public static final String LOGIN = "api/common/login.do";
    /**
     * 发送手机验证码
     */
    public static final String GET_SMS_CODE = "api/common/getSmsCode.do";
    /**
     * 我的帐号
     */
    public static final String SELECT_ACCOUNT = "/api/customer/selectAccount.do";
    /**
     * 新闻咨询
     */
    public static final String GET_NEWS = "/api/customer/getNews.do";
    /**
     * 帮助中心
     */
    public static final String GET_FEEDBACK_LIST = "/api/customer/getFeedbackList.do";
    /**
     * 获取版本信息
     */
    public static final String GET_VERSION = "api/common/getVersion.do";
    /**
     * Unlike the neighbouring paths, this is not final and starts empty.
     */
    public static String UPLOAD_URL = "";
    /**
     * 我的矿机
     */
    public static final String SELECT_MY_MACHINES = "api/machine/selectMyMachines.do";
    /**
     * 忘记密码
     */
    public static final String FORGET_PASSWORD = "/api/common/forgetPass.do";
    /**
     * 注册用户
     */
    public static final String REGISTER_USER = "api/common/registerUser.do";
    /**
     * 获取交易列表
     */
    public static final String GET_TRADE_LIST = "/api/trade/selectTradeList.do";
    /**
     * 获取矿机
     */
    public static final String GET_MACHINES_TOP = "/api/machine/getTopData.do";
    /**
     * 获取所有矿机总收益
     */
    public static final String GET_ALL_MACHINE_PROFIT="/api/machine/getAllMachineProfit.do";
    /**
     * 获取全网数据
     */
    public static final String GET_HOME_INFORMATION="/api/common/selectIndexData.do";
    /**
     * 获取未读消息数量
     */
    public static final String GET_MESSAGE_NUM="/api/customer/getMessageNum.do";
    /**
     * 获取消息
     */
    public static final String GET_MESSAGE="/api/customer/getMessages.do";
    /**
     * 订单详情标记
     */
    public static final String TRADE_DETAIL = "trade";
    /**
     * 推送认证信息
     */
    public static final String PUSH_AUTH="/api/customer/pushAuth.do";
    /**
     * 推送反馈
     */
    public static final String PUSH_FEEDBACK="/api/customer/pushFeedback.do";
    /**
     * 反馈类型
     */
    public static final String GET_FEEDBACK_TYPE="/api/customer/getFeedbackType.do";

    /**
     * These session values are plain mutable statics that start as empty strings. Any code can
     * overwrite them, and every reader sees the latest value; for example, NewsletterFragment
     * sends MY_TOKEN with each news request.
     */
    public static  String MY_ACCOUNT="";
    //我的手机号
    public static  String MY_PHONE="";
    //我的钱包
    public static  String MY_PURSE_URL="";
    /**
     * 修改头像
     */
    public static final String MODIFY_CUSTOMER_HEAD="/api/common/modifyCustomerHead.do";
    //上传图片
    public static final String POST_IMG = "/api/common/uploadImage.do";
    //我的头像
    public static  String HEAD_IMAGE_URL = "";
    //行情单位 R,法币 美元
    public static String MARKET_RMB="";
    public static String MARKET_USD="";
    /**
     * 修改登录密码
     */
    public static final String MODIFY_LOGINPASS="/api/common/modifyLoginPass.do";
    /**
     * 订单管理
     */
    public static final String GET_TODAY_MARKET="/api/trade/selectMarket.do";
    public static final String SELECT_MY_TRADEING="/api/trade/selectMyTradeIng.do";

    /**
     * 获取消息详情
     */
    public static final String SELECT_MESSAGE_INFO="/api/customer/selectMessageInfo.do";


    /**
     * 提币
     */
    public static final String CUSTOMER_CASH="/api/coin/customerCash.do";

    public static final String GET_CURRENCIES="/api/coin/getCurrencies.do";
    /**
     * 个人矿机收益
     */
    public static final String GET_MACHINE_PROFIT="/api/machine/getMachineProfit.do";


    /**
     * 我的直推
     */
    public static final String SELECT_FRIENDS="/api/customer/selectFriends.do";

    /**
     * 买币界面的系统汇率
     * 实时 美元对人民币的汇率
     */
    public static final String GET_PROFIT="/api/machine/getProfit.do";
    /**
     * 购买矿机
     */
    public static final String BUY_MACHINE="/api/machine/buyMachine.do";
    /**
     * 推送交易信息
     */
    public static final String PUSH_TRADEINFO="/api/trade/pushTradeInfo.do";
    /**
     * 上传交易凭证
     */
    public static final String PUSH_TRADEVOUCHER="/api/trade/pushTradeVoucher.do";
    /**
     * 发布广告交易
     */
    public static final String DIRECT_TRADE="/api/coin/directTrade.do";

    /**
     * 转换币种
     */
    public static final String CONVERTCOIN="/api/coin/convertCoin.do";
    /**
     * 获取钱包地址
     */
    public static final String GET_ADDRESS="/api/coin/getAddress.do";
    /**
     * 查看币种转换列表
     */
    public static final String SELECT_CONVERT="/api/coin/selectConvert.do";
    /**
     * 匹配交易
     */
    public static final String MATCH_TRADE = "/api/trade/matchTrade.do";
    /**
     * 确认交易账号
     */
    public static final String CONFIRM_TRADE = "/api/trade/confirmTrade.do";
    /**
     * 根据地址查詢用戶名
     */
    public static final String GET_INFO_BY_NUMBER = "api/customer/getInfoByAddress.do";
    /**
     * 收益明细
     */
    public static final String SELECT_PROFIT = "/api/coin/selectProfit.do";

    /**
     * 取消交易
     */
    public static final String CANCEL_TRADE = "/api/trade/cancelTrade.do";

    /**
     * 推荐人
     */
    public static final String SELECT_REFEREE = "/api/customer/selectReferee.do";
    /**
     * 获取用户信息
     */
    public static final String SELECT_CUSTOMER = "/api/customer/selectCustomer.do";

    /**
     * 我的邀请码
     */
    public static String MY_INVITED_CODE="";

    /**
     * 备案回调
     */
    public static final String NOTIFY_VERIFY = "/api/customer/notifyVerify.do";
    /**
     * 矿机详情标记
     */
    public static final String MEACHINE_DETAIL_TAG = "meachine";

    /**
     * 订阅
     */
    public static final String CUSTOMER_SIGN = "/api/customer/sign.do";

    /**
     * 获取个人最新消息
     */
    public static final String SELECT_TOP_MSG = "/api/customer/selectTopMsg.do";

    /**
     * token
     */
    public static String MY_TOKEN="";
    /**
     * Both timeouts are mutable ints with no unit fixed in this class.
     */
    public static int HTTP_READ_TIME_OUT = 10;
    public static int HTTP_CONNECT_TIME_OUT = 10;

    /**
     * 设置全局刷新头和加载尾
     */
    static {
        // Static initialization runs when the Application class loads, before any Activity
        // inflates a SmartRefreshLayout, so every layout gets these builders unless it sets its
        // own.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {

            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                // Runs each time a layout needs a header, so the colors are applied to that layout
                // as it is built.
                layout.setPrimaryColorsId(R.color.white, android.R.color.black);         //全局设置主题颜色
                return new ClassicsHeader(context);                 //指定为经典Header
            }
        });

        //设置底部加载
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {

            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                //设置全局的Footer构建器
                return new ClassicsFooter(context).setDrawableSize(20);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Done first so the component exists before the rest of startup and any screen asks for
        // it.
        GlobalAppComponent.init(this);
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Returns false for every priority and tag, so no Logger output is printed,
                // whatever DEBUG holds.
                return false;
            }
        });
        // Uses the application context rather than an Activity, so keeping it in a static does not
        // hold a screen in memory. It is stored before RPSDK.initialize reads it.
        context=getApplicationContext();
        // 阿里云人脸识别初始化
        RPSDK.initialize(context);
        // The last argument turns Bugly's debug mode off.
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }
    /**
     * Callers get null before onCreate has run.
     */
    public static Context getContext(){
        return context;
    }
}
