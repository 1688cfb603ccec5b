/*
 * Inflates the pre-authorization account layout and binds five views under a linear-layout root:
 * the details container, the continue button, two linear layouts and the account-type spinner.
 * inflate and bind share one path. inflate builds the tree, and bind resolves the five children in
 * order and either returns a holder or throws naming the first missing one.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.MtsButton;

public final class FragmentPreauthAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout accountDetailsContainer;

  @NonNull
  public final MtsButton buttonContinue;

  @NonNull
  public final LinearLayout layoutCoas;

  @NonNull
  public final LinearLayout llAccountType;

  @NonNull
  public final Spinner spinAccountType;

  private FragmentPreauthAccountBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout accountDetailsContainer, @NonNull MtsButton buttonContinue,
      @NonNull LinearLayout layoutCoas, @NonNull LinearLayout llAccountType,
      @NonNull Spinner spinAccountType) {
    this.rootView = rootView;
    this.accountDetailsContainer = accountDetailsContainer;
    this.buttonContinue = buttonContinue;
    this.layoutCoas = layoutCoas;
    this.llAccountType = llAccountType;
    this.spinAccountType = spinAccountType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent and no attaching, leaving placement of the root to the caller.
   */
  @NonNull
  public static FragmentPreauthAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreauthAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_preauth_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreauthAccountBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that is reported.
    int id;
    // The labeled block replaces nested ifs: the five lookups follow one another, and any null
    // ends the block early with id still holding the failed id.
    missingId: {
      id = R.id.account_details_container;
      FrameLayout accountDetailsContainer = ViewBindings.findChildViewById(rootView, id);
      if (accountDetailsContainer == null) {
        break missingId;
      }

      id = R.id.button_continue;
      MtsButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.layout_coas;
      LinearLayout layoutCoas = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoas == null) {
        break missingId;
      }

      // This id is written in camel case, unlike the others, and the field name follows it
      // unchanged.
      id = R.id.llAccountType;
      LinearLayout llAccountType = ViewBindings.findChildViewById(rootView, id);
      if (llAccountType == null) {
        break missingId;
      }

      id = R.id.spin_account_type;
      Spinner spinAccountType = ViewBindings.findChildViewById(rootView, id);
      if (spinAccountType == null) {
        break missingId;
      }

      // Built only after all five lookups succeed. The root cast throws ClassCastException if the
      // bound view is not a LinearLayout, for instance when bind is handed a child of the tree.
      return new FragmentPreauthAccountBinding((LinearLayout) rootView, accountDetailsContainer,
          buttonContinue, layoutCoas, llAccountType, spinAccountType);
    }
    // Example: if the tree has no spin_account_type, the first four lookups succeed, id is
    // R.id.spin_account_type here, and the message names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
