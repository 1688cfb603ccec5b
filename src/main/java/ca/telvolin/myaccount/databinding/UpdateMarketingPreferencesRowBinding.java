/*
 * Binds the marketing preferences row layout: a LinearLayout with a header, a privacy message, a
 * save button and a preference checkbox. inflate loads the layout and hands the root to bind,
 * which resolves the four children by id in that order. bind either returns a holder of them with
 * the root, or throws a NullPointerException naming the first id it could not find.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.MtsButton;
import ca.telvolin.myaccount.views.MtsTextView;

public final class UpdateMarketingPreferencesRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MtsTextView header;

  @NonNull
  public final MtsTextView privacyMessage;

  @NonNull
  public final MtsButton savePreferencesButton;

  /**
   * The only checkable view bound here; the others are text views and a button.
   */
  @NonNull
  public final CheckBox tmPreferenceCheckbox;

  private UpdateMarketingPreferencesRowBinding(@NonNull LinearLayout rootView,
      @NonNull MtsTextView header, @NonNull MtsTextView privacyMessage,
      @NonNull MtsButton savePreferencesButton, @NonNull CheckBox tmPreferenceCheckbox) {
    this.rootView = rootView;
    this.header = header;
    this.privacyMessage = privacyMessage;
    this.savePreferencesButton = savePreferencesButton;
    this.tmPreferenceCheckbox = tmPreferenceCheckbox;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UpdateMarketingPreferencesRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpdateMarketingPreferencesRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached, so bind sees a standalone root. Attaching happens by hand below
    // and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.update_marketing_preferences_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpdateMarketingPreferencesRowBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its id.
    int id;
    // Each lookup sets id first, so a break out of this block leaves id naming the view just found
    // missing, for example tmPreferenceCheckbox when the other three exist.
    missingId: {
      id = R.id.header;
      MtsTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.privacyMessage;
      MtsTextView privacyMessage = ViewBindings.findChildViewById(rootView, id);
      if (privacyMessage == null) {
        break missingId;
      }

      id = R.id.savePreferencesButton;
      MtsButton savePreferencesButton = ViewBindings.findChildViewById(rootView, id);
      if (savePreferencesButton == null) {
        break missingId;
      }

      id = R.id.tmPreferenceCheckbox;
      CheckBox tmPreferenceCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (tmPreferenceCheckbox == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all four children are found.
      return new UpdateMarketingPreferencesRowBinding((LinearLayout) rootView, header, privacyMessage,
          savePreferencesButton, tmPreferenceCheckbox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
