/*
 * Wires MainFaqFragment's list field to the ListView with Android's standard list id and returns
 * an unbinder that clears it again. unbind works once and throws IllegalStateException on a second
 * call.
 */
package ca.telvolin.myaccount.faq;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MainFaqFragment$$ViewBinder<T extends MainFaqFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with this field description if the id is absent from the view.
    view = finder.findRequiredView(source, android.R.id.list, "field 'list'");
    target.list = (ListView) finder.castView(view, android.R.id.list, "field 'list'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends MainFaqFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Clearing target is what makes a repeat unbind throw.
      target = null;
    }

    protected void unbind(T target) {
      target.list = null;
    }
  }
}
