package ca.telvolin.myaccount.api.model;

import java.io.Serializable;

/**
 * A line-of-business billing account under a contract account, for example a wireless one.
 */
public class LobBillingAccount implements Serializable
{
    /**
     * Type tag, for example "VIRTUOSO" or "NM1_WLS".
     */
    private String accountType;

    private String accountNumber;

    public String getAccountType()
    {
        return accountType;
    }

    public String getAccountNumber()
    {
        return accountNumber;
    }
}
