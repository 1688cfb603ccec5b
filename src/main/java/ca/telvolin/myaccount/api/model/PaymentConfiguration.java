package ca.telvolin.myaccount.api.model;

import java.io.Serializable;

/**
 * Card gateway settings of the payment configuration reply: where the card is sent and the values
 * its message key is made from (EigenUtils.getMessageKey).
 */
public class PaymentConfiguration implements Serializable
{
    private String terminal;

    private String pin;

    private String webUserLogin;

    private String transactionId;

    private String webTransactionId;

    private String gatewayUrl;

    public String getTerminal()
    {
        return terminal;
    }

    public String getPin()
    {
        return pin;
    }

    public String getWebUserLogin()
    {
        return webUserLogin;
    }

    public String getTransactionId()
    {
        return transactionId;
    }

    public String getWebTransactionId()
    {
        return webTransactionId;
    }

    public String getGatewayUrl()
    {
        return gatewayUrl;
    }
}
