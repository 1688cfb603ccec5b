/*
 * Wires the success fragment's continue button to its onOkClicked method and returns an Unbinder
 * that can later detach that listener. bind looks up the required view, records it in the unbinder
 * and installs a debouncing click listener; the unbinder clears the listener and can run only
 * once.
 */
package ca.telvolin.myaccount.billing;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.telvolin.myaccount.R;

public class OnlineBillingSignUpActivity$OnlineBillingSuccessFragment$$ViewBinder<T extends OnlineBillingSignUpActivity.OnlineBillingSuccessFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.button_continue, "method 'onOkClicked'");
    unbinder.buttonContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OnlineBillingSignUpActivity.OnlineBillingSuccessFragment> implements Unbinder {
    private T target;

    View buttonContinue;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so the bindings can be cleared only
      // once.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      // Only the click listener is removed, because the fragment itself has no field for this
      // button.
      buttonContinue.setOnClickListener(null);
    }
  }
}
