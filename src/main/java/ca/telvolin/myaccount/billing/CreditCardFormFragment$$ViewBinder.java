/*
 * Connects a CreditCardFormFragment to its inflated layout. bind looks up each required view in
 * source through the Finder and casts it into the matching target field. For the card number, name
 * and CVV fields it adds a TextWatcher whose afterTextChanged passes the new text to the target,
 * and the card type spinner reports its selected position. The views and listeners that later need
 * detaching are kept on the InnerUnbinder that bind returns. Its unbind detaches those listeners
 * and nulls every field bind set, and a second call throws IllegalStateException.
 */
package ca.telvolin.myaccount.billing;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.MtsEditText;

// Generated code from Butter Knife. Do not modify!
@SuppressWarnings("ALL")
public class CreditCardFormFragment$$ViewBinder<T extends ca.telvolin.myaccount.billing.CreditCardFormFragment> implements ViewBinder<T> {
  @Override
  public butterknife.Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each watcher below can be stored on it as it is attached.
    ca.telvolin.myaccount.billing.CreditCardFormFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Finder reports this description string if the id is not in the layout, so a layout without
    // this view fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.text_card_number, "field 'ccNumberText' and method 'onTextCreditCardNumberChanged'");
    target.ccNumberText = finder.castView(view, R.id.text_card_number, "field 'ccNumberText'");
    // Kept so unbind can later remove the watcher from this exact view.
    unbinder.ccNumberView = view;
    ((TextView) view).addTextChangedListener(unbinder.ccNumberWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void afterTextChanged(Editable p0) {
        // Only afterTextChanged forwards anything; castParam casts the Editable to the
        // CharSequence parameter the target method takes.
        target.onTextCreditCardNumberChanged(
          finder.<CharSequence>castParam(p0, "afterTextChanged", 0, "onTextCreditCardNumberChanged", 0)
        );
      }
    });
    view = finder.findRequiredView(source, R.id.text_name_on_card, "field 'nameOnCardText' and method 'onTextNameOnCardChanged'");
    target.nameOnCardText = finder.castView(view, R.id.text_name_on_card, "field 'nameOnCardText'");
    unbinder.nameOnCardView = view;
    ((TextView) view).addTextChangedListener(unbinder.nameOnCardWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextNameOnCardChanged(
          finder.<CharSequence>castParam(p0, "afterTextChanged", 0, "onTextNameOnCardChanged", 0)
        );
      }
    });
    view = finder.findRequiredView(source, R.id.spin_card_type, "field 'cardTypeSpinner' and method 'onSpinCardTypeChanged'");
    target.cardTypeSpinner = finder.castView(view, R.id.spin_card_type, "field 'cardTypeSpinner'");
    // Kept as a View so unbind can clear its item-selected listener.
    unbinder.cardTypeView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the selected position p2 is forwarded; the row view, the row id and a cleared
        // selection (onNothingSelected) are ignored.
        target.onSpinCardTypeChanged(
          p2
        );
      }
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // The expiry spinners get no listeners, so nothing about them is stored on the unbinder.
    view = finder.findRequiredView(source, R.id.spin_expiry_month, "field 'monthSpinner'");
    target.monthSpinner = finder.castView(view, R.id.spin_expiry_month, "field 'monthSpinner'");
    view = finder.findRequiredView(source, R.id.spin_expiry_year, "field 'yearSpinner'");
    target.yearSpinner = finder.castView(view, R.id.spin_expiry_year, "field 'yearSpinner'");
    view = finder.findRequiredView(source, R.id.text_cvv, "field 'cvvText' and method 'onTextCVVChanged'");
    target.cvvText = finder.castView(view, R.id.text_cvv, "field 'cvvText'");
    unbinder.cvvView = view;
    ((TextView) view).addTextChangedListener(unbinder.cvvWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override
      public void afterTextChanged(Editable p0) {
        target.onTextCVVChanged(
          finder.<CharSequence>castParam(p0, "afterTextChanged", 0, "onTextCVVChanged", 0)
        );
      }
    });
    // The four containers are bound only as fields; the fragment sets their descriptions, click
    // handlers and accessibility delegates itself.
    view = finder.findRequiredView(source, R.id.llHolderName, "field 'llHolderName'");
    target.llHolderName = finder.castView(view, R.id.llHolderName, "field 'llHolderName'");
    view = finder.findRequiredView(source, R.id.llCreditType, "field 'llCreditType'");
    target.llCreditType = finder.castView(view, R.id.llCreditType, "field 'llCreditType'");
    view = finder.findRequiredView(source, R.id.llCreditNumber, "field 'llCreditNumber'");
    target.llCreditNumber = finder.castView(view, R.id.llCreditNumber, "field 'llCreditNumber'");
    view = finder.findRequiredView(source, R.id.llCVV, "field 'llCVV'");
    target.llCVV = finder.castView(view, R.id.llCVV, "field 'llCVV'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  /**
   * Holds what bind needs undone: the target, the views that got listeners, and the watcher
   * instances attached to them.
   */
  protected static class InnerUnbinder<T extends ca.telvolin.myaccount.billing.CreditCardFormFragment> implements Unbinder {
    private T target;

    View ccNumberView;

    View nameOnCardView;

    View cardTypeView;

    View cvvView;

    /**
     * The exact watcher instances are kept because a TextView can hold several watchers, and
     * removeTextChangedListener removes only the one passed in.
     */
    TextWatcher ccNumberWatcher;

    TextWatcher nameOnCardWatcher;

    TextWatcher cvvWatcher;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call fails instead of clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the cleanup, which is what makes any later call throw.
      this.target = null;
    }

    /**
     * Listeners are removed through the unbinder's own view fields before the matching target
     * fields are nulled, so removal does not depend on the target's references.
     */
    protected void unbind(final T target) {
      ((TextView) ccNumberView).removeTextChangedListener(ccNumberWatcher);
      target.ccNumberText = null;
      ((TextView) nameOnCardView).removeTextChangedListener(nameOnCardWatcher);
      target.nameOnCardText = null;
      ((AdapterView<?>) cardTypeView).setOnItemSelectedListener(null);
      target.cardTypeSpinner = null;
      target.monthSpinner = null;
      target.yearSpinner = null;
      ((TextView) cvvView).removeTextChangedListener(cvvWatcher);
      target.cvvText = null;
      target.llHolderName = null;
      target.llCreditType = null;
      target.llCreditNumber = null;
      target.llCVV = null;
    }
  }
}
