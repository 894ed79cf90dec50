/*
 * Drives the personal centre's secondary screens end to end through Robolectric, against the
 * server reached by call(...). Each screen is checked on its views and also on the server's own
 * replies. A test registers a fresh user, opens the centre, clicks a row, then builds the started
 * activity by hand from the captured intent, because Robolectric only records started intents.
 * Server work finishes later, so list and count reads go through waitUntil before any assertion.
 * The private open helper reads the shared main controller, so it works only after
 * openPersonalCentre has set it.
 */
package bellatro.example.com.bellatro.personal_center;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Scanner;

import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.personal_center.activity.AboutUsActivity;
import bellatro.example.com.bellatro.personal_center.activity.AddQAFActivity;
import bellatro.example.com.bellatro.personal_center.activity.AgreementRecordActivity;
import bellatro.example.com.bellatro.personal_center.activity.CommonProblemActivity;
import bellatro.example.com.bellatro.personal_center.activity.HelpCenterActivity;
import bellatro.example.com.bellatro.personal_center.activity.InvitedFriendActivity;
import bellatro.example.com.bellatro.personal_center.activity.MessageDetaileActiivty;
import bellatro.example.com.bellatro.personal_center.activity.MyBulletlinDetailActivity;
import bellatro.example.com.bellatro.personal_center.activity.MyFeedBackRecordActivity;
import bellatro.example.com.bellatro.personal_center.activity.MyFriendsActivity;
import bellatro.example.com.bellatro.personal_center.activity.MyIncomeActivity;
import bellatro.example.com.bellatro.personal_center.activity.MyMessageActivity;
import bellatro.example.com.bellatro.personal_center.activity.MybulletlinActivity;
import bellatro.example.com.bellatro.personal_center.activity.ProblemDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Messages, notices, friends, invite, help, feedback, about us, contracts and income, from the personal centre. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalMessagesJobsTest extends PersonalTestBase {

    /**
     * A newly registered user has exactly one unread message, so the badge reads "1". Reading it
     * must drop the server's unread count to 0, hide the badge once the centre has the list's
     * result, and switch the row icon from the unread drawable to the read one.
     */
    @Test
    public void openingAnUnreadMessageMarksItReadAndTheCountFalls() {
        String phone = registerUser();
        PersonalCenterFragment centre = openPersonalCentre(phone);
        assertEquals("1", text(centre.getView(), R.id.message_count));
        Intent listIntent = open(centre, R.id.message_center);
        MyMessageActivity list = Robolectric.buildActivity(MyMessageActivity.class, listIntent).setup().get();
        RecyclerView rv = list.findViewById(R.id.rental_record_recyclerView);
        // The wait also needs the laid-out row to hold a title view, so the assertions below read
        // a bound message row and not an empty one.
        waitUntil(() -> rows(rv) == 1 && row(rv, 0).findViewById(R.id.title) != null);
        assertEquals("注册成功", text(row(rv, 0), R.id.title));
        assertEquals(R.drawable.message_unread, icon(row(rv, 0)));
        row(rv, 0).performClick();
        Intent detailIntent = shadowOf(list).getNextStartedActivity();
        // The default of 3 differs from the expected 0, so a missing extra fails the assertion
        // instead of passing by chance.
        assertEquals(0, detailIntent.getIntExtra("flag", 3));
        MessageDetaileActiivty detail = Robolectric.buildActivity(MessageDetaileActiivty.class, detailIntent).setup().get();
        assertEquals("注册成功", text(detail.getWindow().getDecorView(), R.id.title));
        // Polling getMessageNum confirms the "message" count has reached 0 on the server before
        // the centre is asked to refresh.
        waitUntil(() -> data(call("api/customer/getMessageNum.do?token=" + MyApplication.MY_TOKEN)).get("message").getAsInt() == 0);

        list.finish();
        // Robolectric does not deliver onActivityResult by itself. The list is finished and its
        // result code is handed to the main activity against the same intent, and the wait below
        // expects the centre to update its badge from that.
        shadowOf(main.get()).receiveResult(listIntent, shadowOf(list).getResultCode(), null);
        waitUntil(() -> centre.getView().findViewById(R.id.message_count).getVisibility() == View.INVISIBLE);
        // A second list activity built from the same intent must show the same single message, now
        // with the read icon.
        RecyclerView reopened = Robolectric.buildActivity(MyMessageActivity.class, listIntent).setup().get()
                .findViewById(R.id.rental_record_recyclerView);
        waitUntil(() -> rows(reopened) == 1 && row(reopened, 0).findViewById(R.id.title) != null);
        assertEquals(R.drawable.message_read, icon(row(reopened, 0)));
    }

    /** The drawable resource the message adapter set as a row's icon. */
    private static int icon(View row) {
        // getCreatedFromResId is Robolectric's record of the resource id a drawable was inflated
        // from, which lets the icon be compared with R.drawable ids.
        return shadowOf(row.findViewById(R.id.coin_logo).getBackground()).getCreatedFromResId();
    }

    /**
     * The same flow for notices: the new user has two unread notices. Opening the first lowers the
     * server's "notice" count from 2 to 1, and once the result reaches the main activity the badge
     * text also becomes "1".
     */
    @Test
    public void openingAnUnreadNoticeMarksItReadAndTheCountFalls() {
        String phone = registerUser();
        PersonalCenterFragment centre = openPersonalCentre(phone);
        assertEquals("2", text(centre.getView(), R.id.bulletin_count));
        Intent listIntent = open(centre, R.id.bulletin_center);
        MybulletlinActivity list = Robolectric.buildActivity(MybulletlinActivity.class, listIntent).setup().get();
        RecyclerView rv = list.findViewById(R.id.rental_record_recyclerView);
        waitUntil(() -> rows(rv) == 2 && row(rv, 0).findViewById(R.id.title) != null);
        // The title is read before the click, so the detail screen is checked against whichever
        // notice the list shows first.
        String title = text(row(rv, 0), R.id.title);
        row(rv, 0).performClick();
        MyBulletlinDetailActivity detail = Robolectric.buildActivity(MyBulletlinDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        assertEquals(title, text(detail.getWindow().getDecorView(), R.id.title));
        waitUntil(() -> data(call("api/customer/getMessageNum.do?token=" + MyApplication.MY_TOKEN)).get("notice").getAsInt() == 1);

        list.finish();
        shadowOf(main.get()).receiveResult(listIntent, shadowOf(list).getResultCode(), null);
        waitUntil(() -> text(centre.getView(), R.id.bulletin_count).equals("1"));
    }

    /**
     * Eleven users are registered under the new user, so the first page holds 10 rows and loading
     * more adds the 11th. The header must show the referrer's phone and a direct count of 11.
     * Tapping the referrer's phone dials it, and tapping a friend's name dials the number printed
     * in that row.
     */
    @Test
    public void myFriendsShowsTheReferrerAndTheReferredUsersPagedAndDials() {
        String phone = registerUser();
        for (int i = 0; i < 11; i++) registerUnder(phone);
        PersonalCenterFragment centre = openPersonalCentre(phone);
        MyFriendsActivity friends = Robolectric.buildActivity(MyFriendsActivity.class, open(centre, R.id.my_friends)).setup().get();
        View v = friends.getWindow().getDecorView();
        RecyclerView rv = friends.findViewById(R.id.recycler_view);
        // Both conditions are waited on together, so neither the list nor the header is asserted
        // half-loaded.
        waitUntil(() -> rows(rv) == 10 && text(v, R.id.phone).equals("区长:" + ROOT_PHONE));
        assertEquals("账号：u" + phone, text(v, R.id.name));
        assertEquals(friends.getString(R.string.direct_num) + ":11", text(v, R.id.person_num));
        // onLoadMore is called directly with the refresh layout instead of simulating a pull-up
        // gesture.
        friends.onLoadMore(friends.findViewById(R.id.refresh_layout));
        waitUntil(() -> rows(rv) == 11);

        v.findViewById(R.id.phone).performClick();
        Intent dial = shadowOf(friends).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + ROOT_PHONE, dial.getDataString());
        String friendRow = text(row(rv, 0), R.id.name);
        row(rv, 0).findViewById(R.id.name).performClick();
        // getSchemeSpecificPart drops the "tel:" scheme and leaves the bare number, which the row
        // shows after its label.
        assertEquals("手机号:" + shadowOf(friends).getNextStartedActivity().getData().getSchemeSpecificPart(), friendRow);
    }

    /** Friends emptied for a refresh can be scrolled before the reply comes back. */
    @Test
    public void myFriendsScrolledWhileRefreshingBindNoMissingRows() {
        String phone = registerUser();
        for (int i = 0; i < 10; i++) registerUnder(phone);
        logIn(phone, "pass1234");
        // The activity is built directly with its own selfNum extra of "10", so only a login is
        // needed first.
        MyFriendsActivity friends = Robolectric.buildActivity(MyFriendsActivity.class, new Intent().putExtra("selfNum", "10")).setup().get();
        RecyclerView rv = friends.findViewById(R.id.recycler_view);
        waitUntil(() -> rows(rv) == 10 && rv.getChildCount() > 0);
        friends.onRefresh(friends.findViewById(R.id.refresh_layout));
        // Scrolling 3000 px straight after the refresh makes the RecyclerView bind rows while the
        // list is emptied. The test passes only if binding throws nothing and the 10 rows come
        // back.
        rv.scrollBy(0, 3000);
        waitUntil(() -> rows(rv) == 10);
    }

    /**
     * The invite screen must show the share code the server holds for the user. Its QR code must
     * decode to the registration link with that code appended.
     */
    @Test
    public void inviteShowsTheInviteCodeAndItsQrCode() throws Exception {
        String phone = registerUser();
        PersonalCenterFragment centre = openPersonalCentre(phone);
        String code = data(call("api/customer/selectCustomer.do?token=" + MyApplication.MY_TOKEN)).get("shareCode").getAsString();
        InvitedFriendActivity invite = Robolectric.buildActivity(InvitedFriendActivity.class, open(centre, R.id.invite_friends)).setup().get();
        assertEquals("邀请码:" + code, text(invite.getWindow().getDecorView(), R.id.my_invite_code));
        Bitmap qr = ((android.graphics.drawable.BitmapDrawable) ((ImageView) invite.findViewById(R.id.qr_code)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // PURE_BARCODE tells ZXing the bitmap holds nothing but a straight generated code, which
        // fits a QR code rendered by the app rather than photographed.
        String read = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels))),
                Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        assertEquals("https://www.app.example/register.html?code=" + code, read);
    }

    /**
     * Walks the help centre's buttons. About us and new work order are checked only by the
     * activity class they start. Common problems is followed into a detail screen whose title must
     * equal the tapped question.
     */
    @Test
    public void helpCentreLeadsToProblemsWorkOrdersAndAboutUs() {
        String phone = registerUser();
        PersonalCenterFragment centre = openPersonalCentre(phone);
        Intent helpIntent = open(centre, R.id.help_center);
        assertEquals(HelpCenterActivity.class.getName(), helpIntent.getComponent().getClassName());
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class, helpIntent).setup().get();

        help.findViewById(R.id.about_us_btn).performClick();
        assertEquals(AboutUsActivity.class.getName(), shadowOf(help).getNextStartedActivity().getComponent().getClassName());

        help.findViewById(R.id.common_problem_btn).performClick();
        CommonProblemActivity problems = Robolectric.buildActivity(CommonProblemActivity.class,
                shadowOf(help).getNextStartedActivity()).setup().get();
        RecyclerView rv = problems.findViewById(R.id.common_problem_recyclerView);
        // No wait comes before this read, so the problem list must already hold at least two rows
        // when setup() returns.
        String question = text(row(rv, 1), R.id.problem_name);
        row(rv, 1).performClick();
        ProblemDetailActivity detail = Robolectric.buildActivity(ProblemDetailActivity.class,
                shadowOf(problems).getNextStartedActivity()).setup().get();
        assertEquals(question, text(detail.getWindow().getDecorView(), R.id.center_title_text));

        help.findViewById(R.id.my_work_order_btn).performClick();
        MyFeedBackRecordActivity orders = Robolectric.buildActivity(MyFeedBackRecordActivity.class,
                shadowOf(help).getNextStartedActivity()).setup().get();
        orders.findViewById(R.id.add).performClick();
        assertEquals(AddQAFActivity.class.getName(), shadowOf(orders).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Submits feedback with a chosen type, then expects the record list to show it with its
     * content, its type and a reply.
     */
    @Test
    public void feedbackWithATypeAppearsInTheRecordsWithItsReply() {
        registerAndLogIn();
        AddQAFActivity form = Robolectric.buildActivity(AddQAFActivity.class).setup().get();
        View v = form.getWindow().getDecorView();
        // On each check, while no dialog is open, tapType taps the type row again. The || stops
        // further taps once any dialog exists, so the row is tapped until the types dialog opens,
        // not just once.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null || tapType(form));
        Dialog types = ShadowDialog.getLatestDialog();
        RecyclerView rv = types.findViewById(R.id.rv_type_problem);
        // More than one row is needed because the test chooses the type at position 1.
        waitUntil(() -> rows(rv) > 1);
        String typeName = text(row(rv, 1), R.id.tv_cancel);
        row(rv, 1).performClick();
        assertEquals(typeName, text(v, R.id.tv_type));
        type(v, R.id.content_edt, "矿机收益没有到账");
        v.findViewById(R.id.collection_all_btn).performClick();
        waitUntil(() -> form.getString(R.string.feed_back_successful).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", text(v, R.id.content_edt));

        v.findViewById(R.id.feed_back_record).performClick();
        MyFeedBackRecordActivity records = Robolectric.buildActivity(MyFeedBackRecordActivity.class,
                shadowOf(form).getNextStartedActivity()).setup().get();
        RecyclerView list = records.findViewById(R.id.work_order_recyclerView);
        waitUntil(() -> rows(list) == 1 && row(list, 0).findViewById(R.id.reply_content) != null);
        assertTrue(text(row(list, 0), R.id.feed_back_content).endsWith("矿机收益没有到账"));
        assertTrue(text(row(list, 0), R.id.type).endsWith(typeName));
        // The length check needs the reply label plus at least two more characters. That proves a
        // reply text came back, not just the label and a separator.
        assertTrue(text(row(list, 0), R.id.reply_content).length() > records.getString(R.string.reply).length() + 1);
    }

    /**
     * Without a type the form must refuse with a toast, and the empty feedback list on the server
     * confirms that nothing was sent.
     */
    @Test
    public void feedbackWithoutATypeIsRefused() {
        registerAndLogIn();
        AddQAFActivity form = Robolectric.buildActivity(AddQAFActivity.class).setup().get();
        View v = form.getWindow().getDecorView();
        settle();
        type(v, R.id.content_edt, "没有选择类型");
        v.findViewById(R.id.collection_all_btn).performClick();
        assertEquals(form.getString(R.string.please_choose_type), ShadowToast.getTextOfLatestToast());
        settle();
        // The regex keeps only the array after "data":, so a reply ending in "data":[]} becomes
        // "[]". Any stored entry, or a reply that does not match, leaves different text and fails
        // the assertion.
        assertEquals("[]", call("api/customer/getFeedbackList.do?token=" + MyApplication.MY_TOKEN)
                .replaceAll(".*\"data\":(\\[[^\\]]*\\]).*", "$1"));
    }

    /**
     * The about screen must load the bundled aboutUs.html asset into its WebView, and that asset
     * must contain the page's heading text.
     */
    @Test
    public void aboutUsShowsTheBundledPage() throws Exception {
        String phone = registerUser();
        PersonalCenterFragment centre = openPersonalCentre(phone);
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, open(centre, R.id.about_us)).setup().get();
        WebView web = about.findViewById(R.id.about_us_web);
        assertEquals("file:///android_asset/aboutUs.html", shadowOf(web).getLastLoadedUrl());
        try (InputStream page = about.getAssets().open("aboutUs.html")) {
            // Scanner with "\\A", the start of input, as its delimiter returns the whole stream as
            // a single token.
            assertTrue(new Scanner(page, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next().contains("关于我们"));
        }
    }

    /**
     * Funds the user with 100 KMT and buys machine id 1. It then moves the server clock forward an
     * hour 11 times, collecting profit after each step. The contract list must show one running
     * machine, and the income list must page 10 rows and then 11.
     */
    @Test
    public void contractRecordsAndIncomeComeFromTheUsersMachines() {
        String phone = registerUser();
        fund(phone, "100");
        String token = token(phone, "pass1234");
        call("api/machine/buyMachine.do?token=" + token + "&id=1&payPass=" + PAY_PASSWORD);
        // The test counts on one collection per advanced hour to get 11 income rows: 10 on the
        // first page and 1 more after loading more.
        for (int i = 0; i < 11; i++) {
            server.advanceHours(1);
            call("api/machine/getAllMachineProfit.do?token=" + token);
        }
        PersonalCenterFragment centre = openPersonalCentre(phone);

        AgreementRecordActivity contracts = Robolectric.buildActivity(AgreementRecordActivity.class,
                open(centre, R.id.contract_record_btn)).setup().get();
        RecyclerView machines = contracts.findViewById(R.id.rental_record_recyclerView);
        waitUntil(() -> rows(machines) == 1 && row(machines, 0).findViewById(R.id.type_name) != null);
        assertEquals("入门矿机 S1", text(row(machines, 0), R.id.type_name));
        assertEquals(contracts.getString(R.string.running), text(row(machines, 0), R.id.statue));

        MyIncomeActivity income = Robolectric.buildActivity(MyIncomeActivity.class, open(centre, R.id.my_income)).setup().get();
        RecyclerView profits = income.findViewById(R.id.rental_record_recyclerView);
        waitUntil(() -> rows(profits) == 10);
        assertTrue(text(row(profits, 0), R.id.amount).endsWith("KMT"));
        income.onLoadMore(income.findViewById(R.id.refresh_layout));
        waitUntil(() -> rows(profits) == 11);
    }

    /** Clicks a row of the personal centre and returns the intent it started. */
    private Intent open(PersonalCenterFragment centre, int row) {
        // The fragment starts activities through its host, so the started intent is read from the
        // main activity's shadow. That needs main to have been set by openPersonalCentre.
        centre.getView().findViewById(row).performClick();
        return shadowOf(main.get()).getNextStartedActivity();
    }

    private static void registerAndLogIn() {
        // Registers a fresh user with the password the helpers use and logs in, for screens built
        // directly without the personal centre.
        logIn(registerUser(), "pass1234");
    }

    /** Taps the type row; true once the row has opened the dialog of types. */
    private static boolean tapType(AddQAFActivity form) {
        form.findViewById(R.id.ll_type).performClick();
        return ShadowDialog.getLatestDialog() != null;
    }
}
