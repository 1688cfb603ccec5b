package ca.telvolin.myaccount.api.model;

import java.io.Serializable;
import java.util.Calendar;

/**
 * Credit card details for a one-time payment or pre-authorized payments.
 */
public class CreditCard implements Serializable
{
    /**
     * Null until a card type is chosen.
     */
    private CreditCardType ccType;

    private String ccNumber;

    private String cardHolderName;

    /**
     * Month of the year as text, "1" for January through "12".
     */
    private String expiryMonth;

    /**
     * Four-digit year as text, for example "2027".
     */
    private String expiryYear;

    private String cvv;

    /**
     * The expiry month as a zero-based Calendar month, so "1" gives 0 (January); a card without an
     * expiry month gives the current month.
     */
    public int getExpiryCalendarMonth()
    {
        if (expiryMonth == null || expiryMonth.isEmpty())
        {
            return Calendar.getInstance().get(Calendar.MONTH);
        }
        return Integer.parseInt(expiryMonth) - 1;
    }

    /**
     * The expiry year; a card without an expiry year gives the current year.
     */
    public int getExpiryCalendarYear()
    {
        if (expiryYear == null || expiryYear.isEmpty())
        {
            return Calendar.getInstance().get(Calendar.YEAR);
        }
        return Integer.parseInt(expiryYear);
    }

    public CreditCardType getCcType()
    {
        return ccType;
    }

    public void setCcType(CreditCardType ccType)
    {
        this.ccType = ccType;
    }

    public String getCcNumber()
    {
        return ccNumber;
    }

    public void setCcNumber(String ccNumber)
    {
        this.ccNumber = ccNumber;
    }

    public String getCardHolderName()
    {
        return cardHolderName;
    }

    public void setCardHolderName(String cardHolderName)
    {
        this.cardHolderName = cardHolderName;
    }

    public String getExpiryMonth()
    {
        return expiryMonth;
    }

    public void setExpiryMonth(String expiryMonth)
    {
        this.expiryMonth = expiryMonth;
    }

    public String getExpiryYear()
    {
        return expiryYear;
    }

    public void setExpiryYear(String expiryYear)
    {
        this.expiryYear = expiryYear;
    }

    public String getCvv()
    {
        return cvv;
    }

    public void setCvv(String cvv)
    {
        this.cvv = cvv;
    }
}
