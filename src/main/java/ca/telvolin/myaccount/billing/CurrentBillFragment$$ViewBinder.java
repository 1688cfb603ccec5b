/*
 * Binds the bill fragment's view fields and returns an unbinder that clears them again. It looks
 * up each required view in the given source by resource id, casts it to the field's type and
 * assigns it to the target. The description string passed with each lookup appears in the error
 * raised when a view is missing or has the wrong type. The unbinder is single-use: it nulls those
 * same fields, and a second call to it throws.
 */
package ca.telvolin.myaccount.billing;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.telvolin.myaccount.R;

public class CurrentBillFragment$$ViewBinder<T extends CurrentBillFragment> implements ViewBinder<T> {
  /**
   * Every lookup goes through findRequiredView, so an id missing from the layout fails binding
   * instead of leaving a null field. layoutBillCurrent is stored as a plain View and skips the
   * cast.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.layout_bill_current, "field 'layoutBillCurrent'");
    target.layoutBillCurrent = view;
    view = finder.findRequiredView(source, R.id.text_payments_type, "field 'textPaymentsType'");
    target.textPaymentsType = finder.castView(view, R.id.text_payments_type, "field 'textPaymentsType'");
    view = finder.findRequiredView(source, R.id.text_amount_due_dollars, "field 'textAmountDueDollars'");
    target.textAmountDueDollars = finder.castView(view, R.id.text_amount_due_dollars, "field 'textAmountDueDollars'");
    view = finder.findRequiredView(source, R.id.text_amount_due_cents, "field 'textAmountDueCents'");
    target.textAmountDueCents = finder.castView(view, R.id.text_amount_due_cents, "field 'textAmountDueCents'");
    view = finder.findRequiredView(source, R.id.label_amount_due, "field 'labelAmountDue'");
    target.labelAmountDue = finder.castView(view, R.id.label_amount_due, "field 'labelAmountDue'");
    view = finder.findRequiredView(source, R.id.text_missing_bill_banner, "field 'textMissingBillBanner'");
    target.textMissingBillBanner = finder.castView(view, R.id.text_missing_bill_banner, "field 'textMissingBillBanner'");
    return unbinder;
  }

  /**
   * This is an overridable hook, so a subclass can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends CurrentBillFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * Clearing target after the first call makes this single-use, because a second call hits the
     * null check and throws.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * This must clear exactly the six fields that bind sets, so the two lists have to change
     * together.
     */
    protected void unbind(T target) {
      target.layoutBillCurrent = null;
      target.textPaymentsType = null;
      target.textAmountDueDollars = null;
      target.textAmountDueCents = null;
      target.labelAmountDue = null;
      target.textMissingBillBanner = null;
    }
  }
}
