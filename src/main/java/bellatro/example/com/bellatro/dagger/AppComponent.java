/*
 * Dagger singleton component whose ApplicationModule supplies the application Context, a shared
 * Gson and the DataManager to dependent code.
 */
package bellatro.example.com.bellatro.dagger;

import android.content.Context;

import com.google.gson.Gson;

import dagger.Component;

import javax.inject.Singleton;

import bellatro.example.com.bellatro.model.DataManager;

@Singleton
@Component(modules = ApplicationModule.class)
public interface AppComponent {

    Context getContext();//提供app的context

    Gson getGson();//提供gson

    DataManager getDataManager();//数据中心
}
