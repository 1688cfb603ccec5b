/*
 * Connects SubmitPaymentFragment to its layout for ButterKnife. bind stores the summary container
 * and the total text, found by id, in the fragment, and routes debounced clicks on the submit
 * button to onSubmitPaymentClick. The unbinder keeps the button view so unbind can remove its
 * listener after clearing the fields, and a second unbind call throws.
 */
package ca.telvolin.myaccount.payment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.telvolin.myaccount.R;

public class SubmitPaymentFragment$$ViewBinder<T extends SubmitPaymentFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> inner = createUnbinder(target);
    target.layoutPaymentsSummary = (LinearLayout) finder.castView(finder.<View>findRequiredView(source, R.id.layout_payments_summary, "field 'layoutPaymentsSummary'"), R.id.layout_payments_summary, "field 'layoutPaymentsSummary'");
    target.textPaymentTotal = (TextView) finder.castView(finder.<View>findRequiredView(source, R.id.text_payment_total, "field 'textPaymentTotal'"), R.id.text_payment_total, "field 'textPaymentTotal'");
    View view;
    // The submit button is needed only for its click, so it is kept in the unbinder rather than in
    // a fragment field.
    view = finder.<View>findRequiredView(source, R.id.button_submit_payment, "method 'onSubmitPaymentClick'");
    inner.submitPaymentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onSubmitPaymentClick();
      }
    });
    return inner;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SubmitPaymentFragment> implements Unbinder {
    private T target;

    View submitPaymentView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      T target = this.target;
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing the target marks this unbinder as spent, which the check above relies on.
      this.target = null;
    }

    protected void unbind(T target) {
      target.layoutPaymentsSummary = null;
      target.textPaymentTotal = null;
      submitPaymentView.setOnClickListener(null);
    }
  }
}
