/*
 * Wires an UpdateSecurityQuestionDialog's OK and Cancel buttons to its handlers; no view fields
 * are bound. bind finds each required button in the source and attaches a debouncing listener. It
 * records the view in the returned InnerUnbinder. That unbinder works only once: unbind() detaches
 * both listeners and releases the dialog, and a second call throws.
 */
package ca.telvolin.myaccount.views;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import ca.telvolin.myaccount.R;

@SuppressWarnings("unchecked")
public class UpdateSecurityQuestionDialog$$ViewBinder<T extends UpdateSecurityQuestionDialog>
        implements ViewBinder<T> {

    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        UpdateSecurityQuestionDialog$$ViewBinder.InnerUnbinder<T> inner = createUnbinder(target);

        View view;

        // Fails at bind time if the layout lacks this id; the string names the handler for that
        // error.
        view = finder.findRequiredView(source, R.id.button_ok, "method 'onOkClicked'");
        inner.buttonOk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onOkClicked();
            }
        });

        view = finder.findRequiredView(source, R.id.button_cancel, "method 'onCancelClicked'");
        inner.buttonCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClicked();
            }
        });
        return inner;
    }

    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<T>(target);
    }

    /**
     * Keeps the button views so the listeners can be removed later. The dialog itself has no bound
     * fields to clear.
     */
    protected static class InnerUnbinder<T extends UpdateSecurityQuestionDialog> implements Unbinder {
        private T target;

        View buttonOk;

        View buttonCancel;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            T target = this.target;
            // A second unbind throws instead of acting on a released dialog.
            if (target == null) throw new IllegalStateException("Bindings already cleared.");
            unbind(target);
            this.target = null;
        }

        /**
         * Only the listeners are removed, because this dialog has no bound view fields to null.
         */
        protected void unbind(T target) {
            buttonOk.setOnClickListener(null);
            buttonCancel.setOnClickListener(null);
        }
    }
}
