/* Stand-in for the Google Play Billing library (com.android.billingclient.api), which no registry here serves: only the members the bridge calls. */
package com.android.billingclient.api;

import java.util.HashSet;
import java.util.Set;

public final class InAppMessageParams
{
    final Set<Integer> categories;

    private InAppMessageParams(Set<Integer> categories) { this.categories = categories; }

    public static Builder newBuilder() { return new Builder(); }

    public static final class Builder
    {
        private final Set<Integer> categories = new HashSet<>();

        public Builder addInAppMessageCategoryToShow(int category) { categories.add(category); return this; }

        public InAppMessageParams build() { return new InAppMessageParams(categories); }
    }

    public static final class InAppMessageCategoryId
    {
        public static final int TRANSACTIONAL = 2;
    }
}
