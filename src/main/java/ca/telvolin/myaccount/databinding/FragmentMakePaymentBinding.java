/*
 * Inflates the make-payment layout and binds six child views under a linear-layout root, from the
 * payment button to the pre-authorization divider. Callers either inflate through this class or
 * hand an already inflated tree to bind. Both routes end in bind, which checks the children in a
 * fixed order and fails on the first one that is absent.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.MtsButton;
import ca.telvolin.myaccount.views.MtsTextView;

public final class FragmentMakePaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as the app's own button class, so the layout must declare that class for this id or the
   * assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final MtsButton buttonMakePayment;

  @NonNull
  public final FrameLayout frameMakePaymentCreditCardForm;

  @NonNull
  public final LinearLayout layoutMultiplePayments;

  @NonNull
  public final MtsTextView textPaymentTotal;

  @NonNull
  public final MtsTextView textSignupPreAuth;

  @NonNull
  public final View viewPreAuthDivider;

  private FragmentMakePaymentBinding(@NonNull LinearLayout rootView,
      @NonNull MtsButton buttonMakePayment, @NonNull FrameLayout frameMakePaymentCreditCardForm,
      @NonNull LinearLayout layoutMultiplePayments, @NonNull MtsTextView textPaymentTotal,
      @NonNull MtsTextView textSignupPreAuth, @NonNull View viewPreAuthDivider) {
    this.rootView = rootView;
    this.buttonMakePayment = buttonMakePayment;
    this.frameMakePaymentCreditCardForm = frameMakePaymentCreditCardForm;
    this.layoutMultiplePayments = layoutMultiplePayments;
    this.textPaymentTotal = textPaymentTotal;
    this.textSignupPreAuth = textSignupPreAuth;
    this.viewPreAuthDivider = viewPreAuthDivider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMakePaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes from the XML are not turned into layout
    // params, so whoever adds the root to a container later decides its size.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMakePaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_make_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMakePaymentBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that is reported.
    int id;
    // Lookups run in the order shown, so when several views are missing only the first is
    // reported. For example, if only text_payment_total is absent, the three earlier lookups
    // succeed, id is left as R.id.text_payment_total, and the message ends with a resource name of
    // the form package:id/text_payment_total.
    missingId: {
      id = R.id.button_make_payment;
      MtsButton buttonMakePayment = ViewBindings.findChildViewById(rootView, id);
      if (buttonMakePayment == null) {
        break missingId;
      }

      id = R.id.frame_make_payment_credit_card_form;
      FrameLayout frameMakePaymentCreditCardForm = ViewBindings.findChildViewById(rootView, id);
      if (frameMakePaymentCreditCardForm == null) {
        break missingId;
      }

      id = R.id.layout_multiple_payments;
      LinearLayout layoutMultiplePayments = ViewBindings.findChildViewById(rootView, id);
      if (layoutMultiplePayments == null) {
        break missingId;
      }

      id = R.id.text_payment_total;
      MtsTextView textPaymentTotal = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentTotal == null) {
        break missingId;
      }

      id = R.id.text_signup_pre_auth;
      MtsTextView textSignupPreAuth = ViewBindings.findChildViewById(rootView, id);
      if (textSignupPreAuth == null) {
        break missingId;
      }

      id = R.id.view_pre_auth_divider;
      View viewPreAuthDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewPreAuthDivider == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null; the cast requires the root of the
      // bound tree to be a LinearLayout.
      return new FragmentMakePaymentBinding((LinearLayout) rootView, buttonMakePayment,
          frameMakePaymentCreditCardForm, layoutMultiplePayments, textPaymentTotal,
          textSignupPreAuth, viewPreAuthDivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
