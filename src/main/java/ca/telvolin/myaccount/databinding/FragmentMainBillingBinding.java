/*
 * Binds the views of the fragment_main_billing layout to typed fields so callers reach them
 * without repeated lookups. The two inflate methods create the view tree and pass it to bind,
 * which can also be called directly on an already inflated view. bind looks up all twenty-two
 * required child IDs in a fixed order and only then calls the private constructor. If any lookup
 * fails, no binding is returned and a NullPointerException names the first missing ID. The
 * resulting object holds only final references and keeps no other state.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.LastUpdatedView;
import ca.telvolin.myaccount.views.MtsButton;
import ca.telvolin.myaccount.views.MtsTextView;

public final class FragmentMainBillingBinding implements ViewBinding {
  /**
   * The root of the bound tree, kept private and exposed through getRoot; its type is LinearLayout
   * because bind casts the view it receives to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field below is final and set once by the constructor from a lookup in bind that
   * already proved it non-null, so callers can use them without null checks.
   */
  @NonNull
  public final ImageView arrowUp;

  @NonNull
  public final RelativeLayout bottomAccountDivider;

  @NonNull
  public final RelativeLayout buttonBillHistory;

  @NonNull
  public final MtsTextView buttonBillHistoryText;

  @NonNull
  public final MtsTextView buttonInteractiveBill;

  @NonNull
  public final MtsButton buttonPayBill;

  @NonNull
  public final MtsTextView buttonPdfBill;

  @NonNull
  public final MtsTextView buttonSignUpOnlineBill;

  @NonNull
  public final RelativeLayout buttonSignUpPreauthPayments;

  @NonNull
  public final MtsTextView buttonSignUpPreauthPaymentsText;

  @NonNull
  public final FrameLayout currentBillContainer;

  @NonNull
  public final MtsTextView labelLastInvoice;

  @NonNull
  public final MtsTextView labelLastInvoiceCredit;

  @NonNull
  public final RelativeLayout lastBillLayout;

  @NonNull
  public final ScrollView layoutBillDetails;

  @NonNull
  public final LinearLayout layoutButtonsHasOnlineBill;

  @NonNull
  public final LinearLayout layoutLastPaymentReceived;

  @NonNull
  public final MtsButton preAuthButton;

  @NonNull
  public final MtsTextView textLastInvoiceAmount;

  @NonNull
  public final MtsTextView textLastInvoiceDate;

  @NonNull
  public final MtsTextView textMissingBillBanner;

  @NonNull
  public final LastUpdatedView textUpdatedAt;

  /**
   * Private so that bind is the only way to build an instance; it stores its arguments unchanged
   * and does no checks of its own, relying on bind to pass only views it found.
   */
  private FragmentMainBillingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrowUp, @NonNull RelativeLayout bottomAccountDivider,
      @NonNull RelativeLayout buttonBillHistory, @NonNull MtsTextView buttonBillHistoryText,
      @NonNull MtsTextView buttonInteractiveBill, @NonNull MtsButton buttonPayBill,
      @NonNull MtsTextView buttonPdfBill, @NonNull MtsTextView buttonSignUpOnlineBill,
      @NonNull RelativeLayout buttonSignUpPreauthPayments,
      @NonNull MtsTextView buttonSignUpPreauthPaymentsText,
      @NonNull FrameLayout currentBillContainer, @NonNull MtsTextView labelLastInvoice,
      @NonNull MtsTextView labelLastInvoiceCredit, @NonNull RelativeLayout lastBillLayout,
      @NonNull ScrollView layoutBillDetails, @NonNull LinearLayout layoutButtonsHasOnlineBill,
      @NonNull LinearLayout layoutLastPaymentReceived, @NonNull MtsButton preAuthButton,
      @NonNull MtsTextView textLastInvoiceAmount, @NonNull MtsTextView textLastInvoiceDate,
      @NonNull MtsTextView textMissingBillBanner, @NonNull LastUpdatedView textUpdatedAt) {
    this.rootView = rootView;
    this.arrowUp = arrowUp;
    this.bottomAccountDivider = bottomAccountDivider;
    this.buttonBillHistory = buttonBillHistory;
    this.buttonBillHistoryText = buttonBillHistoryText;
    this.buttonInteractiveBill = buttonInteractiveBill;
    this.buttonPayBill = buttonPayBill;
    this.buttonPdfBill = buttonPdfBill;
    this.buttonSignUpOnlineBill = buttonSignUpOnlineBill;
    this.buttonSignUpPreauthPayments = buttonSignUpPreauthPayments;
    this.buttonSignUpPreauthPaymentsText = buttonSignUpPreauthPaymentsText;
    this.currentBillContainer = currentBillContainer;
    this.labelLastInvoice = labelLastInvoice;
    this.labelLastInvoiceCredit = labelLastInvoiceCredit;
    this.lastBillLayout = lastBillLayout;
    this.layoutBillDetails = layoutBillDetails;
    this.layoutButtonsHasOnlineBill = layoutButtonsHasOnlineBill;
    this.layoutLastPaymentReceived = layoutLastPaymentReceived;
    this.preAuthButton = preAuthButton;
    this.textLastInvoiceAmount = textLastInvoiceAmount;
    this.textLastInvoiceDate = textLastInvoiceDate;
    this.textMissingBillBanner = textMissingBillBanner;
    this.textUpdatedAt = textUpdatedAt;
  }

  /**
   * Returns the stored root, the same object on every call, which is the view that inflate created
   * or that was passed to bind.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment, so the root gets no layout
   * parameters from a parent and the caller must add it to a container itself.
   */
  @NonNull
  public static FragmentMainBillingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToParent forced to false so that parent only supplies layout parameters
   * and the inflater adds nothing; the root is then added by hand only when asked, and bind runs
   * in either case. When attachToParent is true, parent must be non-null, since addView is called
   * on it directly.
   */
  @NonNull
  public static FragmentMainBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_main_billing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose descendants carry the required IDs, such as a tree inflated elsewhere,
   * but the view itself must be a LinearLayout or the final cast throws ClassCastException after
   * all lookups have succeeded.
   */
  @NonNull
  public static FragmentMainBillingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the constructor call, while id
    // still holds the ID just tried; execution then falls to the error path after the block.
    missingId: {
      // findChildViewById searches the descendants of rootView, not rootView itself, and returns
      // null when no view carries the ID. The order of these steps decides which ID is reported
      // when several are missing: with arrowUp present and bottomAccountDivider absent, the
      // message names bottomAccountDivider.
      id = R.id.arrowUp;
      ImageView arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      id = R.id.bottomAccountDivider;
      RelativeLayout bottomAccountDivider = ViewBindings.findChildViewById(rootView, id);
      if (bottomAccountDivider == null) {
        break missingId;
      }

      id = R.id.button_bill_history;
      RelativeLayout buttonBillHistory = ViewBindings.findChildViewById(rootView, id);
      if (buttonBillHistory == null) {
        break missingId;
      }

      id = R.id.button_bill_history_text;
      MtsTextView buttonBillHistoryText = ViewBindings.findChildViewById(rootView, id);
      if (buttonBillHistoryText == null) {
        break missingId;
      }

      id = R.id.button_interactive_bill;
      MtsTextView buttonInteractiveBill = ViewBindings.findChildViewById(rootView, id);
      if (buttonInteractiveBill == null) {
        break missingId;
      }

      id = R.id.button_pay_bill;
      MtsButton buttonPayBill = ViewBindings.findChildViewById(rootView, id);
      if (buttonPayBill == null) {
        break missingId;
      }

      id = R.id.button_pdf_bill;
      MtsTextView buttonPdfBill = ViewBindings.findChildViewById(rootView, id);
      if (buttonPdfBill == null) {
        break missingId;
      }

      id = R.id.button_sign_up_online_bill;
      MtsTextView buttonSignUpOnlineBill = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignUpOnlineBill == null) {
        break missingId;
      }

      id = R.id.button_sign_up_preauth_payments;
      RelativeLayout buttonSignUpPreauthPayments = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignUpPreauthPayments == null) {
        break missingId;
      }

      id = R.id.button_sign_up_preauth_payments_text;
      MtsTextView buttonSignUpPreauthPaymentsText = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignUpPreauthPaymentsText == null) {
        break missingId;
      }

      // The summary binding also looks up this ID; the two never clash because each bind searches
      // only the tree under its own root.
      id = R.id.current_bill_container;
      FrameLayout currentBillContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentBillContainer == null) {
        break missingId;
      }

      id = R.id.label_last_invoice;
      MtsTextView labelLastInvoice = ViewBindings.findChildViewById(rootView, id);
      if (labelLastInvoice == null) {
        break missingId;
      }

      id = R.id.label_last_invoice_credit;
      MtsTextView labelLastInvoiceCredit = ViewBindings.findChildViewById(rootView, id);
      if (labelLastInvoiceCredit == null) {
        break missingId;
      }

      id = R.id.lastBillLayout;
      RelativeLayout lastBillLayout = ViewBindings.findChildViewById(rootView, id);
      if (lastBillLayout == null) {
        break missingId;
      }

      id = R.id.layout_bill_details;
      ScrollView layoutBillDetails = ViewBindings.findChildViewById(rootView, id);
      if (layoutBillDetails == null) {
        break missingId;
      }

      id = R.id.layout_buttons_has_online_bill;
      LinearLayout layoutButtonsHasOnlineBill = ViewBindings.findChildViewById(rootView, id);
      if (layoutButtonsHasOnlineBill == null) {
        break missingId;
      }

      id = R.id.layout_last_payment_received;
      LinearLayout layoutLastPaymentReceived = ViewBindings.findChildViewById(rootView, id);
      if (layoutLastPaymentReceived == null) {
        break missingId;
      }

      id = R.id.pre_auth_button;
      MtsButton preAuthButton = ViewBindings.findChildViewById(rootView, id);
      if (preAuthButton == null) {
        break missingId;
      }

      id = R.id.text_last_invoice_amount;
      MtsTextView textLastInvoiceAmount = ViewBindings.findChildViewById(rootView, id);
      if (textLastInvoiceAmount == null) {
        break missingId;
      }

      id = R.id.text_last_invoice_date;
      MtsTextView textLastInvoiceDate = ViewBindings.findChildViewById(rootView, id);
      if (textLastInvoiceDate == null) {
        break missingId;
      }

      id = R.id.text_missing_bill_banner;
      MtsTextView textMissingBillBanner = ViewBindings.findChildViewById(rootView, id);
      if (textMissingBillBanner == null) {
        break missingId;
      }

      id = R.id.text_updated_at;
      LastUpdatedView textUpdatedAt = ViewBindings.findChildViewById(rootView, id);
      if (textUpdatedAt == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups returned a view, so every constructor argument is
      // non-null.
      return new FragmentMainBillingBinding((LinearLayout) rootView, arrowUp,
          bottomAccountDivider, buttonBillHistory, buttonBillHistoryText, buttonInteractiveBill,
          buttonPayBill, buttonPdfBill, buttonSignUpOnlineBill, buttonSignUpPreauthPayments,
          buttonSignUpPreauthPaymentsText, currentBillContainer, labelLastInvoice,
          labelLastInvoiceCredit, lastBillLayout, layoutBillDetails, layoutButtonsHasOnlineBill,
          layoutLastPaymentReceived, preAuthButton, textLastInvoiceAmount, textLastInvoiceDate,
          textMissingBillBanner, textUpdatedAt);
    }
    // Turns the numeric ID left in id into its resource name (package, type and entry), so the
    // message shows a readable name instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with the resource name appended; nothing is created before
    // this point, so a failed bind leaves no partial binding behind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
