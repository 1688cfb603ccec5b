/*
 * Base for form fragments. Once the view exists, it binds views with ButterKnife, creates an error
 * manager and a validator, and lets the subclass register its fields with both before the
 * validator fires. Both helpers are cleared on detach. Before view creation or after detach,
 * validate throws and getFormErrorManager returns null.
 */
package ca.telvolin.myaccount.billing;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import ca.telvolin.myaccount.utils.ErrorManager;
import ca.telvolin.myaccount.validation.Validator;

public abstract class AccountDetailsFragment extends Fragment {
    private ErrorManager errorManager;
    private Validator validator;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding comes first because subclasses use the bound views inside bindFieldErrorsToView.
        ButterKnife.bind(this, view);

        errorManager = new ErrorManager(getActivity());
        validator = new Validator(getActivity());

        bindFieldErrorsToView(errorManager, validator);

        validator.fireOnInteractionDone();
    }

    public boolean validate() {
        return validator.validateAll();
    }

    @Override
    public void onDetach() {
        super.onDetach();

        errorManager = null;
        validator = null;
    }

    public ErrorManager getFormErrorManager() {
        return errorManager;
    }

    protected abstract void bindFieldErrorsToView(ErrorManager manager, Validator validator);
}
