/*
 * Arrays of regular and intercept marketing content, plus one more-info text line.
 */
package ca.telvolin.myaccount.api.model;

public class TailoredMarketingMessage {
    public MarketingMessageContent[] marketingMessage;
    public MarketingMessageContent[] marketingInterceptMessage;
    public String forMoreInfoMessage;
}
