package bellatro.example.com.bellatro.model.http;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger factory for HttpHelper. It takes a fresh Context from the provider on each get() call and
 * builds a new HttpHelper from it.
 */
public final class HttpHelper_Factory implements Factory<HttpHelper> {
  private final Provider<Context> contextProvider;

  public HttpHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HttpHelper get() {
    // No instance is cached, so every get() returns a distinct HttpHelper.
    return new HttpHelper(contextProvider.get());
  }

  public static Factory<HttpHelper> create(Provider<Context> contextProvider) {
    return new HttpHelper_Factory(contextProvider);
  }
}
