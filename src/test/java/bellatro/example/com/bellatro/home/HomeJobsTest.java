/*
 * Exercises the main screen and its home, news, update, notice and coin exchange features against
 * a StubServer. Activities are built with Robolectric, and what they show is checked against
 * replies fetched from the same server. Most tests share the server from AppTestBase. Tests that
 * need fixed news or untouched balances call ownServer, which starts a private server from an
 * edited seed and points the app at it, and sharedServerBack restores the shared server after each
 * test. The static helpers find fragments, dialogs and RecyclerView rows, while waitUntil bridges
 * the asynchronous loading of every screen.
 */
package bellatro.example.com.bellatro.home;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.zip.ZipFile;

import bellatro.example.com.bellatro.AppTestBase;
import bellatro.example.com.bellatro.MainActivity;
import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.Newsletter.NewsletterFragment;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.home.activity.ChooseCoinActivity;
import bellatro.example.com.bellatro.home.activity.ExChangeRecordActivity;
import bellatro.example.com.bellatro.home.activity.ExchangeActivity;
import bellatro.example.com.bellatro.login.LoginActiivty;
import bellatro.example.com.bellatro.mining_machine.MineFragment;
import bellatro.example.com.bellatro.model.http.HttpHelper;
import bellatro.example.com.bellatro.personal_center.PersonalCenterFragment;
import bellatro.example.com.bellatro.service.DownloadService;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main tabs, update check, top notice, home, coin exchange and news, against the server stand-in. */
public class HomeJobsTest extends AppTestBase {

    /**
     * Holds the shared server while a private one from ownServer runs; it is null when no swap has
     * happened.
     */
    private StubServer shared;

    /** A user of its own, logged in as the login screen leaves it, then the main screen. */
    private static ActivityController<MainActivity> startMain() {
        // Each call registers a fresh user, so no test depends on another's account or login.
        logIn(registerUser(), "pass1234");
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static <F extends Fragment> F fragment(Activity main, Class<F> type) {
        // Waits for the pager's fragments to be attached, then returns the first one of the type;
        // the AssertionError names the type when none matches.
        waitUntil(() -> !((MainActivity) main).getSupportFragmentManager().getFragments().isEmpty());
        for (Fragment f : ((MainActivity) main).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The shown dialog that holds this view. */
    private static Dialog dialogWith(int id) {
        // Polls until a showing dialog contains the view, then searches again to return it,
        // because waitUntil only reports whether it exists. The isShowing check skips dialogs that
        // have already closed.
        waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                if (d.isShowing() && d.findViewById(id) != null) return true;
            }
            return false;
        });
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) return d;
        }
        throw new AssertionError();
    }

    /** Lays the list out in full and gives the view of one row. */
    private static View row(RecyclerView list, int position) {
        // Measuring with UNSPECIFIED lets the list grow to hold every row, so a view holder exists
        // for any position after layout. A list bounded by the screen would leave off-screen
        // positions without one, and the lookup would fail.
        int any = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        list.measure(any, any);
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(RecyclerView list) {
        // Counts adapter items rather than laid-out views, so the count is right before any
        // layout.
        return list.getAdapter().getItemCount();
    }

    private static JsonObject data(String reply) {
        // Unwraps the data object of a server reply.
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data");
    }

    /**
     * Points the app at a server stand-in of its own (this test's state touches nobody else's), from
     * the seed with its news replaced by this many items when newsCount >= 0.
     */
    private void ownServer(int newsCount) throws Exception {
        // The seed is read relative to the working directory; when newsCount >= 0, its news array
        // is replaced before the server starts.
        JsonObject seed = JsonParser.parseString(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        if (newsCount >= 0) {
            JsonArray news = new JsonArray();
            for (int i = 1; i <= newsCount; i++) {
                JsonObject item = new JsonObject();
                // Item i is titled with its number and aged newsCount − i days, so the last item
                // is the newest. With 12, item 12 is 0 days old and item 1 is 11 days old, which
                // is why the news tests expect 快讯 12 first and 快讯 1 last.
                item.addProperty("newsContext", "快讯 " + i);
                item.addProperty("daysAgo", newsCount - i);
                news.add(item);
            }
            seed.add("news", news);
        }
        Path file = Files.createTempFile("seed", ".json");
        Files.write(file, seed.toString().getBytes(StandardCharsets.UTF_8));
        String before = System.getProperty("stubserver.seed");
        // The seed path reaches the server through the stubserver.seed property. It must be set
        // before start, and right afterwards it is restored to its earlier value or cleared, so
        // later servers use their usual seed.
        System.setProperty("stubserver.seed", file.toString());
        shared = server;
        server = StubServer.start();
        if (before == null) System.clearProperty("stubserver.seed");
        else System.setProperty("stubserver.seed", before);
        // The temporary seed is deleted once the server has started from it.
        Files.delete(file);
        // Points the app's HTTP calls at the private server's base URL.
        System.setProperty(HttpHelper.BASE_URL_PROPERTY, server.baseUrl());
    }

    @After
    public void sharedServerBack() {
        // Acts only after ownServer has swapped servers: it stops the private one and restores the
        // shared one for the next test.
        if (shared != null) {
            server.stop();
            server = shared;
            shared = null;
        }
    }

    @Test
    public void bottomBarSwitchesTabsWithNewsAsTheThird() {
        MainActivity main = startMain().get();
        ViewPager pager = main.findViewById(R.id.view_pager);
        ViewGroup tabs = main.findViewById(com.ashokvarma.bottomnavigation.R.id.bottom_navigation_bar_item_container);
        // The bar has five tabs, and the third (index 2) carries the news title.
        assertEquals(5, tabs.getChildCount());
        assertEquals(main.getString(R.string.title_news),
                text(tabs.getChildAt(2), com.ashokvarma.bottomnavigation.R.id.fixed_bottom_navigation_title));

        Class<?>[] shown = {NewsletterFragment.class, PersonalCenterFragment.class, MineFragment.class, HomeFragment.class};
        // order[i] is the tab clicked and shown[i] the fragment expected there. Each click is
        // checked against the pager's current item, the adapter's fragment for that item, and
        // whether its view is on screen.
        int[] order = {2, 4, 1, 0};
        for (int i = 0; i < order.length; i++) {
            tabs.getChildAt(order[i]).performClick();
            settle();
            assertEquals(order[i], pager.getCurrentItem());
            Fragment current = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
            assertTrue(shown[i].isInstance(current));
            assertTrue(current.getView().isShown());
        }
    }

    @Test
    public void newerVersionOffersUpdateWhichDownloadsTheApkAndCancelClosesTheApp() throws Exception {
        MainActivity main = startMain().get();
        // At startup the version check finds a newer version and shows the update dialog;
        // confirming it must request permissions with request code 888.
        dialogWith(R.id.confirm_btn).findViewById(R.id.confirm_btn).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertEquals(888, asked.requestCode);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(main).getNextStartedActivity().getAction());
        // Grants the requested permissions and reports them with an array of zeros, which is
        // PackageManager.PERMISSION_GRANTED for every entry.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);

        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // The download is a started service whose url extra must match the version reply. It is
        // run here through startCommand because Robolectric does not run started services by
        // itself.
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(data(call("api/common/getVersion.do?type=1")).get("url").getAsString(), download.getStringExtra("url"));
        Robolectric.buildIntentService(DownloadService.class, download).create().startCommand(0, 1);
        // When the download ends, the progress dialog closes at 100. The file named by the dest
        // extra must open as a zip holding assets/version.txt, and the install screen must be
        // started with the APK MIME type.
        waitUntil(() -> !progress.isShowing());
        assertEquals(100, progress.getProgress());
        try (ZipFile apk = new ZipFile(new File(download.getStringExtra("dest")))) {
            assertTrue(apk.getEntry("assets/version.txt") != null);
        }
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertFalse(main.isFinishing());

        // A second main screen shows the update dialog again, and choosing cancel there finishes
        // it, while the first screen stayed open after updating.
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().get();
        dialogWith(R.id.cancel_btn).findViewById(R.id.cancel_btn).performClick();
        assertTrue(other.isFinishing());
    }

    @Test
    public void topNoticePopsUpWithTheNoticeTheServerHolds() {
        startMain();
        // The notice is fetched from the server with the logged-in token so the pop-up's title and
        // text can be compared with it.
        JsonObject notice = data(call("api/customer/selectTopMsg.do?token=" + MyApplication.MY_TOKEN));
        Dialog pop = dialogWith(R.id.close_btn);
        assertEquals(notice.get("noticeTitle").getAsString(), text(pop.getWindow().getDecorView(), R.id.title));
        assertEquals(notice.get("noticeContext").getAsString(), text(pop.getWindow().getDecorView(), R.id.text_content));
        pop.findViewById(R.id.close_btn).performClick();
        assertFalse(pop.isShowing());
    }

    @Test
    public void badTokenLogsOutToTheLoginScreen() {
        // With an unknown token, the screen's server calls fail. The main screen then toasts
        // permissions_failure, finishes, and starts itself again with an APP_QUIT extra.
        MyApplication.MY_TOKEN = "no-such-token";
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        waitUntil(main::isFinishing);
        assertEquals(main.getString(R.string.permissions_failure), ShadowToast.getTextOfLatestToast());
        Intent quit = shadowOf(main).getNextStartedActivity();
        assertTrue(quit.hasExtra("APP_QUIT"));
        assertEquals(MainActivity.class.getName(), quit.getComponent().getClassName());

        // Delivering that restart intent makes the screen open the login screen; the loop skips
        // any further main-screen starts to reach it.
        controller.newIntent(quit);
        Intent next;
        do {
            next = shadowOf(main).getNextStartedActivity();
        } while (next != null && next.getComponent().getClassName().equals(MainActivity.class.getName()));
        assertEquals(LoginActiivty.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void homeShowsIndexDataAndPullToRefreshReloadsIt() {
        MainActivity main = startMain().get();
        HomeFragment home = fragment(main, HomeFragment.class);
        JsonObject index = data(call("api/common/selectIndexData.do?token=" + MyApplication.MY_TOKEN));
        View view = home.getView();
        // The marquee text appears once the index data has loaded, so the other views are filled
        // by then.
        waitUntil(() -> !text(view, R.id.tv_marque).isEmpty());

        assertEquals(index.getAsJsonObject("notice").get("noticeContext").getAsString(), text(view, R.id.tv_marque));
        ViewPager banners = (ViewPager) ((ViewGroup) view.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(index.getAsJsonArray("banner").size(), banners.getAdapter().getCount());
        RecyclerView cards = view.findViewById(R.id.banner_recyclerview);
        assertEquals(5, rows(cards));
        // Card 4 holds the machine amount and card 1 the total user count.
        assertEquals(index.getAsJsonObject("mineData").get("machineAmount").getAsString(), text(row(cards, 4), R.id.tv_1));
        int users = index.getAsJsonObject("mineData").get("totalUser").getAsInt();
        assertEquals("" + users, text(row(cards, 1), R.id.tv_1));
        RecyclerView prices = view.findViewById(R.id.price_recycler_view);
        assertEquals(index.getAsJsonArray("currency").size(), rows(prices));
        assertEquals("BCH", text(row(prices, 0), R.id.coin_name));
        assertEquals("$300.5", text(row(prices, 0), R.id.add_price));

        // Registering one more user raises totalUser by one, so after the refresh card 1 must read
        // users + 1.
        registerUser();
        home.onRefresh((SmartRefreshLayout) view.findViewById(R.id.refresh_layout));
        waitUntil(() -> text(row(cards, 1), R.id.tv_1).equals("" + (users + 1)));
    }

    @Test
    public void chooseCoinExchangeItMovesBalancesAndTheRecordsPage() throws Exception {
        // A private server keeping the seed's news isolates root's balances and exchange records
        // from the other tests.
        ownServer(-1);
        String token = logIn(ROOT_PHONE, ROOT_PASSWORD);
        // Ten earlier conversions fill the first record page of ten. The exchange below therefore
        // makes an eleventh record that only load-more brings in.
        for (int i = 0; i < 10; i++) {
            call("api/coin/convertCoin.do?token=" + token + "&type=3&convertNum=0.01&payPass=" + PAY_PASSWORD);
        }
        // Balances are taken before the exchange so the differences can be checked after it.
        double bch = server.balance(ROOT_PHONE, "BCH"), kmt = server.balance(ROOT_PHONE, "KMT");

        ChooseCoinActivity choose = Robolectric.buildActivity(ChooseCoinActivity.class).setup().get();
        RecyclerView coins = choose.findViewById(R.id.choose_coin_recyclerView);
        // Row 3 (LTC) only shows a toast and starts nothing, while row 0 starts the exchange
        // screen for BCH.
        waitUntil(() -> rows(coins) == 5);
        assertEquals("LTC", text(row(coins, 3), R.id.coin_name));
        row(coins, 3).performClick();
        assertEquals("即将开放", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(choose).getNextStartedActivity());
        row(coins, 0).performClick();
        Intent chosen = shadowOf(choose).getNextStartedActivity();
        assertEquals(ExchangeActivity.class.getName(), chosen.getComponent().getClassName());

        Activity exchange = Robolectric.buildActivity(ExchangeActivity.class, chosen).setup().get();
        View screen = exchange.getWindow().getDecorView();
        assertEquals("BCH", text(screen, R.id.coin_name));
        type(screen, R.id.exchange_coin, "0.1");
        // An amount of 0.1 BCH previews as 30.05, and after the exchange the server takes 0.1 BCH
        // and credits 60.1 KMT.
        assertEquals("30.05", text(screen, R.id.exchange_to_our_amount));
        type(screen, R.id.input_pass_edt, PAY_PASSWORD);
        exchange.findViewById(R.id.collection_all_btn).performClick();
        waitUntil(() -> exchange.getString(R.string.exchange_successful).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(bch - 0.1, server.balance(ROOT_PHONE, "BCH"), 1e-9);
        assertEquals(kmt + 60.1, server.balance(ROOT_PHONE, "KMT"), 1e-9);

        exchange.findViewById(R.id.record).performClick();
        ExChangeRecordActivity records = Robolectric.buildActivity(ExChangeRecordActivity.class,
                shadowOf(exchange).getNextStartedActivity()).setup().get();
        RecyclerView list = records.findViewById(R.id.record_recyclerView);
        SmartRefreshLayout refresh = records.findViewById(R.id.refresh_layout);
        waitUntil(() -> rows(list) == 10);
        // Row 0 is the exchange just made, listed first.
        assertEquals("0.1 BCH", text(row(list, 0), R.id.other_amount));
        assertEquals("60.1 KMT", text(row(list, 0), R.id.our_amount));
        records.onLoadMore(refresh);
        waitUntil(() -> rows(list) == 11);
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network, a refresh only toasts network_question and leaves the 11 rows;
        // the earlier network is put back afterwards.
        shadowOf(network).setActiveNetworkInfo(null);
        records.onRefresh(refresh);
        waitUntil(() -> records.getString(R.string.network_question).equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(network).setActiveNetworkInfo(online);
        // Once all 11 records are in, load-more adds nothing, and a refresh goes back to the first
        // page of ten.
        records.onLoadMore(refresh);
        settle();
        assertEquals(11, rows(list));
        records.onRefresh(refresh);
        waitUntil(() -> rows(list) == 10);
    }

    @Test
    public void exchangeRefusesWrongPayPasswordAndTooLittleBalance() {
        // A fresh user has no BCH. A wrong pay password is refused first, the right one then fails
        // on balance, and no KMT is credited.
        String phone = registerUser();
        logIn(phone, "pass1234");
        // The extras are built by hand, so this test opens the exchange screen without going
        // through the choose screen.
        Intent bch = new Intent().putExtra("id", "3").putExtra("blockname", "BCH").putExtra("usdt", "300.5");
        Activity exchange = Robolectric.buildActivity(ExchangeActivity.class, bch).setup().get();
        View screen = exchange.getWindow().getDecorView();
        type(screen, R.id.exchange_coin, "1");
        type(screen, R.id.input_pass_edt, "000000");
        exchange.findViewById(R.id.collection_all_btn).performClick();
        waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(screen, R.id.input_pass_edt, PAY_PASSWORD);
        exchange.findViewById(R.id.collection_all_btn).performClick();
        waitUntil(() -> "BCH余额不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, server.balance(phone, "KMT"), 0);
    }

    @Test
    public void newsTabListsPagesOfTenWithLoadMoreAndRefresh() throws Exception {
        // Twelve news items make one full page of ten and a second page of two.
        ownServer(12);
        MainActivity main = startMain().get();
        NewsletterFragment news = fragment(main, NewsletterFragment.class);
        RecyclerView list = news.getView().findViewById(R.id.news_letter_recycler);
        SmartRefreshLayout refresh = news.getView().findViewById(R.id.refresh_layout);
        waitUntil(() -> rows(list) == 10);
        assertEquals("快讯 12", text(row(list, 0), R.id.news_title));
        news.onLoadMore(refresh);
        waitUntil(() -> rows(list) == 12);
        assertEquals("快讯 1", text(row(list, 11), R.id.news_title));
        news.onRefresh(refresh);
        waitUntil(() -> rows(list) == 10);
    }

    @Test
    public void newsListScrollsWhileAPullToRefreshIsUnderway() throws Exception {
        ownServer(12);
        MainActivity main = startMain().get();
        NewsletterFragment news = fragment(main, NewsletterFragment.class);
        RecyclerView list = news.getView().findViewById(R.id.news_letter_recycler);
        waitUntil(() -> rows(list) == 10);
        // An exact 720 × 200 layout gives the list a fixed small viewport, so scrollBy scrolls
        // while the refresh reloads the list.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 200);
        news.onRefresh((SmartRefreshLayout) news.getView().findViewById(R.id.refresh_layout));
        list.scrollBy(0, 1000);
        // Passes when scrolling during the reload leaves the list intact and the first page comes
        // back with the newest item on top.
        waitUntil(() -> rows(list) == 10);
        assertEquals("快讯 12", text(row(list, 0), R.id.news_title));
    }

    @Test
    public void newsTabShowsTheEmptyViewWhenThereIsNone() throws Exception {
        // With no news, the adapter holds a single row, the empty view, whose first text must be
        // c2c_empty.
        ownServer(0);
        MainActivity main = startMain().get();
        NewsletterFragment news = fragment(main, NewsletterFragment.class);
        RecyclerView list = news.getView().findViewById(R.id.news_letter_recycler);
        waitUntil(() -> rows(list) == 1);
        assertEquals(main.getString(R.string.c2c_empty), firstText(row(list, 0)));
    }

    /**
     * Follows first children down the tree until it reaches a TextView.
     */
    private static String firstText(View view) {
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        return firstText(((ViewGroup) view).getChildAt(0));
    }
}
