/*
 * Holds field-level and action-level validation errors; getFieldError looks up a field's error by
 * name.
 */
package ca.telvolin.myaccount.api.model;

import java.io.Serializable;
import java.util.List;

public class ValidationError implements Serializable {
    private List<FieldError> fieldErrors;
    private List<ActionError> actionErrors;

    /**
     * Returns the first error whose field name exactly equals fieldName, case included, or null if
     * none matches; expects fieldErrors to be set.
     */
    public FieldError getFieldError(String fieldName) {

        for (FieldError fieldError : fieldErrors) {
            if (fieldError.getField().equals(fieldName)) {
                return fieldError;
            }
        }

        return null;
    }

    public List<FieldError> getFieldErrors() {
        return fieldErrors;
    }

    public void setFieldErrors(List<FieldError> fieldErrors) {
        this.fieldErrors = fieldErrors;
    }

    public List<ActionError> getActionErrors() {
        return actionErrors;
    }

    public void setActionErrors(List<ActionError> actionErrors) {
        this.actionErrors = actionErrors;
    }

}
