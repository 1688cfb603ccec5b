/*
 * Holds direct references to the views of the account settings layout so callers reach them
 * without repeated lookups. A caller either inflates the layout through one of the two inflate
 * methods, which both end in bind, or passes an already inflated root straight to bind. bind
 * resolves each required child in a fixed order and builds the holder only when all fifteen are
 * found. Otherwise it throws, naming the first id that was absent. Every field is final, and
 * getRoot returns the same root the instance was built from.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.MtsTextView;

public final class FragmentSettingsMyaccountBinding implements ViewBinding {
  /**
   * Kept as a ScrollView because bind casts the root to that type; a layout whose top element is
   * another type fails at that cast with a ClassCastException rather than the missing-view error.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MtsTextView buttonEditAccountInfo;

  @NonNull
  public final MtsTextView buttonEditPhoneNumber;

  @NonNull
  public final MtsTextView buttonEditPrivacy;

  @NonNull
  public final MtsTextView buttonEditSecurityQuestion;

  @NonNull
  public final MtsTextView buttonEditTmPreference;

  @NonNull
  public final LinearLayout llEmail;

  @NonNull
  public final LinearLayout llFirstLastName;

  @NonNull
  public final LinearLayout llOneTrust;

  @NonNull
  public final LinearLayout llPhoneNumber;

  @NonNull
  public final LinearLayout llUserName;

  @NonNull
  public final MtsTextView oneTrustAccountId;

  @NonNull
  public final MtsTextView textEmailOnlineBill;

  @NonNull
  public final MtsTextView textName;

  @NonNull
  public final MtsTextView textPhoneNumber;

  @NonNull
  public final MtsTextView textUsername;

  /**
   * Private so instances come only from bind, which has already checked every argument for null
   * before it is stored here.
   */
  private FragmentSettingsMyaccountBinding(@NonNull ScrollView rootView,
      @NonNull MtsTextView buttonEditAccountInfo, @NonNull MtsTextView buttonEditPhoneNumber,
      @NonNull MtsTextView buttonEditPrivacy, @NonNull MtsTextView buttonEditSecurityQuestion,
      @NonNull MtsTextView buttonEditTmPreference, @NonNull LinearLayout llEmail,
      @NonNull LinearLayout llFirstLastName, @NonNull LinearLayout llOneTrust,
      @NonNull LinearLayout llPhoneNumber, @NonNull LinearLayout llUserName,
      @NonNull MtsTextView oneTrustAccountId, @NonNull MtsTextView textEmailOnlineBill,
      @NonNull MtsTextView textName, @NonNull MtsTextView textPhoneNumber,
      @NonNull MtsTextView textUsername) {
    this.rootView = rootView;
    this.buttonEditAccountInfo = buttonEditAccountInfo;
    this.buttonEditPhoneNumber = buttonEditPhoneNumber;
    this.buttonEditPrivacy = buttonEditPrivacy;
    this.buttonEditSecurityQuestion = buttonEditSecurityQuestion;
    this.buttonEditTmPreference = buttonEditTmPreference;
    this.llEmail = llEmail;
    this.llFirstLastName = llFirstLastName;
    this.llOneTrust = llOneTrust;
    this.llPhoneNumber = llPhoneNumber;
    this.llUserName = llUserName;
    this.oneTrustAccountId = oneTrustAccountId;
    this.textEmailOnlineBill = textEmailOnlineBill;
    this.textName = textName;
    this.textPhoneNumber = textPhoneNumber;
    this.textUsername = textUsername;
  }

  /**
   * Returns the same ScrollView given to bind, typed narrowly so callers need no cast.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root gets no layout params from a container and is not attached anywhere,
   * so the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static FragmentSettingsMyaccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsMyaccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated with attachToParent false, even when the caller asked to attach. Passing
    // parent still lets the inflater build layout params for it. Attaching by hand below keeps
    // root as the layout's own top view, since inflate with true would return parent instead.
    View root = inflater.inflate(R.layout.fragment_settings_myaccount, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Binding runs after attaching, so a bind failure leaves the inflated view already added to
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsMyaccountBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The labeled block gives every missing view a single exit: break skips the constructor and
    // falls to the throw below, with id still holding the lookup that failed.
    missingId: {
      // Lookups run in this order, so if both button_edit_account_info and text_name are missing,
      // only button_edit_account_info is reported.
      id = R.id.button_edit_account_info;
      // findChildViewById is generic, so the result is cast to the declared type on assignment; a
      // view with this id but of another class throws ClassCastException here.
      MtsTextView buttonEditAccountInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditAccountInfo == null) {
        break missingId;
      }

      id = R.id.button_edit_phone_number;
      MtsTextView buttonEditPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditPhoneNumber == null) {
        break missingId;
      }

      id = R.id.button_edit_privacy;
      MtsTextView buttonEditPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditPrivacy == null) {
        break missingId;
      }

      id = R.id.button_edit_security_question;
      MtsTextView buttonEditSecurityQuestion = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditSecurityQuestion == null) {
        break missingId;
      }

      id = R.id.button_edit_tm_preference;
      MtsTextView buttonEditTmPreference = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditTmPreference == null) {
        break missingId;
      }

      id = R.id.llEmail;
      LinearLayout llEmail = ViewBindings.findChildViewById(rootView, id);
      if (llEmail == null) {
        break missingId;
      }

      id = R.id.llFirstLastName;
      LinearLayout llFirstLastName = ViewBindings.findChildViewById(rootView, id);
      if (llFirstLastName == null) {
        break missingId;
      }

      id = R.id.llOneTrust;
      LinearLayout llOneTrust = ViewBindings.findChildViewById(rootView, id);
      if (llOneTrust == null) {
        break missingId;
      }

      id = R.id.llPhoneNumber;
      LinearLayout llPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (llPhoneNumber == null) {
        break missingId;
      }

      id = R.id.llUserName;
      LinearLayout llUserName = ViewBindings.findChildViewById(rootView, id);
      if (llUserName == null) {
        break missingId;
      }

      id = R.id.one_trust_account_id;
      MtsTextView oneTrustAccountId = ViewBindings.findChildViewById(rootView, id);
      if (oneTrustAccountId == null) {
        break missingId;
      }

      id = R.id.text_email_online_bill;
      MtsTextView textEmailOnlineBill = ViewBindings.findChildViewById(rootView, id);
      if (textEmailOnlineBill == null) {
        break missingId;
      }

      id = R.id.text_name;
      MtsTextView textName = ViewBindings.findChildViewById(rootView, id);
      if (textName == null) {
        break missingId;
      }

      id = R.id.text_phone_number;
      MtsTextView textPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (textPhoneNumber == null) {
        break missingId;
      }

      id = R.id.text_username;
      MtsTextView textUsername = ViewBindings.findChildViewById(rootView, id);
      if (textUsername == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned non-null views.
      return new FragmentSettingsMyaccountBinding((ScrollView) rootView, buttonEditAccountInfo,
          buttonEditPhoneNumber, buttonEditPrivacy, buttonEditSecurityQuestion, buttonEditTmPreference,
          llEmail, llFirstLastName, llOneTrust, llPhoneNumber, llUserName, oneTrustAccountId,
          textEmailOnlineBill, textName, textPhoneNumber, textUsername);
    }
    // getResourceName turns the numeric id into its full resource name, in the form
    // package:id/entry, so the message names the layout entry rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers never receive a partly filled holder.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
