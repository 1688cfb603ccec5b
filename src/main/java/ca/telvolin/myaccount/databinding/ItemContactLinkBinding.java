/*
 * Binds the arrow, header text and title text of the item_contact_link layout under a
 * RelativeLayout root. Either inflate overload builds the tree and passes the root to bind. bind
 * finds the three children by id and returns a holder whose fields are final and non-null. If any
 * child is missing, binding fails with a NullPointerException naming it.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.MtsTextView;

public final class ItemContactLinkBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final MtsTextView header;

  @NonNull
  public final MtsTextView title;

  /**
   * Private, so only bind, after its null checks, creates instances.
   */
  private ItemContactLinkBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull MtsTextView header, @NonNull MtsTextView title) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.header = header;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactLinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the inflater never attaches, so the view handed to
    // bind is the layout root and not the parent.
    View root = inflater.inflate(R.layout.item_contact_link, parent, false);
    // A true flag needs a non-null parent for this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactLinkBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id set.
    int id;
    // Checks run arrow, header, title; with several views absent, the first in that order is
    // named.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.header;
      MtsTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.title;
      MtsTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast assumes a RelativeLayout root, or ClassCastException is thrown.
      return new ItemContactLinkBinding((RelativeLayout) rootView, arrow, header, title);
    }
    // Reports the missing view by its resource name in package:type/entry form rather than its int
    // value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
