/*
 * Nests the payment list one level deep, in a field named payment that getPayment and setPayment
 * expose directly.
 */
package ca.telvolin.myaccount.api.model;

import java.io.Serializable;
import java.util.List;

/**
 * Wraps the JSON list of payments.
 */
public class Payments implements Serializable
{
    private List<Payment> payment;

    public List<Payment> getPayment()
    {
        return payment;
    }

    public void setPayment(List<Payment> payment)
    {
        this.payment = payment;
    }
}
