/*
 * Holds the close button and message text of the item_alert layout, whose root is a LinearLayout.
 * inflate builds the tree and hands its root to bind, which finds both children by id before
 * constructing the holder. A missing child raises a NullPointerException naming the absent
 * resource.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.MtsTextView;

public final class ItemAlertBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView buttonCloseAlert;

  @NonNull
  public final MtsTextView textAlert;

  /**
   * Private, so only bind creates instances, after both children were found.
   */
  private ItemAlertBinding(@NonNull LinearLayout rootView, @NonNull ImageView buttonCloseAlert,
      @NonNull MtsTextView textAlert) {
    this.rootView = rootView;
    this.buttonCloseAlert = buttonCloseAlert;
    this.textAlert = textAlert;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is forced false here so the returned root is the layout itself; attaching, if
    // requested, happens below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAlertBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id set.
    int id;
    // The button is checked before the text, so if both are missing, the error names
    // button_close_alert.
    missingId: {
      id = R.id.button_close_alert;
      ImageView buttonCloseAlert = ViewBindings.findChildViewById(rootView, id);
      if (buttonCloseAlert == null) {
        break missingId;
      }

      id = R.id.text_alert;
      MtsTextView textAlert = ViewBindings.findChildViewById(rootView, id);
      if (textAlert == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout, or a ClassCastException follows.
      return new ItemAlertBinding((LinearLayout) rootView, buttonCloseAlert, textAlert);
    }
    // Builds the message from the resource name in package:type/entry form, so a missing
    // text_alert is reported by name rather than by number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
