/*
 * One account's line in a multiple payment: the due amount taken from the account, the amount to
 * pay, and whether the account is included. It starts included with amount equal to the due
 * amount. toPayment converts it into the request model using the account id and the formatted
 * amount.
 */
package ca.telvolin.myaccount.payment;

import ca.telvolin.myaccount.api.model.Account;
import ca.telvolin.myaccount.api.model.Payment;
import ca.telvolin.myaccount.utils.FormatUtils;

import java.io.Serializable;
import java.math.BigDecimal;

public class OptionalPayment implements Serializable {

    /**
     * Defaults to true, so every newly added account is paid unless the flag is cleared.
     */
    private boolean included = true;
    private BigDecimal amount;
    private BigDecimal amountDue;
    private String accountId;
    private String accountName;

    public OptionalPayment(Account account) {
        this.amount = account.getDueAmount();
        // Both amounts start from the same due amount. Only amount can change later, through
        // setAmount, while amountDue keeps the original figure.
        this.amountDue = account.getDueAmount();
        this.accountId = account.getAccountId();
        this.accountName = account.getAccountName();
    }

    public boolean isIncluded() {
        return included;
    }

    public void setIncluded(boolean included) {
        this.included = included;
    }

    public BigDecimal getAmountDue() {
        return amountDue;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public String getAccountId() {
        return accountId;
    }

    public CharSequence getAccountText() {
        return FormatUtils.formatAccountString(accountId, accountName);
    }

    public String getFormattedAmount() {
        return FormatUtils.currency(getAmount());
    }

    public Payment toPayment() {
        Payment payment = new Payment();
        payment.setAccountId(accountId);
        // The request carries the amount as formatted by FormatUtils.number, not the BigDecimal
        // itself.
        payment.setAmount(FormatUtils.number(getAmount()));
        return payment;
    }
}
