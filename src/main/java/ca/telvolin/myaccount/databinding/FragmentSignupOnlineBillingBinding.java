/*
 * Holds direct references to four views of the online billing signup layout, rooted in a
 * ScrollView. inflate creates the layout and hands its root to bind. bind checks button_continue,
 * button_terms, check_terms and checkboxes in that order and throws on the first one missing, so a
 * returned instance always has all four.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.MtsButton;
import ca.telvolin.myaccount.views.MtsTextView;

public final class FragmentSignupOnlineBillingBinding implements ViewBinding {
  /**
   * bind casts the root to ScrollView; a layout with another top element throws ClassCastException
   * there.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MtsButton buttonContinue;

  @NonNull
  public final MtsTextView buttonTerms;

  @NonNull
  public final CheckBox checkTerms;

  @NonNull
  public final LinearLayout checkboxes;

  private FragmentSignupOnlineBillingBinding(@NonNull ScrollView rootView,
      @NonNull MtsButton buttonContinue, @NonNull MtsTextView buttonTerms,
      @NonNull CheckBox checkTerms, @NonNull LinearLayout checkboxes) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.buttonTerms = buttonTerms;
    this.checkTerms = checkTerms;
    this.checkboxes = checkboxes;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSignupOnlineBillingBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is left detached and without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSignupOnlineBillingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false regardless of the flag, keeping root as the layout's own top
    // view. When the flag is true the manual addView needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_signup_online_billing, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSignupOnlineBillingBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // A null lookup breaks out of this block to the shared throw, with id naming the missing view.
    missingId: {
      id = R.id.button_continue;
      MtsButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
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

      id = R.id.checkboxes;
      LinearLayout checkboxes = ViewBindings.findChildViewById(rootView, id);
      if (checkboxes == null) {
        break missingId;
      }

      // Reached only when all four views were found.
      return new FragmentSignupOnlineBillingBinding((ScrollView) rootView, buttonContinue,
          buttonTerms, checkTerms, checkboxes);
    }
    // Reports the failing id by its full resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
