/*
 * Dagger factory that builds DataManager from three providers, one for each constructor argument.
 * The factory holds only the providers, never a DataManager. Each get() call asks every provider
 * again and constructs a fresh instance.
 */
package bellatro.example.com.bellatro.model;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

import bellatro.example.com.bellatro.model.http.HttpHelper;
import bellatro.example.com.bellatro.model.sp.SharePreferenceHelper;

public final class DataManager_Factory implements Factory<DataManager> {
  private final Provider<Context> contextProvider;
  private final Provider<HttpHelper> httpHelperProvider;
  private final Provider<SharePreferenceHelper> sharePreferenceHelperProvider;

  public DataManager_Factory(Provider<Context> contextProvider, Provider<HttpHelper> httpHelperProvider, Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    this.contextProvider = contextProvider;
    this.httpHelperProvider = httpHelperProvider;
    this.sharePreferenceHelperProvider = sharePreferenceHelperProvider;
  }

  @Override
  public DataManager get() {
    // Provider results go in constructor order: context, httpHelper, then sharePreferenceHelper.
    // Swapping two of them would still compile only where the types match.
    return new DataManager(contextProvider.get(), httpHelperProvider.get(), sharePreferenceHelperProvider.get());
  }

  /**
   * Static entry point that just wraps the three providers in a new factory.
   */
  public static Factory<DataManager> create(Provider<Context> contextProvider, Provider<HttpHelper> httpHelperProvider, Provider<SharePreferenceHelper> sharePreferenceHelperProvider) {
    return new DataManager_Factory(contextProvider, httpHelperProvider, sharePreferenceHelperProvider);
  }
}
