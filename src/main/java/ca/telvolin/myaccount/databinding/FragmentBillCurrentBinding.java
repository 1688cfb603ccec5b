/*
 * Binds the fragment_bill_current layout to seven child views plus its root LinearLayout. Six
 * children are MtsTextView: two labels, separate dollars and cents amount fields, a missing-bill
 * banner and a payments-type field. The seventh child, layoutBillCurrent, is a LinearLayout nested
 * inside the root. bind fills all seven in declaration order and throws at the first id it cannot
 * find, so an instance always has every field set.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.MtsTextView;

public final class FragmentBillCurrentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MtsTextView labelAmountDue;

  @NonNull
  public final MtsTextView labelDollarSign;

  /**
   * Located by layout_bill_current beneath the root. Because findChildViewById does not match the
   * root itself, this is always a different LinearLayout from rootView.
   */
  @NonNull
  public final LinearLayout layoutBillCurrent;

  /**
   * Dollars and cents live in separate views, so callers must fill both to show a full amount.
   */
  @NonNull
  public final MtsTextView textAmountDueCents;

  @NonNull
  public final MtsTextView textAmountDueDollars;

  /**
   * Bound like every other field, so the layout must contain this banner even when it is not in
   * use.
   */
  @NonNull
  public final MtsTextView textMissingBillBanner;

  @NonNull
  public final MtsTextView textPaymentsType;

  private FragmentBillCurrentBinding(@NonNull LinearLayout rootView,
      @NonNull MtsTextView labelAmountDue, @NonNull MtsTextView labelDollarSign,
      @NonNull LinearLayout layoutBillCurrent, @NonNull MtsTextView textAmountDueCents,
      @NonNull MtsTextView textAmountDueDollars, @NonNull MtsTextView textMissingBillBanner,
      @NonNull MtsTextView textPaymentsType) {
    this.rootView = rootView;
    this.labelAmountDue = labelAmountDue;
    this.labelDollarSign = labelDollarSign;
    this.layoutBillCurrent = layoutBillCurrent;
    this.textAmountDueCents = textAmountDueCents;
    this.textAmountDueDollars = textAmountDueDollars;
    this.textMissingBillBanner = textMissingBillBanner;
    this.textPaymentsType = textPaymentsType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout params only; attachToParent true also requires a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.fragment_bill_current, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillCurrentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Seven checks follow the field order. For example, if both the cents and banner views are
      // absent, the block exits at text_amount_due_cents and only that id is reported.
      id = R.id.label_amount_due;
      MtsTextView labelAmountDue = ViewBindings.findChildViewById(rootView, id);
      if (labelAmountDue == null) {
        break missingId;
      }

      id = R.id.label_dollar_sign;
      MtsTextView labelDollarSign = ViewBindings.findChildViewById(rootView, id);
      if (labelDollarSign == null) {
        break missingId;
      }

      id = R.id.layout_bill_current;
      // The nested layout is looked up like the text views; finding it does not limit later
      // lookups to its subtree, which still search the whole root.
      LinearLayout layoutBillCurrent = ViewBindings.findChildViewById(rootView, id);
      if (layoutBillCurrent == null) {
        break missingId;
      }

      id = R.id.text_amount_due_cents;
      MtsTextView textAmountDueCents = ViewBindings.findChildViewById(rootView, id);
      if (textAmountDueCents == null) {
        break missingId;
      }

      id = R.id.text_amount_due_dollars;
      MtsTextView textAmountDueDollars = ViewBindings.findChildViewById(rootView, id);
      if (textAmountDueDollars == null) {
        break missingId;
      }

      id = R.id.text_missing_bill_banner;
      MtsTextView textMissingBillBanner = ViewBindings.findChildViewById(rootView, id);
      if (textMissingBillBanner == null) {
        break missingId;
      }

      id = R.id.text_payments_type;
      MtsTextView textPaymentsType = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentsType == null) {
        break missingId;
      }

      // All seven children were found by this point; the cast requires the layout's root to be a
      // LinearLayout.
      return new FragmentBillCurrentBinding((LinearLayout) rootView, labelAmountDue, labelDollarSign,
          layoutBillCurrent, textAmountDueCents, textAmountDueDollars, textMissingBillBanner,
          textPaymentsType);
    }
    // The readable name of the failing id is taken from the root's resources for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
