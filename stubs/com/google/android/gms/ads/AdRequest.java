// Stand-in for the Google Mobile Ads SDK, written for this project: an ad request, which carries
// nothing.
package com.google.android.gms.ads;

public class AdRequest {
    AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
