/*
 * Wires the completion fragment's views and click handlers when bind is called, and undoes both
 * through the returned unbinder. Four text and layout fields are looked up by id and cast to their
 * declared types. The OK button and the pre-auth sign-up text get debounced listeners that call
 * the fragment's click handlers. The sign-up text is also grouped with a divider into one list, so
 * the fragment can show or hide both with a single call.
 */
package ca.telvolin.myaccount.payment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import ca.telvolin.myaccount.R;

public class PaymentCompleteFragment$$ViewBinder<T extends PaymentCompleteFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.text_payment_complete_header, "field 'textPaymentCompleteHeader'");
    target.textPaymentCompleteHeader = finder.castView(view, R.id.text_payment_complete_header, "field 'textPaymentCompleteHeader'");
    view = finder.findRequiredView(source, R.id.text_payment_confirmation_email, "field 'textPaymentConfirmationEmail'");
    target.textPaymentConfirmationEmail = finder.castView(view, R.id.text_payment_confirmation_email, "field 'textPaymentConfirmationEmail'");
    view = finder.findRequiredView(source, R.id.text_payment_warning, "field 'textPaymentWarning'");
    target.textPaymentWarning = finder.castView(view, R.id.text_payment_warning, "field 'textPaymentWarning'");
    view = finder.findRequiredView(source, R.id.layout_payment_statuses, "field 'layoutPaymentStatuses'");
    target.layoutPaymentStatuses = finder.castView(view, R.id.layout_payment_statuses, "field 'layoutPaymentStatuses'");
    view = finder.findRequiredView(source, R.id.button_ok, "method 'onClickOk'");
    // The unbinder keeps each clicked view so it can remove that view's listener later; the
    // fragment itself has no field for the OK button.
    unbinder.buttonOk = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not run onClickOk
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickOk();
      }
    });
    // The sign-up view is looked up here as a click target and again below as a list member; both
    // lookups use the same id.
    view = finder.findRequiredView(source, R.id.text_signup_pre_auth, "method 'onClickSignupPreAuth'");
    unbinder.textSignupPreAuth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSignupPreAuth();
      }
    });
    // The list holds the sign-up text first and the divider second, and the fragment applies one
    // visibility to both.
    target.viewsPreAuthSignup = Utils.listOf(
        finder.<View>findRequiredView(source, R.id.text_signup_pre_auth, "field 'viewsPreAuthSignup'"),
        finder.<View>findRequiredView(source, R.id.view_pre_auth_divider, "field 'viewsPreAuthSignup'"));
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PaymentCompleteFragment> implements Unbinder {
    View buttonOk;

    View textSignupPreAuth;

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
      target.textPaymentCompleteHeader = null;
      target.textPaymentConfirmationEmail = null;
      target.textPaymentWarning = null;
      target.layoutPaymentStatuses = null;
      // Removing the listeners releases the click handlers, each of which holds a reference to the
      // fragment.
      buttonOk.setOnClickListener(null);
      textSignupPreAuth.setOnClickListener(null);
      target.viewsPreAuthSignup = null;
    }
  }
}
