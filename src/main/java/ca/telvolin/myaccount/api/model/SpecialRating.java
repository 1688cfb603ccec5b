package ca.telvolin.myaccount.api.model;

/**
 * A special rating (feature code) on a wireless line.
 */
public class SpecialRating
{
    private String id;

    private String name;

    public String getId()
    {
        return id;
    }

    public String getName()
    {
        return name;
    }
}
