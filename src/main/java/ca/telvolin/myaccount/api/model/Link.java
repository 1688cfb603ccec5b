/*
 * Label and URL pair with getters only; nothing in this class sets either field.
 */
package ca.telvolin.myaccount.api.model;

import java.io.Serializable;

/**
 * A labelled web link.
 */
public class Link implements Serializable
{
    private String label;

    private String url;

    public String getLabel()
    {
        return label;
    }

    public String getUrl()
    {
        return url;
    }
}
