/*
 * Binds the edit-account screen's views into the activity's fields and wires their listeners, then
 * returns an unbinder that undoes that wiring. bind looks up each required view by id through the
 * Finder and casts it into the target's field. Each of the seven text inputs gets a TextWatcher
 * whose afterTextChanged passes the new text to a matching handler on the target, and the complete
 * button gets a debounced click listener. InnerUnbinder keeps each text view, its watcher and the
 * button, so unbind can detach exactly those listeners and null the target's fields. bind has to
 * run before unbind, and unbind can succeed only once.
 */
package ca.telvolin.myaccount.settings;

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

/**
 * T is bounded by the activity, so the same field assignments and handler calls compile for any
 * subclass of it.
 */
public class EditMyAccountActivity$$ViewBinder<T extends EditMyAccountActivity> implements ViewBinder<T> {
  /**
   * Each findRequiredView call throws with the given description if the id is missing from source.
   * A layout lacking one of these ids stops binding at that lookup, and fields assigned before it
   * stay set.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so that each view and watcher can be stored on it as soon as
    // it is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The single View local is reused for every lookup, and each result is copied into the target
    // or the unbinder before the next lookup overwrites it.
    view = finder.findRequiredView(source, R.id.edit_first_name, "field 'editFirstName' and method 'onFirstNameChanged'");
    target.editFirstName = (EditText) finder.castView(view, R.id.edit_first_name, "field 'editFirstName'");
    // The unbinder keeps its own reference because the listener must be removed from this exact
    // view, and unbind never reads it back from the target.
    unbinder.editFirstNameView = view;
    ((TextView) view).addTextChangedListener(unbinder.editFirstNameWatcher = new TextWatcher() {
      // Only afterTextChanged does any work; the other two callbacks are required by TextWatcher
      // and stay empty.
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable s) {
        // castParam checks that the Editable fits the handler's CharSequence parameter. The
        // handler gets the full text after every change, including the setText calls the activity
        // makes when it pre-fills the form after binding.
        target.onFirstNameChanged((CharSequence) finder.castParam(s, "afterTextChanged", 0, "onFirstNameChanged", 0));
      }
    });
    // The wrapping LinearLayout gets no listener here; the activity sets up its click, long-click
    // and accessibility behaviour itself.
    view = finder.findRequiredView(source, R.id.llEditFirstName, "field 'llEditFirstName'");
    target.llEditFirstName = (LinearLayout) finder.castView(view, R.id.llEditFirstName, "field 'llEditFirstName'");
    view = finder.findRequiredView(source, R.id.edit_last_name, "field 'editLastName' and method 'onLastNameChanged'");
    target.editLastName = (EditText) finder.castView(view, R.id.edit_last_name, "field 'editLastName'");
    unbinder.editLastNameView = view;
    ((TextView) view).addTextChangedListener(unbinder.editLastNameWatcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable s) {
        target.onLastNameChanged((CharSequence) finder.castParam(s, "afterTextChanged", 0, "onLastNameChanged", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.llEditLastName, "field 'llEditLastName'");
    target.llEditLastName = (LinearLayout) finder.castView(view, R.id.llEditLastName, "field 'llEditLastName'");
    view = finder.findRequiredView(source, R.id.edit_email, "field 'editEmail' and method 'onEmailChanged'");
    target.editEmail = (EditText) finder.castView(view, R.id.edit_email, "field 'editEmail'");
    unbinder.editEmailView = view;
    ((TextView) view).addTextChangedListener(unbinder.editEmailWatcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable s) {
        target.onEmailChanged((CharSequence) finder.castParam(s, "afterTextChanged", 0, "onEmailChanged", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.llEditEmail, "field 'llEditEmail'");
    target.llEditEmail = (LinearLayout) finder.castView(view, R.id.llEditEmail, "field 'llEditEmail'");
    view = finder.findRequiredView(source, R.id.edit_email_confirm, "field 'editEmailConfirm' and method 'onEmailConfirmChanged'");
    target.editEmailConfirm = (EditText) finder.castView(view, R.id.edit_email_confirm, "field 'editEmailConfirm'");
    unbinder.editEmailConfirmView = view;
    ((TextView) view).addTextChangedListener(unbinder.editEmailConfirmWatcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable s) {
        target.onEmailConfirmChanged((CharSequence) finder.castParam(s, "afterTextChanged", 0, "onEmailConfirmChanged", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.llEditConfirmEmail, "field 'llEditConfirmEmail'");
    target.llEditConfirmEmail = (LinearLayout) finder.castView(view, R.id.llEditConfirmEmail, "field 'llEditConfirmEmail'");
    view = finder.findRequiredView(source, R.id.edit_username, "field 'editUsername' and method 'onUserNameChanged'");
    target.editUsername = (EditText) finder.castView(view, R.id.edit_username, "field 'editUsername'");
    unbinder.editUsernameView = view;
    ((TextView) view).addTextChangedListener(unbinder.editUsernameWatcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable s) {
        target.onUserNameChanged((CharSequence) finder.castParam(s, "afterTextChanged", 0, "onUserNameChanged", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.llEditUsername, "field 'llEditUsername'");
    target.llEditUsername = (LinearLayout) finder.castView(view, R.id.llEditUsername, "field 'llEditUsername'");
    view = finder.findRequiredView(source, R.id.edit_password, "field 'editPassword' and method 'onPasswordChanged'");
    target.editPassword = (EditText) finder.castView(view, R.id.edit_password, "field 'editPassword'");
    unbinder.editPasswordView = view;
    ((TextView) view).addTextChangedListener(unbinder.editPasswordWatcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable s) {
        target.onPasswordChanged((CharSequence) finder.castParam(s, "afterTextChanged", 0, "onPasswordChanged", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.llEditPassword, "field 'llEditPassword'");
    target.llEditPassword = (LinearLayout) finder.castView(view, R.id.llEditPassword, "field 'llEditPassword'");
    view = finder.findRequiredView(source, R.id.edit_password_confirm, "field 'editPasswordConfirm' and method 'onPasswordConfirmChanged'");
    target.editPasswordConfirm = (EditText) finder.castView(view, R.id.edit_password_confirm, "field 'editPasswordConfirm'");
    unbinder.editPasswordConfirmView = view;
    ((TextView) view).addTextChangedListener(unbinder.editPasswordConfirmWatcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      @Override public void afterTextChanged(Editable s) {
        target.onPasswordConfirmChanged((CharSequence) finder.castParam(s, "afterTextChanged", 0, "onPasswordConfirmChanged", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.llEditPasswordConfirm, "field 'llEditPasswordConfirm'");
    target.llEditPasswordConfirm = (LinearLayout) finder.castView(view, R.id.llEditPasswordConfirm, "field 'llEditPasswordConfirm'");
    // The complete button is looked up only for its click handler, so no field on the target
    // receives it.
    view = finder.findRequiredView(source, R.id.button_complete, "method 'onCompleteClicked'");
    unbinder.completeButtonView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive in quick succession, so a fast
    // double tap normally calls onCompleteClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.onCompleteClicked(clicked);
      }
    });
    return unbinder;
  }

  /**
   * This is an overridable factory, so a subclass binder can return its own InnerUnbinder subclass
   * that carries extra bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends EditMyAccountActivity> implements Unbinder {
    /**
     * target is non-null from construction until unbind, and it doubles as the flag recording that
     * unbinding has already happened.
     */
    private T target;

    View editFirstNameView;
    View editLastNameView;
    View editEmailView;
    View editEmailConfirmView;
    View editUsernameView;
    View editPasswordView;
    View editPasswordConfirmView;
    View completeButtonView;

    /**
     * The watcher instances are kept because removeTextChangedListener only removes the same
     * object that was added.
     */
    TextWatcher editFirstNameWatcher;
    TextWatcher editLastNameWatcher;
    TextWatcher editEmailWatcher;
    TextWatcher editEmailConfirmWatcher;
    TextWatcher editUsernameWatcher;
    TextWatcher editPasswordWatcher;
    TextWatcher editPasswordConfirmWatcher;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The method is final so no subclass can skip the cleared check. A second call finds target
     * null and throws IllegalStateException.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The subclass hook runs while target is still set; target is cleared only after all
      // listeners and fields are released.
      unbind(target);
      target = null;
    }

    /**
     * Each watcher is removed from its stored view before the target's field and wrapper field are
     * nulled. The views themselves stay referenced by this unbinder.
     */
    protected void unbind(T target) {
      ((TextView) editFirstNameView).removeTextChangedListener(editFirstNameWatcher);
      target.editFirstName = null;
      target.llEditFirstName = null;

      ((TextView) editLastNameView).removeTextChangedListener(editLastNameWatcher);
      target.editLastName = null;
      target.llEditLastName = null;

      ((TextView) editEmailView).removeTextChangedListener(editEmailWatcher);
      target.editEmail = null;
      target.llEditEmail = null;

      ((TextView) editEmailConfirmView).removeTextChangedListener(editEmailConfirmWatcher);
      target.editEmailConfirm = null;
      target.llEditConfirmEmail = null;

      ((TextView) editUsernameView).removeTextChangedListener(editUsernameWatcher);
      target.editUsername = null;
      target.llEditUsername = null;

      ((TextView) editPasswordView).removeTextChangedListener(editPasswordWatcher);
      target.editPassword = null;
      target.llEditPassword = null;

      ((TextView) editPasswordConfirmView).removeTextChangedListener(editPasswordConfirmWatcher);
      target.editPasswordConfirm = null;
      target.llEditPasswordConfirm = null;

      // Passing null removes the debounced click listener, so the button can no longer call into
      // the released target.
      completeButtonView.setOnClickListener(null);
    }
  }
}
