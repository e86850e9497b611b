// Stand-in for the ad service (Google Mobile Ads), which is not rebuilt here: an ad request that
// carries nothing, since no ad is ever served.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
