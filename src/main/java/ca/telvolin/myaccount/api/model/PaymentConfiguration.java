package ca.telvolin.myaccount.api.model;

import java.io.Serializable;

/**
 * Card gateway settings of the payment configuration reply; nothing in the app reads them yet.
 */
public class PaymentConfiguration implements Serializable
{
}
