package ca.telvolin.myaccount.api.model;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps the list of FAQ links in the dynamic elements.
 */
public class FaqLinks implements Serializable
{
    private List<Link> links;

    public List<Link> getLinks()
    {
        return links;
    }
}
