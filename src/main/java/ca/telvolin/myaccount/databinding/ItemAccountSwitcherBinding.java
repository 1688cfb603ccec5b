/*
 * Keeps direct references to the views of the item_account_switcher layout so callers can skip
 * repeated id lookups. Either inflate overload builds the view tree and passes its root to bind.
 * bind resolves seven required children by id and builds the holder through the private
 * constructor. If a child is missing, binding stops with a NullPointerException that names the
 * resource. Otherwise every public field is assigned once, is final, and is non-null.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.MtsTextView;

public final class ItemAccountSwitcherBinding implements ViewBinding {
  /**
   * Root of the inflated layout, typed as RelativeLayout because bind casts to that type; callers
   * reach it only through getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrows;

  @NonNull
  public final LinearLayout contactAccountHolder;

  @NonNull
  public final ImageView contractAccountIcon;

  @NonNull
  public final MtsTextView text1;

  @NonNull
  public final MtsTextView text2;

  @NonNull
  public final ImageView wirelessAccountIcon;

  @NonNull
  public final LinearLayout wirelessAccountLayout;

  /**
   * Private, so instances come only from bind, which passes each argument only after checking it
   * is non-null.
   */
  private ItemAccountSwitcherBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrows,
      @NonNull LinearLayout contactAccountHolder, @NonNull ImageView contractAccountIcon,
      @NonNull MtsTextView text1, @NonNull MtsTextView text2, @NonNull ImageView wirelessAccountIcon,
      @NonNull LinearLayout wirelessAccountLayout) {
    this.rootView = rootView;
    this.arrows = arrows;
    this.contactAccountHolder = contactAccountHolder;
    this.contractAccountIcon = contractAccountIcon;
    this.text1 = text1;
    this.text2 = text2;
    this.wirelessAccountIcon = wirelessAccountIcon;
    this.wirelessAccountLayout = wirelessAccountLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAccountSwitcherBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so nothing is attached and the root's layout attributes are not
    // resolved against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAccountSwitcherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // forced off here and done below, so bind gets the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.item_account_switcher, parent, false);
    // A true flag needs a non-null parent; the root is appended after the parent's existing
    // children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAccountSwitcherBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id set.
    int id;
    // Lookups run in a fixed order, so when several views are missing, the one reported is the
    // first in this sequence.
    missingId: {
      id = R.id.arrows;
      ImageView arrows = ViewBindings.findChildViewById(rootView, id);
      if (arrows == null) {
        break missingId;
      }

      id = R.id.contactAccountHolder;
      LinearLayout contactAccountHolder = ViewBindings.findChildViewById(rootView, id);
      if (contactAccountHolder == null) {
        break missingId;
      }

      id = R.id.contract_account_icon;
      ImageView contractAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (contractAccountIcon == null) {
        break missingId;
      }

      // text1 and text2 use the platform ids from android.R.id rather than app ids, so the layout
      // must declare them with the android namespace.
      id = android.R.id.text1;
      MtsTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = android.R.id.text2;
      MtsTextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.wireless_account_icon;
      ImageView wirelessAccountIcon = ViewBindings.findChildViewById(rootView, id);
      if (wirelessAccountIcon == null) {
        break missingId;
      }

      id = R.id.wireless_account_layout;
      LinearLayout wirelessAccountLayout = ViewBindings.findChildViewById(rootView, id);
      if (wirelessAccountLayout == null) {
        break missingId;
      }

      // The cast assumes the layout root is a RelativeLayout; any other root fails here with
      // ClassCastException, but only after all seven children were found.
      return new ItemAccountSwitcherBinding((RelativeLayout) rootView, arrows, contactAccountHolder,
          contractAccountIcon, text1, text2, wirelessAccountIcon, wirelessAccountLayout);
    }
    // getResourceName turns the numeric id into its package:type/entry form; for example, a
    // missing text2 yields "Missing required view with ID: android:id/text2".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
