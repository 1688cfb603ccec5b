/*
 * Binds the fragment_forgot_password_username layout, whose root is a ScrollView. inflate builds
 * the tree and passes its root to bind. bind finds the continue text view, the username edit field
 * and its LinearLayout, throws naming the first absent id, and otherwise stores the three views in
 * final fields for callers.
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
import ca.telvolin.myaccount.views.MtsEditText;
import ca.telvolin.myaccount.views.MtsTextView;

// Generated class from XML binding.
public final class FragmentForgotPasswordUsernameBinding implements ViewBinding {
  /**
   * Private; getRoot is the only way out.
   */
  @NonNull private final ScrollView rootView;

  @NonNull public final MtsTextView buttonContinue;

  @NonNull public final MtsEditText editUsername;

  @NonNull public final LinearLayout llEdUsername;

  /**
   * Private, so only bind creates instances, and only after all three views have been found.
   */
  private FragmentForgotPasswordUsernameBinding(@NonNull ScrollView rootView,
      @NonNull MtsTextView buttonContinue, @NonNull MtsEditText editUsername,
      @NonNull LinearLayout llEdUsername) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.editUsername = editUsername;
    this.llEdUsername = llEdUsername;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordUsernameBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root is left unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordUsernameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so bind receives this layout's root. The addView
    // below does any attaching, and it requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_forgot_password_username, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordUsernameBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each id is stored before its lookup, so a null result breaks out with id naming the first
    // missing view.
    missingId: {
      id = R.id.button_continue;
      MtsTextView buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.edit_username;
      MtsEditText editUsername = ViewBindings.findChildViewById(rootView, id);
      if (editUsername == null) {
        break missingId;
      }

      id = R.id.llEdUsername;
      LinearLayout llEdUsername = ViewBindings.findChildViewById(rootView, id);
      if (llEdUsername == null) {
        break missingId;
      }

      // The ScrollView cast throws a ClassCastException if the root is of another type.
      return new FragmentForgotPasswordUsernameBinding((ScrollView) rootView, buttonContinue,
          editUsername, llEdUsername);
    }
    // For example, a missing edit_username gives a message ending in "id/edit_username".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
