/*
 * Binds the activity's RecyclerView field rv to the view with id rv when bind runs, and returns an
 * unbinder that clears that field again. Binding fails through the finder if the view is missing;
 * unbinding works once and throws on a second call.
 */
package ca.telvolin.myaccount.tailoredmarketing;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.telvolin.myaccount.R;

public class UpdateTailoredMarketingActivity$$ViewBinder<T extends UpdateTailoredMarketingActivity> implements ViewBinder<T> {

    public UpdateTailoredMarketingActivity$$ViewBinder() {
        super();
    }

    @Override
    @NonNull
    public Unbinder bind(@NonNull final Finder finder, @NonNull final T target, Object source) {
        final InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        // findRequiredView takes the description string, which names the field for the finder to
        // report if the view is missing.
        view = finder.findRequiredView(source, R.id.rv, "field 'rv'");
        target.rv = finder.castView(view, R.id.rv, "field 'rv'");

        return unbinder;
    }

    protected InnerUnbinder<T> createUnbinder(final T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends UpdateTailoredMarketingActivity> implements Unbinder {
        private T target;

        protected InnerUnbinder(final T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // The target is nulled after the first unbind, so a repeated call ends here rather
            // than touching a released activity.
            if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(this.target);

            this.target = null;
        }

        protected void unbind(final T target) {
            target.rv = null;
        }
    }
}
