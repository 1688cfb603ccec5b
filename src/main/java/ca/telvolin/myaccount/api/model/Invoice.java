package ca.telvolin.myaccount.api.model;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

/**
 * The current invoice of an account.
 */
public class Invoice implements Serializable
{
    /**
     * Zero-padded; all zeroes means no invoice was issued yet.
     */
    private String invoiceNumber;

    private Date invoiceDate;

    private BigDecimal invoiceAmount;

    /**
     * The invoice number with leading zeroes dropped: "000123" becomes "123", and "000" becomes "".
     */
    public String getInvoiceNumberNoLeadingZeroes()
    {
        return invoiceNumber == null ? null : invoiceNumber.replaceFirst("^0+", "");
    }

    public String getInvoiceNumber()
    {
        return invoiceNumber;
    }

    public Date getInvoiceDate()
    {
        return invoiceDate;
    }

    public BigDecimal getInvoiceAmount()
    {
        return invoiceAmount;
    }
}
