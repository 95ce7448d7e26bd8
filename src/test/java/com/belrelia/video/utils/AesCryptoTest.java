/*
 * Checks that, with deviceKey set, decrypt gives back what encrypt produced, and that encrypting
 * the same text twice yields two different strings.
 */
package com.belrelia.video.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AesCryptoTest {

	@Test
	public void decryptReadsWhatEncryptWroteAndEqualTextsSealDifferently() {
		AesCrypto.deviceKey = "device-1";
		String first = AesCrypto.encrypt("morning: 아침");
		String second = AesCrypto.encrypt("morning: 아침");
		assertEquals("morning: 아침", AesCrypto.decrypt(first));
		assertEquals("morning: 아침", AesCrypto.decrypt(second));
		assertNotEquals(first, second);
	}
}
