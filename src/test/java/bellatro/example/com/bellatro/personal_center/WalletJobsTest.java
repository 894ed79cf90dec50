/*
 * Exercises the wallet, coin accounts, recharge, transfers, record lists, the KM to KMT exchange
 * and the QR scanner. Each is checked against the screen and against balances and records the
 * server reports. Users come from userWithKmt, which funds them from the seed account through the
 * API and then logs them into the app. Screens are either reached by clicking a personal centre
 * hosted in a bare FragmentActivity, or built from hand-made intents carrying the extras the
 * calling screen would pass. open() settles after setup so first replies are bound, and offline()
 * switches Robolectric's active network off to drive the failure paths.
 */
package bellatro.example.com.bellatro.personal_center;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.journeyapps.barcodescanner.SourceData;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;

import bellatro.example.com.bellatro.AppTestBase;
import bellatro.example.com.bellatro.MainActivity;
import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.capture.MyCaptureActivity;
import bellatro.example.com.bellatro.personal_center.activity.AssetsRecordActivity;
import bellatro.example.com.bellatro.personal_center.activity.MyWalletActivity;
import bellatro.example.com.bellatro.personal_center.activity.OtherRemainTransferActivity;
import bellatro.example.com.bellatro.personal_center.activity.ReChargeActivity;
import bellatro.example.com.bellatro.personal_center.activity.RemainTransferActivity;
import bellatro.example.com.bellatro.personal_center.activity.SuagerExchageActiivty;
import bellatro.example.com.bellatro.personal_center.activity.TradeAccountActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The wallet, coin accounts, recharge, transfers, records, exchange and scanner against the server stand-in. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WalletJobsTest extends AppTestBase {

    // ------------------------------------------------------------------ helpers

    private static JsonObject data(String reply) {
        return new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("data");
    }

    private static String tokenOf(String phone, String password) {
        // Logs in through the API only, so MyApplication.MY_TOKEN keeps its value.
        return data(call("api/common/login.do?phone=" + phone + "&password=" + password)).get("token").getAsString();
    }

    private static String purseOf(String phone) {
        // Transfers target this purse address, and reading it needs the user's own token, so each
        // call logs in again.
        return data(call("api/customer/selectAccount.do?token=" + tokenOf(phone, "pass1234")))
                .getAsJsonObject("account").get("purseAdress").getAsString();
    }

    /** A new user, logged in, who received `times` transfers of `each` KMT from the seed account. */
    private static String userWithKmt(int times, int each) {
        // times and each multiply: userWithKmt(12, 10) makes 12 records totalling 120 KMT, and
        // userWithKmt(0, 0) makes none. The app login comes last, so later calls using
        // MyApplication.MY_TOKEN act as this user.
        String phone = registerUser();
        String root = tokenOf(ROOT_PHONE, ROOT_PASSWORD), purse = purseOf(phone);
        for (int i = 0; i < times; i++) {
            call("api/coin/directTrade.do?token=" + root + "&address=" + purse + "&tradeNum=" + each + "&payPass=" + PAY_PASSWORD);
        }
        logIn(phone, "pass1234");
        return phone;
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        // Settling after setup lets the first requests finish and bind before the caller asserts.
        settle();
        return activity;
    }

    private static <T extends Activity> T open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return open(type, intent);
        } catch (ClassNotFoundException e) {
            // A missing class fails the test as an assertion, so tests need not declare a checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /** The personal centre, hosted as the main screen's last tab hosts it, loaded. */
    public static PersonalCenterFragment personalCentre() {
        MyApplication.MY_PURSE_URL = "";   // left by an earlier test's user
        // A bare FragmentActivity hosts the fragment instead of MainActivity. commitNow attaches
        // it synchronously, so getView is usable at once.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PersonalCenterFragment fragment = new PersonalCenterFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // MY_PURSE_URL was cleared just before, so the wait cannot pass on a value left from an
        // earlier user.
        waitUntil(() -> !MyApplication.MY_PURSE_URL.isEmpty() && !text(fragment.getView(), R.id.user_name).isEmpty());
        settle();
        return fragment;
    }

    /** Clicks a view of the personal centre and returns the screen it starts. */
    public static Intent click(PersonalCenterFragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        // Unlike the activity overload, this does not settle before reading the started intent, so
        // the click must start its activity synchronously.
        return shadowOf(fragment.getActivity()).getNextStartedActivity();
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Settling first lets a click that starts an activity only after a reply do so before the
        // intent is read.
        settle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static RecyclerView list(Activity activity, int id) {
        return (RecyclerView) activity.findViewById(id);
    }

    private static void waitForRows(RecyclerView list, int rows) {
        waitUntil(() -> list.getAdapter().getItemCount() == rows);
    }

    private static String decodeQr(ImageView view) throws Exception {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        // The pixels are copied out of the ImageView's bitmap. MultiFormatReader accepts any
        // supported format, and PURE_BARCODE says the bitmap holds only a generated code.
        return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
    }

    private static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Takes the device off the network; returns what puts it back. */
    private static Runnable offline() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The previous NetworkInfo is kept so the returned Runnable can restore it. Setting null
        // makes getActiveNetworkInfo report no network.
        NetworkInfo was = manager.getActiveNetworkInfo();
        shadowOf(manager).setActiveNetworkInfo(null);
        return () -> shadowOf(manager).setActiveNetworkInfo(was);
    }

    // ------------------------------------------------------------------ tests

    /** The wallet shows the totals and one row per coin, KMT first; a row opens its coin account. */
    @Test
    public void walletListsCoinsKmtFirstAndRowOpensCoinAccount() {
        // One transfer of 100 KMT. Six wallet rows are expected, with KMT at position 0 and BCH at
        // 1. The KMT row's intent must carry coin id "1" and the available 100.0.
        userWithKmt(1, 100);
        MyWalletActivity wallet = open(click(personalCentre(), R.id.my_wallet));
        RecyclerView rows = list(wallet, R.id.my_asstes_recyclerView);
        waitForRows(rows, 6);
        assertEquals("100.00", text(wallet.getWindow().getDecorView(), R.id.available_KM));
        assertEquals("350.00", text(wallet.getWindow().getDecorView(), R.id.total_KM));   // 100 KMT x 0.5 USD x 7
        View kmtRow = rows.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("KMT", text(kmtRow, R.id.coin_name));
        assertEquals("BCH", text(rows.findViewHolderForAdapterPosition(1).itemView, R.id.coin_name));
        kmtRow.performClick();
        Intent account = shadowOf(wallet).getNextStartedActivity();
        assertEquals(TradeAccountActivity.class.getName(), account.getComponent().getClassName());
        assertEquals("1", account.getStringExtra("id"));
        assertEquals(100.0, account.getDoubleExtra("useCoin", 0), 0);
    }

    /** The coin account shows its balance and valuation, pages its records, and opens recharge and records. */
    @Test
    public void coinAccountShowsBalanceAndPagesRecords() {
        // Twelve transfers of 10 give 120.0 available and 12 records. The list shows 10 on the
        // first page, 12 after loading more, and 10 again when a refresh reloads the first page.
        // The valuation is 120 × 0.5 × 7 = 420.00.
        userWithKmt(12, 10);
        Intent intent = new Intent().putExtra("id", "1").putExtra("useCoin", 120.0).putExtra("marketValue", 0.5).putExtra("name", "KMT");
        TradeAccountActivity account = open(TradeAccountActivity.class, intent);
        View root = account.getWindow().getDecorView();
        assertEquals("120.0", text(root, R.id.available_coin));
        assertEquals("420.00", text(root, R.id.equivalent_coin));
        RecyclerView records = list(account, R.id.trade_account_recyclerView);
        waitForRows(records, 10);
        account.onLoadMore((RefreshLayout) account.findViewById(R.id.refresh_layout));
        waitForRows(records, 12);
        account.onRefresh((RefreshLayout) account.findViewById(R.id.refresh_layout));
        waitForRows(records, 10);

        Intent recharge = click(account, R.id.recharge_btn);
        assertEquals(ReChargeActivity.class.getName(), recharge.getComponent().getClassName());
        // The recharge screen receives the account id as its string "type" extra, here "1" for
        // KMT.
        assertEquals("1", recharge.getStringExtra("type"));
        Intent all = click(account, R.id.all_record_btn);
        assertEquals(AssetsRecordActivity.class.getName(), all.getComponent().getClassName());
        // For KMT the withdraw button opens RemainTransferActivity, while
        // coinWithdrawalTakesTheCoin expects BCH's to open OtherRemainTransferActivity.
        assertEquals(RemainTransferActivity.class.getName(), click(account, R.id.withdraw_btn).getComponent().getClassName());
    }

    /** Recharge shows the user's KMT address and a coin's address as text and QR code; save and copy. */
    @Test
    public void rechargeShowsAddressAsTextAndQrCode() throws Exception {
        String phone = userWithKmt(0, 0);
        String purse = purseOf(phone);
        ReChargeActivity kmt = open(click(personalCentre(), R.id.recharge_btn));
        assertEquals(purse, text(kmt.getWindow().getDecorView(), R.id.recharge_location));
        // The QR code puts "KMT_" before the purse, while the text shows the bare address; the
        // scanner test relies on that prefix.
        assertEquals("KMT_" + purse, decodeQr((ImageView) kmt.findViewById(R.id.my_qr_code_img)));
        kmt.findViewById(R.id.save_qr_code_btn).performClick();
        assertEquals("保存成功", latestToast());
        // Which file is expected depends on whether external storage is mounted. Either way, the
        // saved image must be non-empty.
        File saved = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
                ? new File(Environment.getExternalStorageDirectory(), "code/share_code.jpg")
                : new File(kmt.getFilesDir(), "share_code.jpg");
        assertTrue(saved.length() > 0);

        // The type 4 address is fetched from the server directly so the expected value is known. A
        // coin's QR code encodes that address without any prefix.
        String btc = data(call("api/coin/getAddress.do?token=" + MyApplication.MY_TOKEN + "&type=4")).get("address").getAsString();
        ReChargeActivity coin = open(ReChargeActivity.class, new Intent().putExtra("type", "4").putExtra("name", "BTC"));
        waitUntil(() -> text(coin.getWindow().getDecorView(), R.id.recharge_location).equals(btc));
        assertEquals(btc, decodeQr((ImageView) coin.findViewById(R.id.my_qr_code_img)));
        coin.findViewById(R.id.copy_location).performClick();
        ClipboardManager clipboard = (ClipboardManager) coin.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(btc, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    /** Recharge, its request observer given the screen: a bad token logs out instead of failing. */
    @Test
    public void rechargeWithBadTokenLogsOut() {
        MyApplication.MY_TOKEN = "expired";
        // No login happens in this test, so every request carries the rejected token.
        ReChargeActivity coin = open(ReChargeActivity.class, new Intent().putExtra("type", "4").putExtra("name", "BTC"));
        Intent next = shadowOf(coin).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The screen must both start MainActivity and finish itself.
        assertTrue(coin.isFinishing());
    }

    /** Typing an address shows the recipient; transferring moves KMT once, both records written. */
    @Test
    public void kmtTransferShowsRecipientAndMovesKmt() {
        // The recipient is registered first and the sender last, so userWithKmt's login leaves the
        // app logged in as the sender.
        String recipient = registerUser();
        String sender = userWithKmt(1, 100);
        RemainTransferActivity transfer = open(click(personalCentre(), R.id.withdraw_btn));
        View root = transfer.getWindow().getDecorView();
        transfer.findViewById(R.id.old_password_edt).requestFocus();
        type(root, R.id.old_password_edt, purseOf(recipient));
        // Focus moves into the address field and then out to the amount field. The test expects
        // the recipient lookup once the address field loses focus.
        transfer.findViewById(R.id.bank_name_edt).requestFocus();
        waitUntil(() -> text(root, R.id.other_account).equals("u" + recipient));
        assertEquals(recipient, text(root, R.id.other_phone));
        type(root, R.id.bank_name_edt, "30");
        type(root, R.id.repeat_password_edt, PAY_PASSWORD);
        // A second tap straight after the first is dropped: one transfer.
        transfer.findViewById(R.id.confirm_btn).performClick();
        transfer.findViewById(R.id.confirm_btn).performClick();
        waitUntil(() -> server.balance(recipient, "KMT") == 30);
        settle();
        assertEquals(70, server.balance(sender, "KMT"), 0);
        assertEquals("交易成功", latestToast());
        // The sender has two KMT records, the funding and this transfer, and 100 − 30 = 70 left.
        // The recipient has one record, the incoming 30.
        assertEquals(2, data(call("api/coin/selectProfit.do?type=1&token=" + MyApplication.MY_TOKEN)).get("list").getAsJsonArray().size());
        assertEquals(1, data(call("api/coin/selectProfit.do?type=1&token=" + tokenOf(recipient, "pass1234"))).get("list").getAsJsonArray().size());
    }

    /** Refusals of the stand-in: a wrong pay password and too little balance move nothing. */
    @Test
    public void transferRefusedForWrongPayPasswordOrTooLittleBalance() {
        String recipient = registerUser();
        // The sender holds 10 KMT. The first attempt sends 5 with "123456", which the test expects
        // to be a wrong pay password. The second sends 50 with the right one, more than the
        // balance.
        String sender = userWithKmt(1, 10);
        RemainTransferActivity transfer = open(RemainTransferActivity.class, new Intent());
        View root = transfer.getWindow().getDecorView();
        type(root, R.id.old_password_edt, purseOf(recipient));
        type(root, R.id.bank_name_edt, "5");
        type(root, R.id.repeat_password_edt, "123456");
        transfer.findViewById(R.id.confirm_btn).performClick();
        waitUntil(() -> "支付密码错误".equals(latestToast()));
        type(root, R.id.bank_name_edt, "50");
        type(root, R.id.repeat_password_edt, PAY_PASSWORD);
        // Without the pause, this second tap could fall in the window in which a repeated tap is
        // dropped.
        waitBeforeNextTap();
        transfer.findViewById(R.id.confirm_btn).performClick();
        waitUntil(() -> "KMT余额不足".equals(latestToast()));
        assertEquals(10, server.balance(sender, "KMT"), 0);
        assertEquals(0, server.balance(recipient, "KMT"), 0);
    }

    /** A coin's withdraw button opens the coin withdrawal, which takes the amount from that coin. */
    @Test
    public void coinWithdrawalTakesTheCoin() {
        logIn(ROOT_PHONE, ROOT_PASSWORD);
        // The seed account's BCH balance is read from the server and passed as useCoin, as the
        // wallet row would pass it.
        double bch = server.balance(ROOT_PHONE, "BCH");
        Intent intent = new Intent().putExtra("id", "3").putExtra("useCoin", bch).putExtra("marketValue", 300.5).putExtra("name", "BCH");
        Intent withdraw = click(open(TradeAccountActivity.class, intent), R.id.withdraw_btn);
        assertEquals(OtherRemainTransferActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals("3", withdraw.getStringExtra("id"));
        OtherRemainTransferActivity cash = open(withdraw);
        View root = cash.getWindow().getDecorView();
        type(root, R.id.old_password_edt, "qq3a71482b5f965df1d48c28c1369181e8b");
        type(root, R.id.bank_name_edt, "0.5");
        type(root, R.id.repeat_password_edt, PAY_PASSWORD);
        cash.findViewById(R.id.confirm_btn).performClick();
        // Comparing within 1e-9 instead of exactly absorbs double rounding in bch − 0.5.
        waitUntil(() -> Math.abs(server.balance(ROOT_PHONE, "BCH") - (bch - 0.5)) < 1e-9);
        settle();
        assertEquals("交易成功", latestToast());
    }

    /** The records of one wallet type, paged 10, switched to another type with the bottom dialog. */
    @Test
    public void recordsPageAndSwitchWalletType() {
        // Twelve KMT transfers fill 10 + 2 records for paging. The sign call writes one record to
        // the KM wallet, at dialog position 1, so switching there shows exactly one row.
        userWithKmt(12, 1);
        call("api/customer/sign.do?token=" + MyApplication.MY_TOKEN);
        AssetsRecordActivity records = open(AssetsRecordActivity.class, new Intent().putExtra("type", "1"));
        RecyclerView rows = list(records, R.id.record_recycler);
        waitForRows(rows, 10);
        records.onLoadMore((RefreshLayout) records.findViewById(R.id.refresh_layout));
        waitForRows(rows, 12);
        records.findViewById(R.id.choose_coin).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        RecyclerView typeRows = (RecyclerView) types.findViewById(R.id.choose_coin_recycler_view);
        settle();
        typeRows.findViewHolderForAdapterPosition(1).itemView.performClick();   // KM钱包
        waitForRows(rows, 1);
        settle();
        assertEquals("KM钱包", text(records.getWindow().getDecorView(), R.id.center_title));
        assertEquals("每日签到奖励", text(rows.findViewHolderForAdapterPosition(0).itemView, R.id.coin_name));
    }

    /** A coin account's records emptied for a refresh that fails offline leave no stale rows on screen. */
    @Test
    public void coinAccountRefreshedOfflineShowsNoStaleRecords() {
        userWithKmt(3, 10);
        Intent intent = new Intent().putExtra("id", "1").putExtra("useCoin", 30.0).putExtra("marketValue", 0.5).putExtra("name", "KMT");
        TradeAccountActivity account = open(TradeAccountActivity.class, intent);
        RecyclerView records = list(account, R.id.trade_account_recyclerView);
        // Three records fit on screen, so the child count reaches 3. After the offline refresh
        // fails with the network toast, no row may stay laid out.
        waitUntil(() -> records.getChildCount() == 3);
        offline();
        account.onRefresh((RefreshLayout) account.findViewById(R.id.refresh_layout));
        waitUntil(() -> account.getString(R.string.network_question).equals(latestToast()));
        settle();
        assertEquals(0, records.getChildCount());
    }

    /** Records emptied for a reload that fails offline, by a type choice or a refresh, can be scrolled. */
    @Test
    public void recordsEmptiedForAFailedReloadCanBeScrolled() {
        userWithKmt(12, 1);
        AssetsRecordActivity records = open(AssetsRecordActivity.class, new Intent().putExtra("type", "1"));
        RefreshLayout refresh = (RefreshLayout) records.findViewById(R.id.refresh_layout);
        RecyclerView rows = list(records, R.id.record_recycler);
        waitForRows(rows, 10);
        Runnable online = offline();
        // Choosing the type at position 0 while offline empties the list for a reload that fails.
        // The 3000 px scroll must then bind nothing and leave no children.
        records.findViewById(R.id.choose_coin).performClick();
        settle();
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.choose_coin_recycler_view))
                .findViewHolderForAdapterPosition(0).itemView.performClick();
        settle();
        rows.scrollBy(0, 3000);
        assertEquals(0, rows.getChildCount());

        // Back online, a refresh refills 10 rows, so the second offline case starts from a full
        // list.
        online.run();
        records.onRefresh(refresh);
        waitForRows(rows, 10);
        settle();
        offline();
        records.onRefresh(refresh);
        settle();
        rows.scrollBy(0, 3000);
        assertEquals(0, rows.getChildCount());
    }

    /** In the exchange, an amount left at a bare ".", set to 0 or cleared after a conversion converts nothing. */
    @Test
    public void kmExchangeConvertsNoAmountThatWasZeroedOrCleared() {
        // Signing gives 5 KM. The amount is typed as ".", then "2", then "0", ending at zero,
        // which must be refused. Then "2" converts at rate 4.0, and a third submit after that
        // conversion must be refused again.
        String phone = userWithKmt(0, 0);
        call("api/customer/sign.do?token=" + MyApplication.MY_TOKEN);   // 5 KM
        SuagerExchageActiivty exchange = open(SuagerExchageActiivty.class, new Intent().putExtra("kmToKmt", 4.0));
        View root = exchange.getWindow().getDecorView();
        waitUntil(() -> text(root, R.id.available_coin).equals("5"));
        type(root, R.id.exchange_coin, ".");
        type(root, R.id.exchange_coin, "2");
        type(root, R.id.exchange_coin, "0");
        type(root, R.id.input_pass_edt, PAY_PASSWORD);
        // The click helper settles, so the toast read next reflects this submit.
        click(exchange, R.id.collection_all_btn);
        assertEquals("请输入正确的数量", latestToast());
        type(root, R.id.exchange_coin, "2");
        click(exchange, R.id.collection_all_btn);
        waitUntil(() -> text(root, R.id.available_coin).equals("3"));
        type(root, R.id.input_pass_edt, PAY_PASSWORD);
        click(exchange, R.id.collection_all_btn);
        assertEquals("请输入正确的数量", latestToast());
        settle();
        // Only the 2 KM attempt converted: 2 / 4.0 = 0.5 KMT, and KM fell from 5 to 3.
        assertEquals(0.5, server.balance(phone, "KMT"), 0);
    }

    /** KM to KMT from the personal centre at the kmToKmt rate, with its records. */
    @Test
    public void kmExchangeMovesKmToKmtAtTheRate() {
        String phone = userWithKmt(0, 0);
        call("api/customer/sign.do?token=" + MyApplication.MY_TOKEN);   // 5 KM
        Intent intent = click(personalCentre(), R.id.exchange_suager);
        // The centre passes the exchange rate as the double extra kmToKmt.
        assertEquals(4.0, intent.getDoubleExtra("kmToKmt", 0), 0);
        SuagerExchageActiivty exchange = open(intent);
        View root = exchange.getWindow().getDecorView();
        waitUntil(() -> text(root, R.id.available_coin).equals("5"));
        type(root, R.id.exchange_coin, "4");
        // 4 KM at 4.0 per KMT previews 4 / 4.0 = 1.00 before submitting. Afterwards KMT is 1 and
        // KM is 5 − 4 = 1.
        assertEquals("1.00", text(root, R.id.exchange_to_our_amount));
        type(root, R.id.input_pass_edt, PAY_PASSWORD);
        exchange.findViewById(R.id.collection_all_btn).performClick();
        waitUntil(() -> server.balance(phone, "KMT") == 1);
        waitUntil(() -> text(root, R.id.available_coin).equals("1"));
        assertEquals(1, server.balance(phone, "KM"), 0);
        Intent record = click(exchange, R.id.record);
        assertEquals(AssetsRecordActivity.class.getName(), record.getComponent().getClassName());
        // The record button opens records of type "2", while the KMT coin account uses "1".
        assertEquals("2", record.getStringExtra("type"));
    }

    /** The scanner's callback, fed a camera frame holding a KMT_ code, fills the transfer address. */
    @Test
    public void scanFillsTransferAddressFromKmtCode() throws Exception {
        RemainTransferActivity transfer = open(RemainTransferActivity.class, new Intent());
        transfer.findViewById(R.id.scan_btn).performClick();
        // The scanner is started for a result, so its result must be handed back by hand below.
        ShadowActivity.IntentForResult scan = shadowOf(transfer).getNextStartedActivityForResult();
        assertEquals(MyCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        MyCaptureActivity capture = Robolectric.buildActivity(MyCaptureActivity.class, scan.intent).setup().get();

        String address = "0x0123456789abcdef0123456789abcdef01234567";
        // Encodes the address with the "KMT_" prefix that KMT recharge codes carry, as a 240 × 240
        // module matrix.
        BitMatrix code = new QRCodeWriter().encode("KMT_" + address, BarcodeFormat.QR_CODE, 240, 240);
        byte[] nv21 = new byte[240 * 240 * 3 / 2];                  // the camera's preview format
        // NV21 is a 240 × 240 = 57,600 byte luma plane followed by 28,800 bytes of interleaved
        // chroma, 86,400 in all. Filling with 128 makes the chroma neutral, so only the luma plane
        // matters.
        Arrays.fill(nv21, (byte) 128);
        // Each luma byte is 0 for a dark module and 255 for a light one, giving a black-on-white
        // code.
        for (int y = 0; y < 240; y++) for (int x = 0; x < 240; x++) nv21[y * 240 + x] = (byte) (code.get(x, y) ? 0 : 255);
        SourceData frame = new SourceData(nv21, 240, 240, ImageFormat.NV21, 0);
        frame.setCropRect(new Rect(0, 0, 240, 240));
        // Decoding through DefaultDecoderFactory, limited to QR codes, yields a real Result tied
        // to the frame, as a live scan would deliver it.
        Result decoded = new DefaultDecoderFactory(Collections.singletonList(BarcodeFormat.QR_CODE))
                .createDecoder(Collections.emptyMap()).decode(frame.createSource());
        capture.barcodeResult(new BarcodeResult(decoded, frame));

        // The callback must finish the capture screen. Its result code and intent then go to the
        // transfer screen, which must fill the address field without the "KMT_" prefix.
        assertTrue(capture.isFinishing());
        shadowOf(transfer).receiveResult(scan.intent, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        assertEquals(address, text(transfer.getWindow().getDecorView(), R.id.old_password_edt));
    }
}
