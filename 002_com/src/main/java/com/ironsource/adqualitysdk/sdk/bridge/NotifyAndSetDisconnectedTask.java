/*
 * Runs for the owner of the enclosing NetworkChangeTask: first tells it that the connection
 * dropped, then marks it not connected through NetworkReceiver.callSetConnected.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class NotifyAndSetDisconnectedTask extends ActionTask {
    private NetworkChangeTask outer;
    NotifyAndSetDisconnectedTask(final NetworkChangeTask outer) {
        super();
        this.outer = outer;
    }
    
    @Override
    public final void run() {
        this.outer.owner.notifyDisconnected();
        NetworkReceiver.callSetConnected(this.outer.owner, false);
    }
}
