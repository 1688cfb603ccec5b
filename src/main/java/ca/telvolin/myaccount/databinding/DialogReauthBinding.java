/*
 * Binds the dialog_reauth layout to typed fields so callers can reach its views without repeated
 * lookups. Both inflate overloads build the view tree and pass its root to bind. bind finds two
 * MtsButton children and one MtsEditText by id and wraps them with the root LinearLayout. If any
 * of the three children is absent, bind throws instead of returning a partial binding, so every
 * public field of an instance is non-null.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.MtsButton;
import ca.telvolin.myaccount.views.MtsEditText;

public final class DialogReauthBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MtsButton buttonCancel;

  @NonNull
  public final MtsButton buttonOk;

  @NonNull
  public final MtsEditText editPassword;

  private DialogReauthBinding(@NonNull LinearLayout rootView, @NonNull MtsButton buttonCancel,
      @NonNull MtsButton buttonOk, @NonNull MtsEditText editPassword) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.editPassword = editPassword;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogReauthBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root receives no layout params from any container and is attached to
    // nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogReauthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets it supply layout params for the root while attaching is
    // left to addView below; attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_reauth, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogReauthBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The checks run in field order, so when both buttons are absent the exception names
      // button_cancel, not button_ok.
      id = R.id.button_cancel;
      MtsButton buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.button_ok;
      MtsButton buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.edit_password;
      MtsEditText editPassword = ViewBindings.findChildViewById(rootView, id);
      if (editPassword == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the cast requires the layout's root to be a
      // LinearLayout.
      return new DialogReauthBinding((LinearLayout) rootView, buttonCancel, buttonOk, editPassword);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
