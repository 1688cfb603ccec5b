package ca.telvolin.myaccount.api.model;

import java.io.Serializable;

/**
 * A validation error for one request field; field is the dotted path of the field, for example
 * "payments.payment[0].amount".
 */
public class FieldError implements Serializable
{
    private String field;

    /**
     * HTML text, so it may carry markup.
     */
    private String message;

    public String getField()
    {
        return field;
    }

    public String getMessage()
    {
        return message;
    }
}
