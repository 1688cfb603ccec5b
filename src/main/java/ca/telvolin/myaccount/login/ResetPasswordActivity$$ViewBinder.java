/*
 * Connects a ResetPasswordActivity to its layout. The three password fields are found by id, cast
 * and stored on the activity. The continue button gets a debouncing click listener that calls
 * onContinueClicked. The returned unbinder keeps the button so it can remove that listener later,
 * and it nulls the three fields. It works once and throws on a second unbind.
 */
package ca.telvolin.myaccount.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.telvolin.myaccount.R;

public class ResetPasswordActivity$$ViewBinder<T extends ResetPasswordActivity> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.editOldPassword = finder.castView(finder.findRequiredView(source, R.id.edit_old_password, "field 'editOldPassword'"), R.id.edit_old_password, "field 'editOldPassword'");
    target.editPassword = finder.castView(finder.findRequiredView(source, R.id.edit_new_password, "field 'editPassword'"), R.id.edit_new_password, "field 'editPassword'");
    target.editPasswordConfirm = finder.castView(finder.findRequiredView(source, R.id.edit_new_password_confirm, "field 'editPasswordConfirm'"), R.id.edit_new_password_confirm, "field 'editPasswordConfirm'");
    // The button is stored on the unbinder, not the activity, because the activity has no field
    // for it. The description names the method the button serves and is used when the view is
    // missing.
    unbinder.buttonContinue = finder.findRequiredView(source, R.id.button_continue, "method 'onContinueClicked'");
    // DebouncingOnClickListener filters out rapid repeat clicks, so a burst of taps does not start
    // several requests.
    unbinder.buttonContinue.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ResetPasswordActivity> implements Unbinder {
    private T target;

    View buttonContinue;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.editOldPassword = null;
      target.editPassword = null;
      target.editPasswordConfirm = null;

      // Removing the listener drops the anonymous class that holds a reference to the target.
      buttonContinue.setOnClickListener(null);
    }
  }
}
