/*
 * Holds typed references to the ScrollView root and the seven MtsTextViews of the
 * fragment_settings_address layout. The inflate methods inflate the layout and pass its root to
 * bind. bind finds each view by id in a set order and builds the instance only after all seven are
 * found; the first missing one makes it throw with that id's resource name. The fields are final
 * and set once.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.MtsTextView;

public final class FragmentSettingsAddressBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MtsTextView buttonEditAddressInfo;

  @NonNull
  public final MtsTextView textAddressCity;

  @NonNull
  public final MtsTextView textAddressLine1;

  @NonNull
  public final MtsTextView textAddressLine2;

  @NonNull
  public final MtsTextView textAddressPostalCode;

  @NonNull
  public final MtsTextView textCountry;

  @NonNull
  public final MtsTextView textProvince;

  /**
   * Private, so instances come only from bind, which passes each view only after checking it is
   * non-null.
   */
  private FragmentSettingsAddressBinding(@NonNull ScrollView rootView,
      @NonNull MtsTextView buttonEditAddressInfo, @NonNull MtsTextView textAddressCity,
      @NonNull MtsTextView textAddressLine1, @NonNull MtsTextView textAddressLine2,
      @NonNull MtsTextView textAddressPostalCode, @NonNull MtsTextView textCountry,
      @NonNull MtsTextView textProvince) {
    this.rootView = rootView;
    this.buttonEditAddressInfo = buttonEditAddressInfo;
    this.textAddressCity = textAddressCity;
    this.textAddressLine1 = textAddressLine1;
    this.textAddressLine2 = textAddressLine2;
    this.textAddressPostalCode = textAddressPostalCode;
    this.textCountry = textCountry;
    this.textProvince = textProvince;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsAddressBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller adds getRoot() to a container itself if
    // needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, and attaching is done separately, so bind runs on the
    // same root either way. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_settings_address, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsAddressBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out here with id holding the missing view's id. For example, if
    // text_address_line2 is absent, the first three lookups have succeeded and id is left at
    // text_address_line2.
    missingId: {
      id = R.id.button_edit_address_info;
      MtsTextView buttonEditAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (buttonEditAddressInfo == null) {
        break missingId;
      }

      id = R.id.text_address_city;
      MtsTextView textAddressCity = ViewBindings.findChildViewById(rootView, id);
      if (textAddressCity == null) {
        break missingId;
      }

      id = R.id.text_address_line1;
      MtsTextView textAddressLine1 = ViewBindings.findChildViewById(rootView, id);
      if (textAddressLine1 == null) {
        break missingId;
      }

      id = R.id.text_address_line2;
      MtsTextView textAddressLine2 = ViewBindings.findChildViewById(rootView, id);
      if (textAddressLine2 == null) {
        break missingId;
      }

      id = R.id.text_address_postal_code;
      MtsTextView textAddressPostalCode = ViewBindings.findChildViewById(rootView, id);
      if (textAddressPostalCode == null) {
        break missingId;
      }

      id = R.id.text_country;
      MtsTextView textCountry = ViewBindings.findChildViewById(rootView, id);
      if (textCountry == null) {
        break missingId;
      }

      id = R.id.text_province;
      MtsTextView textProvince = ViewBindings.findChildViewById(rootView, id);
      if (textProvince == null) {
        break missingId;
      }

      // All seven views are present at this point; the root must be a ScrollView or this cast
      // throws.
      return new FragmentSettingsAddressBinding((ScrollView) rootView, buttonEditAddressInfo,
          textAddressCity, textAddressLine1, textAddressLine2, textAddressPostalCode, textCountry,
          textProvince);
    }
    // The name comes from the id left by the failed lookup, and the error is thrown as a
    // NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
