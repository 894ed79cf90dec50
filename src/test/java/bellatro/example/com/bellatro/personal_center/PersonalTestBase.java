/*
 * Shares the setup the personal-centre tests need: opening MainActivity for a logged-in user and
 * finding its personal centre tab. It also covers server calls for tokens, funding and referrals,
 * and reading RecyclerView rows. openPersonalCentre stores its controller in main, which subclass
 * helpers read afterwards, so it must run first in any test that uses them.
 */
package bellatro.example.com.bellatro.personal_center;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import bellatro.example.com.bellatro.AppTestBase;
import bellatro.example.com.bellatro.MainActivity;
import bellatro.example.com.bellatro.MyApplication;
import bellatro.example.com.bellatro.R;

/** What the personal-centre tests share: the tab opened in MainActivity, users with money and friends. */
abstract class PersonalTestBase extends AppTestBase {

    /** The main screen the personal centre tab lives in. */
    protected ActivityController<MainActivity> main;

    /** Logs the user in and opens the main screen; returns its personal centre tab once the profile is shown. */
    protected PersonalCenterFragment openPersonalCentre(String phone) {
        logIn(phone, "pass1234");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        PersonalCenterFragment centre = null;
        // The loop keeps the last PersonalCenterFragment the manager holds. MainActivity must have
        // added one by the end of setup(), since getView is called on the result below.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalCenterFragment) centre = (PersonalCenterFragment) f;
        }
        View v = centre.getView();
        // Waiting for the user name and both asset fields means the profile reply has been bound,
        // so every test starts from a loaded centre.
        waitUntil(() -> text(v, R.id.user_name).equals("u" + phone) && !text(v, R.id.available_KM).isEmpty()
                && !text(v, R.id.total_asset_valuation).isEmpty());
        settle();
        return centre;
    }

    /** A token of the user, leaving the app's token as it is. */
    protected static String token(String phone, String password) {
        return data(call("api/common/login.do?phone=" + phone + "&password=" + password)).get("token").getAsString();
    }

    /** The seed account transfers KMT to the user. */
    protected static void fund(String phone, String kmt) {
        String purse = data(call("api/customer/selectAccount.do?token=" + token(phone, "pass1234")))
                .getAsJsonObject("account").get("purseAdress").getAsString();
        call("api/coin/directTrade.do?token=" + token(ROOT_PHONE, ROOT_PASSWORD) + "&address=" + purse
                + "&tradeNum=" + kmt + "&payPass=" + PAY_PASSWORD);
    }

    /** Registers a new user referred by the given phone. */
    protected static String registerUnder(String parentPhone) {
        String phone = newPhone();
        call("api/common/getSmsCode.do?phone=" + phone + "&smsType=1");
        // The login name is "u" plus the phone, which the tests' user-name checks expect. The SMS
        // code is read back from the server, so no message is needed.
        call("api/common/registerUser.do?customerNumber=u" + phone + "&phone=" + phone + "&password=pass1234&code="
                + server.lastSmsCode(phone) + "&parentPhone=" + parentPhone + "&payPass=" + PAY_PASSWORD);
        return phone;
    }

    protected static JsonObject data(String reply) {
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("data");
    }

    /** The row at a position of a list, laid out as the screen would. */
    protected static View row(RecyclerView list, int position) {
        // Measuring 720 px wide and up to 20000 px tall lets the list lay out many rows at once.
        // Only laid-out positions have a view holder; any other position returns null from
        // findViewHolderForAdapterPosition.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static int rows(RecyclerView list) {
        // Counts the adapter's items, not laid-out children, so it reflects loaded data even
        // before layout.
        return list.getAdapter().getItemCount();
    }
}
