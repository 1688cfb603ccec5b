/*
 * Connects a MainSelectCoaFragment to four views from its layout: the account spinner, the
 * wireless prompt text, the holder for wireless rows and the logo container. Each view is looked
 * up by R.id, cast to the field's type and assigned. The returned InnerUnbinder holds the fragment
 * until unbind, which nulls the same four fields and then drops its own reference.
 */
package ca.telvolin.myaccount.coaaccount;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.telvolin.myaccount.R;

public class MainSelectCoaFragment$$ViewBinder<T extends ca.telvolin.myaccount.coaaccount.MainSelectCoaFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each lookup fails with the quoted field name if the id is missing from the inflated view, so
    // the layout must define all four ids.
    view = finder.findRequiredView(source, R.id.spin_coa, "field 'spinCoa'");
    target.spinCoa = finder.castView(view, R.id.spin_coa, "field 'spinCoa'");
    view = finder.findRequiredView(source, R.id.text_select_wireless, "field 'textSelectWireless'");
    target.textSelectWireless = finder.castView(view, R.id.text_select_wireless, "field 'textSelectWireless'");
    view = finder.findRequiredView(source, R.id.wirelessAccountHolder, "field 'wirelessAccountHolder'");
    target.wirelessAccountHolder = finder.castView(view, R.id.wirelessAccountHolder, "field 'wirelessAccountHolder'");
    view = finder.findRequiredView(source, R.id.bellMtsLogo, "field 'bellMtsLogo'");
    target.bellMtsLogo = finder.castView(view, R.id.bellMtsLogo, "field 'bellMtsLogo'");
    return unbinder;
  }

  /**
   * Because this factory is protected, a subclass can override it to return an InnerUnbinder whose
   * unbind(T) clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ca.telvolin.myaccount.coaaccount.MainSelectCoaFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Unbinding twice throws, since target is set to null after the first call.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.spinCoa = null;
      target.textSelectWireless = null;
      target.wirelessAccountHolder = null;
      target.bellMtsLogo = null;
    }
  }
}
