/*
 * Drives the login, registration and password-reset screens under Robolectric and checks both what
 * they show and what the server then holds. Small helpers reach views through each activity's
 * decor view, fill forms with the base class's type, and read results back from toasts, the
 * started-activity queue and direct API calls such as loginCode. Tests that need an SMS code call
 * requestSmsCode first. It types the drawn picture code, waits for the countdown and reads the
 * sent code from server, so the form helpers must run after it on the same screen.
 */
package bellatro.example.com.bellatro.login;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v4.app.DialogFragment;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import bellatro.example.com.bellatro.AppTestBase;
import bellatro.example.com.bellatro.MainActivity;
import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.widget.VerificationCodeView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Log in, register and reset the password through the entry screens, against the server stand-in. */
public class LoginJobsTest extends AppTestBase {

    /**
     * Searches start at the window's decor view, so any id in the screen's layout is found from
     * here.
     */
    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    private static void click(Activity activity, int id) {
        root(activity).findViewById(id).performClick();
    }

    /** Waits for the screen to show this toast. */
    private static void waitForToast(final String text) {
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
        // Clearing the toast record means a later wait for the same text needs a new toast;
        // without it, two equal messages in a row would let the second wait pass at once.
        ShadowToast.reset();
    }

    private static String loginCode(String phone, String password) {
        // Asks the server's login API directly and keeps only the single digit after "code":, so a
        // reply such as {"code":1,"msg":...} gives "1"; the tests treat "0" as accepted and "1" as
        // refused.
        return call("api/common/login.do?phone=" + phone + "&password=" + password).replaceAll(".*\"code\":(\\d).*", "$1");
    }

    /** Fills the login form, with the captcha the screen drew unless one is given, and submits it. */
    private static void submitLogin(Activity login, String phone, String password, String captcha) {
        type(root(login), R.id.account_edt, phone);
        type(root(login), R.id.passwrd_edt, password);
        // With no captcha given, the text the screen shows in verification_tv is copied in, and
        // the tests rely on that being accepted as the right answer.
        type(root(login), R.id.verification_edt, captcha != null ? captcha : text(root(login), R.id.verification_tv));
        click(login, R.id.collection_all_btn);
    }

    /** The picture code the screen drew. */
    private static String drawnCode(Activity screen) {
        // The value is read from the VerificationCodeView itself, since this code is drawn as a
        // picture and has no text to read.
        return ((VerificationCodeView) root(screen).findViewById(R.id.verification_image)).getCode();
    }

    /** Types the phone and the picture code, asks for the SMS code and waits for the countdown; returns the code sent. */
    private static String requestSmsCode(Activity screen, String phone) {
        type(root(screen), R.id.phone_edt, phone);
        type(root(screen), R.id.verification_edt, drawnCode(screen));
        click(screen, R.id.get_verification_code);
        // The button's label turning into a bracketed number such as "(60)" marks that the request
        // went through; only then is the code read from server, so it is never read before it was
        // sent.
        waitUntil(() -> text(root(screen), R.id.get_verification_code).matches("\\(\\d+\\)"));
        return server.lastSmsCode(phone);
    }

    private static void fillRegister(Activity register, String phone, String code, String referrer) {
        // The account name is "r" plus the phone, so it is new whenever the phone is; the pay
        // password 135790 is what the reminder dialog is later checked to show.
        type(root(register), R.id.account_edt, "r" + phone);
        type(root(register), R.id.phone_verification_edt, code);
        type(root(register), R.id.password_edt, "pass1234");
        type(root(register), R.id.pay_password_edt, "135790");
        type(root(register), R.id.referrer_id_edt, referrer);
        click(register, R.id.collection_all_btn);
    }

    @Test
    public void logInStoresTokenOpensMainAndPrefillsThePhoneButNeverKeepsThePassword() {
        String phone = registerUser();
        Activity login = Robolectric.buildActivity(LoginActiivty.class).setup().get();
        submitLogin(login, phone, "pass1234", null);
        // The login screen finishing itself is the sign that the reply was handled; the token and
        // next activity are checked only after it.
        waitUntil(login::isFinishing);

        assertFalse(MyApplication.MY_TOKEN.isEmpty());
        // An authorised call answering code 0 shows that the stored token is one the server really
        // issued.
        assertTrue(call("api/customer/selectTopMsg.do?token=" + MyApplication.MY_TOKEN).contains("\"code\":0"));
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // A fresh login screen reloads the saved state: the phone comes back, but the password
        // field stays empty and no preference key named password exists.
        Activity again = Robolectric.buildActivity(LoginActiivty.class).setup().get();
        assertEquals(phone, text(root(again), R.id.account_edt));
        assertEquals("", text(root(again), R.id.passwrd_edt));
        assertFalse(PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).contains("password"));
    }

    @Test
    public void logInRefusesEmptyFieldsWrongCaptchaUnknownPhoneAndWrongPassword() {
        String phone = registerUser();
        Activity login = Robolectric.buildActivity(LoginActiivty.class).setup().get();
        // An empty phone is refused on the screen before any request is sent.
        submitLogin(login, "", "pass1234", null);
        waitForToast(login.getString(R.string.input_empty));

        String captcha = text(root(login), R.id.verification_tv);
        // Picks a captcha that always differs from the shown one: "1111" when the screen shows
        // "0000", else "0000".
        submitLogin(login, phone, "pass1234", captcha.equals("0000") ? "1111" : "0000");
        waitForToast(login.getString(R.string.verification_wrong));
        // settle lets pending work run, so the kept phone and the empty token are checked after
        // any late handling.
        settle();
        assertEquals(phone, text(root(login), R.id.account_edt));
        assertEquals("", MyApplication.MY_TOKEN);

        submitLogin(login, newPhone(), "pass1234", null);
        waitForToast("该手机号未注册");
        // A registered phone with a wrong password: the refusal clears both fields, and the screen
        // stays open without a token.
        submitLogin(login, phone, "wrong999", null);
        waitForToast("密码错误");
        assertEquals("", text(root(login), R.id.account_edt));
        assertEquals("", text(root(login), R.id.passwrd_edt));
        assertFalse(login.isFinishing());
        assertEquals("", MyApplication.MY_TOKEN);
    }

    @Test
    public void registerWithSmsCodeShowsPayPasswordReminderAndTheUserCanLogIn() {
        String phone = newPhone();
        RegisterAcitivty register = Robolectric.buildActivity(RegisterAcitivty.class).setup().get();
        String code = requestSmsCode(register, phone);
        fillRegister(register, phone, code, ROOT_PHONE);
        // The reminder is added under tag checkPassword only after registration succeeds, so this
        // wait is a wait for the server's reply.
        waitUntil(() -> register.getSupportFragmentManager().findFragmentByTag("checkPassword") != null);
        settle();

        DialogFragment reminder = (DialogFragment) register.getSupportFragmentManager().findFragmentByTag("checkPassword");
        // The reminder repeats the pay password that fillRegister typed.
        assertTrue(text(reminder.getDialog().getWindow().getDecorView(), R.id.content_tv).contains("135790"));
        reminder.getDialog().findViewById(R.id.btn_ok).performClick();
        assertTrue(register.isFinishing());
        // Confirming the reminder closes the register screen, and the new account then logs in
        // with the password fillRegister set (code 0).
        assertEquals("0", loginCode(phone, "pass1234"));
    }

    /** The back key on the pay-password reminder closes the screen too. */
    @Test
    public void registerReminderClosedWithTheBackKeyClosesTheScreen() {
        String phone = newPhone();
        RegisterAcitivty register = Robolectric.buildActivity(RegisterAcitivty.class).setup().get();
        fillRegister(register, phone, requestSmsCode(register, phone), ROOT_PHONE);
        waitUntil(() -> register.getSupportFragmentManager().findFragmentByTag("checkPassword") != null);
        settle();
        ((DialogFragment) register.getSupportFragmentManager().findFragmentByTag("checkPassword")).getDialog().cancel();
        // The cancel above does what the back key does to a dialog; settle lets its cancel
        // handling run before the screen is checked.
        settle();
        assertTrue(register.isFinishing());
    }

    @Test
    public void registerRefusesWrongSmsCodeUnknownReferrerAndUsedPhone() {
        String phone = newPhone();
        RegisterAcitivty register = Robolectric.buildActivity(RegisterAcitivty.class).setup().get();
        String code = requestSmsCode(register, phone);
        // A picture code unlike the drawn one ("6789" if the screen drew "2345"); fillRegister
        // leaves this field alone, so the wrong value is what gets submitted.
        type(root(register), R.id.verification_edt, drawnCode(register).equals("2345") ? "6789" : "2345");
        fillRegister(register, phone, code, ROOT_PHONE);
        waitForToast(register.getString(R.string.verification_wrong));
        settle();
        // Login is still refused (code 1), so no account was made.
        assertEquals("1", loginCode(phone, "pass1234"));
        // The drawn code in lower case: the test expects it to pass the picture check, so the next
        // refusal comes from the SMS code.
        type(root(register), R.id.verification_edt, drawnCode(register).toLowerCase());
        // An SMS code that always differs from the one sent, chosen the same way as the captcha in
        // the login test.
        fillRegister(register, phone, code.equals("000000") ? "111111" : "000000", ROOT_PHONE);
        waitForToast("验证码错误");
        // Both codes are right this time, but the referrer phone is one the test expects to be
        // unknown.
        fillRegister(register, phone, code, "13000000000");
        waitForToast("推荐人不存在");
        assertEquals("1", loginCode(phone, "pass1234"));
        assertFalse(register.isFinishing());

        // A fresh screen with the seed's phone: asking for an SMS code is expected to be refused
        // as already registered, with no picture code typed.
        RegisterAcitivty again = Robolectric.buildActivity(RegisterAcitivty.class).setup().get();
        type(root(again), R.id.phone_edt, ROOT_PHONE);
        click(again, R.id.get_verification_code);
        waitForToast("该手机号已注册");
    }

    @Test
    public void resetPasswordWithSmsCodeThenOnlyTheNewPasswordLogsIn() {
        String phone = registerUser();
        Activity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        String code = requestSmsCode(forget, phone);
        // The account name that registerUser gives, matching the user_name the personal-centre
        // tests expect.
        type(root(forget), R.id.account_edt, "u" + phone);
        type(root(forget), R.id.new_password_edt, "newpass99");
        type(root(forget), R.id.repeat_password_edt, "newpass99");
        type(root(forget), R.id.phone_verification_edt, code);
        click(forget, R.id.collection_all_btn);
        // The screen finishing marks the reset as done; the success toast is read after it.
        waitUntil(forget::isFinishing);

        assertEquals(forget.getString(R.string.find_password_successful), ShadowToast.getTextOfLatestToast());
        // The old password is now refused (code 1) and the new one accepted (code 0).
        assertEquals("1", loginCode(phone, "pass1234"));
        assertEquals("0", loginCode(phone, "newpass99"));
    }

    @Test
    public void resetPasswordSendsNoSmsCodeWithoutThePictureCode() {
        String phone = registerUser();
        Activity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        type(root(forget), R.id.phone_edt, phone);
        // No picture code was typed, so the request is refused on the screen.
        click(forget, R.id.get_verification_code);
        waitForToast(forget.getString(R.string.verification_wrong));
        settle();
        // The button still shows its own label, so no countdown started and no code was asked for.
        assertEquals(forget.getString(R.string.get_verification_code), text(root(forget), R.id.get_verification_code));
    }
}
