/*
 * Checks how the app starts under Robolectric. The manifest's launcher entry must resolve to
 * LoginActiivty, the application object must be MyApplication, and the login screen must come up
 * showing a four-character code. A second test only builds a set of screens and two fragments and
 * checks that each produces content. Both rely on AppTestBase, whose per-test setup points
 * HttpHelper at StubServer and clears the login token.
 */
package bellatro.example.com.bellatro;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import bellatro.example.com.bellatro.c2c.activity.TrendActivity;
import bellatro.example.com.bellatro.login.LoginActiivty;
import bellatro.example.com.bellatro.mining_machine.activity.RentalActivity;
import bellatro.example.com.bellatro.personal_center.activity.AssetStatisticsActivity;
import bellatro.example.com.bellatro.personal_center.activity.BindBankCardActivity;
import bellatro.example.com.bellatro.personal_center.activity.ModifyNameActivity;
import bellatro.example.com.bellatro.personal_center.activity.ModifyPayPasswordActivity;
import bellatro.example.com.bellatro.personal_center.activity.SecurityCenterActivity;
import bellatro.example.com.bellatro.personal_center.fragment.ReChargeFragment;
import bellatro.example.com.bellatro.personal_center.fragment.WithDrawFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends AppTestBase {

    @Test
    public void launcherOpensLoginWithCaptcha() throws Exception {
        // Scoped to the app's own package, so resolveActivity can only answer with an activity
        // from this manifest and never another installed launcher.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        // Resolution goes by the manifest's MAIN/LAUNCHER filter, so moving that filter to another
        // activity fails here first.
        assertEquals(LoginActiivty.class.getName(), info.activityInfo.name);
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // The same launcher intent is handed to the activity, as a real launch would do, and
        // setup() takes it through create, start and resume before the text is read.
        Activity login = Robolectric.buildActivity(LoginActiivty.class, launcher).setup().get();
        // Exactly four letters or digits: a code of another length, one with other characters, or
        // an empty view fails the match.
        assertTrue(text(login.getWindow().getDecorView(), R.id.verification_tv).matches("[0-9A-Za-z]{4}"));
    }

    /** The screens whose code sets out no job only need to open. */
    @Test
    public void screensWithoutJobsOpen() {
        // Each screen is built through the full lifecycle with no intent extras and an empty
        // MY_TOKEN; only the content frame is checked, so what fails here is a crash while the
        // screen is created.
        Class<?>[] screens = {AssetStatisticsActivity.class, SecurityCenterActivity.class, ModifyPayPasswordActivity.class,
                BindBankCardActivity.class, ModifyNameActivity.class, RentalActivity.class, TrendActivity.class};
        for (Class<?> screen : screens) {
            assertNotNull(Robolectric.buildActivity(screen.asSubclass(Activity.class)).setup().get().findViewById(android.R.id.content));
        }
        for (Fragment fragment : new Fragment[]{new ReChargeFragment(), new WithDrawFragment()}) {
            // A fresh plain host for each fragment, so the two fragments never share a container.
            AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
            // commitNow attaches the fragment synchronously, so getView is already set on the next
            // line; a plain commit would still be pending.
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
            assertNotNull(fragment.getView());
        }
    }
}
