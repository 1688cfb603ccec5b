package ca.telvolin.myaccount.api.model;

import java.io.Serializable;

/**
 * An error that belongs to the whole request rather than to one field; shown in a dialog.
 */
public class ActionError implements Serializable, ErrorMessage
{
    /**
     * HTML text, so it may carry markup.
     */
    private String message;

    @Override
    public String getErrorMessage()
    {
        return message;
    }
}
