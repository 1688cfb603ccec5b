package ca.telvolin.myaccount.api.model;

/**
 * Content may nest further content through extraContent.
 */
public class MarketingMessageContent {
    public MarketingMessageContent extraContent;
    public String heading;
    public String message;
}
