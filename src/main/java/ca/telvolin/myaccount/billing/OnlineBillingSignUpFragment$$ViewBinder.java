/*
 * Connects the sign-up fragment's views to its fields and handlers. The terms checkbox, the
 * continue button and the account checkbox container are assigned to the fragment. Check and click
 * events on the terms checkbox, the continue button and the terms button are forwarded to its
 * methods. The returned Unbinder keeps the views that carry listeners so it can detach them and
 * null the fragment's fields, and it may be used only once.
 */
package ca.telvolin.myaccount.billing;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.telvolin.myaccount.R;

public class OnlineBillingSignUpFragment$$ViewBinder<T extends OnlineBillingSignUpFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails if the id is absent from the layout, and the description string names
    // what needed the view in that error.
    view = finder.findRequiredView(source, R.id.check_terms, "field 'checkTerms' and method 'onTermsCheckedChanged'");
    target.checkTerms = (CheckBox) finder.castView(view, R.id.check_terms, "field 'checkTerms'");
    unbinder.checkTermsView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        // Only the new checked state is forwarded; the button argument is dropped.
        target.onTermsCheckedChanged(p1);
      }
    });
    view = finder.findRequiredView(source, R.id.button_continue, "field 'buttonContinue' and method 'onContinueClicked'");
    target.buttonContinue = view;
    unbinder.buttonContinue = view;
    // A debouncing listener drops clicks that arrive in quick succession, so a double tap does not
    // start two sign-up tasks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClicked();
      }
    });
    // The container gets a field but no listener, so unbind only nulls the field.
    view = finder.findRequiredView(source, R.id.checkboxes, "field 'checkboxContainer'");
    target.checkboxContainer = (LinearLayout) finder.castView(view, R.id.checkboxes, "field 'checkboxContainer'");
    view = finder.findRequiredView(source, R.id.button_terms, "method 'onTermsClicked'");
    unbinder.buttonTerms = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsClicked();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends OnlineBillingSignUpFragment> implements Unbinder {
    private T target;

    View checkTermsView;

    View buttonContinue;

    View buttonTerms;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call because target was set to null after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      ((CompoundButton) checkTermsView).setOnCheckedChangeListener(null);
      target.checkTerms = null;

      buttonContinue.setOnClickListener(null);
      target.buttonContinue = null;
      target.checkboxContainer = null;

      buttonTerms.setOnClickListener(null);
    }
  }
}
