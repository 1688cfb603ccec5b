/*
 * Binds the activity's scroll view field by resource id when bind is called and clears it again
 * through the returned unbinder. findRequiredView and castView take a description string that
 * names the field when the view is missing or has the wrong type.
 */
package ca.telvolin.myaccount.payment;

import android.view.View;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.telvolin.myaccount.R;

public class OneTimePaymentActivity$$ViewBinder<T extends OneTimePaymentActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.scrollview_one_time_payment, "field 'scrollView'");
    target.scrollView = finder.castView(view, R.id.scrollview_one_time_payment, "field 'scrollView'");
    return unbinder;
  }

  /**
   * Protected so that a subclass can return an unbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends OneTimePaymentActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Because target is set to null after the first call, a second unbind fails here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.scrollView = null;
    }
  }
}
