// Stand-in for UMP's ConsentRequestParameters.
package com.google.android.ump;

public final class ConsentRequestParameters {
    /** Tagged as under the age of consent. */
    public final boolean tagForUnderAgeOfConsent;

    public ConsentRequestParameters(Builder builder) {
        this.tagForUnderAgeOfConsent = builder.tagForUnderAgeOfConsent;
    }

    public static final class Builder {
        /**
         * UMP sets this through setTagForUnderAgeOfConsent and build().
         */
        public boolean tagForUnderAgeOfConsent;
    }
}
