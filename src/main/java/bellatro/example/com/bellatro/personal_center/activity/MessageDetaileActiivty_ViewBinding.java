/*
 * Wires the title, time and content views of a MessageDetaileActiivty into its fields, and clears
 * them again. Either constructor looks up each view in the given root; the one-argument form uses
 * the activity's window decor view. unbind nulls the fields, and it may be called only once per
 * binding.
 */
package bellatro.example.com.bellatro.personal_center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.codeboy.android.aligntextview.AlignTextView;

import bellatro.example.com.bellatro.R;

public class MessageDetaileActiivty_ViewBinding implements Unbinder {
  private MessageDetaileActiivty target;

  @UiThread
  public MessageDetaileActiivty_ViewBinding(MessageDetaileActiivty target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageDetaileActiivty_ViewBinding(MessageDetaileActiivty target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", AlignTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetaileActiivty target = this.target;
    // The target is cleared before the fields. A second unbind call therefore finds null and
    // throws, instead of writing into the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.time = null;
    target.content = null;
  }
}
