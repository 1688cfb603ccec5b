/*
 * Immutable event holding one wireless account; getAccount returns the exact reference passed in,
 * with no null check.
 */
package ca.telvolin.myaccount.events;

import ca.telvolin.myaccount.api.model.WirelessAccount;

public class WirelessAccountChangedEvent {
    private final WirelessAccount account;

    public WirelessAccountChangedEvent(WirelessAccount account) {
        this.account = account;
    }

    public WirelessAccount getAccount() {
        return account;
    }
}
