// Stand-in for the AdMob legacy SDK's com.google.ads.Ad interface (obfuscated "a", renamed a_2 by the decompiler).
package com.google.ads;

public interface a_2 {
}
