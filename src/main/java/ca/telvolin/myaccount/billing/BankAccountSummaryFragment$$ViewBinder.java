/*
 * Finds the four text views of the bank account summary by id, stores them in the fragment, and
 * returns an unbinder that sets them to null. All four are required, so binding a layout that
 * lacks one fails with a message naming the field.
 */
package ca.telvolin.myaccount.billing;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.telvolin.myaccount.R;

public class BankAccountSummaryFragment$$ViewBinder<T extends BankAccountSummaryFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.text_financial_institution_name, "field 'textFinancialInstitutionName'");
    target.textFinancialInstitutionName = finder.castView(view, R.id.text_financial_institution_name, "field 'textFinancialInstitutionName'");
    // The transit view uses the id text_financial_institution_transit, which differs from the
    // transit-number id in the form layout.
    view = finder.findRequiredView(source, R.id.text_financial_institution_transit, "field 'textFinancialInstitutionTransit'");
    target.textFinancialInstitutionTransit = finder.castView(view, R.id.text_financial_institution_transit, "field 'textFinancialInstitutionTransit'");
    view = finder.findRequiredView(source, R.id.text_financial_institution_number, "field 'textFinancialInstitutionNumber'");
    target.textFinancialInstitutionNumber = finder.castView(view, R.id.text_financial_institution_number, "field 'textFinancialInstitutionNumber'");
    view = finder.findRequiredView(source, R.id.text_account_number, "field 'textAccountNumber'");
    target.textAccountNumber = finder.castView(view, R.id.text_account_number, "field 'textAccountNumber'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the fragment only until unbind runs.
   */
  protected static class InnerUnbinder<T extends BankAccountSummaryFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // Unbinding twice throws, since the first call already cleared the target.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Protected so a subclass's unbinder can clear extra fields as well.
     */
    protected void unbind(T target) {
      target.textFinancialInstitutionName = null;
      target.textFinancialInstitutionTransit = null;
      target.textFinancialInstitutionNumber = null;
      target.textAccountNumber = null;
    }
  }
}
