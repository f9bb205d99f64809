/*
 * A task that marks the owner of the enclosing NetworkChangeTask as connected and then calls its
 * notifyConnected. The flag is written first, so the notification already sees the new state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class SetConnectedAndNotifyTask extends ActionTask {
    private NetworkChangeTask outer;
    SetConnectedAndNotifyTask(final NetworkChangeTask outer) {
        super();
        this.outer = outer;
    }
    
    @Override
    public final void run() {
        NetworkReceiver.callSetConnected(this.outer.owner, true);
        this.outer.owner.notifyConnected();
    }
}
