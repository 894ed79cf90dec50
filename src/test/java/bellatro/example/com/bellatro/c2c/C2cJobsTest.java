/*
 * Exercises the wallet screen's C2C pages with real users on StubServer. Tests first set up
 * accounts and adverts through direct server calls, then open MainActivity logged in as one user,
 * pick the wallet tab and a page, and act on it by typing, clicking and entering the pay password
 * in a dialog. Results are checked on screen, by reading row texts from laid-out RecyclerViews,
 * and on the server, through its balances and trade states. The server keeps state across tests,
 * so each test uses fresh phone numbers and narrows lists by searching the publisher's name, u
 * followed by the phone.
 */
package bellatro.example.com.bellatro.c2c;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import bellatro.example.com.bellatro.AppTestBase;
import bellatro.example.com.bellatro.MainActivity;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.c2c.activity.BuyInActivity;
import bellatro.example.com.bellatro.c2c.activity.SellOutActivity;
import bellatro.example.com.bellatro.c2c.fragment.C2CBuyInFragment;
import bellatro.example.com.bellatro.c2c.fragment.C2CMyOrderFragment;
import bellatro.example.com.bellatro.c2c.fragment.C2CSellOutFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The C2C tab's market, lists and adverts: publishing and taking them, between two users. */
public class C2cJobsTest extends AppTestBase {

    @Test
    public void marketRatesAndAdvertListsWithSearchAndRefresh() {
        // The seller holds 50 KMT, enough for the sell adverts below; the buyer starts with
        // nothing and publishes only a buy advert.
        String seller = fundedUser(50), buyer = registerUser();
        publish(seller, 1, "1.25", "10");
        publish(buyer, 2, "0.8", "5");
        // The rate is read from the server directly, so the expected label follows whatever rate
        // the server reports.
        String usd = data(call("api/trade/selectMarket.do?token=" + token(buyer))).get("dollarRate").getAsString();
        WalletFragment wallet = openWallet(buyer);
        C2CBuyInFragment buyIn = page(wallet, 0, C2CBuyInFragment.class);
        View root = buyIn.getView();
        assertEquals(getString(R.string.market_value_usd) + usd, text(root, R.id.market_value_usd));
        // The seller's sell advert belongs in the buy list; the buyer's buy advert must not appear
        // there, and is checked in the sell list at the end.
        assertTrue(names(root, R.id.rv_c2c_buy_in).contains("u" + seller));
        assertFalse(names(root, R.id.rv_c2c_buy_in).contains("u" + buyer));

        type(root, R.id.search_edit, "u" + seller);
        root.findViewById(R.id.search_btn).performClick();
        // Searching narrows the list to the seller's one advert, out of everything other tests
        // left on the server.
        waitUntil(() -> names(root, R.id.rv_c2c_buy_in).equals(list("u" + seller)));
        publish(seller, 1, "1.3", "2");
        // Called directly rather than through a pull gesture; the reload must keep the search and
        // now show both of the seller's adverts.
        buyIn.onRefresh((RefreshLayout) root.findViewById(R.id.refresh_layout));
        waitUntil(() -> names(root, R.id.rv_c2c_buy_in).equals(list("u" + seller, "u" + seller)));

        View sellOut = page(wallet, 1, C2CSellOutFragment.class).getView();
        assertTrue(names(sellOut, R.id.rv_c2c_sell_out).contains("u" + buyer));
    }

    @Test
    public void publishedBuyAdvertAppearsInTheSellList() {
        String buyer = registerUser();
        WalletFragment wallet = openWallet(buyer);
        View root = page(wallet, 0, C2CBuyInFragment.class).getView();
        // Price without amount first, so the page must refuse with the empty-input toast.
        type(root, R.id.unit_price_edt, "0.9");
        root.findViewById(R.id.bt_withdrawal).performClick();
        assertEquals(getString(R.string.input_empty), ShadowToast.getTextOfLatestToast());
        type(root, R.id.amount_edt, "12");
        // Without this, the second click would fall inside LastClickUtisl's fast-click window and
        // be ignored.
        waitBeforeNextTap();
        root.findViewById(R.id.bt_withdrawal).performClick();
        // Unlike a sell advert, a buy advert is published with no pay-password dialog.
        View sellOut = page(wallet, 1, C2CSellOutFragment.class).getView();
        waitUntil(() -> names(sellOut, R.id.rv_c2c_sell_out).contains("u" + buyer));
        assertEquals(getString(R.string.send_successful), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void publishedSellAdvertReservesCoinsAndAppearsInTheBuyList() {
        String seller = fundedUser(100);
        WalletFragment wallet = openWallet(seller);
        View root = page(wallet, 1, C2CSellOutFragment.class).getView();
        type(root, R.id.unit_price_edt, "1.1");
        type(root, R.id.amount_edt, "30");
        root.findViewById(R.id.bt_withdrawal).performClick();
        // The sell page opens its pay-password dialog in the wallet's child fragment manager,
        // under the tag c2cbuyin.
        enterPayPassword(wallet.getChildFragmentManager(), "c2cbuyin", PAY_PASSWORD);
        View buyIn = page(wallet, 0, C2CBuyInFragment.class).getView();
        waitUntil(() -> names(buyIn, R.id.rv_c2c_buy_in).contains("u" + seller));
        // Publishing moves the advert's 30 KMT out of the seller's 100 into the reserve, so 100 −
        // 30 = 70 stay spendable.
        assertEquals(30, server.balance(seller, "KMT_RESERVED"), 1e-9);
        assertEquals(70, server.balance(seller, "KMT"), 1e-9);
    }

    @Test
    public void takingASellAdvertCreatesAnOrder() {
        String seller = fundedUser(20), buyer = registerUser();
        // A sell advert of 8 KMT at 2 dollars each.
        JsonObject trade = publish(seller, 1, "2", "8");
        WalletFragment wallet = openWallet(buyer);
        // Tab 0, the buy page, lists sell adverts; clicking the seller's row must start
        // BuyInActivity.
        Intent intent = openAdvert(wallet, 0, C2CBuyInFragment.class, R.id.rv_c2c_buy_in, seller);
        assertEquals(BuyInActivity.class.getName(), intent.getComponent().getClassName());
        BuyInActivity take = Robolectric.buildActivity(BuyInActivity.class, intent).setup().get();
        View screen = take.getWindow().getDecorView();
        assertEquals("8KMT", text(screen, R.id.amount));
        // The total is 8 × 2 = 16, shown with two decimals and a dollar sign.
        assertEquals("16.00$", text(screen, R.id.total_price_usd));
        screen.findViewById(R.id.confirm_btn).performClick();
        // On this screen the dialog sits in the activity's own fragment manager, under the tag
        // buyin.
        enterPayPassword(take.getSupportFragmentManager(), "buyin", PAY_PASSWORD);
        // The screen finishes once the purchase succeeds; a refused take keeps it open.
        waitUntil(take::isFinishing);
        // Status 2 after a successful take, where a refused take leaves the advert at 1.
        assertEquals(2, server.tradeStatus(id(trade)));
        assertEquals(getString(R.string.buy_successful), ShadowToast.getTextOfLatestToast());

        // Hands BuyInActivity's result back to MainActivity by hand, since the two were built
        // separately, so MainActivity's handling of it runs before the orders page is read.
        shadowOf(wallet.getActivity()).receiveResult(intent, shadowOf(take).getResultCode(), null);
        View orders = page(wallet, 2, C2CMyOrderFragment.class).getView();
        // The orders page must list exactly this trade, found by the tradeSerial that publish
        // returned.
        waitUntil(() -> texts(orders, R.id.rv_order, R.id.order_number).equals(list(trade.get("tradeSerial").getAsString())));
    }

    @Test
    public void takingABuyAdvertWithAWrongPayPasswordIsRefused() {
        String buyer = registerUser(), seller = fundedUser(20);
        // A buy advert for 5 at price 1, so taking it would sell 5 of the seller's 20 KMT.
        String id = id(publish(buyer, 2, "1", "5"));
        Intent intent = openAdvert(openWallet(seller), 1, C2CSellOutFragment.class, R.id.rv_c2c_sell_out, buyer);
        SellOutActivity take = Robolectric.buildActivity(SellOutActivity.class, intent).setup().get();
        take.findViewById(R.id.confirm_btn).performClick();
        // A wrong pay password; the dialog uses the buyin tag on this screen too.
        enterPayPassword(take.getSupportFragmentManager(), "buyin", "000000");
        // While the request is pending, confirm stays off: no second order can go out.
        assertFalse(((DialogFragment) take.getSupportFragmentManager().findFragmentByTag("buyin")).getDialog()
                .findViewById(R.id.tv_sure_ask).isEnabled());
        // Waits for the toast carrying the server's refusal text.
        waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(take.isFinishing());
        // The advert is still at status 1 and the seller still holds all 20 KMT: nothing was
        // taken.
        assertEquals(1, server.tradeStatus(id));
        assertEquals(20, server.balance(seller, "KMT"), 1e-9);
    }

    @Test
    public void buyListLoadsItsNextPageWhenDraggedUpAtItsEnd() {
        String seller = fundedUser(20), buyer = registerUser();
        // Eleven adverts, one more than the ten rows the first page is expected to hold.
        for (int i = 0; i < 11; i++) publish(seller, 1, "1", "1");
        View root = page(openWallet(buyer), 0, C2CBuyInFragment.class).getView();
        type(root, R.id.search_edit, "u" + seller);
        root.findViewById(R.id.search_btn).performClick();
        // The first load shows ten, so an eleventh row can only come from loading the next page.
        waitUntil(() -> names(root, R.id.rv_c2c_buy_in).equals(Collections.nCopies(10, "u" + seller)));
        ((ViewGroup) root).getChildAt(0).scrollTo(0, Integer.MAX_VALUE);
        // One down time for all three events, so they read as one gesture.
        long t = SystemClock.uptimeMillis();
        // Press at y 600, drag to y 100 and lift there: a 500-pixel upward drag at the end of the
        // list, which must trigger loading the next page.
        for (int[] e : new int[][]{{MotionEvent.ACTION_DOWN, 600}, {MotionEvent.ACTION_MOVE, 100}, {MotionEvent.ACTION_UP, 100}}) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t, e[0], 100, e[1], 0));
        }
        waitUntil(() -> names(root, R.id.rv_c2c_buy_in).equals(Collections.nCopies(11, "u" + seller)));
    }

    @Test
    public void recreatedWalletStillRefreshesTheSellListAfterABuyAdvert() {
        String buyer = registerUser();
        login(buyer);
        // Built once and then recreated, as on a rotation; the fragments are then restored ones,
        // which must still refresh the sell list after a buy advert.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.recreate();
        ((BottomNavigationBar) controller.get().findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        settle();
        // The restored WalletFragment is a new object, so it is searched for again; if none is
        // found, wallet stays null and page fails with a NullPointerException.
        WalletFragment wallet = null;
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof WalletFragment) wallet = (WalletFragment) f;
        }
        View root = page(wallet, 0, C2CBuyInFragment.class).getView();
        type(root, R.id.unit_price_edt, "0.7");
        type(root, R.id.amount_edt, "3");
        root.findViewById(R.id.bt_withdrawal).performClick();
        View sellOut = page(wallet, 1, C2CSellOutFragment.class).getView();
        waitUntil(() -> names(sellOut, R.id.rv_c2c_sell_out).contains("u" + buyer));
    }

    // ------------------------------------------------------------------ helpers

    static final String PASSWORD = "pass1234";

    static String getString(int id) {
        return org.robolectric.RuntimeEnvironment.getApplication().getString(id);
    }

    static JsonObject json(String reply) {
        return JsonParser.parseString(reply).getAsJsonObject();
    }

    static JsonObject data(String reply) {
        JsonObject o = json(reply);
        // The reply text serves as the assertion message, so a failed call shows what the server
        // said; code 0 is the only success accepted.
        assertEquals(reply, 0, o.get("code").getAsInt());
        return o.getAsJsonObject("data");
    }

    /** Logs the user in as the app's user. */
    static void login(String phone) {
        logIn(phone, PASSWORD);
    }

    /** A token of the user for the test's own calls, leaving the app's login alone. */
    static String token(String phone) {
        // The seed account has its own password; every registered user has pass1234.
        String password = ROOT_PHONE.equals(phone) ? ROOT_PASSWORD : PASSWORD;
        // Logs in through call rather than logIn, so MY_TOKEN, and with it the app's login, stays
        // unchanged.
        return data(call("api/common/login.do?phone=" + phone + "&password=" + password)).get("token").getAsString();
    }

    /** A new user holding the given KMT, moved to them from the seed account. */
    static String fundedUser(int kmt) {
        String phone = registerUser();
        // purse is the new user's receiving address, read from the market reply.
        String purse = data(call("api/trade/selectMarket.do?token=" + token(phone))).get("purse").getAsString();
        // Moves kmt from the seed account; a refused transfer fails the test through data's code
        // check.
        data(call("api/coin/directTrade.do?token=" + token(ROOT_PHONE) + "&address=" + purse + "&tradeNum=" + kmt
                + "&payPass=" + PAY_PASSWORD));
        return phone;
    }

    /** Publishes an advert (tradeType 1 sell, 2 buy) for the user; answers its id and tradeSerial. */
    static JsonObject publish(String phone, int tradeType, String price, String num) {
        // Goes straight to the server, with the same pay password for every user.
        return data(call("api/trade/pushTradeInfo.do?token=" + token(phone) + "&tradeType=" + tradeType
                + "&tradePrice=" + price + "&moneyNum=" + num + "&payPass=" + PAY_PASSWORD));
    }

    static String id(JsonObject trade) {
        return trade.get("id").getAsString();
    }

    /** Opens the app's main screen for the user on its C2C tab. */
    static WalletFragment openWallet(String phone) {
        login(phone);
        // A fresh MainActivity on each call; logging in first means it starts with this user's
        // token.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        // Lets the tab's fragments attach and their first requests reply before they are searched.
        settle();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WalletFragment) return (WalletFragment) f;
        }
        throw new AssertionError("no C2C tab");
    }

    /** Selects the wallet's tab at this index (buy, sell, my orders, history) and answers its page. */
    static <T extends Fragment> T page(WalletFragment wallet, int tab, Class<T> type) {
        ((TabLayout) wallet.getView().findViewById(R.id.tab_type)).getTabAt(tab).select();
        // The page fragments attach and load when their tab is selected, so the looper is settled
        // before searching.
        settle();
        for (Fragment f : wallet.getChildFragmentManager().getFragments()) {
            // Matched by type rather than by which page is showing.
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Searches the page's advert list for the publisher's one advert and clicks it; answers the intent it starts. */
    static Intent openAdvert(WalletFragment wallet, int tab, Class<? extends Fragment> page, int listId, String publisher) {
        View root = page(wallet, tab, page).getView();
        type(root, R.id.search_edit, "u" + publisher);
        root.findViewById(R.id.search_btn).performClick();
        // Exactly one row with that name must show, so the click below hits the right advert.
        waitUntil(() -> names(root, listId).equals(list("u" + publisher)));
        rows(root, listId).get(0).performClick();
        // Robolectric records the intent instead of starting the activity; the caller builds the
        // activity from it.
        return shadowOf(wallet.getActivity()).getNextStartedActivity();
    }

    /** The pay-password dialog shown under this tag; types the password into it and commits. */
    static void enterPayPassword(FragmentManager fm, String tag, String password) {
        // Lets the dialog opened by the click be committed and shown before it is looked up.
        settle();
        DialogFragment f = (DialogFragment) fm.findFragmentByTag(tag);
        // Fails if no fragment has the tag, if the fragment has no dialog yet, or if the dialog is
        // not showing.
        assertTrue("dialog " + tag + " shown", f != null && f.getDialog() != null && f.getDialog().isShowing());
        Dialog dialog = f.getDialog();
        ((TextView) dialog.findViewById(R.id.activity_code_edt)).setText(password);
        // tv_sure_ask confirms the typed password.
        dialog.findViewById(R.id.tv_sure_ask).performClick();
    }

    /** The row views of a list, laid out. */
    static List<View> rows(View root, int listId) {
        RecyclerView rv = root.findViewById(listId);
        // Measured and laid out by hand at 1080 by 20000 pixels, tall enough for every row these
        // tests load; without a layout the RecyclerView would have no child rows.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 20000);
        List<View> rows = new ArrayList<>();
        // Children in layout order, which for a vertical list is top to bottom.
        for (int i = 0; i < rv.getChildCount(); i++) rows.add(rv.getChildAt(i));
        return rows;
    }

    /** The texts of one view of each row of a list, top to bottom. */
    static List<String> texts(View root, int listId, int viewId) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(root, listId)) {
            TextView text = row.findViewById(viewId);
            // Rows without that view are skipped.
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    /** The advertisers' names an advert list shows, top to bottom. */
    static List<String> names(View root, int listId) {
        return texts(root, listId, R.id.name);
    }

    static List<String> list(String... items) {
        // A fixed-size list, compared by equals with the lists read from the screen.
        return Arrays.asList(items);
    }
}
