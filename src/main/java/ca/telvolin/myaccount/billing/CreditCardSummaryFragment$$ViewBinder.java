/*
 * Fills the view fields of a CreditCardSummaryFragment from its inflated layout. It returns an
 * InnerUnbinder that can clear those fields once. No listeners are attached, so the unbinder holds
 * only the target.
 */
package ca.telvolin.myaccount.billing;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.telvolin.myaccount.R;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public class CreditCardSummaryFragment$$ViewBinder<T extends ca.telvolin.myaccount.billing.CreditCardSummaryFragment> implements ViewBinder<T> {
  @Override
  public butterknife.Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    // Each lookup is required; a layout without any of these ids makes bind fail with the quoted
    // field name instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.text_name_on_card, "field 'textNameOnCard'");
    target.textNameOnCard = finder.castView(view, R.id.text_name_on_card, "field 'textNameOnCard'");
    view = finder.findRequiredView(source, R.id.text_card_number, "field 'textCardNumber'");
    target.textCardNumber = finder.castView(view, R.id.text_card_number, "field 'textCardNumber'");
    view = finder.findRequiredView(source, R.id.text_expiration_date, "field 'textExpirationDate'");
    target.textExpirationDate = finder.castView(view, R.id.text_expiration_date, "field 'textExpirationDate'");
    view = finder.findRequiredView(source, R.id.llCardHolderName, "field 'llCardHolderName'");
    target.llCardHolderName = finder.castView(view, R.id.llCardHolderName, "field 'llCardHolderName'");
    view = finder.findRequiredView(source, R.id.llCreditCardNumber, "field 'llCreditCardNumber'");
    target.llCreditCardNumber = finder.castView(view, R.id.llCreditCardNumber, "field 'llCreditCardNumber'");
    view = finder.findRequiredView(source, R.id.llExpiryDate, "field 'llExpiryDate'");
    target.llExpiryDate = finder.castView(view, R.id.llExpiryDate, "field 'llExpiryDate'");
    // Nothing else needs undoing, so the unbinder only remembers the target.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ca.telvolin.myaccount.billing.CreditCardSummaryFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means the bindings were cleared before, so a second unbind throws
      // IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Nulls all six fields that bind assigned; there are no listeners to remove first.
     */
    protected void unbind(final T target) {
      target.textNameOnCard = null;
      target.textCardNumber = null;
      target.textExpirationDate = null;
      target.llCardHolderName = null;
      target.llCreditCardNumber = null;
      target.llExpiryDate = null;
    }
  }
}
