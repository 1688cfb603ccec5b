/*
 * A billing snapshot nested inside Account, holding the current invoice, outstanding balance, last
 * payment amount and date, and the payment list. Account reads the balance for hasUnpaidBalance,
 * the invoice for getCurrentInvoice and isBillAvailable, and the list for getPayments.
 */
package ca.telvolin.myaccount.api.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

public class BillingInfo implements Serializable
{
    private Invoice currentInvoice;

    private BigDecimal lastPaymentAmount;

    private Date lastPaymentDate;

    /**
     * Account.hasUnpaidBalance treats only values strictly above zero as unpaid; null, zero or
     * negative all count as nothing owing.
     */
    private BigDecimal outstandingBalance;

    /**
     * May be null. Account.getPayments passes this list through unchanged whenever billingInfo
     * exists.
     */
    private List<AccountPayment> payments;

    public Invoice getCurrentInvoice()
    {
        return currentInvoice;
    }

    public void setCurrentInvoice(Invoice currentInvoice)
    {
        this.currentInvoice = currentInvoice;
    }

    public List<AccountPayment> getPayments()
    {
        return payments;
    }

    public void setPayments(List<AccountPayment> payments)
    {
        this.payments = payments;
    }

    public BigDecimal getOutstandingBalance()
    {
        return outstandingBalance;
    }

    public void setOutstandingBalance(BigDecimal outstandingBalance)
    {
        this.outstandingBalance = outstandingBalance;
    }

    public BigDecimal getLastPaymentAmount()
    {
        return lastPaymentAmount;
    }

    public void setLastPaymentAmount(BigDecimal lastPaymentAmount)
    {
        this.lastPaymentAmount = lastPaymentAmount;
    }

    public Date getLastPaymentDate()
    {
        return lastPaymentDate;
    }

    public void setLastPaymentDate(Date lastPaymentDate)
    {
        this.lastPaymentDate = lastPaymentDate;
    }
}
