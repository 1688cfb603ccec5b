package ca.telvolin.myaccount.api.model;

/**
 * Request and reply of a one-time card payment across one or more accounts. On error the reply is
 * of this type too, and the inherited message carries any warning.
 */
public class OneTimePayment extends ErrorResponse
{
    private CreditCard creditCard;

    /**
     * Null in an error reply.
     */
    private Payments payments;

    public CreditCard getCreditCard()
    {
        return creditCard;
    }

    public void setCreditCard(CreditCard creditCard)
    {
        this.creditCard = creditCard;
    }

    public Payments getPayments()
    {
        return payments;
    }

    public void setPayments(Payments payments)
    {
        this.payments = payments;
    }
}
