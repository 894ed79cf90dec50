/*
 * Binds the views of a MineDetailActivity layout to that activity's fields and sends clicks on
 * fourteen of them to its onViewClicked method, following Butter Knife's Unbinder contract. The
 * constructor looks up each view by id under a root view, casts it to the field's type and stores
 * it on the activity. For each clickable view it also keeps the view in a field of its own, so
 * that unbind can later remove its listener. unbind must run at most once: it clears the
 * activity's sixteen view fields and every listener, and a second call throws.
 */
package bellatro.example.com.bellatro.mining_machine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import bellatro.example.com.bellatro.R;
import bellatro.example.com.bellatro.widget.CenterTitle;

/**
 * Holds the bindings of one activity instance until unbind is called.
 */
public class MineDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; it is set to null in unbind, which is how a second
   * unbind call is detected.
   */
  private MineDetailActivity target;

  /**
   * Each of these fields keeps the view a click listener was set on, so unbind can remove that
   * listener even after the activity's own field has been cleared.
   */
  private View titleClickView;
  private View rentalTipClickView;
  private View priceClickView;
  private View mineTypeTvClickView;
  private View typeContainerClickView;
  private View contractTermDaysClickView;
  private View totalBalanceClickView;
  private View maximumLimitClickView;
  private View publishingMethodClickView;
  private View excavationDateClickView;
  private View powerSourceClickView;
  private View basicComputingPowerClickView;
  private View collectionAllBtnClickView;
  private View agreeCheckboxClickView;

  @UiThread
  public MineDetailActivity_ViewBinding(MineDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window
    // content; the activity's content view must already be set, or the lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineDetailActivity_ViewBinding(final MineDetailActivity target, View source) {
    this.target = target;

    View view;
    // The description string is only used in the exception message thrown when no view with this
    // id exists or the cast fails.
    view = Utils.findRequiredView(source, R.id.title, "field 'title' and method 'onViewClicked'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", CenterTitle.class);
    titleClickView = view;
    // Butter Knife's debouncing listener lets one click through and drops any click that arrives
    // before the main thread has finished handling that one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fourteen listeners call the same onViewClicked, so that method has to tell the
        // sources apart by the view it receives, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rental_tip, "field 'rentalTip' and method 'onViewClicked'");
    target.rentalTip = Utils.castView(view, R.id.rental_tip, "field 'rentalTip'", TextView.class);
    rentalTipClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.price, "field 'price' and method 'onViewClicked'");
    target.price = Utils.castView(view, R.id.price, "field 'price'", TextView.class);
    priceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_type_tv, "field 'mineTypeTv' and method 'onViewClicked'");
    target.mineTypeTv = Utils.castView(view, R.id.mine_type_tv, "field 'mineTypeTv'", TextView.class);
    mineTypeTvClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.type_container, "field 'typeContainer' and method 'onViewClicked'");
    target.typeContainer = Utils.castView(view, R.id.type_container, "field 'typeContainer'", LinearLayout.class);
    typeContainerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.contract_term_days, "field 'contractTermDays' and method 'onViewClicked'");
    target.contractTermDays = Utils.castView(view, R.id.contract_term_days, "field 'contractTermDays'", TextView.class);
    contractTermDaysClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.total_balance, "field 'totalBalance' and method 'onViewClicked'");
    target.totalBalance = Utils.castView(view, R.id.total_balance, "field 'totalBalance'", TextView.class);
    totalBalanceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maximum_limit, "field 'maximumLimit' and method 'onViewClicked'");
    target.maximumLimit = Utils.castView(view, R.id.maximum_limit, "field 'maximumLimit'", TextView.class);
    maximumLimitClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.publishing_method, "field 'publishingMethod' and method 'onViewClicked'");
    target.publishingMethod = Utils.castView(view, R.id.publishing_method, "field 'publishingMethod'", TextView.class);
    publishingMethodClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Excavation_date, "field 'ExcavationDate' and method 'onViewClicked'");
    target.ExcavationDate = Utils.castView(view, R.id.Excavation_date, "field 'ExcavationDate'", TextView.class);
    excavationDateClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.power_source, "field 'powerSource' and method 'onViewClicked'");
    target.powerSource = Utils.castView(view, R.id.power_source, "field 'powerSource'", TextView.class);
    powerSourceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.basic_computing_power, "field 'basicComputingPower' and method 'onViewClicked'");
    target.basicComputingPower = Utils.castView(view, R.id.basic_computing_power, "field 'basicComputingPower'", TextView.class);
    basicComputingPowerClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.collection_all_btn, "field 'collection_all_btn' and method 'onViewClicked'");
    target.collection_all_btn = Utils.castView(view, R.id.collection_all_btn, "field 'collection_all_btn'", Button.class);
    collectionAllBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // slider is bound as a plain View with no cast and no listener, so it needs no click field and
    // unbind only clears it.
    target.slider = Utils.findRequiredView(source, R.id.slider, "field 'slider'");
    view = Utils.findRequiredView(source, R.id.agree_checkbox, "field 'agreeCheckbox' and method 'onViewClicked'");
    target.agreeCheckbox = Utils.castView(view, R.id.agree_checkbox, "field 'agreeCheckbox'", CheckBox.class);
    agreeCheckboxClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to CheckBox before the call; the argument's static type decides
        // which onViewClicked the compiler selects.
        target.onViewClicked(Utils.castParam(p0, "doClick", 0, "onViewClicked", 0, CheckBox.class));
      }
    });
    // type is bound without a listener, after all the clickable views.
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineDetailActivity target = this.target;
    // Calling unbind a second time throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first, so a later unbind sees null and fails fast rather than nulling
    // fields twice.
    this.target = null;

    target.title = null;
    target.rentalTip = null;
    target.price = null;
    target.mineTypeTv = null;
    target.typeContainer = null;
    target.contractTermDays = null;
    target.totalBalance = null;
    target.maximumLimit = null;
    target.publishingMethod = null;
    target.ExcavationDate = null;
    target.powerSource = null;
    target.basicComputingPower = null;
    target.collection_all_btn = null;
    target.slider = null;
    target.agreeCheckbox = null;
    target.type = null;

    // Setting each listener to null drops the anonymous listeners, which hold a reference to the
    // activity, so the views no longer keep it reachable.
    titleClickView.setOnClickListener(null);
    titleClickView = null;
    rentalTipClickView.setOnClickListener(null);
    rentalTipClickView = null;
    priceClickView.setOnClickListener(null);
    priceClickView = null;
    mineTypeTvClickView.setOnClickListener(null);
    mineTypeTvClickView = null;
    typeContainerClickView.setOnClickListener(null);
    typeContainerClickView = null;
    contractTermDaysClickView.setOnClickListener(null);
    contractTermDaysClickView = null;
    totalBalanceClickView.setOnClickListener(null);
    totalBalanceClickView = null;
    maximumLimitClickView.setOnClickListener(null);
    maximumLimitClickView = null;
    publishingMethodClickView.setOnClickListener(null);
    publishingMethodClickView = null;
    excavationDateClickView.setOnClickListener(null);
    excavationDateClickView = null;
    powerSourceClickView.setOnClickListener(null);
    powerSourceClickView = null;
    basicComputingPowerClickView.setOnClickListener(null);
    basicComputingPowerClickView = null;
    collectionAllBtnClickView.setOnClickListener(null);
    collectionAllBtnClickView = null;
    agreeCheckboxClickView.setOnClickListener(null);
    agreeCheckboxClickView = null;
  }
}
