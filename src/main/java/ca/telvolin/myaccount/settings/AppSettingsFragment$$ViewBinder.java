/*
 * Connects an AppSettingsFragment to its views. bind finds five required views by id, stores them
 * in the fragment's fields, and attaches checked-change listeners to both checkboxes. It returns
 * an InnerUnbinder that keeps the two checkbox views. The end-session checkbox calls
 * onChangeNotificationCheckedChanged, and the push-notification checkbox calls
 * onEndSessionCheckedChanged. unbind clears the fields and both listeners, and it may run once per
 * bind.
 */
package ca.telvolin.myaccount.settings;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.telvolin.myaccount.R;

public class AppSettingsFragment$$ViewBinder<T extends AppSettingsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    AppSettingsFragment$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.llPushNotification, "field 'llPushNotification'");
    target.llPushNotification = finder.castView(view, R.id.llPushNotification, "field 'llPushNotification'");
    view = finder.findRequiredView(source, R.id.tvAppVersion, "field 'tvAppVersion'");
    target.tvAppVersion = finder.castView(view, R.id.tvAppVersion, "field 'tvAppVersion'");
    // The raw view is cast to CompoundButton for the listener, while castView fails with the
    // quoted description if the view has another type.
    view = finder.findRequiredView(source, R.id.endSessionCheckBox, "field 'endSessionCheckBox' and method 'onChangeNotificationCheckedChanged'");
    target.endSessionCheckBox = finder.castView(view, R.id.endSessionCheckBox, "field 'endSessionCheckBox'");
    // Stored so unbind can remove this listener after the target field is nulled.
    unbinder.endSessionCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          // Fires on every change of checked state, including changes made from code through
          // setChecked or toggle, not only on user taps.
          target.onChangeNotificationCheckedChanged(isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.pushNotificationCheckBox, "field 'pushNotificationCheckBox' and method 'onEndSessionCheckedChanged'");
    target.pushNotificationCheckBox = finder.castView(view, R.id.pushNotificationCheckBox, "field 'pushNotificationCheckBox'");
    // Stored for the same reason as the end-session view, so its listener can be removed in
    // unbind.
    unbinder.pushNotificationCheckBoxView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(
      new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
          target.onEndSessionCheckedChanged(isChecked);
        }
      });
    view = finder.findRequiredView(source, R.id.llEndSession, "field 'llEndSession'");
    target.llEndSession = finder.castView(view, R.id.llEndSession, "field 'llEndSession'");
    return unbinder;
  }

  protected AppSettingsFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new AppSettingsFragment$$ViewBinder.InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends AppSettingsFragment> implements Unbinder {
    private T target;

    View endSessionCheckBoxView;

    View pushNotificationCheckBoxView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Throws on a second call, because target is nulled after the first.
      if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.llPushNotification = null;
      target.tvAppVersion = null;
      ((CompoundButton) endSessionCheckBoxView).setOnCheckedChangeListener(null);
      target.endSessionCheckBox = null;
      ((CompoundButton) pushNotificationCheckBoxView).setOnCheckedChangeListener(null);
      target.pushNotificationCheckBox = null;
      target.llEndSession = null;
    }
  }
}
