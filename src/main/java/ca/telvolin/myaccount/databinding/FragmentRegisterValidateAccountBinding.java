/*
 * Holds typed references to the ten views of the fragment_register_validate_account layout under
 * its ScrollView root: an MtsButton, four CheckBoxes, an MtsEditText, two MtsTextViews, a
 * LinearLayout and a Spinner. The inflate methods inflate the layout and hand the root to bind.
 * bind finds each view by id in a set order and builds the instance only when all ten exist;
 * otherwise it throws, naming the first missing id.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.MtsButton;
import ca.telvolin.myaccount.views.MtsEditText;
import ca.telvolin.myaccount.views.MtsTextView;

public final class FragmentRegisterValidateAccountBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as MtsButton here, whereas the search layout binds the same button_continue id to an
   * MtsTextView; each binding's lookup enforces the type only against its own layout.
   */
  @NonNull
  public final MtsButton buttonContinue;

  /**
   * bind requires each of the four CheckBoxes, so removing any one of them from the layout makes
   * bind throw.
   */
  @NonNull
  public final CheckBox checkInternet;

  @NonNull
  public final CheckBox checkTelevision;

  @NonNull
  public final CheckBox checkWireless;

  @NonNull
  public final CheckBox checkWireline;

  @NonNull
  public final MtsEditText editValidationResponse;

  @NonNull
  public final MtsTextView labelSelectServices;

  @NonNull
  public final LinearLayout llSecurityCode;

  @NonNull
  public final Spinner spinValidationOptions;

  @NonNull
  public final MtsTextView textSecurityCode;

  /**
   * Only bind calls this, after every argument has been found non-null.
   */
  private FragmentRegisterValidateAccountBinding(@NonNull ScrollView rootView,
      @NonNull MtsButton buttonContinue, @NonNull CheckBox checkInternet,
      @NonNull CheckBox checkTelevision, @NonNull CheckBox checkWireless,
      @NonNull CheckBox checkWireline, @NonNull MtsEditText editValidationResponse,
      @NonNull MtsTextView labelSelectServices, @NonNull LinearLayout llSecurityCode,
      @NonNull Spinner spinValidationOptions, @NonNull MtsTextView textSecurityCode) {
    this.rootView = rootView;
    this.buttonContinue = buttonContinue;
    this.checkInternet = checkInternet;
    this.checkTelevision = checkTelevision;
    this.checkWireless = checkWireless;
    this.checkWireline = checkWireline;
    this.editValidationResponse = editValidationResponse;
    this.labelSelectServices = labelSelectServices;
    this.llSecurityCode = llSecurityCode;
    this.spinValidationOptions = spinValidationOptions;
    this.textSecurityCode = textSecurityCode;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterValidateAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent, so the root is inflated without parent layout params and
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterValidateAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached; parent only supplies layout params. Attaching, when requested,
    // is done below with addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_register_validate_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterValidateAccountBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Lookups run in declaration order and stop at the first null. For example, if both
    // check_wireless and text_security_code are absent, id is left at check_wireless and only that
    // one is reported.
    missingId: {
      id = R.id.button_continue;
      MtsButton buttonContinue = ViewBindings.findChildViewById(rootView, id);
      if (buttonContinue == null) {
        break missingId;
      }

      id = R.id.check_internet;
      CheckBox checkInternet = ViewBindings.findChildViewById(rootView, id);
      if (checkInternet == null) {
        break missingId;
      }

      id = R.id.check_television;
      CheckBox checkTelevision = ViewBindings.findChildViewById(rootView, id);
      if (checkTelevision == null) {
        break missingId;
      }

      id = R.id.check_wireless;
      CheckBox checkWireless = ViewBindings.findChildViewById(rootView, id);
      if (checkWireless == null) {
        break missingId;
      }

      id = R.id.check_wireline;
      CheckBox checkWireline = ViewBindings.findChildViewById(rootView, id);
      if (checkWireline == null) {
        break missingId;
      }

      id = R.id.edit_validation_response;
      MtsEditText editValidationResponse = ViewBindings.findChildViewById(rootView, id);
      if (editValidationResponse == null) {
        break missingId;
      }

      id = R.id.label_select_services;
      MtsTextView labelSelectServices = ViewBindings.findChildViewById(rootView, id);
      if (labelSelectServices == null) {
        break missingId;
      }

      id = R.id.llSecurityCode;
      LinearLayout llSecurityCode = ViewBindings.findChildViewById(rootView, id);
      if (llSecurityCode == null) {
        break missingId;
      }

      id = R.id.spin_validation_options;
      Spinner spinValidationOptions = ViewBindings.findChildViewById(rootView, id);
      if (spinValidationOptions == null) {
        break missingId;
      }

      id = R.id.text_security_code;
      MtsTextView textSecurityCode = ViewBindings.findChildViewById(rootView, id);
      if (textSecurityCode == null) {
        break missingId;
      }

      // Reached only with all ten views found; a root that is not a ScrollView fails this cast.
      return new FragmentRegisterValidateAccountBinding((ScrollView) rootView, buttonContinue,
          checkInternet, checkTelevision, checkWireless, checkWireline, editValidationResponse,
          labelSelectServices, llSecurityCode, spinValidationOptions, textSecurityCode);
    }
    // getResourceName turns the stored id into its package:type/entry name for the message; the
    // NullPointerException is thrown from here, not from a field access.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
