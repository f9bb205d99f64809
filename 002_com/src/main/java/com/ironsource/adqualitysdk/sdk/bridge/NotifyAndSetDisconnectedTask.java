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
        NetworkReceiver.access$39900(this.outer.owner, false);
    }
}
