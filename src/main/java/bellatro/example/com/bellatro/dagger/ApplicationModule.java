/*
 * Supplies the Context given at construction and one Gson; both are marked singleton, so a
 * component hands out the same instance of each.
 */
package bellatro.example.com.bellatro.dagger;

import android.content.Context;

import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * 提供全局的context和gson
 */
@Module
public class ApplicationModule {

    private final Context context;

    public ApplicationModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    Context provideContext() {
        return context;
    }

    @Provides
    @Singleton
    Gson provideGson() {
        return new Gson();
    }
}
