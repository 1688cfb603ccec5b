/*
 * Looks up the four text fields of the bank account form in the given source and assigns them to
 * the fragment's fields. It returns an unbinder that sets the fields back to null. Every lookup is
 * required, so a layout missing any of these ids fails to bind, and the error uses the quoted
 * field description.
 */
package ca.telvolin.myaccount.billing;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.telvolin.myaccount.R;

public class BankAccountFormFragment$$ViewBinder<T extends BankAccountFormFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // castView converts the found view to the field's type, here EditText, which is inferred from
    // the assignment.
    view = finder.findRequiredView(source, R.id.text_financial_institution_name, "field 'textFinancialInstitutionName'");
    target.textFinancialInstitutionName = finder.castView(view, R.id.text_financial_institution_name, "field 'textFinancialInstitutionName'");
    view = finder.findRequiredView(source, R.id.text_financial_institution_transit_number, "field 'textFinancialInstitutionTransitNumber'");
    target.textFinancialInstitutionTransitNumber = finder.castView(view, R.id.text_financial_institution_transit_number, "field 'textFinancialInstitutionTransitNumber'");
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
   * Keeps the target until unbind so it can clear the fields. A subclass can override unbind(T) to
   * clear more.
   */
  protected static class InnerUnbinder<T extends BankAccountFormFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      T target = this.target;
      // A second call throws, because the first call set the target to null.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference marks the bindings as cleared and stops the unbinder from holding
      // on to the fragment.
      this.target = null;
    }

    protected void unbind(T target) {
      target.textFinancialInstitutionName = null;
      target.textFinancialInstitutionTransitNumber = null;
      target.textFinancialInstitutionNumber = null;
      target.textAccountNumber = null;
    }
  }
}
