/*
 * Binds the views of a MainSummaryFragment layout onto the fragment's fields and wires its click
 * handlers, returning an unbinder that undoes both. bind looks up each required view by id through
 * the Finder, casts it into the target's fields, attaches click listeners that forward to the
 * fragment's handler methods, and groups the banner and wireless views into lists. The
 * InnerUnbinder keeps the views that received listeners so that unbind can clear those listeners
 * and null the target's fields. An unbinder can be used once only.
 */
package ca.telvolin.myaccount.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import ca.telvolin.myaccount.R;
import ca.telvolin.myaccount.views.LastUpdatedView;

/**
 * The target's bound fields are package-private, so this binder must stay in the same package as
 * the fragment.
 */
public class MainSummaryFragment$$ViewBinder<T extends MainSummaryFragment> implements ViewBinder<T> {



  @Override
  public butterknife.Unbinder bind(final butterknife.internal.Finder finder, final T target,
      Object source) {
    // The unbinder is created first so that each view that gets a listener can be recorded in it
    // as soon as it is found.
    final MainSummaryFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The description string names the field in the error ButterKnife raises when the id is
    // missing from the layout.
    target.listAlerts = finder.castView(finder.findRequiredView(source, R.id.list_alerts, "field 'listAlerts'"), R.id.list_alerts, "field 'listAlerts'");
    target.imageBanner = finder.castView(finder.findRequiredView(source, R.id.image_banner, "field 'imageBanner'"), R.id.image_banner, "field 'imageBanner'");
    target.textLastUpdated = finder.castView(finder.findRequiredView(source, R.id.text_coa_last_updated, "field 'textLastUpdated'"), R.id.text_coa_last_updated, "field 'textLastUpdated'");
    // One lookup serves both the field and the click method, so the view is held in a local and
    // also stored on the unbinder for later listener removal.
    view = finder.findRequiredView(source, R.id.billing_and_payments_info, "field 'billingAndPaymentsInfo' and method 'onBillingAndPaymentInfoClick'");
    target.billingAndPaymentsInfo = finder.castView(view, R.id.billing_and_payments_info, "field 'billingAndPaymentsInfo'");
    unbinder.billingAndPaymentsInfoView = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a double tap starts only one
    // navigation.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBillingAndPaymentInfoClick();
      }
    });
    // This container has a method binding but no field, so the unbinder is the only holder of the
    // view.
    view = finder.findRequiredView(source, R.id.current_bill_container, "method 'onCurrentBillClicked'");
    unbinder.currentBillContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCurrentBillClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.wireless_usage_container, "method 'onWirelessUsageClicked'");
    unbinder.wirelessUsageContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWirelessUsageClicked();
      }
    });
    // button_banner is looked up again below for bannerViews, so the same view is both a click
    // target and a list member.
    view = finder.findRequiredView(source, R.id.button_banner, "method 'onLearnWifiClicked'");
    unbinder.buttonBannerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLearnWifiClicked();
      }
    });
    // The button comes first and then the divider, so a single visibility change shows or hides
    // both together.
    target.bannerViews = Utils.listOf(
        finder.findRequiredView(source, R.id.button_banner, "field 'bannerViews'"), 
        finder.findRequiredView(source, R.id.banner_divider, "field 'bannerViews'"));
    target.wirelessViews = Utils.listOf(
        finder.findRequiredView(source, R.id.wireless_usage_container, "field 'wirelessViews'"));
    return unbinder;
  }

  /**
   * This is a protected hook so that a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MainSummaryFragment> implements Unbinder {
    private T target;

    View billingAndPaymentsInfoView;

    View currentBillContainerView;

    View wirelessUsageContainerView;

    View buttonBannerView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing the
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.listAlerts = null;
      target.imageBanner = null;
      target.textLastUpdated = null;
      // Listeners are removed through the stored views because three of the four clickable views
      // have no field on the target.
      billingAndPaymentsInfoView.setOnClickListener(null);
      target.billingAndPaymentsInfo = null;
      currentBillContainerView.setOnClickListener(null);
      wirelessUsageContainerView.setOnClickListener(null);
      buttonBannerView.setOnClickListener(null);
      target.bannerViews = null;
      target.wirelessViews = null;
    }
  }
}
