/*
 * Read-only holder whose fields keep snake_case JSON names so they decode without annotations; the
 * getters expose them in camelCase.
 */
package ca.telvolin.myaccount.api.model;

/**
 * The authenticator part returned by a token introspection call.
 */
public class Authenticator
{
    private String id;

    private String type;

    private String oob_channel;

    private String phone_number;

    public String getId()
    {
        return id;
    }

    public String getType()
    {
        return type;
    }

    public String getOobChannel()
    {
        return oob_channel;
    }

    public String getPhoneNumber()
    {
        return phone_number;
    }
}
