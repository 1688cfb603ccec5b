/*
 * Inflates the pre-authorization summary layout and binds six views to fields: the sign-up button,
 * the terms text, the terms checkbox, a summary container and two text views. Creation always
 * flows through bind, because the constructor is private. bind resolves those six children one by
 * one under the root and throws on the first id it cannot find, so a returned instance holds only
 * non-null references.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.MtsButton;
import ca.telvolin.myaccount.views.MtsTextView;

public final class FragmentPreauthSummaryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MtsButton buttonSignUp;

  /**
   * Named as a button but typed MtsTextView to match the layout, so callers can use it only
   * through the MtsTextView type and its supertypes.
   */
  @NonNull
  public final MtsTextView buttonTerms;

  @NonNull
  public final CheckBox checkTerms;

  @NonNull
  public final FrameLayout preauthAccountSummaryContainer;

  @NonNull
  public final MtsTextView textAccountType;

  @NonNull
  public final MtsTextView textAccounts;

  private FragmentPreauthSummaryBinding(@NonNull LinearLayout rootView,
      @NonNull MtsButton buttonSignUp, @NonNull MtsTextView buttonTerms,
      @NonNull CheckBox checkTerms, @NonNull FrameLayout preauthAccountSummaryContainer,
      @NonNull MtsTextView textAccountType, @NonNull MtsTextView textAccounts) {
    this.rootView = rootView;
    this.buttonSignUp = buttonSignUp;
    this.buttonTerms = buttonTerms;
    this.checkTerms = checkTerms;
    this.preauthAccountSummaryContainer = preauthAccountSummaryContainer;
    this.textAccountType = textAccountType;
    this.textAccounts = textAccounts;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreauthSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreauthSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Reads the summary layout resource; the inflater's context supplies the theme applied to the
    // views it creates.
    View root = inflater.inflate(R.layout.fragment_preauth_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreauthSummaryBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that is reported.
    int id;
    // Order matters only for reporting. A tree missing both check_terms and text_accounts reports
    // check_terms, because its lookup comes first and ends the block.
    missingId: {
      id = R.id.button_sign_up;
      MtsButton buttonSignUp = ViewBindings.findChildViewById(rootView, id);
      if (buttonSignUp == null) {
        break missingId;
      }

      id = R.id.button_terms;
      MtsTextView buttonTerms = ViewBindings.findChildViewById(rootView, id);
      if (buttonTerms == null) {
        break missingId;
      }

      id = R.id.check_terms;
      CheckBox checkTerms = ViewBindings.findChildViewById(rootView, id);
      if (checkTerms == null) {
        break missingId;
      }

      id = R.id.preauth_account_summary_container;
      FrameLayout preauthAccountSummaryContainer = ViewBindings.findChildViewById(rootView, id);
      if (preauthAccountSummaryContainer == null) {
        break missingId;
      }

      id = R.id.text_account_type;
      MtsTextView textAccountType = ViewBindings.findChildViewById(rootView, id);
      if (textAccountType == null) {
        break missingId;
      }

      id = R.id.text_accounts;
      MtsTextView textAccounts = ViewBindings.findChildViewById(rootView, id);
      if (textAccounts == null) {
        break missingId;
      }

      // The cast assumes the root given to bind is the LinearLayout at the top of this layout; the
      // six children were already checked non-null.
      return new FragmentPreauthSummaryBinding((LinearLayout) rootView, buttonSignUp, buttonTerms,
          checkTerms, preauthAccountSummaryContainer, textAccountType, textAccounts);
    }
    // The resource name, not the raw integer, goes into the message so the failing id is readable
    // in a stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
