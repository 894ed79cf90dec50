/*
 * Exercises the mining-machine shop, the detail and purchase screens, the user's own machines and
 * the record pages, and checks the shown numbers against balances reported by server. Each test
 * starts from newUser, which freezes server's clock, registers and logs in a user, and keeps phone
 * and token for direct API calls. Setup steps such as fund and buy call the API directly; the
 * screens are then opened and their lists read through list, row and adapterCount. In these lists
 * position 0 is the header and machines follow from 1. Most checks wait with waitUntil, because
 * the screens fill in only after their replies arrive.
 */
package bellatro.example.com.bellatro.mining_machine;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import bellatro.example.com.bellatro.AppTestBase;
import bellatro.example.com.bellatro.MainActivity;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.mining_machine.activity.MineDetailActivity;
import bellatro.example.com.bellatro.mining_machine.activity.MyMineActivity;
import bellatro.example.com.bellatro.mining_machine.activity.RecordActivity;
import bellatro.example.com.bellatro.mining_machine.fragment.MiningRecordFragment;
import bellatro.example.com.bellatro.mining_machine.fragment.RentalRecordFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The mining-machine area against the server stand-in. Its clock is frozen (for the whole run: the
 * stand-in has no way back), so profit only grows by advanceHours and amounts come out exact.
 * Seed machine 1: 100 KMT, 720 h, 10 T, 0.02 KMT per T-hour = 0.2 KMT an hour, 144 KMT in all.
 */
public class MiningJobsTest extends AppTestBase {

    /**
     * The phone and token of the user made in newUser, reused by fund, buy and the direct API
     * calls.
     */
    private String phone;
    private String token;
    /**
     * The intent the shop started for the detail screen, saved by openDetail so that a test can
     * hand the detail's result back to the shop as the answer to that same request.
     */
    private Intent detailIntent;

    /** A new user, logged in as the login screen leaves it. */
    @Before
    public void newUser() {
        // The clock is frozen before the user exists, so purchase times and profit only move with
        // advanceHours.
        server.freezeClock();
        phone = registerUser();
        token = logIn(phone, "pass1234");
    }

    @Test
    public void shopShowsHeaderAndMachinesAndRefreshReloadsThem() {
        MineFragment shop = openShop();
        // Row 1 is the first seed machine; its total output is 720 h × 10 T × 0.02 KMT = 144 KMT.
        View row = row(shop.getView(), 1);
        assertEquals("入门矿机 S1", text(row, R.id.mine_description));
        assertEquals("10T", text(row, R.id.single_power));
        assertEquals("100KMT", text(row, R.id.starting_amount));
        assertEquals("720H", text(row, R.id.operation_cycle));
        assertEquals("144KMT", text(row, R.id.ktm_all_output));
        // Row 0 is the header with the user's computing power, which is 0 before any purchase.
        assertEquals("我的算力 0", text(row(shop.getView(), 0), R.id.my_computing_power));

        fund(100);
        buy("1");
        // After a direct purchase the header stays stale until onRefresh reloads it; the wait also
        // needs all four rows, so a half-loaded list does not pass.
        shop.onRefresh((SmartRefreshLayout) shop.getView().findViewById(R.id.refresh_layout));
        waitUntil(() -> adapterCount(shop.getView()) == 4
                && text(row(shop.getView(), 0), R.id.my_computing_power).equals("我的算力 10"));
        // The header's all_output now shows the owned machine's 144 KMT total.
        assertEquals("144", text(row(shop.getView(), 0), R.id.all_output));
        assertEquals("标准矿机 S9", text(row(shop.getView(), 2), R.id.mine_description));
    }

    @Test
    public void buyingTakesThePriceAndAddsTheMachine() {
        // Funds 150, so the 100 KMT price leaves exactly 50.
        fund(150);
        MineFragment shop = openShop();
        MineDetailActivity detail = openDetail(shop, 1);
        View screen = detail.getWindow().getDecorView();
        assertEquals("入门矿机 S1", text(screen, R.id.rental_tip));
        assertEquals("100KMT", text(screen, R.id.price));
        assertEquals("720H", text(screen, R.id.contract_term_days));
        assertEquals("10T", text(screen, R.id.total_balance));
        assertEquals("144KMT", text(screen, R.id.maximum_limit));

        DialogFragment dialog = askPayPassword(detail);
        // Confirming with an empty pay password is refused on the screen, and nothing is charged.
        dialog.getDialog().findViewById(R.id.tv_sure_ask).performClick();
        settle();
        assertEquals(detail.getString(R.string.input_empty), ShadowToast.getTextOfLatestToast());
        assertEquals(150, server.balance(phone, "KMT"), 0);

        type(dialog.getDialog().getWindow().getDecorView(), R.id.activity_code_edt, PAY_PASSWORD);
        dialog.getDialog().findViewById(R.id.tv_sure_ask).performClick();
        // The detail screen finishing marks the purchase as done.
        waitUntil(detail::isFinishing);
        assertEquals(detail.getString(R.string.buy_machine_successful), ShadowToast.getTextOfLatestToast());
        assertEquals(50, server.balance(phone, "KMT"), 0);
        // The purchase also appears in the user's KMT records.
        assertTrue(call("api/coin/selectProfit.do?type=1&token=" + token).contains("购买矿机 入门矿机 S1"));

        // The result goes back to the shop, which reloads its header.
        Activity main = shop.getActivity();
        // Passes the detail screen's own result code and data, so the shop reacts to whatever the
        // detail set when it finished.
        shadowOf(main).receiveResult(detailIntent, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        waitUntil(() -> text(row(shop.getView(), 0), R.id.my_computing_power).equals("我的算力 10"));
    }

    @Test
    public void buyingIsRefusedWithAWrongPayPasswordOrTooLittleBalance() {
        fund(150);
        MineFragment shop = openShop();

        MineDetailActivity detail = openDetail(shop, 1);
        DialogFragment dialog = askPayPassword(detail);
        // The test relies on 123456 differing from PAY_PASSWORD, so the server refuses it and the
        // screen stays open.
        type(dialog.getDialog().getWindow().getDecorView(), R.id.activity_code_edt, "123456");
        dialog.getDialog().findViewById(R.id.tv_sure_ask).performClick();
        waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());

        // The test expects machine 2 to cost more than the 150 funded, which is what triggers the
        // low-balance refusal.
        detail = openDetail(shop, 2);
        dialog = askPayPassword(detail);
        type(dialog.getDialog().getWindow().getDecorView(), R.id.activity_code_edt, PAY_PASSWORD);
        dialog.getDialog().findViewById(R.id.tv_sure_ask).performClick();
        waitUntil(() -> "KMT余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(detail.isFinishing());

        // Neither attempt charged anything or added a machine: the balance is unchanged and the
        // owned list is empty.
        assertEquals(150, server.balance(phone, "KMT"), 0);
        assertTrue(call("api/machine/selectMyMachines.do?type=2&token=" + token).contains("\"data\":[]"));
    }

    @Test
    public void myMachinesShowEmptyThenCollectOneAndAll() {
        MineFragment shop = openShop();
        // The header's my_mine_shop starts the user's machines screen; its intent is read back and
        // built here.
        row(shop.getView(), 0).findViewById(R.id.my_mine_shop).performClick();
        Intent intent = shadowOf(shop.getActivity()).getNextStartedActivity();
        MyMineActivity mine = Robolectric.buildActivity(MyMineActivity.class, intent).setup().get();
        View screen = mine.getWindow().getDecorView();
        // With nothing owned, the empty view shows and the collect-all button is hidden.
        waitUntil(() -> screen.findViewById(R.id.my_machine_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, screen.findViewById(R.id.collection_all_btn).getVisibility());

        // Two purchases of machine 1 use up the 200 KMT, so the balance starts at 0 and afterwards
        // equals the profit collected.
        fund(200);
        buy("1");
        buy("1");
        server.advanceHours(5);
        mine.onRefresh((SmartRefreshLayout) screen.findViewById(R.id.refresh_layout));
        // Three rows: the header plus the two owned machines.
        waitUntil(() -> adapterCount(screen) == 3);
        assertEquals(View.GONE, screen.findViewById(R.id.my_machine_empty).getVisibility());
        assertEquals("入门矿机 S1", text(row(screen, 1), R.id.mine_description));
        // Two 10 T machines give 20.
        assertEquals("我的算力 20", text(row(screen, 0), R.id.my_computing_power));

        // One machine: 5 h x 0.2 KMT.
        assertEquals("提取收益", text(row(screen, 1), R.id.ktm_all_output));
        row(screen, 1).findViewById(R.id.ktm_all_output).performClick();
        // The header and the balance both read 1 KMT, since the purchases left the balance at 0.
        waitUntil(() -> text(row(screen, 0), R.id.cumulative_income).equals("累计产出：1 KMT"));
        assertEquals(1, server.balance(phone, "KMT"), 0);

        // All: the other machine's 5 h and 2 more hours of both.
        server.advanceHours(2);
        waitBeforeNextTap();
        screen.findViewById(R.id.collection_all_btn).performClick();
        // 1 KMT from the first tap, plus 5 × 0.2 = 1 from the other machine, plus 2 × 2 × 0.2 =
        // 0.8 from both machines, gives 2.8.
        waitUntil(() -> text(row(screen, 0), R.id.cumulative_income).equals("累计产出：2.8 KMT"));
        assertEquals(mine.getString(R.string.get_profit_successful), ShadowToast.getTextOfLatestToast());
        assertEquals(2.8, server.balance(phone, "KMT"), 1e-9);
        assertTrue(call("api/coin/selectProfit.do?type=1&token=" + token).contains("矿机收益 入门矿机 S1"));

        // A refresh drops the old rows at once: a tap while its replies are on the way reaches none.
        View collect = row(screen, 1).findViewById(R.id.ktm_all_output);
        mine.onRefresh((SmartRefreshLayout) screen.findViewById(R.id.refresh_layout));
        // A one-pixel scroll makes the list lay out after the refresh, so the captured row view is
        // no longer one of its rows when it is tapped.
        list(screen).scrollBy(0, 1);
        waitBeforeNextTap();
        collect.performClick();
        // The stale tap is expected to do nothing; the wait only lets the reload finish with the
        // header and both machines.
        waitUntil(() -> adapterCount(screen) == 3 && row(screen, 1) != null);

        // Back in the shop, its header reloads.
        shadowOf(shop.getActivity()).receiveResult(intent, shadowOf(mine).getResultCode(), null);
        // The header now shows the 2.8 KMT collected on this screen.
        waitUntil(() -> text(row(shop.getView(), 0), R.id.cumulative_income).equals("累计产出：2.8 KMT"));
    }

    @Test
    public void recordsListRentalsWithStateAndPageMiningRecords() {
        // The first machine runs out after 720 h, so 721 h later it has expired when the second
        // one is bought with the remaining 100 KMT.
        fund(200);
        buy("1");
        server.advanceHours(721);
        buy("1");
        // 11 records: the first collection also takes the expired machine's 144 KMT.
        for (int i = 0; i < 10; i++) {
            server.advanceHours(1);
            // Each pass adds one hour and collects everything through the API. The first pass
            // gives two records, 144 KMT from the expired machine and 0.2 from the running one,
            // and the nine others give one each.
            call("api/machine/getAllMachineProfit.do?token=" + token);
        }

        MineFragment shop = openShop();
        shop.getView().findViewById(R.id.mining_record_btn).performClick();
        Intent intent = shadowOf(shop.getActivity()).getNextStartedActivity();
        RecordActivity records = Robolectric.buildActivity(RecordActivity.class, intent).setup().get();
        TabLayout tabs = records.findViewById(R.id.order_classification_tabLayout);
        assertEquals("租赁记录", tabs.getTabAt(0).getText().toString());
        assertEquals("挖矿记录", tabs.getTabAt(1).getText().toString());
        // Both record pages are fragments inside RecordActivity, found by their type.
        RentalRecordFragment rentals = fragment(records, RentalRecordFragment.class);
        waitUntil(() -> adapterCount(rentals.getView()) == 2);
        // Two rentals: the running one comes first, the expired one second with an end time.
        assertEquals("运行中", text(row(rentals.getView(), 0), R.id.statue));
        assertEquals("已过期", text(row(rentals.getView(), 1), R.id.statue));
        assertFalse(text(row(rentals.getView(), 1), R.id.end_time).isEmpty());

        MiningRecordFragment mining = fragment(records, MiningRecordFragment.class);
        // The first page holds 10 of the 11 records.
        waitUntil(() -> adapterCount(mining.getView()) == 10);
        // The newest record: the last hour of the running machine.
        assertEquals("0.2KMT", text(row(mining.getView(), 0), R.id.amount));
        SmartRefreshLayout refresh = mining.getView().findViewById(R.id.refresh_layout);
        mining.onLoadMore(refresh);
        waitUntil(() -> adapterCount(mining.getView()) == 11);
        mining.onLoadMore(refresh);
        settle();
        // The first load more brings the 11th record; the second finds nothing new, so the count
        // stays at 11.
        assertEquals(11, adapterCount(mining.getView()));

        // The page's view made anew, as a pager does for a page out of reach, starts again at page 1.
        records.getSupportFragmentManager().beginTransaction().detach(mining).commitNow();
        records.getSupportFragmentManager().beginTransaction().attach(mining).commitNow();
        // After detach and attach only page 1 shows again: 10 rows, newest first.
        waitUntil(() -> adapterCount(mining.getView()) == 10);
        assertEquals("0.2KMT", text(row(mining.getView(), 0), R.id.amount));
    }

    // ------------------------------------------------------------------ helpers

    /** The mining tab of the main screen, once its header and the three seed machines are shown. */
    private MineFragment openShop() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(1);
        MineFragment shop = fragment(main, MineFragment.class);
        // Tab 1 of the bottom bar is the mining tab; the wait needs four rows (header and three
        // seed machines) and row 1 laid out, so callers can read rows at once.
        waitUntil(() -> adapterCount(shop.getView()) == 4 && row(shop.getView(), 1) != null);
        return shop;
    }

    /** Taps a shop row and opens the detail screen the way the shop asked for it. */
    private MineDetailActivity openDetail(MineFragment shop, int position) {
        row(shop.getView(), position).performClick();
        // The started intent is kept in detailIntent and used unchanged, so the detail screen gets
        // whatever extras the shop put in it.
        detailIntent = shadowOf(shop.getActivity()).getNextStartedActivity();
        assertEquals(MineDetailActivity.class.getName(), detailIntent.getComponent().getClassName());
        return Robolectric.buildActivity(MineDetailActivity.class, detailIntent).setup().get();
    }

    /** Ticks the agreement and confirms: the pay-password dialog opens. */
    private static DialogFragment askPayPassword(MineDetailActivity detail) {
        detail.findViewById(R.id.agree_checkbox).performClick();
        settle();
        detail.findViewById(R.id.collection_all_btn).performClick();
        settle();
        // The agreement must be ticked before confirming; the dialog is found under the tag
        // checkpassword, and the match is case-sensitive (the register screen uses checkPassword).
        DialogFragment dialog = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("checkpassword");
        assertTrue(dialog.getDialog().isShowing());
        return dialog;
    }

    private static <F extends Fragment> F fragment(android.support.v4.app.FragmentActivity activity, Class<F> type) {
        // Returns the first fragment of the given type, and fails the test if there is none.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static RecyclerView list(View root) {
        // Returns the first of the two list ids present under root, so the same helpers serve
        // every screen here; if neither is present the test fails.
        for (int id : new int[]{R.id.mine_recyclerView, R.id.rental_record_recyclerView}) {
            if (root.findViewById(id) != null) {
                return root.findViewById(id);
            }
        }
        throw new AssertionError("no list");
    }

    private static int adapterCount(View root) {
        // Gives -1 while the fragment's view is still null, so a waitUntil on a count keeps
        // polling instead of throwing.
        return root == null ? -1 : list(root).getAdapter().getItemCount();
    }

    private static View row(View root, int position) {
        RecyclerView.ViewHolder holder = list(root).findViewHolderForAdapterPosition(position);
        // Gives null for a position not laid out yet; callers wait for a non-null row before
        // reading it.
        return holder == null ? null : holder.itemView;
    }

    /** The seed account transfers KMT to this test's user. */
    private void fund(int kmt) {
        // The user's wallet address comes from the market call and the seed account's token from
        // logging in with ROOT_PHONE; directTrade then sends kmt from the seed account to that
        // address.
        String purse = data(call("api/trade/selectMarket.do?token=" + token)).get("purse").getAsString();
        String rootToken = data(call("api/common/login.do?phone=" + ROOT_PHONE + "&password=" + ROOT_PASSWORD))
                .get("token").getAsString();
        call("api/coin/directTrade.do?tradeNum=" + kmt + "&payPass=" + PAY_PASSWORD + "&address=" + purse
                + "&token=" + rootToken);
        // Checks that the whole balance equals kmt, which holds only when the user held no KMT
        // before, as in every test here.
        assertEquals(kmt, server.balance(phone, "KMT"), 0);
    }

    /** Setup: the user buys a machine directly at the stand-in. */
    private void buy(String machineId) {
        // Any code other than 0 fails the test at once, so later steps never run after a failed
        // purchase.
        assertEquals(0, new JsonParser().parse(call("api/machine/buyMachine.do?id=" + machineId + "&payPass="
                + PAY_PASSWORD + "&token=" + token)).getAsJsonObject().get("code").getAsInt());
    }

    private static JsonObject data(String reply) {
        // The data object of a reply, where fields such as purse and token sit.
        return new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("data");
    }
}
