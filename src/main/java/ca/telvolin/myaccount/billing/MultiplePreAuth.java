/*
 * Holds the state of a pre-auth change that can cover several contract accounts: which accounts
 * take part, the selected account's current pre-auth details and the new details being entered.
 * The constructor picks candidate accounts and marks each as included; callers toggle entries
 * through setSelected or the live entry set, fill in getNewPreAuthInfo, and then call
 * toPreAuthChange to build the request with only the included account ids.
 */
package ca.telvolin.myaccount.billing;

import ca.telvolin.myaccount.api.model.Account;
import ca.telvolin.myaccount.api.model.AccountList;
import ca.telvolin.myaccount.api.model.BankAccount;
import ca.telvolin.myaccount.api.model.BillingAccount;
import ca.telvolin.myaccount.api.model.ContractAccountList;
import ca.telvolin.myaccount.api.model.PreAuth;
import ca.telvolin.myaccount.api.model.PreAuthChange;
import ca.telvolin.myaccount.api.model.PreAuthType;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MultiplePreAuth implements Serializable {

    /**
     * LinkedHashMap keeps accounts in the order getContractAccounts returned them, so the
     * selected-id list follows that order.
     */
    private Map<BillingAccount, Boolean> accountIncluded = new LinkedHashMap<>();
    /**
     * Starts as a bank-account pre-auth with an empty BankAccount, for callers to fill through
     * getNewPreAuthInfo.
     */
    private PreAuth newPreAuthInfo = new PreAuth();
    private PreAuth oldPreAuthInfo;

    public MultiplePreAuth(ContractAccountList allAccounts, String selectedId) {
        newPreAuthInfo.setBankAccount(new BankAccount());
        newPreAuthInfo.setPreAuthType(PreAuthType.BANK_ACCOUNT);

        Account selectedAccount = allAccounts.findAccount(selectedId);
        oldPreAuthInfo = selectedAccount.getPreAuthInfo();

        for (Account account : allAccounts.getContractAccounts()) {
            // Only pre-auth-enabled accounts in the same pre-auth state as the selected one
            // qualify: when it already has pre-auth, accounts without it are left out, and the
            // reverse; the selected account itself qualifies whenever it is enabled.
            if (account.isPreAuthEnabled() && account.hasPreAuth() == selectedAccount.hasPreAuth()) {
                BillingAccount billingAccount = new BillingAccount();
                billingAccount.setAccountId(account.getAccountId());
                billingAccount.setAccountName(account.getAccountName());
                accountIncluded.put(billingAccount, true);
            }
        }
    }

    public Set<Map.Entry<BillingAccount, Boolean>> getSelectionState() {
        // Returns the map's live entry view, so setValue on an entry changes the selection
        // directly.
        return accountIncluded.entrySet();
    }

    public boolean isAnySelected() {
        // True when at least one account is still included; an empty map gives false.
        return accountIncluded.values().contains(true);
    }

    public boolean hasCurrentPreAuth() {
        return oldPreAuthInfo != null;
    }

    public void setSelected(BillingAccount account, boolean included) {
        // put overwrites the flag of an equal existing key and otherwise adds a new entry.
        accountIncluded.put(account, included);
    }

    public PreAuthChange toPreAuthChange() {
        PreAuthChange change = new PreAuthChange();
        change.setAccounts(buildSelectedAccountList());
        change.setNewPreAuthInfo(newPreAuthInfo);
        change.setCurrentPreAuthInfo(oldPreAuthInfo);

        return change;
    }

    private AccountList buildSelectedAccountList() {
        AccountList selectedIds = new AccountList();
        for (Map.Entry<BillingAccount, Boolean> entry : accountIncluded.entrySet()) {
            // Only entries flagged true contribute ids, in map order.
            if (entry.getValue()) {
                selectedIds.addId(entry.getKey().getAccountId());
            }
        }

        return selectedIds;
    }

    public PreAuth getNewPreAuthInfo() {
        return newPreAuthInfo;
    }
}
