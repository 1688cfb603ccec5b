package ca.telvolin.myaccount.api.model;

import java.io.Serializable;

/**
 * One account's part of a one-time payment, with its outcome in the reply.
 */
public class Payment implements Serializable
{
    private String accountId;

    /**
     * Plain decimal text, for example "12.34".
     */
    private String amount;

    private boolean success;

    private String confirmationNumber;

    /**
     * Null when the server gives no reason for a failure.
     */
    private String errorMessage;

    public String getAccountId()
    {
        return accountId;
    }

    public void setAccountId(String accountId)
    {
        this.accountId = accountId;
    }

    public String getAmount()
    {
        return amount;
    }

    public void setAmount(String amount)
    {
        this.amount = amount;
    }

    public boolean isSuccess()
    {
        return success;
    }

    public String getConfirmationNumber()
    {
        return confirmationNumber;
    }

    public String getErrorMessage()
    {
        return errorMessage;
    }
}
