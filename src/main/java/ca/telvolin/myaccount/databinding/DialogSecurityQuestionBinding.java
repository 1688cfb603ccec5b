/*
 * Binds the dialog_security_question layout, holding its root LinearLayout and the cancel and OK
 * MtsButton children. Inflating goes through bind, which looks up each button by id and throws if
 * either is missing. A returned instance therefore always has both buttons set.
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

public final class DialogSecurityQuestionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MtsButton buttonCancel;

  @NonNull
  public final MtsButton buttonOk;

  private DialogSecurityQuestionBinding(@NonNull LinearLayout rootView,
      @NonNull MtsButton buttonCancel, @NonNull MtsButton buttonOk) {
    this.rootView = rootView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSecurityQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    // The short overload leaves the view detached and without parent layout params; the caller
    // decides where it goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSecurityQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent here only lends layout params; the view is attached solely through addView when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_security_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSecurityQuestionBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The id variable keeps the last id tried, so with both buttons absent the message reports
      // button_cancel.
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

      return new DialogSecurityQuestionBinding((LinearLayout) rootView, buttonCancel, buttonOk);
    }
    // getResourceName turns the numeric id into its package:type/entry name so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
