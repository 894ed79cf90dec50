/*
 * Checks the personal-centre tab, daily sign-in, the profile screen with its avatar upload and
 * log-out, and the login-password screen. It drives them with Robolectric and compares them with
 * what server and MyApplication's static fields hold. PersonalTestBase supplies main,
 * openPersonalCentre and fund. The profile and password screens are reached by clicking through
 * and building each activity from the intent the screen before it started. NATIVE graphics mode is
 * set so that the avatar test can draw a real bitmap and compress it.
 */
package bellatro.example.com.bellatro.personal_center;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import bellatro.example.com.bellatro.MainActivity;
import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.login.LoginActiivty;
import bellatro.example.com.bellatro.personal_center.activity.ModifyLoginPasswordActivity;
import bellatro.example.com.bellatro.personal_center.activity.PersonalCenterActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The personal centre tab, sign-in, the profile screen with its avatar and log-out, and the login password. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PersonalJobsTest extends PersonalTestBase {

    @Test
    public void personalCentreShowsProfileBalancesAndCountsAndRefreshes() {
        String phone = registerUser();
        PersonalCenterFragment centre = openPersonalCentre(phone);
        View v = centre.getView();
        assertEquals("u" + phone, text(v, R.id.user_name));
        // A new user holds nothing, so the valuation and the available KM both read 0.00.
        assertEquals("0.00", text(v, R.id.total_asset_valuation));
        assertEquals("0.00", text(v, R.id.available_KM));
        assertEquals("1", text(v, R.id.message_count));                // "注册成功"
        assertEquals("2", text(v, R.id.bulletin_count));               // the seed's notices

        fund(phone, "100");
        call("api/customer/sign.do?token=" + MyApplication.MY_TOKEN);  // 5 KM
        // onRefresh reloads the page; the wait on 5.00 KM marks that the reload has arrived.
        centre.onRefresh(centre.refreshLayout);
        waitUntil(() -> text(v, R.id.available_KM).equals("5.00"));
        double rmbRate = Double.parseDouble(MyApplication.MARKET_RMB);
        // The valuation is the 100 funded times MyApplication.MARKET_RMB, shown with two decimals:
        // a rate of 6.5 would show 650.00. The 5 KM from sign-in is not part of it.
        assertEquals(new java.text.DecimalFormat("#0.00").format(100 * rmbRate), text(v, R.id.total_asset_valuation));
    }

    @Test
    public void dailySignInCreditsTheRewardAndShowsItInTheRedPacket() {
        String phone = registerUser();
        PersonalCenterFragment centre = openPersonalCentre(phone);
        // The wait needs a dialog that has the red-packet count view, not just any dialog.
        centre.getView().findViewById(R.id.sing_now).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_redpack_count) != null);
        Dialog redPacket = ShadowDialog.getLatestDialog();
        assertEquals("5糖果", text(redPacket.findViewById(android.R.id.content), R.id.tv_redpack_count));
        // The dialog shows the reward of 5, and the KM balance already holds it.
        assertEquals(5.0, server.balance(phone, "KM"), 0);
        redPacket.findViewById(R.id.get_btn).performClick();
        // get_btn closes the red-packet dialog.
        assertTrue(!redPacket.isShowing());
    }

    @Test
    public void aSecondSignInTheSameDayIsRefused() {
        String phone = registerUser();
        PersonalCenterFragment centre = openPersonalCentre(phone);
        // Signs in through the API first, so the tap below is the day's second sign-in.
        call("api/customer/sign.do?token=" + MyApplication.MY_TOKEN);
        centre.getView().findViewById(R.id.sing_now).performClick();
        waitUntil(() -> "今天已经签到过了，明天再来吧".equals(ShadowToast.getTextOfLatestToast()));
        // The balance holds only the one reward.
        assertEquals(5.0, server.balance(phone, "KM"), 0);
    }

    @Test
    public void profileShowsTheUserAndChangesTheAvatar() throws Exception {
        String phone = registerUser();
        PersonalCenterFragment centre = openPersonalCentre(phone);
        centre.getView().findViewById(R.id.user_head_container).performClick();
        // The avatar area opens the profile screen; its intent is kept so the result can be handed
        // back later.
        Intent profileIntent = shadowOf(main.get()).getNextStartedActivity();
        PersonalCenterActivity profile = Robolectric.buildActivity(PersonalCenterActivity.class, profileIntent).setup().get();
        View v = profile.getWindow().getDecorView();
        assertEquals("u" + phone, text(v, R.id.user_account));
        assertEquals(phone, text(v, R.id.phone));
        // For a new user neither a bank card nor Alipay is bound, so both show
        // flag_verification_false.
        assertEquals(profile.getString(R.string.flag_verification_false), text(v, R.id.bank));
        assertEquals(profile.getString(R.string.flag_verification_false), text(v, R.id.alipay));

        // a picture on the device's storage, picked in the Matisse stand-in
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        // A 400×300 image filled with one colour and saved as PNG in the public pictures
        // directory, where the picker can list it.
        Bitmap bitmap = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(30, 120, 200));
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "avatar.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        v.findViewById(R.id.modify_head_img).performClick();
        // modify_head_img opens a dialog whose tv_up_image starts the picker for a result.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_up_image).performClick();
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, pick).setup().get();
        // The picker's list is the second child of the content view's first child; item 0 is the
        // one picked.
        ListView list = (ListView) ((ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0)).getChildAt(1);
        list.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's OK result is handed to the profile as the answer to its own request.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        waitUntil(() -> profile.getString(R.string.modified_avatar_successfully).equals(ShadowToast.getTextOfLatestToast()));
        String head = customer().get("customerHead").getAsString();
        // The success toast marks the upload as done; the stored head is a URL under server's
        // files/ path, and MyApplication keeps the same value.
        assertTrue(head.startsWith(server.baseUrl() + "files/"));
        assertEquals(head, MyApplication.HEAD_IMAGE_URL);
        // The profile's own result is OK, and the centre receives it later.
        assertEquals(Activity.RESULT_OK, shadowOf(profile).getResultCode());
        ImageView here = profile.findViewById(R.id.user_head_img);
        waitUntil(() -> here.getDrawable() != null);

        // back in the personal centre, the profile is reloaded with the new avatar
        MyApplication.HEAD_IMAGE_URL = "";
        // HEAD_IMAGE_URL was cleared first, so it can only equal head again if the centre reloads
        // the profile after this result.
        shadowOf(main.get()).receiveResult(profileIntent, Activity.RESULT_OK, null);
        waitUntil(() -> head.equals(MyApplication.HEAD_IMAGE_URL));
        ImageView there = centre.getView().findViewById(R.id.user_head_img);
        waitUntil(() -> there.getDrawable() != null);
    }

    @Test
    public void logOutReturnsToTheLoginScreen() {
        String phone = registerUser();
        PersonalCenterFragment centre = openPersonalCentre(phone);
        centre.getView().findViewById(R.id.user_head_container).performClick();
        PersonalCenterActivity profile = Robolectric.buildActivity(PersonalCenterActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        // Log-out finishes the profile and starts MainActivity.
        profile.findViewById(R.id.login_out_btn).performClick();
        assertTrue(profile.isFinishing());
        Intent logout = shadowOf(profile).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), logout.getComponent().getClassName());
        // newIntent hands the log-out intent to the running main activity, which then starts the
        // login screen and finishes itself.
        main.newIntent(logout);
        assertEquals(LoginActiivty.class.getName(), shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void changingTheLoginPasswordNeedsTheSmsCodeAndLogsOut() {
        String phone = registerUser();
        ModifyLoginPasswordActivity screen = openPasswordScreen(phone);
        View v = screen.getWindow().getDecorView();
        // No picture code is typed here; the bracketed countdown label marks that the SMS code was
        // sent.
        v.findViewById(R.id.get_verification_code).performClick();
        waitUntil(() -> text(v, R.id.get_verification_code).startsWith("("));
        String code = server.lastSmsCode(phone);
        assertNotNull(code);
        // The old password, the new one twice, and the code that was sent.
        fillPasswordForm(v, "pass1234", "newpass99", code);
        v.findViewById(R.id.confirm_btn).performClick();
        waitUntil(() -> "修改密码成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // After success the screen finishes and goes to MainActivity, and the server now refuses
        // the old password and gives a token for the new one.
        assertTrue(call("api/common/login.do?phone=" + phone + "&password=pass1234").contains("密码错误"));
        assertTrue(call("api/common/login.do?phone=" + phone + "&password=newpass99").contains("\"token\""));
    }

    @Test
    public void aWrongSmsCodeKeepsTheOldPassword() {
        String phone = registerUser();
        ModifyLoginPasswordActivity screen = openPasswordScreen(phone);
        View v = screen.getWindow().getDecorView();
        v.findViewById(R.id.get_verification_code).performClick();
        // Waits for a code to exist only so that one unlike it can be chosen.
        waitUntil(() -> server.lastSmsCode(phone) != null);
        // 000000, or 111111 when 000000 is the code sent, so it never matches.
        String wrong = server.lastSmsCode(phone).equals("000000") ? "111111" : "000000";
        fillPasswordForm(v, "pass1234", "newpass99", wrong);
        v.findViewById(R.id.confirm_btn).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!screen.isFinishing());
        // The screen stays open, and the old password still logs in.
        assertTrue(call("api/common/login.do?phone=" + phone + "&password=pass1234").contains("\"token\""));
    }

    /**
     * Goes from the centre to the profile and then to the password screen, building each from the
     * intent the screen before it started.
     */
    private ModifyLoginPasswordActivity openPasswordScreen(String phone) {
        PersonalCenterFragment centre = openPersonalCentre(phone);
        centre.getView().findViewById(R.id.user_head_container).performClick();
        PersonalCenterActivity profile = Robolectric.buildActivity(PersonalCenterActivity.class,
                shadowOf(main.get()).getNextStartedActivity()).setup().get();
        profile.findViewById(R.id.modify_login_password).performClick();
        return Robolectric.buildActivity(ModifyLoginPasswordActivity.class,
                shadowOf(profile).getNextStartedActivity()).setup().get();
    }

    /**
     * Fills the form without submitting it; the repeat field gets the same new password, so only
     * the code can make the change fail.
     */
    private static void fillPasswordForm(View v, String old, String fresh, String code) {
        type(v, R.id.old_password_edt, old);
        type(v, R.id.new_password_edt, fresh);
        type(v, R.id.repeat_password_edt, fresh);
        type(v, R.id.phone_verification_edt, code);
    }

    /** The user's profile as the server stand-in holds it. */
    private static JsonObject customer() {
        // The data object of the profile reply for the current MyApplication.MY_TOKEN.
        return JsonParser.parseString(call("api/customer/selectCustomer.do?token=" + MyApplication.MY_TOKEN))
                .getAsJsonObject().getAsJsonObject("data");
    }
}
