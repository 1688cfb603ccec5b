/*
 * Binds EditAddressActivity's views and event handlers in one pass: each required view is looked
 * up by id in the source, cast into the target's field, and wired to listeners that forward to the
 * activity. Each text field gets one TextWatcher that calls an onEditX method while the text
 * changes and an XChanged method with the final text afterwards. The two spinners forward
 * selections, and the complete button forwards debounced clicks. Every view that gets a listener,
 * and each watcher, is recorded in an InnerUnbinder, whose unbind detaches those listeners and
 * nulls the target's fields.
 */
package ca.telvolin.myaccount.settings;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import ca.telvolin.myaccount.R;

/**
 * Typed on T extends EditAddressActivity so the same binder fills the fields of the activity or of
 * any subclass of it.
 */
public class EditAddressActivity$$ViewBinder<T extends EditAddressActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // Created through an overridable factory so a subclass binder can return its own InnerUnbinder
    // subclass with extra bindings to clear.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // Reused for every lookup below; each view is copied into the unbinder before the variable
    // moves on to the next id.
    View view;
    // findRequiredView throws if the id is absent from the layout; the quoted text names every
    // field and method that needs this view and ends up in that exception message.
    view = finder.findRequiredView(source, R.id.edit_city, "field 'editCity', method 'onCityChanged', and method 'onEditCity'");
    // castView checks the found view against the field's declared type and fails with the given
    // description on a mismatch, so a layout change to another widget type shows up at bind time
    // rather than later.
    target.editCity = finder.castView(view, R.id.edit_city, "field 'editCity'");
    // Kept so unbind can reach this exact view again; the watcher is stored in the same expression
    // because removeTextChangedListener only removes the instance that was added.
    unbinder.editCityView = view;
    ((TextView) view).addTextChangedListener(unbinder.editCityViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        // onTextChanged runs before afterTextChanged for the same edit, so the activity's model is
        // updated first and its cached text second. Both also fire when the activity calls
        // setText, not only when the user types.
        target.onEditCity();
      }

      // Nothing is bound to the before-change callback; the interface still requires the method,
      // so it is left empty here and in every watcher below.
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        // castParam casts the Editable to the CharSequence parameter of onCityChanged; the strings
        // and indexes only describe the callback and parameter in the error raised if that cast
        // fails.
        target.onCityChanged(finder.<CharSequence>castParam(s, "afterTextChanged", 0, "onCityChanged", 0));
      }
    });
    // Same pattern as the city field: one watcher drives both onEditLine1 while typing and
    // onAddress1Changed after each change.
    view = finder.findRequiredView(source, R.id.edit_line_1, "field 'editLine1', method 'onAddress1Changed', and method 'onEditLine1'");
    target.editLine1 = finder.castView(view, R.id.edit_line_1, "field 'editLine1'");
    unbinder.editLine1View = view;
    ((TextView) view).addTextChangedListener(unbinder.editLine1ViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEditLine1();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onAddress1Changed(finder.<CharSequence>castParam(s, "afterTextChanged", 0, "onAddress1Changed", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.edit_line_2, "field 'editLine2', method 'onAddress2Changed', and method 'onEditLine2'");
    target.editLine2 = finder.castView(view, R.id.edit_line_2, "field 'editLine2'");
    unbinder.editLine2View = view;
    ((TextView) view).addTextChangedListener(unbinder.editLine2ViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEditLine2();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onAddress2Changed(finder.<CharSequence>castParam(s, "afterTextChanged", 0, "onAddress2Changed", 0));
      }
    });
    // edit_postal_code and, below, spin_province are also collected into canadianOnlyFields at the
    // end; the field set here and the list entry are the same widget.
    view = finder.findRequiredView(source, R.id.edit_postal_code, "field 'editPostalCode', method 'onPostalCodeChanged', and method 'onEditPostalCode'");
    target.editPostalCode = finder.castView(view, R.id.edit_postal_code, "field 'editPostalCode'");
    unbinder.editPostalCodeView = view;
    ((TextView) view).addTextChangedListener(unbinder.editPostalCodeViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEditPostalCode();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onPostalCodeChanged(finder.<CharSequence>castParam(s, "afterTextChanged", 0, "onPostalCodeChanged", 0));
      }
    });
    // The postal-or-zip, province-or-state, phone, email and country text fields also make up
    // internationalOnlyFields; their watchers are attached here whichever group is visible.
    view = finder.findRequiredView(source, R.id.edit_postal_or_zip_code, "field 'editPostalOrZipCode', method 'onPostalOrZipCodeChanged', and method 'onEditPostalOrZipCode'");
    target.editPostalOrZipCode = finder.castView(view, R.id.edit_postal_or_zip_code, "field 'editPostalOrZipCode'");
    unbinder.editPostalOrZipCodeView = view;
    ((TextView) view).addTextChangedListener(unbinder.editPostalOrZipCodeViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEditPostalOrZipCode();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onPostalOrZipCodeChanged(finder.<CharSequence>castParam(s, "afterTextChanged", 0, "onPostalOrZipCodeChanged", 0));
      }
    });
    // Spinners take an OnItemSelectedListener, one per view; onItemSelected fires when the
    // activity changes the selection with setSelection, not only when the user picks an item.
    view = finder.findRequiredView(source, R.id.spin_province, "field 'spinProvince' and method 'onProvinceChange'");
    target.spinProvince = finder.castView(view, R.id.spin_province, "field 'spinProvince'");
    unbinder.spinProvinceView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        target.onProvinceChange();
      }

      // A cleared selection is ignored; the target keeps whatever value was last stored.
      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    view = finder.findRequiredView(source, R.id.edit_province_or_state, "field 'editProvinceOrState', method 'onProvinceOrStateChanged', and method 'onEditProvinceOrState'");
    target.editProvinceOrState = finder.castView(view, R.id.edit_province_or_state, "field 'editProvinceOrState'");
    unbinder.editProvinceOrStateView = view;
    ((TextView) view).addTextChangedListener(unbinder.editProvinceOrStateViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEditProvinceOrState();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onProvinceOrStateChanged(finder.<CharSequence>castParam(s, "afterTextChanged", 0, "onProvinceOrStateChanged", 0));
      }
    });
    // The spinner calls the no-argument onCountryChanged, while edit_country further down calls
    // the overload taking the text; the two share a name but do different work.
    view = finder.findRequiredView(source, R.id.spin_country, "field 'spinCountry' and method 'onCountryChanged'");
    target.spinCountry = finder.castView(view, R.id.spin_country, "field 'spinCountry'");
    unbinder.spinCountryView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> parent, View itemView, int position, long id) {
        target.onCountryChanged();
      }

      @Override
      public void onNothingSelected(AdapterView<?> parent) {
      }
    });
    view = finder.findRequiredView(source, R.id.edit_daytime_phone_number, "field 'editDaytimePhoneNumber', method 'onDaytimePhoneNumberChanged', and method 'onEditDaytimePhoneNumber'");
    target.editDaytimePhoneNumber = finder.castView(view, R.id.edit_daytime_phone_number, "field 'editDaytimePhoneNumber'");
    unbinder.editDaytimePhoneNumberView = view;
    ((TextView) view).addTextChangedListener(unbinder.editDaytimePhoneNumberViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEditDaytimePhoneNumber();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onDaytimePhoneNumberChanged(finder.<CharSequence>castParam(s, "afterTextChanged", 0, "onDaytimePhoneNumberChanged", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.edit_email_address, "field 'editEmailAddress', method 'onEmailChanged', and method 'onEditEmailAddress'");
    target.editEmailAddress = finder.castView(view, R.id.edit_email_address, "field 'editEmailAddress'");
    unbinder.editEmailAddressView = view;
    ((TextView) view).addTextChangedListener(unbinder.editEmailAddressViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEditEmailAddress();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onEmailChanged(finder.<CharSequence>castParam(s, "afterTextChanged", 0, "onEmailChanged", 0));
      }
    });
    // afterTextChanged here resolves to onCountryChanged(CharSequence), which only caches the
    // typed text, not to the spinner handler that switches the address type.
    view = finder.findRequiredView(source, R.id.edit_country, "field 'editCountry', method 'onCountryChanged', and method 'onEditCountry'");
    target.editCountry = finder.castView(view, R.id.edit_country, "field 'editCountry'");
    unbinder.editCountryView = view;
    ((TextView) view).addTextChangedListener(unbinder.editCountryViewTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onEditCountry();
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
        target.onCountryChanged(finder.<CharSequence>castParam(s, "afterTextChanged", 0, "onCountryChanged", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.button_complete, "field 'buttonComplete' and method 'onComplete'");
    target.buttonComplete = finder.castView(view, R.id.button_complete, "field 'buttonComplete'");
    unbinder.buttonCompleteView = view;
    // DebouncingOnClickListener drops further clicks until its re-enable runs on the main thread,
    // so a quick double tap calls onComplete once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onComplete();
      }
    });
    // The wrapper layouts get no listeners here, so the unbinder keeps no view for them and unbind
    // only nulls these fields.
    target.llEmail = finder.castView(finder.findRequiredView(source, R.id.llEmail, "field 'llEmail'"), R.id.llEmail, "field 'llEmail'");
    target.llDayTimePhone = finder.castView(finder.findRequiredView(source, R.id.llDayTimePhone, "field 'llDayTimePhone'"), R.id.llDayTimePhone, "field 'llDayTimePhone'");
    target.llAddress1 = finder.castView(finder.findRequiredView(source, R.id.llAddress1, "field 'llAddress1'"), R.id.llAddress1, "field 'llAddress1'");
    target.llAddress2 = finder.castView(finder.findRequiredView(source, R.id.llAddress2, "field 'llAddress2'"), R.id.llAddress2, "field 'llAddress2'");
    target.llCityCommunity = finder.castView(finder.findRequiredView(source, R.id.llCityCommunity, "field 'llCityCommunity'"), R.id.llCityCommunity, "field 'llCityCommunity'");
    target.llPostalCode = finder.castView(finder.findRequiredView(source, R.id.llPostalCode, "field 'llPostalCode'"), R.id.llPostalCode, "field 'llPostalCode'");
    target.llPostalZipCode = finder.castView(finder.findRequiredView(source, R.id.llPostalZipCode, "field 'llPostalZipCode'"), R.id.llPostalZipCode, "field 'llPostalZipCode'");
    target.llProvinceState = finder.castView(finder.findRequiredView(source, R.id.llProvinceState, "field 'llProvinceState'"), R.id.llProvinceState, "field 'llProvinceState'");
    target.llCountry = finder.castView(finder.findRequiredView(source, R.id.llCountry, "field 'llCountry'"), R.id.llCountry, "field 'llCountry'");
    // Looked up again rather than reusing the views found above; the lookups return the same
    // widgets, so list entries and single fields refer to identical objects. The lists let the
    // activity toggle a whole group's visibility in one call.
    target.canadianOnlyFields = Utils.listOf(
          finder.<View>findRequiredView(source, R.id.spin_province, "field 'canadianOnlyFields'"), 
          finder.<View>findRequiredView(source, R.id.postal_code_holder, "field 'canadianOnlyFields'"), 
          finder.<View>findRequiredView(source, R.id.edit_postal_code, "field 'canadianOnlyFields'"));
    target.internationalOnlyFields = Utils.listOf(
          finder.<View>findRequiredView(source, R.id.edit_email_address, "field 'internationalOnlyFields'"), 
          finder.<View>findRequiredView(source, R.id.edit_daytime_phone_number, "field 'internationalOnlyFields'"), 
          finder.<View>findRequiredView(source, R.id.edit_postal_or_zip_code, "field 'internationalOnlyFields'"), 
          finder.<View>findRequiredView(source, R.id.edit_province_or_state, "field 'internationalOnlyFields'"), 
          finder.<View>findRequiredView(source, R.id.edit_country, "field 'internationalOnlyFields'"));
    // The caller keeps this to call unbind later; without that call the listeners stay attached to
    // the views.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Stores every view that received a listener together with each TextWatcher instance and the
   * target, so unbinding can reverse bind without looking views up again.
   */
  protected static class InnerUnbinder<T extends ca.telvolin.myaccount.settings.EditAddressActivity> implements Unbinder {
    /**
     * Held as plain View and cast back in unbind, matching the casts used when the listeners were
     * added.
     */
    View editCityView;

    View editLine1View;

    View editLine2View;

    View editPostalCodeView;

    View editPostalOrZipCodeView;

    View spinProvinceView;

    View editProvinceOrStateView;

    View spinCountryView;

    View editDaytimePhoneNumberView;

    View editEmailAddressView;

    View editCountryView;

    View buttonCompleteView;

    /**
     * Held so the identical watcher instances can be removed; a newly created watcher would not
     * match the one that was added.
     */
    TextWatcher editCityViewTextWatcher;

    TextWatcher editLine1ViewTextWatcher;

    TextWatcher editLine2ViewTextWatcher;

    TextWatcher editPostalCodeViewTextWatcher;

    TextWatcher editPostalOrZipCodeViewTextWatcher;

    TextWatcher editProvinceOrStateViewTextWatcher;

    TextWatcher editDaytimePhoneNumberViewTextWatcher;

    TextWatcher editEmailAddressViewTextWatcher;

    TextWatcher editCountryViewTextWatcher;

    /**
     * Non-null while bound and set to null once unbind completes, which is how a repeated call is
     * detected.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // Clearing runs before target is nulled, so if an overriding unbind throws, the unbinder
      // still counts as bound.
      unbind(target);
      this.target = null;
    }

    /**
     * Reverses only what bind set up: watchers and listeners come off the recorded views, then the
     * activity's fields are nulled so it no longer holds these views.
     */
    protected void unbind(T target) {
      ((TextView) editCityView).removeTextChangedListener(editCityViewTextWatcher);
      target.editCity = null;

      ((TextView) editLine1View).removeTextChangedListener(editLine1ViewTextWatcher);
      target.editLine1 = null;

      ((TextView) editLine2View).removeTextChangedListener(editLine2ViewTextWatcher);
      target.editLine2 = null;

      ((TextView) editPostalCodeView).removeTextChangedListener(editPostalCodeViewTextWatcher);
      target.editPostalCode = null;

      ((TextView) editPostalOrZipCodeView).removeTextChangedListener(editPostalOrZipCodeViewTextWatcher);
      target.editPostalOrZipCode = null;

      ((AdapterView<?>) spinProvinceView).setOnItemSelectedListener(null);
      // The spinner listener was removed just above by passing null, since that setter holds a
      // single listener rather than a list.
      target.spinProvince = null;

      ((TextView) editProvinceOrStateView).removeTextChangedListener(editProvinceOrStateViewTextWatcher);
      target.editProvinceOrState = null;

      ((AdapterView<?>) spinCountryView).setOnItemSelectedListener(null);
      target.spinCountry = null;

      ((TextView) editDaytimePhoneNumberView).removeTextChangedListener(editDaytimePhoneNumberViewTextWatcher);
      target.editDaytimePhoneNumber = null;

      ((TextView) editEmailAddressView).removeTextChangedListener(editEmailAddressViewTextWatcher);
      target.editEmailAddress = null;

      ((TextView) editCountryView).removeTextChangedListener(editCountryViewTextWatcher);
      target.editCountry = null;

      // Clearing the click listener also discards the debouncing wrapper set in bind.
      buttonCompleteView.setOnClickListener(null);
      target.buttonComplete = null;
      // The wrappers and the two lists had no listeners attached in bind, so they are only nulled;
      // the views themselves are left as they are.
      target.llEmail = null;
      target.llDayTimePhone = null;
      target.llAddress1 = null;
      target.llAddress2 = null;
      target.llCityCommunity = null;
      target.llPostalCode = null;
      target.llPostalZipCode = null;
      target.llProvinceState = null;
      target.llCountry = null;
      target.canadianOnlyFields = null;
      target.internationalOnlyFields = null;
    }
  }
}
