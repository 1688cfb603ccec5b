/*
 * Connects EditSecurityQuestionActivity's fields and callbacks to views in its layout through
 * ButterKnife, and returns an unbinder that undoes each link. bind looks up each required view by
 * id and casts it into the activity's field. It attaches text watchers to the password and answer
 * fields and a click listener to the complete button, and records each listened view and its
 * watcher in the unbinder. A later unbind removes those same listeners and nulls the fields.
 */
package ca.telvolin.myaccount.settings;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.telvolin.myaccount.R;

public class EditSecurityQuestionActivity$$ViewBinder<T extends EditSecurityQuestionActivity> implements ViewBinder<T> {
  /**
   * The description strings given to findRequiredView and castView only appear in the error raised
   * when a view is missing or has the wrong type. Each listened view and its watcher are stored in
   * the unbinder so unbind can remove that exact listener instance.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.edit_password, "field 'editPassword' and method 'onPasswordChanged'");
    target.editPassword = finder.castView(view, R.id.edit_password, "field 'editPassword'");
    unbinder.editPasswordView = view;
    ((TextView) view).addTextChangedListener(unbinder.editPasswordWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        // Only afterTextChanged forwards anything, and it passes the whole current text, so the
        // activity always holds the latest full value rather than the change.
        target.onPasswordChanged(
          finder.<CharSequence>castParam(p0, "afterTextChanged", 0, "onPasswordChanged", 0)
        );
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    });
    // The spinner gets no listener, so unbinding only nulls this field.
    target.spinQuestions = finder.castView(finder.findRequiredView(source, R.id.spin_security_questions, "field 'spinQuestions'"), R.id.spin_security_questions, "field 'spinQuestions'");
    view = finder.findRequiredView(source, R.id.edit_security_answer, "field 'editSecurityAnswer' and method 'onSecurityChanged'");
    target.editSecurityAnswer = finder.castView(view, R.id.edit_security_answer, "field 'editSecurityAnswer'");
    unbinder.securityAnswerView = view;
    ((TextView) view).addTextChangedListener(unbinder.securityAnswerWatcher = new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
        target.onSecurityChanged(
          finder.<CharSequence>castParam(p0, "afterTextChanged", 0, "onSecurityChanged", 0)
        );
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
    });
    target.viewFirstTimeSecurityText = finder.findRequiredView(source, R.id.first_time_security_text, "field 'viewFirstTimeSecurityText'");
    target.llPassword = finder.castView(finder.findRequiredView(source, R.id.llPassword, "field 'llPassword'"), R.id.llPassword, "field 'llPassword'");
    target.llEditSecurityAnswer = finder.castView(finder.findRequiredView(source, R.id.llEditSecurityAnswer, "field 'llEditSecurityAnswer'"), R.id.llEditSecurityAnswer, "field 'llEditSecurityAnswer'");
    view = finder.findRequiredView(source, R.id.button_complete, "method 'onCompleteClicked'");
    unbinder.completeButton = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap does not reach onCompleteClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCompleteClicked(p0);
      }
    });
    return unbinder;
  }

  /** Creates a unbinder for the given target. Override to return subclass. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Keeps the target until unbind, plus the views and watchers bind attached, because removing a
   * TextWatcher needs the same instance that was added.
   */
  protected static class InnerUnbinder<T extends EditSecurityQuestionActivity> implements Unbinder {
    private T target;

    View editPasswordView;

    View securityAnswerView;

    View completeButton;

    TextWatcher editPasswordWatcher;

    TextWatcher securityAnswerWatcher;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call fails here because target was set to null by the first.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    /**
     * Listeners are detached through the unbinder's own view references, so nulling the target's
     * fields in the same method does not affect their removal.
     */
    protected void unbind(T target) {
      ((TextView) editPasswordView).removeTextChangedListener(editPasswordWatcher);
      target.editPassword = null;
      target.spinQuestions = null;
      ((TextView) securityAnswerView).removeTextChangedListener(securityAnswerWatcher);
      target.editSecurityAnswer = null;
      target.viewFirstTimeSecurityText = null;
      target.llPassword = null;
      target.llEditSecurityAnswer = null;

      completeButton.setOnClickListener(null);
    }
  }
}
