/*
 * Serializable holder of four text fields, each read and written through a plain getter and setter
 * pair.
 */
package ca.telvolin.myaccount.api.model;

import java.io.Serializable;

/**
 * Bank account details for pre-authorized debits.
 */
public class BankAccount implements Serializable
{
    private String bankName;

    /**
     * Three-digit institution number.
     */
    private String bankNumber;

    /**
     * Five-digit branch transit number.
     */
    private String branchTransitNumber;

    /**
     * Kept as text like the bank and branch numbers, so leading zeroes survive, for example "004".
     */
    private String bankAccountNumber;

    public String getBankName()
    {
        return bankName;
    }

    public void setBankName(String bankName)
    {
        this.bankName = bankName;
    }

    public String getBankNumber()
    {
        return bankNumber;
    }

    /**
     * Takes any string, null included; the three-digit rule in the field comment is up to the
     * caller.
     */
    public void setBankNumber(String bankNumber)
    {
        this.bankNumber = bankNumber;
    }

    public String getBranchTransitNumber()
    {
        return branchTransitNumber;
    }

    public void setBranchTransitNumber(String branchTransitNumber)
    {
        this.branchTransitNumber = branchTransitNumber;
    }

    public String getBankAccountNumber()
    {
        return bankAccountNumber;
    }

    public void setBankAccountNumber(String bankAccountNumber)
    {
        this.bankAccountNumber = bankAccountNumber;
    }
}
