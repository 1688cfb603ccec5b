/*
 * Connects MainBillingFragment's view fields and click handlers to the views of an inflated
 * layout, and undoes that wiring later. bind looks up each required view by resource id, casts it
 * to the field's declared type and stores it on the target. Views with a handler get a debouncing
 * click listener that calls the matching fragment method, and those views are also kept on an
 * InnerUnbinder. The returned unbinder later removes those listeners and nulls the fragment's
 * fields, and it may be used only once.
 */
package ca.telvolin.myaccount.billing;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.LastUpdatedView;

public class MainBillingFragment$$ViewBinder<T extends MainBillingFragment> implements ViewBinder<T> {
  /**
   * Returns the unbinder that owns the clickable views found here; each lookup throws if the view
   * is missing, so a layout without any of these ids fails at bind time rather than later.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as it is wired;
    // createUnbinder is the hook a subclass can override to supply its own InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the binding in the error raised when a required view is absent;
    // castView then converts the view to the field's type, a TextView here.
    view = finder.findRequiredView(source, R.id.text_last_invoice_amount, "field 'textLastInvoiceAmount'");
    target.textLastInvoiceAmount = finder.castView(view, R.id.text_last_invoice_amount, "field 'textLastInvoiceAmount'");
    view = finder.findRequiredView(source, R.id.label_last_invoice_credit, "field 'labelLastInvoiceCredit'");
    target.labelLastInvoiceCredit = finder.castView(view, R.id.label_last_invoice_credit, "field 'labelLastInvoiceCredit'");
    view = finder.findRequiredView(source, R.id.text_last_invoice_date, "field 'textLastInvoiceDate'");
    target.textLastInvoiceDate = finder.castView(view, R.id.text_last_invoice_date, "field 'textLastInvoiceDate'");
    view = finder.findRequiredView(source, R.id.lastBillLayout, "field 'lastBillLayout'");
    target.lastBillLayout = finder.castView(view, R.id.lastBillLayout, "field 'lastBillLayout'");
    view = finder.findRequiredView(source, R.id.button_sign_up_preauth_payments, "field 'buttonSignUpPreAuthPayments' and method 'onSignUpPreauthPaymentsClicked'");
    target.buttonSignUpPreAuthPayments = finder.castView(view, R.id.button_sign_up_preauth_payments, "field 'buttonSignUpPreAuthPayments'");
    // The raw view is kept so unbind can remove its listener after the fragment's field has been
    // cleared.
    unbinder.buttonSignUpPreAuthPaymentsView = view;
    // DebouncingOnClickListener passes a click to doClick but drops rapid repeat clicks, so a
    // double tap does not start the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpPreauthPaymentsClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.button_sign_up_preauth_payments_text, "field 'buttonSignUpPreAuthPaymentsText'");
    target.buttonSignUpPreAuthPaymentsText = finder.castView(view, R.id.button_sign_up_preauth_payments_text, "field 'buttonSignUpPreAuthPaymentsText'");
    view = finder.findRequiredView(source, R.id.button_pay_bill, "field 'buttonPayBill' and method 'onPayBillClicked'");
    target.buttonPayBill = finder.castView(view, R.id.button_pay_bill, "field 'buttonPayBill'");
    unbinder.buttonPayBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayBillClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.button_sign_up_online_bill, "field 'buttonSignUpOnlineBilling' and method 'onSignUpOnlineBillClicked'");
    target.buttonSignUpOnlineBilling = finder.castView(view, R.id.button_sign_up_online_bill, "field 'buttonSignUpOnlineBilling'");
    unbinder.buttonSignUpOnlineBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpOnlineBillClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_buttons_has_online_bill, "field 'buttonsForOnlineBilling'");
    target.buttonsForOnlineBilling = finder.castView(view, R.id.layout_buttons_has_online_bill, "field 'buttonsForOnlineBilling'");
    view = finder.findRequiredView(source, R.id.text_updated_at, "field 'textLastUpdated'");
    target.textLastUpdated = finder.castView(view, R.id.text_updated_at, "field 'textLastUpdated'");
    // This second view calls the same onSignUpPreauthPaymentsClicked as the sign-up layout above,
    // so both lead into the same pre-auth checks.
    view = finder.findRequiredView(source, R.id.pre_auth_button, "field 'preAuthButton' and method 'onSignUpPreauthPaymentsClicked'");
    target.preAuthButton = finder.castView(view, R.id.pre_auth_button, "field 'preAuthButton'");
    unbinder.preAuthButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSignUpPreauthPaymentsClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.text_missing_bill_banner, "field 'textMissingBillBanner'");
    // The field is typed as plain View, so no cast is needed.
    target.textMissingBillBanner = view;
    // The next three views have click handlers but no fragment field; only the unbinder holds
    // them.
    view = finder.findRequiredView(source, R.id.button_interactive_bill, "method 'onInteractiveBillClicked'");
    unbinder.buttonInteractiveBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onInteractiveBillClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.button_bill_history, "method 'onBillHistoryClicked'");
    unbinder.buttonBillHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBillHistoryClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.button_pdf_bill, "method 'onPdfBillClicked'");
    unbinder.buttonPdfBillView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPdfBillClicked();
      }
    });
    // button_pay_bill is looked up a second time, so that view is both the buttonPayBill field and
    // the second element of viewsBillDetails; changing the list's visibility therefore also shows
    // or hides the pay button.
    target.viewsBillDetails = Utils.listOf(
          finder.findRequiredView(source, R.id.layout_bill_details, "field 'viewsBillDetails'"), 
          finder.findRequiredView(source, R.id.button_pay_bill, "field 'viewsBillDetails'"));
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the fragment and the clickable views from one bind call; target becomes null after the
   * first unbind, which is how a repeated call is detected.
   */
  protected static class InnerUnbinder<T extends MainBillingFragment> implements Unbinder {
    private T target;

    View buttonSignUpPreAuthPaymentsView;

    View buttonPayBillView;

    View buttonSignUpOnlineBillView;

    View preAuthButtonView;

    View buttonInteractiveBillView;

    View buttonBillHistoryView;

    View buttonPdfBillView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Runs the per-field cleanup once, then drops the fragment reference.
     */
    @Override
    public final void unbind() {
      // A second call throws instead of touching a fragment whose bindings are already gone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Reverses bind: each listener is removed from the view kept on this unbinder and each
     * fragment field is set to null, so the fragment neither holds views nor gets clicks from a
     * discarded layout. An override receives the target before it is dropped.
     */
    protected void unbind(T target) {
      target.textLastInvoiceAmount = null;
      target.labelLastInvoiceCredit = null;
      target.textLastInvoiceDate = null;
      target.lastBillLayout = null;
      buttonSignUpPreAuthPaymentsView.setOnClickListener(null);
      target.buttonSignUpPreAuthPayments = null;
      target.buttonSignUpPreAuthPaymentsText = null;
      buttonPayBillView.setOnClickListener(null);
      target.buttonPayBill = null;
      buttonSignUpOnlineBillView.setOnClickListener(null);
      target.buttonSignUpOnlineBilling = null;
      target.buttonsForOnlineBilling = null;
      target.textLastUpdated = null;
      preAuthButtonView.setOnClickListener(null);
      target.preAuthButton = null;
      target.textMissingBillBanner = null;
      buttonInteractiveBillView.setOnClickListener(null);
      buttonBillHistoryView.setOnClickListener(null);
      buttonPdfBillView.setOnClickListener(null);
      target.viewsBillDetails = null;
    }
  }
}
