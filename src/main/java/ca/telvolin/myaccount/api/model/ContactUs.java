/*
 * Contact details decoded from JSON: an email, a manitoba value, a toll-free value and a list of
 * Link entries.
 */
package ca.telvolin.myaccount.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ContactUs implements Serializable
{
    @SerializedName("email")
    private String email;

    /**
     * Has no annotation, so Gson uses the field name links as the JSON key.
     */
    private List<Link> links;

    @SerializedName("manitoba")
    private String manitoba;

    /**
     * The snake_case JSON key toll_free is mapped to this camelCase field.
     */
    @SerializedName("toll_free")
    private String tollFree;

    public String getEmail()
    {
        return email;
    }

    public void setEmail(String email)
    {
        this.email = email;
    }

    public String getManitoba()
    {
        return manitoba;
    }

    public void setManitoba(String manitoba)
    {
        this.manitoba = manitoba;
    }

    public String getTollFree()
    {
        return tollFree;
    }

    public void setTollFree(String tollFree)
    {
        this.tollFree = tollFree;
    }

    public List<Link> getLinks()
    {
        return links;
    }

    public void setLinks(List<Link> links)
    {
        this.links = links;
    }
}
