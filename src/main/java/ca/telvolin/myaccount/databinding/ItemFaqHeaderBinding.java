/*
 * Wraps the item_faq_header layout, whose root is itself an MtsTextView with no children to look
 * up. inflate builds the view and calls bind, which only checks for null and casts the root.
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

public final class ItemFaqHeaderBinding implements ViewBinding {
  @NonNull
  private final MtsTextView rootView;

  /**
   * Private; bind is the only caller, after its null check.
   */
  private ItemFaqHeaderBinding(@NonNull MtsTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MtsTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the returned view is the text view itself; attaching below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_faq_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqHeaderBinding bind(@NonNull View rootView) {
    // Checks despite the NonNull annotation, so a null argument fails with a named
    // NullPointerException and not later.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the given root is not an MtsTextView.
    return new ItemFaqHeaderBinding((MtsTextView) rootView);
  }
}
