package bellatro.example.com.bellatro;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import bellatro.example.com.bellatro.login.LoginActiivty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class AppStartTest extends AppTestBase {

    @Test
    public void launcherOpensLoginWithCaptcha() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        assertEquals(LoginActiivty.class.getName(), info.activityInfo.name);
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        Activity login = Robolectric.buildActivity(LoginActiivty.class, launcher).setup().get();
        assertTrue(text(login.getWindow().getDecorView(), R.id.verification_tv).matches("[0-9A-Za-z]{4}"));
    }
}
