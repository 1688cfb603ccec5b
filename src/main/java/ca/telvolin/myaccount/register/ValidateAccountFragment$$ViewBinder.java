/*
 * Connects the views of ValidateAccountFragment's layout to its fields and event methods, and
 * returns an unbinder that later undoes the connections. bind looks up each view by resource ID in
 * source and casts it into the matching fragment field. It attaches listeners that forward spinner
 * selection, text changes and continue clicks to the fragment. Views whose listeners must be
 * detached later are kept on the InnerUnbinder, which removes those listeners and nulls the
 * fragment fields in unbind. unbind may succeed only once per bind.
 */
package ca.telvolin.myaccount.register;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.Utils;
import butterknife.internal.ViewBinder;

import ca.telvolin.myaccount.R;

@SuppressWarnings("unchecked")
public class ValidateAccountFragment$$ViewBinder<T extends ca.telvolin.myaccount.register.ValidateAccountFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each view that gets a listener can be recorded on it as
    // soon as it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the given description if the ID is absent, so every view bound
    // here must exist in the layout.
    view = finder.findRequiredView(source, R.id.spin_validation_options, "field 'spinOptions' and method 'onOptionChanged'");
    target.spinOptions = finder.castView(view, R.id.spin_validation_options, "field 'spinOptions'");
    unbinder.spinOptionsView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onOptionChanged(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.edit_validation_response, "field 'editResponse' and method 'onEditValidationChanged'");
    target.editResponse = finder.castView(view, R.id.edit_validation_response, "field 'editResponse'");
    unbinder.editResponseView = view;
    // The watcher is stored, not only added, because removeTextChangedListener in unbind needs the
    // same instance.
    unbinder.editResponseWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam turns the CharSequence into the Editable that onEditValidationChanged takes,
        // naming both methods and argument positions if the cast fails.
        target.onEditValidationChanged(
          finder.castParam(p0, "onTextChanged", 0, "onEditValidationChanged", 0));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(unbinder.editResponseWatcher);
    // These views get no listeners, so the fragment fields are the only references kept and unbind
    // just nulls them.
    target.textSecurityCode = finder.castView(finder.<View>findRequiredView(source, R.id.text_security_code, "field 'textSecurityCode'"), R.id.text_security_code, "field 'textSecurityCode'");
    target.llSecurityCode = finder.castView(finder.<View>findRequiredView(source, R.id.llSecurityCode, "field 'llSecurityCode'"), R.id.llSecurityCode, "field 'llSecurityCode'");
    target.checkTelevision = finder.castView(finder.<View>findRequiredView(source, R.id.check_television, "field 'checkTelevision'"), R.id.check_television, "field 'checkTelevision'");
    target.checkInternet = finder.castView(finder.<View>findRequiredView(source, R.id.check_internet, "field 'checkInternet'"), R.id.check_internet, "field 'checkInternet'");
    target.checkWireless = finder.castView(finder.<View>findRequiredView(source, R.id.check_wireless, "field 'checkWireless'"), R.id.check_wireless, "field 'checkWireless'");
    target.checkWireline = finder.castView(finder.<View>findRequiredView(source, R.id.check_wireline, "field 'checkWireline'"), R.id.check_wireline, "field 'checkWireline'");
    // The continue button has no fragment field; its view is kept only so unbind can detach the
    // click listener.
    view = finder.findRequiredView(source, R.id.button_continue, "method 'onContinueClicked'");
    unbinder.buttonContinueView = view;
    // The debouncing listener drops clicks that follow one another too quickly, so rapid taps do
    // not start several validations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContinueClicked();
      }
    });
    // The four service checkboxes are looked up again, so the same views sit both in their own
    // fields and in this list with the label, letting the fragment show or hide the whole group in
    // one call.
    target.selectServicesViews = Utils.listOf(
        finder.<View>findRequiredView(source, R.id.label_select_services, "field 'selectServicesViews'"), 
        finder.<View>findRequiredView(source, R.id.check_television, "field 'selectServicesViews'"), 
        finder.<View>findRequiredView(source, R.id.check_internet, "field 'selectServicesViews'"), 
        finder.<View>findRequiredView(source, R.id.check_wireless, "field 'selectServicesViews'"), 
        finder.<View>findRequiredView(source, R.id.check_wireline, "field 'selectServicesViews'"));
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Holds the target and the views that carry listeners; a null target marks the bindings as
   * already cleared.
   */
  protected static class InnerUnbinder<T extends ca.telvolin.myaccount.register.ValidateAccountFragment> implements Unbinder {
    private T target;

    View spinOptionsView;

    View editResponseView;

    TextWatcher editResponseWatcher;

    View buttonContinueView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A second unbind fails here instead of touching views that were already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared only after the work, so if unbind(target) throws, the unbinder still counts as
      // bound.
      this.target = null;
    }

    protected void unbind(T target) {
      ((AdapterView<?>) spinOptionsView).setOnItemSelectedListener(null);
      target.spinOptions = null;

      ((TextView) editResponseView).removeTextChangedListener(editResponseWatcher);
      editResponseWatcher = null;
      target.editResponse = null;
      target.textSecurityCode = null;
      target.llSecurityCode = null;
      target.checkTelevision = null;
      target.checkInternet = null;
      target.checkWireless = null;
      target.checkWireline = null;

      buttonContinueView.setOnClickListener(null);
      target.selectServicesViews = null;
    }
  }
}
