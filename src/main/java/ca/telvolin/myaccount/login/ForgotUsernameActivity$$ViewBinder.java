/*
 * Connects ForgotUsernameActivity to its layout: bind looks up the email field and the continue
 * button in the given source, stores the field on the activity and sends each debounced button
 * click to onContinueClicked. The returned InnerUnbinder keeps the button and the activity so that
 * unbind can later clear both, and it can be used only once.
 */
package ca.telvolin.myaccount.login;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.telvolin.myaccount.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("unchecked")
public class ForgotUsernameActivity$$ViewBinder<T extends ca.telvolin.myaccount.login.ForgotUsernameActivity> implements ViewBinder<T> {
  @Override public butterknife.Unbinder bind(final Finder finder, final T target, Object source) {
    ca.telvolin.myaccount.login.ForgotUsernameActivity$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.edit_email, "field 'editEmail'");
    target.editEmail = finder.castView(view, R.id.edit_email, "field 'editEmail'");
    // The button is kept only in the unbinder, not on the activity, because unbind needs it to
    // remove the click listener.
    view = finder.findRequiredView(source, R.id.button_continue, "method 'onContinueClicked'");
    unbinder.buttonContinue = view;
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onContinueClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ca.telvolin.myaccount.login.ForgotUsernameActivity> implements Unbinder {
    private T target;

    View buttonContinue;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind call fails here, because target is set to null below after the first call
      // has cleared the bindings.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.editEmail = null;

      buttonContinue.setOnClickListener(null);
    }
  }
}
