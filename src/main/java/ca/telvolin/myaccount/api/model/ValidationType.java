/*
 * Wraps the list of name/value pairs held under validationType; the getter returns the list as
 * stored, which is null if it was never set.
 */
package ca.telvolin.myaccount.api.model;

import java.io.Serializable;
import java.util.List;

public class ValidationType implements Serializable {


    private List<NameValuePair> validationType;

    public List<NameValuePair> getValidationType() {
        return validationType;
    }

    public void setValidationType(List<NameValuePair> validationType) {
        this.validationType = validationType;
    }
}
