/*
 * Wraps the list of Account objects from an accounts response, plus a client-set timestamp, and
 * looks up an account by id.
 */
package ca.telvolin.myaccount.api.model;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class ContractAccountList implements Serializable
{
    private List<Account> contractAccounts;

    /**
     * Transient, so it is neither decoded nor serialized by default; callers must set it.
     */
    private transient Date timestamp;

    /**
     * A linear scan that returns the first Account whose id equals accountId. It returns null when
     * nothing matches or accountId is null. The list itself must be non-null.
     */
    public Account findAccount(String accountId)
    {
        if (accountId == null)
        {
            return null;
        }

        for (Account account : contractAccounts)
        {
            if (accountId.equals(account.getAccountId()))
            {
                return account;
            }
        }

        return null;
    }

    public List<Account> getContractAccounts()
    {
        return contractAccounts;
    }

    public void setContractAccounts(List<Account> contractAccounts)
    {
        this.contractAccounts = contractAccounts;
    }

    public Date getTimestamp()
    {
        return timestamp;
    }

    public void setTimestamp(Date timestamp)
    {
        this.timestamp = timestamp;
    }
}
