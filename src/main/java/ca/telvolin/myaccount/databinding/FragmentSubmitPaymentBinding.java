/*
 * Holds direct references to four views of the payment submission layout, rooted in a
 * LinearLayout. Callers inflate through either inflate method or bind an existing root. bind looks
 * up the submit button, the card summary frame, the payments summary layout and the total text in
 * that order. The first one missing ends the lookups and is reported in a NullPointerException, so
 * a returned instance has every field set.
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

public final class FragmentSubmitPaymentBinding implements ViewBinding {
  /**
   * Kept as a LinearLayout because bind casts the root to that type; another top element type
   * throws ClassCastException there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MtsButton buttonSubmitPayment;

  @NonNull
  public final FrameLayout frameCreditCardSummaryContainer;

  @NonNull
  public final LinearLayout layoutPaymentsSummary;

  @NonNull
  public final MtsTextView textPaymentTotal;

  /**
   * Private; bind is the only caller and passes only views it has already checked for null.
   */
  private FragmentSubmitPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull MtsButton buttonSubmitPayment,
      @NonNull FrameLayout frameCreditCardSummaryContainer,
      @NonNull LinearLayout layoutPaymentsSummary, @NonNull MtsTextView textPaymentTotal) {
    this.rootView = rootView;
    this.buttonSubmitPayment = buttonSubmitPayment;
    this.frameCreditCardSummaryContainer = frameCreditCardSummaryContainer;
    this.layoutPaymentsSummary = layoutPaymentsSummary;
    this.textPaymentTotal = textPaymentTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSubmitPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without parent layout params; the caller must add getRoot() somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSubmitPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root is always the layout's own top view. Attaching happens
    // below only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_submit_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSubmitPaymentBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A null lookup breaks out to the shared throw, with id left at the failing view's id.
    missingId: {
      id = R.id.button_submit_payment;
      MtsButton buttonSubmitPayment = ViewBindings.findChildViewById(rootView, id);
      if (buttonSubmitPayment == null) {
        break missingId;
      }

      id = R.id.frame_credit_card_summary_container;
      // A view with this id that is not a FrameLayout throws ClassCastException on this
      // assignment.
      FrameLayout frameCreditCardSummaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameCreditCardSummaryContainer == null) {
        break missingId;
      }

      id = R.id.layout_payments_summary;
      LinearLayout layoutPaymentsSummary = ViewBindings.findChildViewById(rootView, id);
      if (layoutPaymentsSummary == null) {
        break missingId;
      }

      id = R.id.text_payment_total;
      MtsTextView textPaymentTotal = ViewBindings.findChildViewById(rootView, id);
      if (textPaymentTotal == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new FragmentSubmitPaymentBinding((LinearLayout) rootView, buttonSubmitPayment,
          frameCreditCardSummaryContainer, layoutPaymentsSummary, textPaymentTotal);
    }
    // The exception message carries the id's full resource name, not its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
