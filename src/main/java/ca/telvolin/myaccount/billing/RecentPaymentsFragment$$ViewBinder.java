/*
 * Connects a RecentPaymentsFragment to its three views. bind looks up the list, progress and empty
 * views by the platform's android.R.id ids, casts each one into the matching field, and returns an
 * unbinder that later sets those same fields back to null.
 */
package ca.telvolin.myaccount.billing;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class RecentPaymentsFragment$$ViewBinder<T extends ca.telvolin.myaccount.billing.RecentPaymentsFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with the quoted field name when the id is absent, so the inflated
    // layout must contain all three platform ids.
    view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
    target.list = finder.castView(view, android.R.id.list, "field 'list'");
    view = finder.findRequiredView(source, android.R.id.progress, "field 'progress'");
    target.progress = finder.castView(view, android.R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, android.R.id.empty, "field 'empty'");
    target.empty = finder.castView(view, android.R.id.empty, "field 'empty'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ca.telvolin.myaccount.billing.RecentPaymentsFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws, because the first one clears the target reference.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.list = null;
      target.progress = null;
      target.empty = null;
    }
  }
}
