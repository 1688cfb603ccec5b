/*
 * Binds the views of the pre-auth summary fragment. It fills two text fields and wires three
 * controls: the terms checkbox forwards its checked state, the sign-up button calls onSignUp, and
 * the terms button calls onClickTerms. Each view that gets a listener is also kept on the
 * unbinder, so unbind can detach it. unbind nulls the fragment fields, removes all three
 * listeners, and works only once.
 */
package ca.telvolin.myaccount.billing;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.telvolin.myaccount.R;

public class PreAuthSummaryFragment$$ViewBinder<T extends PreAuthSummaryFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.text_accounts, "field 'textAccounts'");
    target.textAccounts = finder.castView(view, R.id.text_accounts, "field 'textAccounts'");
    view = finder.findRequiredView(source, R.id.text_account_type, "field 'accountTypeText'");
    target.accountTypeText = finder.castView(view, R.id.text_account_type, "field 'accountTypeText'");
    view = finder.findRequiredView(source, R.id.check_terms, "field 'termsCheck' and method 'onTermsChecked'");
    target.termsCheck = finder.castView(view, R.id.check_terms, "field 'termsCheck'");
    // The checkbox view is kept so unbind can clear its checked-change listener even after the
    // fragment field is nulled.
    unbinder.checkTerms = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // p1 is the new checked state, which is passed straight through to the fragment.
        target.onTermsChecked(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.button_sign_up, "field 'signUpButton' and method 'onSignUp'");
    target.signUpButton = finder.castView(view, R.id.button_sign_up, "field 'signUpButton'");
    unbinder.buttonSignUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSignUp();
      }
    });
    // The terms button has no fragment field, so this reference on the unbinder is the only one
    // kept.
    view = finder.findRequiredView(source, R.id.button_terms, "method 'onClickTerms'");
    unbinder.buttonTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickTerms();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PreAuthSummaryFragment> implements Unbinder {
    private T target;

    View checkTerms;

    View buttonSignUp;

    View buttonTerms;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Guards against a second unbind; the target is nulled after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the views stored on the unbinder, not through the fragment
     * fields being cleared here.
     */
    protected void unbind(T target) {
      target.textAccounts = null;
      target.accountTypeText = null;
      ((CompoundButton) checkTerms).setOnCheckedChangeListener(null);
      target.termsCheck = null;
      buttonSignUp.setOnClickListener(null);
      target.signUpButton = null;
      buttonTerms.setOnClickListener(null);
    }
  }
}
