/*
 * Binds the fragment_forgot_password_reset layout, a ScrollView holding a button, two edit fields
 * and three LinearLayouts. inflate builds the tree and hands its root to bind. bind looks up each
 * of the six views in field order, throws naming the first id that is absent, and otherwise passes
 * them all to the private constructor, which keeps them in final fields. getRoot returns the
 * ScrollView that was searched.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.MtsButton;
import ca.telvolin.myaccount.views.MtsEditText;

// Generated class from XML binding.
public final class FragmentForgotPasswordResetBinding implements ViewBinding {
  @NonNull private final ScrollView rootView;

  /**
   * Typed MtsButton here, while the same button_continue id is an MtsTextView in the code and
   * username bindings, because each layout declares its own element type for the id.
   */
  @NonNull public final MtsButton buttonContinue;

  /**
   * The two edit fields are separate views; nothing here compares or links their contents.
   */
  @NonNull public final MtsEditText editNewPassword;

  @NonNull public final MtsEditText editNewPasswordConfirm;

  @NonNull public final LinearLayout llBellMtsLogo;

  @NonNull public final LinearLayout llEditNewPassword;

  @NonNull public final LinearLayout llEditNewPasswordConfirm;

  /**
   * Private, so an instance only exists once bind has found all six views; the arguments are
   * stored without further checks.
   */
  private FragmentForgotPasswordResetBinding(@NonNull ScrollView rootView,
      @NonNull MtsButton buttonContinue, @NonNull MtsEditText editNewPassword,
      @NonNull MtsEditText editNewPasswordConfirm, @NonNull LinearLayout llBellMtsLogo,
      @NonNull LinearLayout llEditNewPassword, @NonNull LinearLayout llEditNewPasswordConfirm) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.editNewPassword = editNewPassword;
    this.editNewPasswordConfirm = editNewPasswordConfirm;
    this.llBellMtsLogo = llBellMtsLogo;
    this.llEditNewPassword = llEditNewPassword;
    this.llEditNewPasswordConfirm = llEditNewPasswordConfirm;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordResetBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the caller must attach getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it always returns this layout's own root for bind. The
    // parent only supplies layout params, and the explicit addView attaches the root when
    // attachToParent is true; a null parent in that case throws.
    View root = inflater.inflate(R.layout.fragment_forgot_password_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordResetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Storing id before each lookup lets a null result break out with id still naming the failed
    // view. The checks stop at the first failure, so later missing views go unreported.
    missingId: {
      id = R.id.button_continue;
      MtsButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.edit_new_password;
      MtsEditText editNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (editNewPassword == null) {
        break missingId;
      }

      id = R.id.edit_new_password_confirm;
      MtsEditText editNewPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (editNewPasswordConfirm == null) {
        break missingId;
      }

      id = R.id.llBellMtsLogo;
      LinearLayout llBellMtsLogo = ViewBindings.findChildViewById(rootView, id);
      if (llBellMtsLogo == null) {
        break missingId;
      }

      id = R.id.llEditNewPassword;
      LinearLayout llEditNewPassword = ViewBindings.findChildViewById(rootView, id);
      if (llEditNewPassword == null) {
        break missingId;
      }

      id = R.id.llEditNewPasswordConfirm;
      LinearLayout llEditNewPasswordConfirm = ViewBindings.findChildViewById(rootView, id);
      if (llEditNewPasswordConfirm == null) {
        break missingId;
      }

      // Runs only when all six lookups succeeded. The ScrollView cast throws a ClassCastException
      // for a root of any other type.
      return new FragmentForgotPasswordResetBinding((ScrollView) rootView, buttonContinue,
          editNewPassword, editNewPasswordConfirm, llBellMtsLogo, llEditNewPassword,
          llEditNewPasswordConfirm);
    }
    // getResourceName gives the full name of the failed id; for example, a missing
    // edit_new_password_confirm gives a message ending in "id/edit_new_password_confirm".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
