/*
 * Holds direct references to the views of the preferences settings layout, whose top element is a
 * ConstraintLayout. Both inflate methods end in bind, which looks up eleven required children in a
 * fixed order and constructs the holder only when every one is present. The first absent id stops
 * the lookups and is reported in a NullPointerException. All fields are final once built.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.MtsTextView;

public final class FragmentSettingsPreferencesBinding implements ViewBinding {
  /**
   * bind casts the root to ConstraintLayout, so the layout's top element must be one; any other
   * type throws ClassCastException at that cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup; only its
   * presence is required.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final View dividerTwo;

  /**
   * Assigned from a generic lookup, so a view with this id that is not a CheckBox throws
   * ClassCastException in bind.
   */
  @NonNull
  public final CheckBox endSessionCheckBox;

  @NonNull
  public final ConstraintLayout llEndSession;

  @NonNull
  public final ConstraintLayout llPushNotification;

  @NonNull
  public final CheckBox pushNotificationCheckBox;

  @NonNull
  public final MtsTextView tvAppVersion;

  @NonNull
  public final MtsTextView tvEndSession;

  @NonNull
  public final MtsTextView tvEndSessionTitle;

  @NonNull
  public final MtsTextView tvPushNotification;

  @NonNull
  public final MtsTextView tvReceivePushNotification;

  /**
   * Private; only bind calls it, after confirming every argument is non-null.
   */
  private FragmentSettingsPreferencesBinding(@NonNull ConstraintLayout rootView,
      @NonNull View divider, @NonNull View dividerTwo, @NonNull CheckBox endSessionCheckBox,
      @NonNull ConstraintLayout llEndSession, @NonNull ConstraintLayout llPushNotification,
      @NonNull CheckBox pushNotificationCheckBox, @NonNull MtsTextView tvAppVersion,
      @NonNull MtsTextView tvEndSession, @NonNull MtsTextView tvEndSessionTitle,
      @NonNull MtsTextView tvPushNotification, @NonNull MtsTextView tvReceivePushNotification) {
    this.rootView = rootView;
    this.divider = divider;
    this.dividerTwo = dividerTwo;
    this.endSessionCheckBox = endSessionCheckBox;
    this.llEndSession = llEndSession;
    this.llPushNotification = llPushNotification;
    this.pushNotificationCheckBox = pushNotificationCheckBox;
    this.tvAppVersion = tvAppVersion;
    this.tvEndSession = tvEndSession;
    this.tvEndSessionTitle = tvEndSessionTitle;
    this.tvPushNotification = tvPushNotification;
    this.tvReceivePushNotification = tvReceivePushNotification;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsPreferencesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving the caller to add getRoot() to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsPreferencesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater, so the returned view is always the layout
    // root. A true value is honored by the manual addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_preferences, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws with the root already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsPreferencesBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Any null lookup breaks out of this block to the shared throw, with id still set to the view
    // that was not found.
    missingId: {
      // The order of these lookups decides which id is reported when several are missing: divider
      // is checked first, tvReceivePushNotification last.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.dividerTwo;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = R.id.endSessionCheckBox;
      CheckBox endSessionCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (endSessionCheckBox == null) {
        break missingId;
      }

      id = R.id.llEndSession;
      ConstraintLayout llEndSession = ViewBindings.findChildViewById(rootView, id);
      if (llEndSession == null) {
        break missingId;
      }

      id = R.id.llPushNotification;
      ConstraintLayout llPushNotification = ViewBindings.findChildViewById(rootView, id);
      if (llPushNotification == null) {
        break missingId;
      }

      id = R.id.pushNotificationCheckBox;
      CheckBox pushNotificationCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (pushNotificationCheckBox == null) {
        break missingId;
      }

      id = R.id.tvAppVersion;
      MtsTextView tvAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (tvAppVersion == null) {
        break missingId;
      }

      id = R.id.tvEndSession;
      MtsTextView tvEndSession = ViewBindings.findChildViewById(rootView, id);
      if (tvEndSession == null) {
        break missingId;
      }

      id = R.id.tvEndSessionTitle;
      MtsTextView tvEndSessionTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvEndSessionTitle == null) {
        break missingId;
      }

      id = R.id.tvPushNotification;
      MtsTextView tvPushNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvPushNotification == null) {
        break missingId;
      }

      id = R.id.tvReceivePushNotification;
      MtsTextView tvReceivePushNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvReceivePushNotification == null) {
        break missingId;
      }

      // Reached only after all eleven lookups succeeded.
      return new FragmentSettingsPreferencesBinding((ConstraintLayout) rootView, divider, dividerTwo,
          endSessionCheckBox, llEndSession, llPushNotification, pushNotificationCheckBox,
          tvAppVersion, tvEndSession, tvEndSessionTitle, tvPushNotification,
          tvReceivePushNotification);
    }
    // Converts the failing id to its package:id/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
