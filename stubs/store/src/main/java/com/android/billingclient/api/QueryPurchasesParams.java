/* Stand-in for the Google Play Billing library (com.android.billingclient.api), which no registry here serves: only the members the bridge calls. */
package com.android.billingclient.api;

public final class QueryPurchasesParams
{
    final String productType;

    private QueryPurchasesParams(String productType) { this.productType = productType; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder
    {
        private String productType;

        public Builder setProductType(String productType) { this.productType = productType; return this; }

        /**
         * A null type is kept here; Play Billing's build throws IllegalArgumentException instead.
         */
        public QueryPurchasesParams build() { return new QueryPurchasesParams(productType); }
    }
}
