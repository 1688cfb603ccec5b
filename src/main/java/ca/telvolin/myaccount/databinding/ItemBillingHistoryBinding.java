/*
 * Holds the views of the item_billing_history layout: an arrow image, a content container, a
 * header row and two text fields for amount and date. An inflate overload creates the tree and
 * calls bind, which resolves each of the five children in turn and only then builds the holder. If
 * one is missing, bind throws a NullPointerException carrying that view's resource name; otherwise
 * all fields are final and non-null.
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

public final class ItemBillingHistoryBinding implements ViewBinding {
  /**
   * RelativeLayout root returned by getRoot; bind casts the inflated root to this type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * A RelativeLayout nested inside the root, distinct from rootView itself.
   */
  @NonNull
  public final RelativeLayout contentHolder;

  @NonNull
  public final LinearLayout header;

  @NonNull
  public final MtsTextView textAmount;

  @NonNull
  public final MtsTextView textDate;

  /**
   * Private; reachable only through bind, so every field is known to be non-null.
   */
  private ItemBillingHistoryBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrow,
      @NonNull RelativeLayout contentHolder, @NonNull LinearLayout header,
      @NonNull MtsTextView textAmount, @NonNull MtsTextView textDate) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.contentHolder = contentHolder;
    this.header = header;
    this.textAmount = textAmount;
    this.textDate = textDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBillingHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBillingHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater receives the parent for layout params but never attaches, keeping the returned
    // view equal to the layout root for bind.
    View root = inflater.inflate(R.layout.item_billing_history, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBillingHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one breaks out with its id set.
    int id;
    // The order arrow, contentHolder, header, text_amount, text_date decides which id is reported
    // when several are absent.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.contentHolder;
      RelativeLayout contentHolder = ViewBindings.findChildViewById(rootView, id);
      if (contentHolder == null) {
        break missingId;
      }

      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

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

      // The root must be a RelativeLayout; another root type throws ClassCastException here.
      return new ItemBillingHistoryBinding((RelativeLayout) rootView, arrow, contentHolder, header,
          textAmount, textDate);
    }
    // Converts the int id to a readable name, e.g. a missing date field gives a name ending in
    // id/text_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
