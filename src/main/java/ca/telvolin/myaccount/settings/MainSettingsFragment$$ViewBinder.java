/*
 * Binds MainSettingsFragment's tab group and its three tab views from the inflated view through
 * ButterKnife, failing if any is missing, and returns an unbinder that nulls those four fields. No
 * listeners are attached here, so unbinding only clears references.
 */
package ca.telvolin.myaccount.settings;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.telvolin.myaccount.R;

public class MainSettingsFragment$$ViewBinder<T extends MainSettingsFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // castView checks that the tab container has the RadioGroup type the field declares; the other
    // three tabs stay plain Views.
    target.tabs = finder.castView(finder.findRequiredView(source, R.id.tabs, "field 'tabs'"), R.id.tabs, "field 'tabs'");
    target.tabAppSettings = finder.findRequiredView(source, R.id.tab_app_settings, "field 'tabAppSettings'");
    target.tabMyAccount = finder.findRequiredView(source, R.id.tab_my_account, "field 'tabMyAccount'");
    target.tabAddress = finder.findRequiredView(source, R.id.tab_address, "field 'tabAddress'");
    return unbinder;
  }

  /** Creates a unbinder for the given target. Override to return subclass. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MainSettingsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Rejects a second unbind, since target is nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.tabs = null;
      target.tabAppSettings = null;
      target.tabMyAccount = null;
      target.tabAddress = null;
    }
  }
}
