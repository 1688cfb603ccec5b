/*
 * Connects ChangePasswordFragment's layout views to its fields and handlers, and later undoes
 * that. bind looks up each required view in source, casts it and stores it on the target. It
 * attaches text watchers to the two password inputs that forward each finished edit to the
 * fragment, and a debounced click listener on the continue button. Every view and listener it
 * attaches is recorded on an InnerUnbinder, so bind must run before unbind, and unbind can detach
 * them and clear the target's view fields only once.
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

public class ChangePasswordFragment$$ViewBinder<T extends ChangePasswordFragment> implements ViewBinder<T> {
  /**
   * findRequiredView fails if an id is missing, and its message string names the field or method
   * that needed the view. The returned unbinder holds everything that must be detached later.
   */
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.edit_new_password, "field 'editPassword' and method 'onEditNewPasswordText'");
    target.editPassword = finder.castView(view, R.id.edit_new_password, "field 'editPassword'");
    // Kept so unbind can remove the watcher from this same view.
    unbinder.viewEditNewPassword = view;
    // Only afterTextChanged does work; castParam hands the Editable to the fragment's handler as a
    // CharSequence.
    unbinder.viewEditNewPasswordTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onEditNewPasswordText(
          finder.<CharSequence>castParam(p0, "afterTextChanged", 0, "onEditNewPasswordText", 0));
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.viewEditNewPasswordTextWatcher);
    view = finder.findRequiredView(source, R.id.edit_new_password_confirm, "field 'editPasswordConfirm' and method 'onEditNewPasswordConfirmText'");
    target.editPasswordConfirm = finder.castView(view, R.id.edit_new_password_confirm, "field 'editPasswordConfirm'");
    unbinder.viewEditNewPasswordConfirm = view;
    unbinder.viewEditNewPasswordConfirmTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        target.onEditNewPasswordConfirmText(
          finder.<CharSequence>castParam(p0, "afterTextChanged", 0, "onEditNewPasswordConfirmText", 0));
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.viewEditNewPasswordConfirmTextWatcher);
    // The containers are bound as fields only, with no listeners, so unbind just nulls them.
    target.llEditNewPassword = finder.castView(finder.findRequiredView(source, R.id.llEditNewPassword, "field 'llEditNewPassword'"), R.id.llEditNewPassword, "field 'llEditNewPassword'");
    target.llEditNewPasswordConfirm = finder.castView(finder.findRequiredView(source, R.id.llEditNewPasswordConfirm, "field 'llEditNewPasswordConfirm'"), R.id.llEditNewPasswordConfirm, "field 'llEditNewPasswordConfirm'");
    target.llBellMtsLogo = finder.castView(finder.findRequiredView(source, R.id.llBellMtsLogo, "field 'llBellMtsLogo'"), R.id.llBellMtsLogo, "field 'llBellMtsLogo'");
    // The button is not stored on the target; its view is kept only so unbind can remove the click
    // listener.
    view = finder.findRequiredView(source, R.id.button_continue, "method 'onContinueClicked'");
    unbinder.viewButtonContinue = view;
    // DebouncingOnClickListener suppresses rapid repeated taps, so one double tap does not start
    // onContinueClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClicked();
      }
    });
    return unbinder;
  }

  /**
   * Protected factory, so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Records the target and each view or listener that bind attached, so all of them can be undone
   * together.
   */
  protected static class InnerUnbinder<T extends ChangePasswordFragment> implements Unbinder {
    private T target;

    View viewEditNewPassword;

    View viewEditNewPasswordConfirm;

    TextWatcher viewEditNewPasswordTextWatcher;

    TextWatcher viewEditNewPasswordConfirmTextWatcher;

    View viewButtonContinue;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of touching
      // cleared fields.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each watcher is removed from the exact view it was added to before the target's view fields
     * are nulled, so the fragment keeps no view references.
     */
    protected void unbind(T target) {
      ((TextView) viewEditNewPassword).removeTextChangedListener(viewEditNewPasswordTextWatcher);
      viewEditNewPasswordTextWatcher = null;
      target.editPassword = null;

      ((TextView) viewEditNewPasswordConfirm).removeTextChangedListener(viewEditNewPasswordConfirmTextWatcher);
      viewEditNewPasswordConfirmTextWatcher = null;
      target.editPasswordConfirm = null;

      target.llEditNewPassword = null;
      target.llEditNewPasswordConfirm = null;
      target.llBellMtsLogo = null;

      // Clearing the click listener drops the listener's reference to the target.
      viewButtonContinue.setOnClickListener(null);
    }
  }
}
