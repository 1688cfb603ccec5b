/*
 * Stateless marker; its type alone signals a default-accounts change.
 */
package ca.telvolin.myaccount.events;

public class DefaultAccountsChangedEvent {
}
