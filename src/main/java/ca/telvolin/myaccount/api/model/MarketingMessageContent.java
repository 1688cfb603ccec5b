/*
 * A heading and a message, optionally nesting another content block as extra content.
 */
package ca.telvolin.myaccount.api.model;

import java.io.Serializable;

public class MarketingMessageContent implements Serializable {
    public MarketingMessageContent extraContent;
    public String heading;
    public String message;
}
