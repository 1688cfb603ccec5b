/*
 * Wraps the list of name/value pairs held under securityQuestion; the getter returns the list as
 * stored, which is null if it was never set.
 */
package ca.telvolin.myaccount.api.model;

import java.io.Serializable;
import java.util.List;

public class SecurityQuestions implements Serializable {

    private List<NameValuePair> securityQuestion;

    public List<NameValuePair> getSecurityQuestion() {
        return securityQuestion;
    }

    public void setSecurityQuestion(List<NameValuePair> securityQuestion) {
        this.securityQuestion = securityQuestion;
    }

}
