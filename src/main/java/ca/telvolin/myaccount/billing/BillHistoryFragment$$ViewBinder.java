/*
 * Fills three view fields of a BillHistoryFragment from the given source, looking each one up by a
 * framework id (list, progress, empty) and casting it to its widget type. It then returns an
 * unbinder that holds the fragment until unbind nulls those same fields. findRequiredView fails
 * the bind if any of the three views is absent, so the layout must carry all three ids.
 */
package ca.telvolin.myaccount.billing;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class BillHistoryFragment$$ViewBinder<T extends BillHistoryFragment> implements ViewBinder<T> {
  @Override public Unbinder bind(final Finder finder, final T target, Object source) {
    Unbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
    target.list = (ListView) finder.castView(view, android.R.id.list, "field 'list'");
    view = finder.findRequiredView(source, android.R.id.progress, "field 'progress'");
    target.progress = (ProgressBar) finder.castView(view, android.R.id.progress, "field 'progress'");
    view = finder.findRequiredView(source, android.R.id.empty, "field 'empty'");
    target.empty = (TextView) finder.castView(view, android.R.id.empty, "field 'empty'");
    return unbinder;
  }

  /**
   * Protected, so a subclass binder can return its own InnerUnbinder that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends BillHistoryFragment> implements Unbinder {

    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing
      // again.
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
