/*
 * Butter Knife view binding for a DataUsageFragment: bind finds each required view by id in the
 * source, casts it to the field's type where that type is narrower than View, and stores it on the
 * target fragment. The See Details and Bell app link views also get click listeners that call back
 * into the fragment. bind returns an unbinder that holds the target until unbind is called. unbind
 * nulls every bound field and detaches both listeners, and a second call throws
 * IllegalStateException.
 */
package ca.telvolin.myaccount.usage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.telvolin.myaccount.R;

public class DataUsageFragment$$ViewBinder<T extends DataUsageFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made before any lookup so that the two clickable views can be recorded on it
    // as soon as they are found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the field, and for clickable views also the method, and is only used
    // in Finder's messages about that view.
    view = finder.findRequiredView(source, R.id.account_layout, "field 'accountLayout'");
    // castView narrows the result to the field's declared type, LinearLayout here; fields declared
    // as plain View, such as topAccountDivider, take the found view directly.
    target.accountLayout = finder.castView(view, R.id.account_layout, "field 'accountLayout'");
    view = finder.findRequiredView(source, R.id.topAccountDivider, "field 'topAccountDivider'");
    target.topAccountDivider = view;
    view = finder.findRequiredView(source, R.id.bottomAccountDivider, "field 'bottomAccountDivider'");
    target.bottomAccountDivider = view;
    view = finder.findRequiredView(source, R.id.coaHolder, "field 'coaHolder'");
    target.coaHolder = view;
    view = finder.findRequiredView(source, R.id.wireless_accounts_holder, "field 'wirelessAccopuntHolder'");
    target.wirelessAccopuntHolder = finder.castView(view, R.id.wireless_accounts_holder, "field 'wirelessAccopuntHolder'");
    view = finder.findRequiredView(source, R.id.account_icon, "field 'accountImageIcon'");
    target.accountImageIcon = finder.castView(view, R.id.account_icon, "field 'accountImageIcon'");
    view = finder.findRequiredView(source, R.id.account_number, "field 'accountNumberLabel'");
    target.accountNumberLabel = finder.castView(view, R.id.account_number, "field 'accountNumberLabel'");
    view = finder.findRequiredView(source, R.id.wireless_icon, "field 'wirelessImageIcon'");
    target.wirelessImageIcon = finder.castView(view, R.id.wireless_icon, "field 'wirelessImageIcon'");
    view = finder.findRequiredView(source, R.id.spin_wireless, "field 'wirelessSpinner'");
    target.wirelessSpinner = finder.castView(view, R.id.spin_wireless, "field 'wirelessSpinner'");
    view = finder.findRequiredView(source, R.id.wireless_account_number, "field 'wirelessAccountNumberLabel'");
    target.wirelessAccountNumberLabel = finder.castView(view, R.id.wireless_account_number, "field 'wirelessAccountNumberLabel'");
    view = finder.findRequiredView(source, R.id.text_error, "field 'textError'");
    target.textError = finder.castView(view, R.id.text_error, "field 'textError'");
    view = finder.findRequiredView(source, R.id.see_details, "field 'seeDetails' and method 'onClickSeeDetails'");
    target.seeDetails = view;
    // The unbinder keeps its own reference because unbind removes this listener through it, not
    // through the fragment's field.
    unbinder.seeDetailsView = view;
    // Each click goes through Butter Knife's debouncing listener, which calls the fragment's
    // handler through the captured final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickSeeDetails();
      }
    });
    view = finder.findRequiredView(source, R.id.wirelessContentHolder, "field 'wirelessContentHolder'");
    target.wirelessContentHolder = view;
    view = finder.findRequiredView(source, R.id.linkToBellApp, "field 'linkToBellApp' and method 'onLinkToBellAppClicked'");
    target.linkToBellApp = view;
    unbinder.linkToBellAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinkToBellAppClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.content, "field 'content'");
    target.content = view;
    view = finder.findRequiredView(source, R.id.loading, "field 'loading'");
    target.loading = view;
    // The caller must keep this unbinder, since calling its unbind is the only way these bindings
    // are cleared.
    return unbinder;
  }

  /**
   * Protected so that a subclass binder can return its own InnerUnbinder subclass, with unbind(T)
   * extended for any extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DataUsageFragment> implements Unbinder {
    private T target;

    View seeDetailsView;

    View linkToBellAppView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // A null target means unbind already ran, so a repeated call fails here instead of clearing
      // the fields a second time.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // The target is cleared only after the field reset succeeds, so the unbinder stops holding
      // the fragment once its views are released.
      this.target = null;
    }

    protected void unbind(T target) {
      target.accountLayout = null;
      target.topAccountDivider = null;
      target.bottomAccountDivider = null;
      target.coaHolder = null;
      target.wirelessAccopuntHolder = null;
      target.accountImageIcon = null;
      target.accountNumberLabel = null;
      target.wirelessImageIcon = null;
      target.wirelessSpinner = null;
      target.wirelessAccountNumberLabel = null;
      target.textError = null;
      // The listener is removed before its field is nulled, so the detached view no longer calls
      // back into this fragment.
      seeDetailsView.setOnClickListener(null);
      target.seeDetails = null;
      target.wirelessContentHolder = null;
      linkToBellAppView.setOnClickListener(null);
      target.linkToBellApp = null;
      target.content = null;
      target.loading = null;
    }
  }
}
