/*
 * Wraps the list of a customer's wireless accounts and selects the ones linked to a given account
 * through two types of lob ids. hasWirelessPlans protects the filter against a null or empty list.
 * empty() gives an instance whose list is empty rather than null.
 */
package ca.telvolin.myaccount.api.model;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Contains aggregated information on all of the wireless accounts for a customer.
 */
public class WirelessAccounts {

    private List<WirelessAccount> wirelessAccount;

    public List<WirelessAccount> getWirelessAccount() {
        return wirelessAccount;
    }

    public void setWirelessAccount(List<WirelessAccount> wirelessAccount) {
        this.wirelessAccount = wirelessAccount;
    }

    public boolean hasWirelessPlans() {
        return wirelessAccount != null && !wirelessAccount.isEmpty();
    }

    /**
     * @return the accounts whose lob account id is one of the given account's VIRTUOSO or NM1_WLS lob ids
     */
    public Collection<WirelessAccount> filterByCoa(Account account) {

        // A null or empty list returns an immutable empty set at once, without reading the
        // account.
        if (!hasWirelessPlans()) {
            return Collections.emptySet();
        }
        Collection<WirelessAccount> validAccounts = new ArrayList<WirelessAccount>();
        // Both id sets are fetched once, before the loop. An account is kept if its lob account id
        // is in either set. For example, with sets {A} and {B}, accounts A and B are kept in list
        // order and C is dropped.
        Set<String> virtOsoAccountLobIds = account.getLobIdsByType("VIRTUOSO");
        Set<String> nm1WlsAccountLobIds = account.getLobIdsByType("NM1_WLS");

        for (WirelessAccount wa : wirelessAccount) {
            if (virtOsoAccountLobIds.contains(wa.getLobAccountId()) || nm1WlsAccountLobIds.contains(wa.getLobAccountId())) {
                validAccounts.add(wa);
            }
        }
        return validAccounts;
    }

    /**
     * The list is immutable, so callers cannot add accounts to the returned instance.
     */
    public static WirelessAccounts empty() {
        WirelessAccounts wirelessAccounts = new WirelessAccounts();
        wirelessAccounts.setWirelessAccount(Collections.<WirelessAccount>emptyList());
        return wirelessAccounts;
    }
}
