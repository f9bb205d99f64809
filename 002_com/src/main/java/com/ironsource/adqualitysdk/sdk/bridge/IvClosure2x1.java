package com.ironsource.adqualitysdk.sdk.bridge;

final class IvClosure2x1 extends ActionTask {
    private IvClosure2 outer;
    IvClosure2x1(final IvClosure2 outer) {
        super();
        this.outer = outer;
    }
    
    @Override
    public final void run() {
        NetworkReceiver.access$39900(this.outer.owner, false);
        this.outer.owner.notifyDisconnected();
    }
}
