/*
 * Inflates the recent-payments layout and binds an empty-state text, a list, a progress bar and
 * three text views for amount, date and type. The first three lookups use framework ids from
 * android.R and the rest use the app's own ids. inflate routes through bind, which fails on the
 * first view that is absent.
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

public final class FragmentRecentPaymentsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound through the framework id android.R.id.empty, so the layout must declare this view with
   * the android-namespace id rather than an app id.
   */
  @NonNull
  public final MtsTextView empty;

  @NonNull
  public final ListView list;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final MtsTextView textAmount;

  @NonNull
  public final MtsTextView textDate;

  @NonNull
  public final MtsTextView textType;

  private FragmentRecentPaymentsBinding(@NonNull LinearLayout rootView,
      @NonNull MtsTextView empty, @NonNull ListView list, @NonNull ProgressBar progress,
      @NonNull MtsTextView textAmount, @NonNull MtsTextView textDate, @NonNull MtsTextView textType) {
    this.rootView = rootView;
    this.empty = empty;
    this.list = list;
    this.progress = progress;
    this.textAmount = textAmount;
    this.textDate = textDate;
    this.textType = textType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRecentPaymentsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRecentPaymentsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_recent_payments, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRecentPaymentsBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the resource id that is reported.
    int id;
    missingId: {
      // For framework ids, the name reported below has the form android:id/empty, since
      // getResourceName returns package:type/entry.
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

      // From here on the ids are the app's own, so a missing view reports a name in the app's
      // resource package instead.
      id = R.id.text_amount;
      MtsTextView textAmount = ViewBindings.findChildViewById(rootView, id);
      if (textAmount == null) {
        break missingId;
      }

      id = R.id.text_date;
      MtsTextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.text_type;
      MtsTextView textType = ViewBindings.findChildViewById(rootView, id);
      if (textType == null) {
        break missingId;
      }

      return new FragmentRecentPaymentsBinding((LinearLayout) rootView, empty, list, progress,
          textAmount, textDate, textType);
    }
    // Example: a tree without the progress bar gets past empty and list, stops with id equal to
    // android.R.id.progress, and the message ends with android:id/progress.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
