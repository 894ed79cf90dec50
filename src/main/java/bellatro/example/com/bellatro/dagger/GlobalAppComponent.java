/*
 * Keeps one app-wide component in a static field. init must run before getAppComponent, which
 * otherwise returns null, and a second init replaces every cached singleton.
 */
package bellatro.example.com.bellatro.dagger;

import android.content.Context;

/**
 * 全局的AppComponent
 */
public class GlobalAppComponent {

    private static AppComponent mAppComponent;

    public static void init(Context context) {
        mAppComponent = DaggerAppComponent.builder()
                .applicationModule(new ApplicationModule(context))
                .build();
    }

    public static AppComponent getAppComponent() {
        return mAppComponent;
    }
}
