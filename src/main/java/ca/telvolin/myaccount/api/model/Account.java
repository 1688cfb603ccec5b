/*
 * Holds one paying account as decoded by Gson from a service response, with billing, payment,
 * pre-authorization, mailing and online-bill details. Most members are plain accessors. The
 * derived checks (unpaid balance, current invoice, payments, bill availability) read through the
 * nested BillingInfo and treat a missing BillingInfo as no data. getLobIdsByType filters the
 * attached LobBillingAccount entries by their type string.
 */
package ca.telvolin.myaccount.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The account wraps around a paying account, with its billing, payment and mailing details.
 */
public class Account implements Serializable
{
    /**
     * This and the next constant are account-type strings of the kind getLobIdsByType compares
     * against LobBillingAccount.getAccountType.
     */
    public static final String NM1_WIRELESS_ACCOUNT_TYPE = "NM1_WLS";

    public static final String WIRELESS_ACCOUNT_TYPE = "VIRTUOSO";

    /**
     * The JSON key is accountID with a capital D, so this annotation is needed for Gson to fill
     * the field.
     */
    @SerializedName("accountID")
    private String accountId;

    private String accountName;

    private AccountStatus accountStatus;

    private List<String> alertMessages;

    private BillingInfo billingInfo;

    /**
     * Stored as an int; isCurrentOnlineBillGenerated reads any value above zero as true.
     */
    private int currentOnlineBillGenerated;

    private BigDecimal dueAmount;

    private String dueAmountType;

    private String dueByMessage;

    private boolean eligibleForOneTimePayment;

    private boolean eligibleForOnlineBillSignup;

    private boolean eligibleToEditMailingAddress;

    private boolean interactiveBillAvailable;

    private BigDecimal lastPaymentAmount;

    private Date lastPaymentDate;

    private List<LobBillingAccount> lobBillingAccounts;

    private MailingAddress mailingAddress;

    private MailingType mailingType;

    /**
     * Account-level balance; hasUnpaidBalance does not read this field but the balance held on
     * billingInfo.
     */
    private BigDecimal outstandingBalance;

    private boolean preAuthEnabled;

    private PreAuth preAuthInfo;

    /**
     * Stored as an int; isRegisteredForOnlineBill reads any value above zero as true.
     */
    private int registeredForOnlineBill;

    /**
     * Being transient, it is skipped by Java serialization and, by default, by Gson. It is never
     * read from the response and is lost when the object is serialized, so callers must set it
     * themselves.
     */
    private transient Date timestamp;

    /**
     * True only when billingInfo and its outstanding balance are both present and the balance is
     * strictly positive. For example, 12.50 gives true, while 0.00 or -3.00 gives false. compareTo
     * is used so scale does not matter: 0.00 and 0 compare equal.
     */
    public boolean hasUnpaidBalance()
    {
        return billingInfo != null && billingInfo.getOutstandingBalance() != null
                && billingInfo.getOutstandingBalance().compareTo(BigDecimal.ZERO) > 0;
    }

    public Invoice getCurrentInvoice()
    {
        return billingInfo == null ? null : billingInfo.getCurrentInvoice();
    }

    @Override
    public String toString()
    {
        // Gives for example "123456 | Home" when a name is set, and just the id when the name is
        // null or empty. The null check must come first so equals is never called on a null name.
        return accountName != null && !accountName.equals("") ? accountId + " | " + accountName : accountId;
    }

    /**
     * Depends only on preAuthInfo being present, like hasPreAuth; the preAuthEnabled flag is not
     * consulted.
     */
    public boolean isSignedUpForPreAuthPayments()
    {
        return getPreAuthInfo() != null;
    }

    /**
     * Collects the account numbers of LobBillingAccount entries whose type equals accountType.
     * accountType must not be null, because equals is called on it. Duplicate numbers collapse in
     * the set. With no list, the shared immutable empty set is returned, so callers must not add
     * to the result in that case.
     */
    public Set<String> getLobIdsByType(String accountType)
    {
        if (lobBillingAccounts == null)
        {
            return Collections.emptySet();
        }

        Set<String> set = new HashSet<>();

        for (LobBillingAccount account : lobBillingAccounts)
        {
            if (accountType.equals(account.getAccountType()))
            {
                set.add(account.getAccountNumber());
            }
        }

        return set;
    }

    public String getAccountId()
    {
        return accountId;
    }

    public void setAccountId(String accountId)
    {
        this.accountId = accountId;
    }

    public AccountStatus getAccountStatus()
    {
        return accountStatus;
    }

    public void setAccountStatus(AccountStatus accountStatus)
    {
        this.accountStatus = accountStatus;
    }

    public MailingType getMailingType()
    {
        return mailingType;
    }

    public void setMailingType(MailingType mailingType)
    {
        this.mailingType = mailingType;
    }

    public MailingAddress getMailingAddress()
    {
        return mailingAddress;
    }

    public void setMailingAddress(MailingAddress mailingAddress)
    {
        this.mailingAddress = mailingAddress;
    }

    public BillingInfo getBillingInfo()
    {
        return billingInfo;
    }

    public void setBillingInfo(BillingInfo billingInfo)
    {
        this.billingInfo = billingInfo;
    }

    public BigDecimal getOutstandingBalance()
    {
        return outstandingBalance;
    }

    public void setOutstandingBalance(BigDecimal outstandingBalance)
    {
        this.outstandingBalance = outstandingBalance;
    }

    public Date getLastPaymentDate()
    {
        return lastPaymentDate;
    }

    public void setLastPaymentDate(Date lastPaymentDate)
    {
        this.lastPaymentDate = lastPaymentDate;
    }

    public BigDecimal getLastPaymentAmount()
    {
        return lastPaymentAmount;
    }

    public void setLastPaymentAmount(BigDecimal lastPaymentAmount)
    {
        this.lastPaymentAmount = lastPaymentAmount;
    }

    public boolean hasPreAuth()
    {
        return preAuthInfo != null;
    }

    public PreAuth getPreAuthInfo()
    {
        return preAuthInfo;
    }

    public void setPreAuthInfo(PreAuth preAuthInfo)
    {
        this.preAuthInfo = preAuthInfo;
    }

    public List<String> getAlertMessages()
    {
        return alertMessages;
    }

    public void setAlertMessages(List<String> alertMessages)
    {
        this.alertMessages = alertMessages;
    }

    public String getAccountName()
    {
        return accountName;
    }

    public void setAccountName(String accountName)
    {
        this.accountName = accountName;
    }

    public String getDueAmountType()
    {
        return dueAmountType;
    }

    public void setDueAmountType(String dueAmountType)
    {
        this.dueAmountType = dueAmountType;
    }

    public BigDecimal getDueAmount()
    {
        return dueAmount;
    }

    public void setDueAmount(BigDecimal dueAmount)
    {
        this.dueAmount = dueAmount;
    }

    /**
     * Any positive value counts as registered; 0 and negatives do not.
     */
    public boolean isRegisteredForOnlineBill()
    {
        return registeredForOnlineBill > 0;
    }

    public int getRegisteredForOnlineBill()
    {
        return registeredForOnlineBill;
    }

    public void setRegisteredForOnlineBill(int registeredForOnlineBill)
    {
        this.registeredForOnlineBill = registeredForOnlineBill;
    }

    public int getCurrentOnlineBillGenerated()
    {
        return currentOnlineBillGenerated;
    }

    public boolean isCurrentOnlineBillGenerated()
    {
        return currentOnlineBillGenerated > 0;
    }

    public void setCurrentOnlineBillGenerated(int currentOnlineBillGenerated)
    {
        this.currentOnlineBillGenerated = currentOnlineBillGenerated;
    }

    public boolean isEligibleToEditMailingAddress()
    {
        return eligibleToEditMailingAddress;
    }

    public void setEligibleToEditMailingAddress(boolean eligibleToEditMailingAddress)
    {
        this.eligibleToEditMailingAddress = eligibleToEditMailingAddress;
    }

    public List<LobBillingAccount> getLobBillingAccounts()
    {
        return lobBillingAccounts;
    }

    public void setLobBillingAccounts(List<LobBillingAccount> lobBillingAccounts)
    {
        this.lobBillingAccounts = lobBillingAccounts;
    }

    public boolean isEligibleForOnlineBillSignup()
    {
        return eligibleForOnlineBillSignup;
    }

    public void setEligibleForOnlineBillSignup(boolean eligibleForOnlineBillSignup)
    {
        this.eligibleForOnlineBillSignup = eligibleForOnlineBillSignup;
    }

    public boolean isInteractiveBillAvailable()
    {
        return interactiveBillAvailable;
    }

    public void setInteractiveBillAvailable(boolean interactiveBillAvailable)
    {
        this.interactiveBillAvailable = interactiveBillAvailable;
    }

    public String getDueByMessage()
    {
        return dueByMessage;
    }

    public void setDueByMessage(String dueByMessage)
    {
        this.dueByMessage = dueByMessage;
    }

    public boolean isPreAuthEnabled()
    {
        return preAuthEnabled;
    }

    public void setPreAuthEnabled(boolean preAuthEnabled)
    {
        this.preAuthEnabled = preAuthEnabled;
    }

    public boolean isEligibleForOneTimePayment()
    {
        return eligibleForOneTimePayment;
    }

    public void setEligibleForOneTimePayment(boolean eligibleForOneTimePayment)
    {
        this.eligibleForOneTimePayment = eligibleForOneTimePayment;
    }

    public Date getTimestamp()
    {
        return timestamp;
    }

    public void setTimestamp(Date timestamp)
    {
        this.timestamp = timestamp;
    }

    /**
     * Returns an immutable empty list when billingInfo is missing. Otherwise it returns whatever
     * list BillingInfo holds, which may itself be null.
     */
    public List<AccountPayment> getPayments()
    {
        return billingInfo == null ? Collections.emptyList() : billingInfo.getPayments();
    }

    public boolean isBillAvailable()
    {
        Invoice invoice = getCurrentInvoice();
        // An invoice number made only of zeros, such as "0000", counts as no bill. matches tests
        // the whole string, so "1000" is still a real bill.
        return invoice != null && !invoice.getInvoiceNumber().matches("0+");
    }
}
