/*
 * Inflates the pre-authorization completion layout and holds its OK button, image, status
 * container and three text views under a linear-layout root. Both inflate overloads end in bind,
 * which checks the six children in a set order and throws a NullPointerException naming the first
 * missing one. A layout edit that drops or renames any of these ids therefore fails as soon as the
 * screen is bound.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.MtsButton;
import ca.telvolin.myaccount.views.MtsTextView;

public final class FragmentPreauthCompleteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MtsButton buttonOk;

  /**
   * The id is the generic imageView one, but the lookup is confined to this root's tree, so a view
   * with the same id elsewhere is not picked up.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout layoutPreauthStatuses;

  @NonNull
  public final MtsTextView textPreauthCompleteHeader;

  @NonNull
  public final MtsTextView textSignUpConfirmEmail;

  @NonNull
  public final MtsTextView textSignUpWarning;

  private FragmentPreauthCompleteBinding(@NonNull LinearLayout rootView,
      @NonNull MtsButton buttonOk, @NonNull ImageView imageView,
      @NonNull LinearLayout layoutPreauthStatuses, @NonNull MtsTextView textPreauthCompleteHeader,
      @NonNull MtsTextView textSignUpConfirmEmail, @NonNull MtsTextView textSignUpWarning) {
    this.rootView = rootView;
    this.buttonOk = buttonOk;
    this.imageView = imageView;
    this.layoutPreauthStatuses = layoutPreauthStatuses;
    this.textPreauthCompleteHeader = textPreauthCompleteHeader;
    this.textSignUpConfirmEmail = textSignUpConfirmEmail;
    this.textSignUpWarning = textSignUpWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreauthCompleteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreauthCompleteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed so that inflate returns the inflated root itself. With true it would return
    // the parent, and bind would then run its lookups and root cast on the wrong view.
    View root = inflater.inflate(R.layout.fragment_preauth_complete, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreauthCompleteBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that is reported.
    int id;
    // For a layout missing text_sign_up_warning, all five earlier lookups succeed. The last one
    // sets id to R.id.text_sign_up_warning and returns null, and control jumps past the return to
    // the throw.
    missingId: {
      id = R.id.button_ok;
      MtsButton buttonOk = ViewBindings.findChildViewById(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.layout_preauth_statuses;
      LinearLayout layoutPreauthStatuses = ViewBindings.findChildViewById(rootView, id);
      if (layoutPreauthStatuses == null) {
        break missingId;
      }

      id = R.id.text_preauth_complete_header;
      MtsTextView textPreauthCompleteHeader = ViewBindings.findChildViewById(rootView, id);
      if (textPreauthCompleteHeader == null) {
        break missingId;
      }

      id = R.id.text_sign_up_confirm_email;
      MtsTextView textSignUpConfirmEmail = ViewBindings.findChildViewById(rootView, id);
      if (textSignUpConfirmEmail == null) {
        break missingId;
      }

      id = R.id.text_sign_up_warning;
      MtsTextView textSignUpWarning = ViewBindings.findChildViewById(rootView, id);
      if (textSignUpWarning == null) {
        break missingId;
      }

      return new FragmentPreauthCompleteBinding((LinearLayout) rootView, buttonOk, imageView,
          layoutPreauthStatuses, textPreauthCompleteHeader, textSignUpConfirmEmail, textSignUpWarning);
    }
    // Resolving the name uses the root's Resources, so the message shows the id's
    // package:type/entry name rather than its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
