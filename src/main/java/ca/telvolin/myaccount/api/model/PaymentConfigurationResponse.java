/*
 * An error-capable response whose "data" key carries the payment configuration; the inherited
 * status, message, code and validation fields sit beside it in the same JSON object.
 */
package ca.telvolin.myaccount.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PaymentConfigurationResponse extends ErrorResponse implements Serializable {

    @SerializedName("data")
    private PaymentConfiguration paymentConfiguration;

    public PaymentConfiguration getPaymentConfiguration() {
        return paymentConfiguration;
    }

    public void setPaymentConfiguration(PaymentConfiguration paymentConfiguration) {
        this.paymentConfiguration = paymentConfiguration;
    }

}
