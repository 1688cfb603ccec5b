/*
 * Binds the activity's pre-auth scroll view into preAuthScrollView, and its unbinder nulls that
 * field. The stored target is cleared after the first unbind, so a second unbind throws instead of
 * touching the activity again.
 */
package ca.telvolin.myaccount.billing;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.telvolin.myaccount.R;

public class PreAuthActivity$$ViewBinder<T extends PreAuthActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails with an exception when the layout has no view with this id.
    target.preAuthScrollView = finder.castView(finder.findRequiredView(source, R.id.scrollview_pre_auth, "field 'preAuthScrollView'"), R.id.scrollview_pre_auth, "field 'preAuthScrollView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PreAuthActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.preAuthScrollView = null;

    }
  }
}
