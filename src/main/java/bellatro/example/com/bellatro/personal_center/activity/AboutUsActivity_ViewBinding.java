/*
 * Looks up the activity's web view under the given root and assigns it to aboutUsWeb; unbind
 * clears that field again.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import bellatro.example.com.bellatro.R;

/**
 * Binds the web view of AboutUsActivity. It has no click bindings.
 */
public class AboutUsActivity_ViewBinding implements Unbinder {
  private AboutUsActivity target;

  @UiThread
  public AboutUsActivity_ViewBinding(AboutUsActivity target) {
    // When no root is given, the activity's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutUsActivity_ViewBinding(AboutUsActivity target, View source) {
    this.target = target;

    // The lookup fails with an error naming "field 'aboutUsWeb'" if the id is absent or the view
    // is not a WebView.
    target.aboutUsWeb = Utils.findRequiredViewAsType(source, R.id.about_us_web, "field 'aboutUsWeb'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutUsActivity target = this.target;
    // Unbinding twice throws, because the first call drops the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.aboutUsWeb = null;
  }
}
