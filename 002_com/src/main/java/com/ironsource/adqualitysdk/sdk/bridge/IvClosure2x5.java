package com.ironsource.adqualitysdk.sdk.bridge;

final class IvClosure2x5 extends ActionTask {
    private IvClosure2 outer;
    IvClosure2x5(final IvClosure2 outer) {
        super();
        this.outer = outer;
    }
    
    @Override
    public final void run() {
        this.outer.owner.notifyDisconnected();
        NetworkReceiver.access$39900(this.outer.owner, false);
    }
}
