package ca.telvolin.myaccount.api.model;

import java.io.Serializable;

/**
 * A name with a value, as used for security questions and identification and validation types.
 */
public class NameValuePair implements Serializable
{
    private String name;

    private String value;

    public NameValuePair()
    {
    }

    public NameValuePair(String name, String value)
    {
        this.name = name;
        this.value = value;
    }

    public String getName()
    {
        return name;
    }

    public String getValue()
    {
        return value;
    }

    /**
     * Returns the name, which is what spinners backed by an ArrayAdapter display.
     */
    @Override
    public String toString()
    {
        return name;
    }
}
