/*
 * A task that marks the owner of the enclosing NetworkChangeTask as disconnected and then calls
 * notifyDisconnected. The flag changes before the notification runs, so anything it triggers sees
 * the new state.
 */
package com.ironsource.adqualitysdk.sdk.bridge;

final class SetDisconnectedAndNotifyTask extends ActionTask {
    private NetworkChangeTask outer;
    SetDisconnectedAndNotifyTask(final NetworkChangeTask outer) {
        super();
        this.outer = outer;
    }
    
    @Override
    public final void run() {
        NetworkReceiver.callSetConnected(this.outer.owner, false);
        this.outer.owner.notifyDisconnected();
    }
}
