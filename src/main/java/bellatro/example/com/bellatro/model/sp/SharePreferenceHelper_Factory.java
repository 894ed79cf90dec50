/*
 * Dagger factory for SharePreferenceHelper: each get() asks the held Context provider for a
 * Context and builds a new helper from it. Nothing is cached here, so every call yields a fresh
 * instance.
 */
package bellatro.example.com.bellatro.model.sp;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SharePreferenceHelper_Factory implements Factory<SharePreferenceHelper> {
  private final Provider<Context> contextProvider;

  public SharePreferenceHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SharePreferenceHelper get() {
    return new SharePreferenceHelper(contextProvider.get());
  }

  public static Factory<SharePreferenceHelper> create(Provider<Context> contextProvider) {
    return new SharePreferenceHelper_Factory(contextProvider);
  }
}
