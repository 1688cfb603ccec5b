/*
 * Binds the fragment_forgot_password_code layout, whose root is a ScrollView. inflate builds the
 * tree and passes it to bind. bind finds the continue text view, the LinearLayout and the edit
 * field, throws on the first one that is absent, and otherwise stores all three in final fields.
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
public final class FragmentForgotPasswordCodeBinding implements ViewBinding {
  /**
   * Kept private; getRoot is the only access to it.
   */
  @NonNull private final ScrollView rootView;

  @NonNull public final MtsTextView buttonContinue;

  @NonNull public final LinearLayout llSecurityCode;

  @NonNull public final MtsEditText securityCode;

  /**
   * Private, so instances come only from bind after all three lookups have returned non-null
   * views.
   */
  private FragmentForgotPasswordCodeBinding(@NonNull ScrollView rootView,
      @NonNull MtsTextView buttonContinue, @NonNull LinearLayout llSecurityCode,
      @NonNull MtsEditText securityCode) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.llSecurityCode = llSecurityCode;
    this.securityCode = securityCode;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentForgotPasswordCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root is neither attached nor given container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentForgotPasswordCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns this layout's ScrollView for bind. The
    // addView below attaches it when asked, and that needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_forgot_password_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentForgotPasswordCodeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it naming the first of the three views that
    // was not found.
    missingId: {
      id = R.id.button_continue;
      MtsTextView buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.llSecurityCode;
      LinearLayout llSecurityCode = ViewBindings.findChildViewById(rootView, id);
      if (llSecurityCode == null) {
        break missingId;
      }

      id = R.id.securityCode;
      MtsEditText securityCode = ViewBindings.findChildViewById(rootView, id);
      if (securityCode == null) {
        break missingId;
      }

      // The cast throws a ClassCastException if the supplied root is not a ScrollView.
      return new FragmentForgotPasswordCodeBinding((ScrollView) rootView, buttonContinue,
          llSecurityCode, securityCode);
    }
    // For example, a layout without securityCode would give a message ending in "id/securityCode".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
