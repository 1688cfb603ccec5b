package ca.telvolin.myaccount.api.model;

import java.io.Serializable;

/**
 * A Canadian or international mailing address. For an international address the province field
 * holds the free-text province or state.
 */
public class MailingAddress implements Serializable
{
    private String line1;

    private String line2;

    private String city;

    /**
     * Two-letter abbreviation for a Canadian address, free text otherwise.
     */
    private String province;

    private String postalCode;

    private String country;

    public MailingAddress()
    {
    }

    /**
     * Returns a new address with the same field values.
     */
    public MailingAddress copy()
    {
        MailingAddress copy = new MailingAddress();
        copy.line1 = line1;
        copy.line2 = line2;
        copy.city = city;
        copy.province = province;
        copy.postalCode = postalCode;
        copy.country = country;
        return copy;
    }

    public String getLine1()
    {
        return line1;
    }

    public void setLine1(String line1)
    {
        this.line1 = line1;
    }

    public String getLine2()
    {
        return line2;
    }

    public void setLine2(String line2)
    {
        this.line2 = line2;
    }

    public String getCity()
    {
        return city;
    }

    public void setCity(String city)
    {
        this.city = city;
    }

    public String getProvince()
    {
        return province;
    }

    public void setProvince(String province)
    {
        this.province = province;
    }

    /**
     * The province or state of an international address; it is stored in the same field as the
     * Canadian province, which setProvince writes.
     */
    public String getInternationalProvince()
    {
        return province;
    }

    public String getPostalCode()
    {
        return postalCode;
    }

    public void setPostalCode(String postalCode)
    {
        this.postalCode = postalCode;
    }

    public void setCountry(String country)
    {
        this.country = country;
    }

    /**
     * Equal when every field is equal, nulls included.
     */
    @Override
    public boolean equals(Object o)
    {
        if (this == o)
        {
            return true;
        }

        if (o == null || getClass() != o.getClass())
        {
            return false;
        }

        MailingAddress that = (MailingAddress) o;

        return same(line1, that.line1) && same(line2, that.line2) && same(city, that.city)
                && same(province, that.province) && same(postalCode, that.postalCode)
                && same(country, that.country);
    }

    @Override
    public int hashCode()
    {
        int result = 0;
        for (String field : new String[] { line1, line2, city, province, postalCode, country })
        {
            result = 31 * result + (field != null ? field.hashCode() : 0);
        }
        return result;
    }

    private static boolean same(String a, String b)
    {
        return a != null ? a.equals(b) : b == null;
    }
}
