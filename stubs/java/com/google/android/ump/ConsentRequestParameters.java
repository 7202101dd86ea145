// Stand-in for the User Messaging Platform SDK's ConsentRequestParameters (not the real SDK): an empty parameters object.
package com.google.android.ump;

public class ConsentRequestParameters {
    ConsentRequestParameters() {
    }

    public static final class Builder {
        public Builder() {
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
