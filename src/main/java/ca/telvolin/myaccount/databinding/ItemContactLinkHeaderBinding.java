/*
 * Binds the single header text view of the item_contact_link_header layout, whose root is a
 * RelativeLayout. inflate builds the tree and calls bind. bind finds the header by id and wraps it
 * with the root, or throws a NullPointerException naming id/header when it is absent.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.MtsTextView;

public final class ItemContactLinkHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MtsTextView header;

  /**
   * Private; bind only calls it after finding a non-null header.
   */
  private ItemContactLinkHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull MtsTextView header) {
    this.rootView = rootView;
    this.header = header;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemContactLinkHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemContactLinkHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater, so bind gets the layout root; attaching below
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_contact_link_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemContactLinkHeaderBinding bind(@NonNull View rootView) {
    // With only one child to find, no labelled block is needed: the check and the error sit
    // directly on this lookup.
    int id = R.id.header;
    MtsTextView header = ViewBindings.findChildViewById(rootView, id);
    if (header == null) {
      // Resolves the int id to its package:type/entry name for the error text.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Requires a RelativeLayout root; another type throws ClassCastException.
    return new ItemContactLinkHeaderBinding((RelativeLayout) rootView, header);
  }
}
