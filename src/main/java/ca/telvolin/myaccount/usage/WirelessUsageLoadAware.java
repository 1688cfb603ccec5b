/*
 * Lets a component be told to reload its data for an account and its wireless accounts.
 */
package ca.telvolin.myaccount.usage;

import ca.telvolin.myaccount.api.model.Account;
import ca.telvolin.myaccount.api.model.WirelessAccount;

import java.util.List;

public interface WirelessUsageLoadAware {
    void reloadData(Account account, List<WirelessAccount> wirelessAccounts);
}
