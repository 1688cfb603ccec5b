/*
 * Connects an AddressFragment to views found in a given source. bind looks up seven required views
 * by id, casts them into the fragment's fields, and sends edit-button clicks to
 * onEditAddressInfoClicked. It returns an InnerUnbinder that remembers the button view. Calling
 * unbind on that object nulls the same fields and detaches the click listener, and it may be
 * called once per bind.
 */
package ca.telvolin.myaccount.settings;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.telvolin.myaccount.R;

public class AddressFragment$$ViewBinder<T extends AddressFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // Created first so the edit button view can be stored on it during binding; createUnbinder is
    // protected so a subclass can supply its own unbinder.
    AddressFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup throws if the id is absent, quoting the description in the error, so a layout
    // missing any of these views fails at bind time instead of later.
    view = finder.findRequiredView(source, R.id.text_country, "field 'textCountry'");
    target.textCountry = finder.castView(view, R.id.text_country, "field 'textCountry'");
    view = finder.findRequiredView(source, R.id.text_address_line1, "field 'textAddressLine1'");
    target.textAddressLine1 = finder.castView(view, R.id.text_address_line1, "field 'textAddressLine1'");
    view = finder.findRequiredView(source, R.id.text_address_line2, "field 'textAddressLine2'");
    target.textAddressLine2 = finder.castView(view, R.id.text_address_line2, "field 'textAddressLine2'");
    view = finder.findRequiredView(source, R.id.text_address_city, "field 'textAddressCity'");
    target.textAddressCity = finder.castView(view, R.id.text_address_city, "field 'textAddressCity'");
    view = finder.findRequiredView(source, R.id.text_address_postal_code, "field 'textAddressPostalCode'");
    target.textAddressPostalCode = finder.castView(view, R.id.text_address_postal_code, "field 'textAddressPostalCode'");
    view = finder.findRequiredView(source, R.id.text_province, "field 'textProvince'");
    target.textProvince = finder.castView(view, R.id.text_province, "field 'textProvince'");
    view = finder.findRequiredView(source, R.id.button_edit_address_info, "field 'buttonEditAddressInfo' and method 'onEditAddressInfoClicked'");
    target.buttonEditAddressInfo = finder.castView(view, R.id.button_edit_address_info, "field 'buttonEditAddressInfo'");
    // Kept on the unbinder because unbind must still reach this view to clear its listener after
    // the fragment field has been set to null.
    unbinder.buttonEditAddressInfoView = view;
    // ButterKnife's debouncing listener ignores a second click that arrives before the first has
    // been handled, so a quick double tap opens the edit screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEditAddressInfoClicked();
      }
    });
    return unbinder;
  }

  protected AddressFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new AddressFragment$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AddressFragment> implements Unbinder {
    private T target;

    View buttonEditAddressInfoView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws, so each bind pairs with exactly one
      // unbind.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.textCountry = null;
      target.textAddressLine1 = null;
      target.textAddressLine2 = null;
      target.textAddressCity = null;
      target.textAddressPostalCode = null;
      target.textProvince = null;
      // The listener is cleared before the field is nulled, so the view stops holding the
      // anonymous listener that references the fragment.
      buttonEditAddressInfoView.setOnClickListener(null);
      target.buttonEditAddressInfo = null;
    }
  }
}
