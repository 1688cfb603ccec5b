/*
 * Binds the fragment_main_settings layout, exposing a FrameLayout, a RadioGroup and three
 * RadioButtons under a LinearLayout root. bind finds the frame, the three buttons and then the
 * group, in that order, and returns a binding only when all five exist. The first missing one is
 * named in a NullPointerException.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;

public final class FragmentMainSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameSettings;

  /**
   * Each RadioButton is found by its own ID across the whole tree; bind does not check that the
   * buttons sit inside tabs, so the binding holds whatever views carry these IDs.
   */
  @NonNull
  public final RadioButton tabAddress;

  @NonNull
  public final RadioButton tabAppSettings;

  @NonNull
  public final RadioButton tabMyAccount;

  /**
   * Looked up last, so a missing group is reported only when the frame and all three buttons were
   * found.
   */
  @NonNull
  public final RadioGroup tabs;

  private FragmentMainSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout frameSettings, @NonNull RadioButton tabAddress,
      @NonNull RadioButton tabAppSettings, @NonNull RadioButton tabMyAccount,
      @NonNull RadioGroup tabs) {
    this.rootView = rootView;
    this.frameSettings = frameSettings;
    this.tabAddress = tabAddress;
    this.tabAppSettings = tabAppSettings;
    this.tabMyAccount = tabMyAccount;
    this.tabs = tabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent only supplies layout parameters at this step; attachment happens
    // afterwards through addView, and only if requested.
    View root = inflater.inflate(R.layout.fragment_main_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainSettingsBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.frame_settings;
      FrameLayout frameSettings = ViewBindings.findChildViewById(rootView, id);
      if (frameSettings == null) {
        break missingId;
      }

      id = R.id.tab_address;
      RadioButton tabAddress = ViewBindings.findChildViewById(rootView, id);
      if (tabAddress == null) {
        break missingId;
      }

      id = R.id.tab_app_settings;
      RadioButton tabAppSettings = ViewBindings.findChildViewById(rootView, id);
      if (tabAppSettings == null) {
        break missingId;
      }

      id = R.id.tab_my_account;
      RadioButton tabMyAccount = ViewBindings.findChildViewById(rootView, id);
      if (tabMyAccount == null) {
        break missingId;
      }

      // If this lookup fails, id still holds R.id.tabs when the block exits, so the message names
      // tabs.
      id = R.id.tabs;
      RadioGroup tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      // Requires the passed root to be a LinearLayout; the cast fails otherwise, even after all
      // lookups succeed.
      return new FragmentMainSettingsBinding((LinearLayout) rootView, frameSettings, tabAddress,
          tabAppSettings, tabMyAccount, tabs);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
