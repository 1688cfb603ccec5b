package ca.telvolin.myaccount.api.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AccountList implements Serializable
{
    /**
     * Starts empty, but setAccount can replace it with null, which makes addId throw.
     */
    private List<BillingAccount> account = new ArrayList<>();

    /**
     * Add an account ID, creating a BillingAccount if not already existing for the ID.
     * @param accountId the account ID.
     */
    public void addId(String accountId)
    {
        // Matching is by exact id; an entry with a null id makes containsId throw.
        if (containsId(accountId)) // Do not add duplicates
        {
            return; // Not a failure, adding the same account twice is a non-event
        }

        BillingAccount billingAccount = new BillingAccount();
        billingAccount.setAccountId(accountId);
        account.add(billingAccount);
    }

    private boolean containsId(String accountId)
    {
        for (BillingAccount billingAccount : account)
        {
            // Calls equals on the stored id, so a stored null id throws, while a null argument
            // simply never matches.
            if (billingAccount.getAccountId().equals(accountId))
            {
                return true;
            }
        }

        return false;
    }

    /**
     * Return the list of billing accounts.
     *
     * @return  a list of billing accounts, each with a success flag, and an error field if applicable.
     */
    public List<BillingAccount> getAccount()
    {
        return account;
    }

    public void setAccount(List<BillingAccount> account)
    {
        this.account = account;
    }
}
