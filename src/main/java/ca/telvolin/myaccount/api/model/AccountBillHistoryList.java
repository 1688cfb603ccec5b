package ca.telvolin.myaccount.api.model;

import java.util.List;

/**
 * Collection of AccountBillHistory for one or more paying accounts.
 */
public class AccountBillHistoryList
{
    /**
     * Null until set or deserialized.
     */
    private List<AccountBillHistory> accounts;

    public List<AccountBillHistory> getAccounts()
    {
        return accounts;
    }

    public void setAccounts(List<AccountBillHistory> accounts)
    {
        this.accounts = accounts;
    }
}
