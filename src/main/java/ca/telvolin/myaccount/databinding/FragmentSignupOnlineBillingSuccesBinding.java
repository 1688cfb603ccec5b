/*
 * Holds the one required view, button_continue, of the billing signup success layout, rooted in a
 * LinearLayout. Both inflate paths end in bind, which looks up that view and throws with its
 * resource name if it is absent.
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

public final class FragmentSignupOnlineBillingSuccesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MtsButton buttonContinue;

  private FragmentSignupOnlineBillingSuccesBinding(@NonNull LinearLayout rootView,
      @NonNull MtsButton buttonContinue) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupOnlineBillingSuccesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupOnlineBillingSuccesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; a true attachToParent is handled by the addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_signup_online_billing_succes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupOnlineBillingSuccesBinding bind(@NonNull View rootView) {
    // With a single lookup there is no labeled block; the null check throws directly.
    int id = R.id.button_continue;
    MtsButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
    if (buttonContinue == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's top element to be a LinearLayout, or it throws
    // ClassCastException.
    return new FragmentSignupOnlineBillingSuccesBinding((LinearLayout) rootView, buttonContinue);
  }
}
