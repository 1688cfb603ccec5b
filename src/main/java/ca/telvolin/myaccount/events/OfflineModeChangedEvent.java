/*
 * Immutable event carrying the new offline flag, read through isOffline.
 */
package ca.telvolin.myaccount.events;

public class OfflineModeChangedEvent {
    private final boolean offline;

    public OfflineModeChangedEvent(boolean offline) {
        this.offline = offline;
    }

    public boolean isOffline() {
        return offline;
    }
}
