/*
 * Collects the per-account payment choices for one card-based payment and turns them into the
 * request model. Entries are keyed by account id in insertion order. Adding or updating an entry
 * whose id already exists replaces it without moving it. toOneTimePayment then copies the card and
 * keeps only the entries still marked included.
 */
package ca.telvolin.myaccount.payment;

import ca.telvolin.myaccount.api.model.Account;
import ca.telvolin.myaccount.api.model.CreditCard;
import ca.telvolin.myaccount.api.model.OneTimePayment;
import ca.telvolin.myaccount.api.model.Payment;
import ca.telvolin.myaccount.api.model.Payments;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MultiplePayment implements Serializable {

    private CreditCard creditCard;
    /**
     * A LinkedHashMap keeps accounts in the order they were first added. Each key is the id
     * reported by its entry's getAccountId.
     */
    private Map<String, OptionalPayment> optionalPayments = new LinkedHashMap<>();

    public CreditCard getCreditCard() {
        return creditCard;
    }

    public void setCreditCard(CreditCard creditCard) {
        this.creditCard = creditCard;
    }

    public Collection<OptionalPayment> getOptionalPayments() {
        // Returns a new list, so callers that add or remove items don't touch the map; the entries
        // themselves are the same objects.
        return new ArrayList<>(optionalPayments.values());
    }

    public void addOptionalPayment(Account account) {
        this.putPayment(new OptionalPayment(account));
    }

    public void updatePayment(OptionalPayment optionalPayment) {
        this.putPayment(optionalPayment);
    }

    private void putPayment(OptionalPayment optionalPayment) {
        // A put with an id that is already present overwrites the old entry and keeps its original
        // position.
        optionalPayments.put(optionalPayment.getAccountId(), optionalPayment);
    }

    public OneTimePayment toOneTimePayment() {
        OneTimePayment result = new OneTimePayment();
        result.setCreditCard(creditCard);
        result.setPayments(toPayments());
        return result;
    }

    private Payments toPayments() {
        Payments result = new Payments();
        List<Payment> payments = new ArrayList<>();
        // Iteration follows insertion order, and excluded entries are dropped. If no entry is
        // included, the payment list is empty rather than null.
        for (OptionalPayment op : getOptionalPayments()) {
            if (op.isIncluded()) {
                payments.add(op.toPayment());
            }
        }
        result.setPayment(payments);
        return result;
    }
}
