/*
 * Binds the registration user-details form's views and listeners onto its fragment, then takes
 * them off again. bind looks up each view in source by resource id, stores it in the fragment's
 * field, and attaches text watchers, a spinner selection listener and click listeners that forward
 * to fragment methods. Every view or watcher that unbind will need is recorded on an
 * InnerUnbinder, which bind returns. Calling unbind on it detaches those listeners and nulls the
 * fragment's fields, and the unbinder allows this only once.
 */
package ca.telvolin.myaccount.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.telvolin.myaccount.R;

/**
 * Generic over T so the same binder also serves subclasses of the fragment, since the target's
 * fields and handler methods are reached through T.
 */
public class EnterUserDetailsFragment$$ViewBinder<T extends EnterUserDetailsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any view is touched, so each view and watcher can be recorded
    // on it at the moment it is attached.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // One local is reused for every lookup; each lookup overwrites it before the value is stored
    // anywhere.
    View view;

    // findRequiredView fails with an error that quotes this description if the layout has no view
    // with this id, so a missing id in the layout stops binding here rather than leaving a null
    // field.
    view = finder.findRequiredView(source, R.id.edit_first_name, "field 'editFirstName' and method 'onEditFirstNameChanged'");
    // castView converts the found view to the field's declared type and reports the same field
    // name if the view has another type.
    target.editFirstName = finder.castView(view, R.id.edit_first_name, "field 'editFirstName'");
    // The raw view is kept because unbind must remove this exact watcher from this exact view
    // after the fragment field has been cleared.
    unbinder.editFirstNameView = view;
    ((TextView) view).addTextChangedListener(unbinder.editFirstNameViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The watcher delivers a CharSequence, and castParam converts it to the Editable parameter
        // of the fragment method. Argument 0 of onTextChanged maps to parameter 0 of the handler.
        target.onEditFirstNameChanged(finder.castParam(p0, "onTextChanged", 0, "onEditFirstNameChanged", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });

    // The surrounding container is bound as a field only. The fragment attaches its own click
    // listener and accessibility delegate to it, so nothing is registered on it here.
    view = finder.findRequiredView(source, R.id.llFirstName, "field 'llFirstName'");
    target.llFirstName = finder.castView(view, R.id.llFirstName, "field 'llFirstName'");
    view = finder.findRequiredView(source, R.id.edit_last_name, "field 'editLastName' and method 'onEditLastNameChanged'");
    target.editLastName = finder.castView(view, R.id.edit_last_name, "field 'editLastName'");
    unbinder.editLastNameView = view;
    ((TextView) view).addTextChangedListener(unbinder.editLastNameViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEditLastNameChanged(finder.castParam(p0, "onTextChanged", 0, "onEditLastNameChanged", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });

    view = finder.findRequiredView(source, R.id.llLastName, "field 'llLastName'");
    target.llLastName = finder.castView(view, R.id.llLastName, "field 'llLastName'");
    view = finder.findRequiredView(source, R.id.edit_email, "field 'editEmail' and method 'onEditEmailChanged'");
    target.editEmail = finder.castView(view, R.id.edit_email, "field 'editEmail'");
    unbinder.editEmailView = view;
    ((TextView) view).addTextChangedListener(unbinder.editEmailViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEditEmailChanged(finder.castParam(p0, "onTextChanged", 0, "onEditEmailChanged", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });

    view = finder.findRequiredView(source, R.id.llEmail, "field 'llEmail'");
    target.llEmail = finder.castView(view, R.id.llEmail, "field 'llEmail'");
    view = finder.findRequiredView(source, R.id.edit_email_confirm, "field 'editEmailConfirm' and method 'onEditEmailConfirmChanged'");
    target.editEmailConfirm = finder.castView(view, R.id.edit_email_confirm, "field 'editEmailConfirm'");
    unbinder.editEmailConfirmView = view;
    ((TextView) view).addTextChangedListener(unbinder.editEmailConfirmViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEditEmailConfirmChanged(finder.castParam(p0, "onTextChanged", 0, "onEditEmailConfirmChanged", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });

    view = finder.findRequiredView(source, R.id.llConfirmEmail, "field 'llConfirmEmail'");
    target.llConfirmEmail = finder.castView(view, R.id.llConfirmEmail, "field 'llConfirmEmail'");
    view = finder.findRequiredView(source, R.id.edit_username, "field 'editUsername' and method 'onEditUsernameChanged'");
    target.editUsername = finder.castView(view, R.id.edit_username, "field 'editUsername'");
    unbinder.editUsernameView = view;
    ((TextView) view).addTextChangedListener(unbinder.editUsernameViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEditUsernameChanged(finder.castParam(p0, "onTextChanged", 0, "onEditUsernameChanged", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });

    view = finder.findRequiredView(source, R.id.llUserName, "field 'llUserName'");
    target.llUserName = finder.castView(view, R.id.llUserName, "field 'llUserName'");
    view = finder.findRequiredView(source, R.id.edit_password, "field 'editPassword' and method 'onEditPasswordChanged'");
    target.editPassword = finder.castView(view, R.id.edit_password, "field 'editPassword'");
    unbinder.editPasswordView = view;
    ((TextView) view).addTextChangedListener(unbinder.editPasswordViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEditPasswordChanged(finder.castParam(p0, "onTextChanged", 0, "onEditPasswordChanged", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });

    view = finder.findRequiredView(source, R.id.llPassword, "field 'llPassword'");
    target.llPassword = finder.castView(view, R.id.llPassword, "field 'llPassword'");
    view = finder.findRequiredView(source, R.id.edit_password_confirm, "field 'editPasswordConfirm' and method 'onEditPaswordConfirmChanged'");
    target.editPasswordConfirm = finder.castView(view, R.id.edit_password_confirm, "field 'editPasswordConfirm'");
    unbinder.editPasswordConfirmView = view;
    ((TextView) view).addTextChangedListener(unbinder.editPasswordConfirmViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // The watcher calls the fragment handler by its exact spelling,
        // onEditPaswordConfirmChanged. Renaming that method in the fragment requires the same
        // change here.
        target.onEditPaswordConfirmChanged(finder.castParam(p0, "onTextChanged", 0, "onEditPaswordConfirmChanged", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });

    view = finder.findRequiredView(source, R.id.llConfirmPassword, "field 'llConfirmPassword'");
    target.llConfirmPassword = finder.castView(view, R.id.llConfirmPassword, "field 'llConfirmPassword'");
    view = finder.findRequiredView(source, R.id.edit_security_answer, "field 'editSecurityAnswer' and method 'onEditResponseChanged'");
    target.editSecurityAnswer = finder.castView(view, R.id.edit_security_answer, "field 'editSecurityAnswer'");
    unbinder.editSecurityAnswerView = view;
    ((TextView) view).addTextChangedListener(unbinder.editSecurityAnswerViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // Edits to the security answer field call onEditResponseChanged, which refreshes the text
        // spoken for the llResponse container.
        target.onEditResponseChanged(finder.castParam(p0, "onTextChanged", 0, "onEditResponseChanged", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });

    view = finder.findRequiredView(source, R.id.llResponse, "field 'llResponse'");
    target.llResponse = finder.castView(view, R.id.llResponse, "field 'llResponse'");
    // The terms checkbox gets no listener here, because its state is read directly when the form
    // is submitted.
    view = finder.findRequiredView(source, R.id.check_terms, "field 'checkTerms'");
    target.checkTerms = finder.castView(view, R.id.check_terms, "field 'checkTerms'");
    view = finder.findRequiredView(source, R.id.llCheckbox, "field 'llCheckbox'");
    target.llCheckbox = finder.castView(view, R.id.llCheckbox, "field 'llCheckbox'");
    view = finder.findRequiredView(source, R.id.spin_register_security_questions, "field 'spinSecurityQuestions' and method 'onNewSecurityQuestion'");
    target.spinSecurityQuestions = finder.castView(view, R.id.spin_register_security_questions, "field 'spinSecurityQuestions'");
    // The spinner is recorded so unbind can clear its selection listener without going through the
    // fragment field, which unbind also nulls.
    unbinder.spinSecurityQuestionsView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // Position and id are ignored. Any selection the spinner reports, including one it reports
        // by itself once its adapter is set, calls onNewSecurityQuestion, which clears the answer
        // field.
        target.onNewSecurityQuestion();
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // This button is bound only for its click method and is never assigned to a fragment field, so
    // the unbinder is the only place that holds it.
    view = finder.findRequiredView(source, R.id.button_complete, "method 'onCompleteClicked'");
    unbinder.completeButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not start two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed through so the fragment can take its window token when hiding
        // the keyboard.
        target.onCompleteClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.button_terms, "method 'onTermsClicked'");
    unbinder.termsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTermsClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.button_privacy, "method 'onPrivacyClicked'");
    unbinder.privacyButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyClicked();
      }
    });
    // The caller must keep this unbinder and call unbind when the view is destroyed, or the
    // watchers and listeners stay attached.
    return unbinder;
  }

  /**
   * A subclass can override this hook to return its own InnerUnbinder subclass that clears extra
   * bindings.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus every view whose listener bind attached, since unbind needs them after
   * the target's fields have been nulled.
   */
  protected static class InnerUnbinder<T extends EnterUserDetailsFragment> implements Unbinder {
    /**
     * Non-null only until the first unbind. Setting it to null afterwards is what makes a second
     * unbind throw.
     */
    private T target;

    /**
     * Each view and its paired watcher are stored together, because removeTextChangedListener
     * removes only the same watcher instance that was added.
     */
    View editFirstNameView;

    TextWatcher editFirstNameViewTextWatcher;

    View editLastNameView;

    TextWatcher editLastNameViewTextWatcher;

    View editEmailView;

    TextWatcher editEmailViewTextWatcher;

    View editEmailConfirmView;

    TextWatcher editEmailConfirmViewTextWatcher;

    View editUsernameView;

    TextWatcher editUsernameViewTextWatcher;

    View editPasswordView;

    TextWatcher editPasswordViewTextWatcher;

    View editPasswordConfirmView;

    TextWatcher editPasswordConfirmViewTextWatcher;

    View editSecurityAnswerView;

    TextWatcher editSecurityAnswerViewTextWatcher;

    /**
     * Only the spinner view is kept and not its listener, because passing null to
     * setOnItemSelectedListener clears whatever listener is set.
     */
    View spinSecurityQuestionsView;

    /**
     * The three button views are kept here because the fragment has no fields for them.
     */
    View completeButtonView;

    View termsButtonView;

    View privacyButtonView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind fails loudly instead of running the listener removal again on views that
      // may already be gone.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is cleared only after unbind(target) has finished, so an exception during
      // cleanup leaves the guard unchanged.
      target = null;
    }

    /**
     * Each watcher is detached first, and then the matching field and its container are nulled, so
     * no listener outlives the fragment's references.
     */
    protected void unbind(T target) {
      ((TextView) editFirstNameView).removeTextChangedListener(editFirstNameViewTextWatcher);
      target.editFirstName = null;
      target.llFirstName = null;

      ((TextView) editLastNameView).removeTextChangedListener(editLastNameViewTextWatcher);
      target.editLastName = null;
      target.llLastName = null;

      ((TextView) editEmailView).removeTextChangedListener(editEmailViewTextWatcher);
      target.editEmail = null;
      target.llEmail = null;

      ((TextView) editEmailConfirmView).removeTextChangedListener(editEmailConfirmViewTextWatcher);
      target.editEmailConfirm = null;
      target.llConfirmEmail = null;

      ((TextView) editUsernameView).removeTextChangedListener(editUsernameViewTextWatcher);
      target.editUsername = null;
      target.llUserName = null;

      ((TextView) editPasswordView).removeTextChangedListener(editPasswordViewTextWatcher);
      target.editPassword = null;
      target.llPassword = null;

      ((TextView) editPasswordConfirmView).removeTextChangedListener(editPasswordConfirmViewTextWatcher);
      target.editPasswordConfirm = null;
      target.llConfirmPassword = null;

      ((TextView) editSecurityAnswerView).removeTextChangedListener(editSecurityAnswerViewTextWatcher);
      target.editSecurityAnswer = null;
      target.llResponse = null;
      // The checkbox and its container had no listeners attached by bind, so they are only nulled.
      target.checkTerms = null;
      target.llCheckbox = null;
      ((AdapterView<?>) spinSecurityQuestionsView).setOnItemSelectedListener(null);
      target.spinSecurityQuestions = null;

      // The button click listeners are cleared through the stored views, since these buttons were
      // never fields on the target.
      completeButtonView.setOnClickListener(null);
      termsButtonView.setOnClickListener(null);
      privacyButtonView.setOnClickListener(null);
    }
  }
}
