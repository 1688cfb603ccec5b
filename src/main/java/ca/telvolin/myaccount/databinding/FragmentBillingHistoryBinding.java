/*
 * Binds the fragment_billing_history layout, whose root LinearLayout holds an MtsTextView, a
 * ListView and a ProgressBar. These three children carry the platform ids android.R.id.empty, list
 * and progress rather than ids from the app's own R class. bind finds each in turn and throws on
 * the first missing one, so a returned binding always has all three.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.MtsTextView;

public final class FragmentBillingHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as MtsTextView, so the view carrying android.R.id.empty must be that class or the
   * assignment fails.
   */
  @NonNull
  public final MtsTextView empty;

  @NonNull
  public final ListView list;

  @NonNull
  public final ProgressBar progress;

  private FragmentBillingHistoryBinding(@NonNull LinearLayout rootView, @NonNull MtsTextView empty,
      @NonNull ListView list, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.empty = empty;
    this.list = list;
    this.progress = progress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBillingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached view with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBillingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; addView attaches the view when requested, which needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.fragment_billing_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBillingHistoryBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // These ids come from the platform's resources, so a missing one is reported under the
      // android package name, not the app's.
      id = android.R.id.empty;
      MtsTextView empty = ViewBindings.findChildViewById(rootView, id);
      if (empty == null) {
        break missingId;
      }

      id = android.R.id.list;
      ListView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = android.R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; the root must be a LinearLayout.
      return new FragmentBillingHistoryBinding((LinearLayout) rootView, empty, list, progress);
    }
    // If both the list and progress views are absent, id still holds android.R.id.list here, so
    // only that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
