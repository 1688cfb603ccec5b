/*
 * Binds the fragment_main_summary layout to ten required children, including a plain View, a
 * ListView and a LastUpdatedView; unlike the other bindings, its root is a RelativeLayout. Both
 * inflate methods hand the new tree to bind, which looks up the ten IDs in declaration order. It
 * stops at the first missing one with a NullPointerException carrying its resource name. A binding
 * exists only after every lookup has succeeded, so all its final fields are non-null.
 */
package ca.telvolin.myaccount.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.LastUpdatedView;
import ca.telvolin.myaccount.views.MtsTextView;

public final class FragmentMainSummaryBinding implements ViewBinding {
  /**
   * Typed RelativeLayout, so getRoot returns a RelativeLayout and bind needs the passed view to be
   * one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Declared as a plain View, so any view type carrying banner_divider satisfies the lookup.
   */
  @NonNull
  public final View bannerDivider;

  @NonNull
  public final LinearLayout billingAndPaymentsInfo;

  @NonNull
  public final FrameLayout buttonBanner;

  @NonNull
  public final RelativeLayout buttonSeeBilling;

  @NonNull
  public final MtsTextView buttonSeeBillingText;

  /**
   * Shares its ID with the billing binding's field of the same name; since each bind searches only
   * its own tree, both layouts can use it.
   */
  @NonNull
  public final FrameLayout currentBillContainer;

  @NonNull
  public final ImageView imageBanner;

  @NonNull
  public final ListView listAlerts;

  @NonNull
  public final LastUpdatedView textCoaLastUpdated;

  @NonNull
  public final FrameLayout wirelessUsageContainer;

  /**
   * Private and reached only from bind after all ten lookups, so it performs no checks of its own.
   */
  private FragmentMainSummaryBinding(@NonNull RelativeLayout rootView,
      @NonNull View bannerDivider, @NonNull LinearLayout billingAndPaymentsInfo,
      @NonNull FrameLayout buttonBanner, @NonNull RelativeLayout buttonSeeBilling,
      @NonNull MtsTextView buttonSeeBillingText, @NonNull FrameLayout currentBillContainer,
      @NonNull ImageView imageBanner, @NonNull ListView listAlerts,
      @NonNull LastUpdatedView textCoaLastUpdated, @NonNull FrameLayout wirelessUsageContainer) {
    this.rootView = rootView;
    this.bannerDivider = bannerDivider;
    this.billingAndPaymentsInfo = billingAndPaymentsInfo;
    this.buttonBanner = buttonBanner;
    this.buttonSeeBilling = buttonSeeBilling;
    this.buttonSeeBillingText = buttonSeeBillingText;
    this.currentBillContainer = currentBillContainer;
    this.imageBanner = imageBanner;
    this.listAlerts = listAlerts;
    this.textCoaLastUpdated = textCoaLastUpdated;
    this.wirelessUsageContainer = wirelessUsageContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainSummaryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainSummaryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent supplies layout parameters only; the root joins parent through addView below
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main_summary, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainSummaryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The ID of each lookup stays in id until the next one, so breaking out of this block leaves
    // the failing ID there for the message below. For example, with list_alerts missing, the seven
    // earlier lookups succeed and the message names list_alerts.
    missingId: {
      id = R.id.banner_divider;
      View bannerDivider = ViewBindings.findChildViewById(rootView, id);
      if (bannerDivider == null) {
        break missingId;
      }

      id = R.id.billing_and_payments_info;
      LinearLayout billingAndPaymentsInfo = ViewBindings.findChildViewById(rootView, id);
      if (billingAndPaymentsInfo == null) {
        break missingId;
      }

      id = R.id.button_banner;
      FrameLayout buttonBanner = ViewBindings.findChildViewById(rootView, id);
      if (buttonBanner == null) {
        break missingId;
      }

      id = R.id.button_see_billing;
      RelativeLayout buttonSeeBilling = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeeBilling == null) {
        break missingId;
      }

      id = R.id.button_see_billing_text;
      MtsTextView buttonSeeBillingText = ViewBindings.findChildViewById(rootView, id);
      if (buttonSeeBillingText == null) {
        break missingId;
      }

      id = R.id.current_bill_container;
      FrameLayout currentBillContainer = ViewBindings.findChildViewById(rootView, id);
      if (currentBillContainer == null) {
        break missingId;
      }

      id = R.id.image_banner;
      ImageView imageBanner = ViewBindings.findChildViewById(rootView, id);
      if (imageBanner == null) {
        break missingId;
      }

      id = R.id.list_alerts;
      ListView listAlerts = ViewBindings.findChildViewById(rootView, id);
      if (listAlerts == null) {
        break missingId;
      }

      id = R.id.text_coa_last_updated;
      LastUpdatedView textCoaLastUpdated = ViewBindings.findChildViewById(rootView, id);
      if (textCoaLastUpdated == null) {
        break missingId;
      }

      id = R.id.wireless_usage_container;
      FrameLayout wirelessUsageContainer = ViewBindings.findChildViewById(rootView, id);
      if (wirelessUsageContainer == null) {
        break missingId;
      }

      // The cast to RelativeLayout throws ClassCastException if the root is of another type, after
      // all lookups have already run.
      return new FragmentMainSummaryBinding((RelativeLayout) rootView, bannerDivider,
          billingAndPaymentsInfo, buttonBanner, buttonSeeBilling, buttonSeeBillingText,
          currentBillContainer, imageBanner, listAlerts, textCoaLastUpdated, wirelessUsageContainer);
    }
    // getResourceName yields the full package:type/entry form of the ID, so the message shows a
    // readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
