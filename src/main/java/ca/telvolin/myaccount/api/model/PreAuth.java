package ca.telvolin.myaccount.api.model;

import java.io.Serializable;

/**
 * Pre-authorized payment details: a bank account or a credit card, as the type says.
 */
public class PreAuth implements Serializable
{
    private PreAuthType preAuthType;

    /**
     * Null unless the type is a bank account.
     */
    private BankAccount bankAccount;

    /**
     * Null unless the type is a credit card.
     */
    private CreditCard creditCard;

    public PreAuthType getPreAuthType()
    {
        return preAuthType;
    }

    public void setPreAuthType(PreAuthType preAuthType)
    {
        this.preAuthType = preAuthType;
    }

    public BankAccount getBankAccount()
    {
        return bankAccount;
    }

    public void setBankAccount(BankAccount bankAccount)
    {
        this.bankAccount = bankAccount;
    }

    public CreditCard getCreditCard()
    {
        return creditCard;
    }

    public void setCreditCard(CreditCard creditCard)
    {
        this.creditCard = creditCard;
    }
}
