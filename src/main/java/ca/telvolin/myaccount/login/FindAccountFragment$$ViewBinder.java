/*
 * Wires FindAccountFragment's username field, continue button and username container for
 * ButterKnife. bind finds each required view in the source and stores it on the target's fields.
 * It adds a TextWatcher that forwards the text after each edit to onEditUsernameChanged, and a
 * debounced click listener that calls onContinueClicked. The returned InnerUnbinder keeps the
 * field, the watcher and the button, so unbind can detach both listeners and null the three
 * fields, once only.
 */
package ca.telvolin.myaccount.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.telvolin.myaccount.R;

public class FindAccountFragment$$ViewBinder<T extends ca.telvolin.myaccount.login.FindAccountFragment> implements ViewBinder<T> {
  @CallSuper
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // One lookup serves both the field and its text listener, so the error description names both.
    view = finder.findRequiredView(source, R.id.edit_username, "field 'editUsername' and method 'onEditUsernameChanged'");
    target.editUsername = finder.<EditText>castView(view, R.id.edit_username, "field 'editUsername'");
    unbinder.editUsernameView = view;
    // The watcher instance is kept on the unbinder because removeTextChangedListener needs the
    // same object to detach it.
    unbinder.editUsernameViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // Only the after-change callback forwards anything; the cast hands the Editable on as the
        // CharSequence the target method takes.
        target.onEditUsernameChanged(finder.<CharSequence>castParam(p0, "afterTextChanged", 0, "onEditUsernameChanged", 0));
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.editUsernameViewTextWatcher);
    // Same pattern as the username field: one lookup feeds both the field and the click binding.
    view = finder.findRequiredView(source, R.id.button_continue, "field 'buttonContinue' and method 'onContinueClicked'");
    target.buttonContinue = view;
    unbinder.buttonContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClicked();
      }
    });
    target.llEdUsername = finder.castView(finder.<LinearLayout>findRequiredView(source, R.id.llEdUsername, "field 'llEdUsername'"), R.id.llEdUsername, "field 'llEdUsername'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends ca.telvolin.myaccount.login.FindAccountFragment> implements Unbinder {
    private T target;

    View editUsernameView;

    TextWatcher editUsernameViewTextWatcher;

    View buttonContinueView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @CallSuper
    @Override
    public final void unbind() {
      T target = this.target;
      // Guards against a second unbind, since target is set to null once clearing finishes.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Removes the exact watcher added in bind and clears the click listener, so neither view keeps
     * calling into a target whose fields have been nulled.
     */
    protected void unbind(T target) {
      ((TextView) editUsernameView).removeTextChangedListener(editUsernameViewTextWatcher);
      target.editUsername = null;

      buttonContinueView.setOnClickListener(null);
      target.buttonContinue = null;
      target.llEdUsername = null;
    }
  }
}
