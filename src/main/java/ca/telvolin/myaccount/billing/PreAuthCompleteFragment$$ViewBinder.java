/*
 * Binds the views of a PreAuthCompleteFragment layout to the fragment's fields and connects the OK
 * button to onClickOk. It returns an unbinder that later clears those fields and removes the click
 * listener. Each view is looked up by id as a required view and then cast to the field's type. The
 * button view is kept on the unbinder because unbind needs it to detach the listener. The unbinder
 * can be used once; a second unbind throws.
 */
package ca.telvolin.myaccount.billing;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.telvolin.myaccount.R;

public class PreAuthCompleteFragment$$ViewBinder<T extends PreAuthCompleteFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // createUnbinder is a protected hook, so a subclass of this binder can return its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.text_preauth_complete_header, "field 'textPreAuthCompleteHeader'");
    target.textPreAuthCompleteHeader = finder.castView(view, R.id.text_preauth_complete_header, "field 'textPreAuthCompleteHeader'");
    view = finder.findRequiredView(source, R.id.text_sign_up_confirm_email, "field 'textSignUpConfirmEmail'");
    target.textSignUpConfirmEmail = finder.castView(view, R.id.text_sign_up_confirm_email, "field 'textSignUpConfirmEmail'");
    view = finder.findRequiredView(source, R.id.text_sign_up_warning, "field 'textPreAuthSignupWarning'");
    target.textPreAuthSignupWarning = finder.castView(view, R.id.text_sign_up_warning, "field 'textPreAuthSignupWarning'");
    view = finder.findRequiredView(source, R.id.layout_preauth_statuses, "field 'layoutPreAuthStatuses'");
    target.layoutPreAuthStatuses = finder.castView(view, R.id.layout_preauth_statuses, "field 'layoutPreAuthStatuses'");
    // The fragment has no field for the OK button, so the view is kept only on the unbinder.
    view = finder.findRequiredView(source, R.id.button_ok, "method 'onClickOk'");
    unbinder.buttonOk = view;
    // The debouncing listener filters out repeated clicks that arrive in quick succession, so
    // finish() is not triggered twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickOk();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PreAuthCompleteFragment> implements Unbinder {
    private T target;

    View buttonOk;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // A null target means the bindings were already cleared, so a second call fails here instead
      // of acting on a stale fragment.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.textPreAuthCompleteHeader = null;
      target.textSignUpConfirmEmail = null;
      target.textPreAuthSignupWarning = null;
      target.layoutPreAuthStatuses = null;

      // Removing the listener drops the anonymous class that captured the fragment, so the button
      // no longer references it.
      buttonOk.setOnClickListener(null);
    }
  }
}
