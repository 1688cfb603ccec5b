/*
 * Wraps the item_faq_link layout, whose root is a single MtsTextView with no children to bind.
 * inflate creates the view and passes it to bind, which null-checks and casts it.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.MtsTextView;

public final class ItemFaqLinkBinding implements ViewBinding {
  @NonNull
  private final MtsTextView rootView;

  /**
   * Private; instances come only from bind once the root has passed its null check.
   */
  private ItemFaqLinkBinding(@NonNull MtsTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MtsTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes layout params; attaching is done below and requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_faq_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqLinkBinding bind(@NonNull View rootView) {
    // Enforces the NonNull contract at runtime with an exception labelled rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the root to be an MtsTextView; any other view type throws
    // ClassCastException.
    return new ItemFaqLinkBinding((MtsTextView) rootView);
  }
}
