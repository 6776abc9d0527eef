// Stand-in for a mediation host type.
package com.google.android.gms.ads.mediation;

public interface MediationAdRequest {
}
