/*
 * Wires the pre-auth account fragment's views and handlers to the inflated layout, and later
 * undoes that wiring. bind looks up each required view in source and stores it on the target. It
 * attaches an item-selected listener to the account type spinner and a debounced click listener to
 * the continue button. The returned InnerUnbinder keeps those two views so that unbind can detach
 * the listeners and null the target's fields.
 */
package ca.telvolin.myaccount.billing;

import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.telvolin.myaccount.R;

public class PreAuthAccountFragment$$ViewBinder<T extends PreAuthAccountFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    target.layoutCoas = finder.castView(finder.findRequiredView(source, R.id.layout_coas, "field 'layoutCoas'"), R.id.layout_coas, "field 'layoutCoas'");
    View view;
    // One lookup serves both the accountType field and the selection handler, so the same view is
    // cast into the field and also kept for unbinding.
    view = finder.findRequiredView(source, R.id.spin_account_type, "field 'accountType' and method 'onAccountTypeSelected'");
    target.accountType = finder.castView(view, R.id.spin_account_type, "field 'accountType'");
    unbinder.spinAccountTypeView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        // Only the selected position is forwarded; the fragment turns it into a payment type
        // through its own adapter.
        target.onAccountTypeSelected(p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.llAccountType = finder.castView(finder.findRequiredView(source, R.id.llAccountType, "field 'llAccountType'"), R.id.llAccountType, "field 'llAccountType'");
    view = finder.findRequiredView(source, R.id.button_continue, "method 'onClick'");
    unbinder.buttonContinueView = view;
    // Butter Knife's debouncing listener drops rapid repeat clicks, so one press triggers one
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends PreAuthAccountFragment> implements Unbinder {
    private T target;

    /**
     * Held only so unbind can remove the listener that bind attached to this view.
     */
    View spinAccountTypeView;

    View buttonContinueView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      // The target is cleared after the first pass, so a second unbind throws instead of touching
      // stale views.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      this.target = null;
    }

    protected void unbind(T target) {
      target.layoutCoas = null;
      ((AdapterView<?>) spinAccountTypeView).setOnItemSelectedListener(null);
      target.accountType = null;
      target.llAccountType = null;
      buttonContinueView.setOnClickListener(null);
    }
  }
}
