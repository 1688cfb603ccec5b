/*
 * A single payment or charge entry in an account's billing info, with an amount, a date and
 * charge, credit and debit flags.
 */
package ca.telvolin.myaccount.api.model;

import java.io.Serializable;
import java.util.Date;

public class AccountPayment implements Serializable
{
    private double amount;

    private Date date;

    private boolean paymentCharge;

    private boolean paymentTypeCredit;

    private boolean paymentTypeDebit;

    /**
     * Return the payment amount which gets returned as a negative value.
     * Reverse it to return as a positive value.
     * @return  the payment amount.
     */
    public double getAmount()
    {
        // The stored value is kept negated. setAmount(25.0) stores -25.0 and getAmount returns
        // 25.0. A value Gson writes straight into the field, such as -25.0, also reads back as
        // 25.0.
        return -amount;
    }

    public void setAmount(double amount)
    {
        this.amount = -amount;
    }

    public Date getDate()
    {
        return date;
    }

    public void setDate(Date date)
    {
        this.date = date;
    }

    public boolean isPaymentCharge()
    {
        return paymentCharge;
    }

    public void setPaymentCharge(boolean paymentCharge)
    {
        this.paymentCharge = paymentCharge;
    }

    public boolean isPaymentTypeCredit()
    {
        return paymentTypeCredit;
    }

    public void setPaymentTypeCredit(boolean paymentTypeCredit)
    {
        this.paymentTypeCredit = paymentTypeCredit;
    }

    public boolean isPaymentTypeDebit()
    {
        return paymentTypeDebit;
    }

    public void setPaymentTypeDebit(boolean paymentTypeDebit)
    {
        this.paymentTypeDebit = paymentTypeDebit;
    }

    /**
     * Only paymentTypeCredit is checked, so any entry not flagged as credit is labelled "Debit",
     * whatever paymentTypeDebit holds.
     */
    public String getTypeString()
    {
        return paymentTypeCredit ? "Credit" : "Debit";
    }
}
