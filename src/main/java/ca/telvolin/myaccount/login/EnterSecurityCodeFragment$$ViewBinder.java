/*
 * Binds EnterSecurityCodeFragment's code input, continue button and code container from source. It
 * forwards each finished edit of the code to onEditUsernameChanged and each debounced click to
 * onContinueClicked. InnerUnbinder keeps the code view, its watcher and the button view, so unbind
 * can detach them and clear the fragment's fields, once only.
 */
package ca.telvolin.myaccount.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.telvolin.myaccount.R;

public class EnterSecurityCodeFragment$$ViewBinder<T extends EnterSecurityCodeFragment> implements ViewBinder<T> {
  /**
   * Unlike the containers, the continue button is stored on the target as a plain View and is also
   * kept for unbinding.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.securityCode, "field 'securityCode' and method 'onEditUsernameChanged'");
    target.securityCode = finder.castView(view, R.id.securityCode, "field 'securityCode'");
    unbinder.viewSecurityCode = view;
    // Only afterTextChanged does work; it passes the Editable on as a CharSequence.
    unbinder.viewSecurityCodeTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onEditUsernameChanged(
          finder.<CharSequence>castParam(p0, "afterTextChanged", 0, "onEditUsernameChanged", 0));
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.viewSecurityCodeTextWatcher);
    // The target field is typed View, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.button_continue, "field 'buttonContinue' and method 'onContinueClicked'");
    target.buttonContinue = view;
    unbinder.viewButtonContinue = view;
    // Debounced, so rapid repeated taps do not start onContinueClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClicked();
      }
    });
    // Container only; it has no listener to detach.
    target.llSecurityCode = finder.castView(finder.findRequiredView(source, R.id.llSecurityCode, "field 'llSecurityCode'"), R.id.llSecurityCode, "field 'llSecurityCode'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends EnterSecurityCodeFragment> implements Unbinder {
    private T target;

    View viewSecurityCode;

    TextWatcher viewSecurityCodeTextWatcher;

    View viewButtonContinue;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because target was nulled after the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Removes the watcher from the view it was added to, clears the target's three view fields,
     * and removes the click listener last.
     */
    protected void unbind(T target) {
      ((TextView) viewSecurityCode).removeTextChangedListener(viewSecurityCodeTextWatcher);
      target.securityCode = null;

      target.buttonContinue = null;
      target.llSecurityCode = null;

      viewButtonContinue.setOnClickListener(null);
    }
  }
}
