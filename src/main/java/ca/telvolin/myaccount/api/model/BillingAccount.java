/*
 * A per-account result entry holding an account id and name, a success flag, a transaction
 * response number and a field error. The field error doubles as the ErrorMessage text.
 * AccountList.addId creates these with only the id set.
 */
package ca.telvolin.myaccount.api.model;

import java.io.Serializable;

public class BillingAccount implements Serializable, ErrorMessage
{
    private String accountId;

    private String accountName;

    private String fieldError;

    private boolean success;

    private String transactionResponseNumber;

    @Override
    public String getErrorMessage()
    {
        // Delegates to the field error, so an entry with no fieldError reports a null error
        // message.
        return getFieldError();
    }

    public String getAccountId()
    {
        return accountId;
    }

    public void setAccountId(String accountId)
    {
        this.accountId = accountId;
    }

    public String getAccountName()
    {
        return accountName;
    }

    public void setAccountName(String accountName)
    {
        this.accountName = accountName;
    }

    public String getFieldError()
    {
        return fieldError;
    }

    public void setFieldError(String fieldError)
    {
        this.fieldError = fieldError;
    }

    public boolean isSuccess()
    {
        return success;
    }

    public void setSuccess(boolean success)
    {
        this.success = success;
    }

    public String getTransactionResponseNumber()
    {
        return transactionResponseNumber;
    }

    public void setTransactionResponseNumber(String transactionResponseNumber)
    {
        this.transactionResponseNumber = transactionResponseNumber;
    }
}
