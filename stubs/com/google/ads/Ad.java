// Stand-in for the AdMob legacy SDK's com.google.ads.Ad interface.
package com.google.ads;

public interface Ad {
}
