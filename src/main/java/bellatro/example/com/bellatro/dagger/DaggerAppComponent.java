/*
 * Builds the app's object graph from an ApplicationModule. build() demands the module, initialize
 * wires one caching provider each for Context, Gson and DataManager, and the three getters return
 * from those providers. Each object is created on its first get, and the same one is returned
 * afterwards.
 */
package bellatro.example.com.bellatro.dagger;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import bellatro.example.com.bellatro.model.DataManager;
import bellatro.example.com.bellatro.model.DataManager_Factory;
import bellatro.example.com.bellatro.model.http.HttpHelper_Factory;
import bellatro.example.com.bellatro.model.sp.SharePreferenceHelper_Factory;

public final class DaggerAppComponent implements AppComponent {
  private Provider<Context> provideContextProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<DataManager> dataManagerProvider;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    final ApplicationModule module = builder.applicationModule;
    // DoubleCheck caches the first result, so provideContext runs once; a null from it throws
    // NullPointerException with the given message instead of being cached.
    this.provideContextProvider =
        DoubleCheck.provider(
            new Factory<Context>() {
              @Override
              public Context get() {
                return Preconditions.checkNotNull(
                    module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
              }
            });
    this.provideGsonProvider =
        DoubleCheck.provider(
            new Factory<Gson>() {
              @Override
              public Gson get() {
                return Preconditions.checkNotNull(
                    module.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
              }
            });
    // Only the DataManager is cached here; the HttpHelper and SharePreferenceHelper factories are
    // not wrapped in DoubleCheck, while all three share the cached Context provider.
    this.dataManagerProvider =
        DoubleCheck.provider(
            DataManager_Factory.create(
                provideContextProvider,
                HttpHelper_Factory.create(provideContextProvider),
                SharePreferenceHelper_Factory.create(provideContextProvider)));
  }

  @Override
  public Context getContext() {
    return provideContextProvider.get();
  }

  @Override
  public Gson getGson() {
    return provideGsonProvider.get();
  }

  @Override
  public DataManager getDataManager() {
    return dataManagerProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    public AppComponent build() {
      // Failing here, at build time, keeps initialize from reading a null module later.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
