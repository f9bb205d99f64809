package com.ironsource.adqualitysdk.sdk.bridge;

final class IvClosure2x3 extends ActionTask {
    private IvClosure2 outer;
    IvClosure2x3(final IvClosure2 outer) {
        super();
        this.outer = outer;
    }
    
    @Override
    public final void run() {
        NetworkReceiver.access$39900(this.outer.owner, true);
        this.outer.owner.notifyConnected();
    }
}
