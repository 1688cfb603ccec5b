/*
 * Connects PaymentFormFragment to its layout for ButterKnife. bind looks up each required view by
 * id in the source, casts it and stores it in the fragment's fields, and attaches debounced click
 * listeners that call the fragment's click handlers. The returned unbinder keeps the clicked
 * views, so unbind can remove those listeners and null the fields. It can be called only once per
 * bind.
 */
package ca.telvolin.myaccount.payment;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import ca.telvolin.myaccount.R;

public class PaymentFormFragment$$ViewBinder<T extends PaymentFormFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> inner = createUnbinder(target);
    // findRequiredView fails with the quoted field name if the id is absent, and castView reports
    // a view of the wrong type the same way.
    target.multiplePaymentLayout = (LinearLayout) finder.castView(finder.<View>findRequiredView(source, R.id.layout_multiple_payments, "field 'multiplePaymentLayout'"), R.id.layout_multiple_payments, "field 'multiplePaymentLayout'");
    target.textPaymentTotal = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.text_payment_total, "field 'textPaymentTotal'"), R.id.text_payment_total, "field 'textPaymentTotal'");
    View view;
    view = finder.<View>findRequiredView(source, R.id.button_make_payment, "field 'buttonMakePayment' and method 'onMakePaymentClick'");
    target.buttonMakePayment = (Button) finder.castView(view, R.id.button_make_payment, "field 'buttonMakePayment'");
    inner.buttonMakePaymentView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before the previous one has
    // been handled, so a double tap does not start two payment validations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onMakePaymentClick();
      }
    });
    // This view has no field of its own; it is bound only for its click, so the unbinder keeps it
    // to remove the listener later.
    view = finder.<View>findRequiredView(source, R.id.text_signup_pre_auth, "method 'onClickSignupPreAuth'");
    inner.signupPreAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClickSignupPreAuth();
      }
    });
    // The sign-up text is looked up again so it belongs both to its click binding and to this
    // two-view list, which the fragment shows or hides as a group.
    target.viewsPreAuthSignup = Utils.listOf(
        finder.<View>findRequiredView(source, R.id.text_signup_pre_auth, "field 'viewsPreAuthSignup'"), 
        finder.<View>findRequiredView(source, R.id.view_pre_auth_divider, "field 'viewsPreAuthSignup'"));
    return inner;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PaymentFormFragment> implements Unbinder {
    private T target;

    View buttonMakePaymentView;

    View signupPreAuthView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second call throws, because the target is cleared after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.multiplePaymentLayout = null;
      target.textPaymentTotal = null;
      // Listeners are removed through the views kept at bind time, since the fragment's own fields
      // are being cleared.
      buttonMakePaymentView.setOnClickListener(null);
      target.buttonMakePayment = null;
      signupPreAuthView.setOnClickListener(null);
      target.viewsPreAuthSignup = null;
    }
  }
}
