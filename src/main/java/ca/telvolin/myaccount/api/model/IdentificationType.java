/*
 * Wraps the list of name/value pairs held under identificationType; the getter returns the list as
 * stored, which is null if it was never set.
 */
package ca.telvolin.myaccount.api.model;

import java.io.Serializable;
import java.util.List;

public class IdentificationType implements Serializable {

    private List<NameValuePair> identificationType;

    public List<NameValuePair> getIdentificationType() {
        return identificationType;
    }

    public void setIdentificationType(List<NameValuePair> identificationType) {
        this.identificationType = identificationType;
    }

}
