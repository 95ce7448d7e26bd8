/*
 * Encrypts and decrypts strings with AES in CBC mode. The 128-bit key comes from PBKDF2 over a
 * password made of the static userKey (or deviceKey when userKey is null) plus a fixed suffix.
 * encrypt returns hex text with the 16-byte IV first and the ciphertext after it, and decrypt
 * expects exactly that layout, so both sides must see the same key fields when called. A failure
 * in either direction is printed, and the method returns null instead of throwing.
 */
package com.belrelia.video.utils;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesCrypto {

        /**
         * Its bytes are the PBKDF2 salt, so changing this string makes all earlier ciphertext
         * undecryptable.
         */
        private static String saltName = "SimpleCrypto";
        /**
         * When non-null it takes precedence over deviceKey in both directions, so set it before
         * calling encrypt or decrypt.
         */
        public static String userKey;
        public static String deviceKey;

        /**
         * Encrypt the given plainText to AES
         */
        public static String encrypt(String plainText)
        {
                String encryptedText = null;
                String password;

                // If both keys are null, the password begins with the text "null", as string
                // concatenation renders it.
                if (userKey != null) password = userKey + "630316";
                else password = deviceKey + "630316";

                try {
                        byte[] key = deriveKey(password);
                        byte[] clear = plainText.getBytes();

                        // Encode the password
                        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
                        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                        // No IV is passed, so the cipher generates a random one; it is read back
                        // with getIV and stored in front of the output.
                        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
                        byte[] encrypted = cipher.doFinal(clear);

                        // Convert to hex string, the random IV first
                        encryptedText = bytesToHex(cipher.getIV()) + bytesToHex(encrypted);
                } catch (Exception e) {
                        e.printStackTrace();
                }
                return encryptedText;
        }

        /**
         * Decrypt the given cipherText to AES
         */
        public static String decrypt(String cipherText)
        {
                String decryptedText = null;
                String password;
                
                if (userKey != null) password = userKey + "630316";
                else password = deviceKey + "630316";

                try {
                        byte[] key = deriveKey(password);
                        byte[] encrypted = hexToBytes(cipherText);

                        SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
                        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
                        // The first 16 bytes are the IV that encrypt wrote; a shorter input makes
                        // these calls throw, and the method returns null.
                        cipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(encrypted, 0, 16));
                        byte[] decrypted = cipher.doFinal(encrypted, 16, encrypted.length - 16);
                        // Decoded with the platform default charset, matching the getBytes call in
                        // encrypt.
                        decryptedText = new String(decrypted);
                } catch (Exception e) {
                        e.printStackTrace();
                }

                // Return decrypted string
                return decryptedText;
        }

    	/**
    	 * Derive a key to be used in encryption: PBKDF2 over the password, salted with saltName
    	 *
    	 * @throws GeneralSecurityException
    	 */ 
	    private static byte[] deriveKey(String password) throws GeneralSecurityException 
	    {
	            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
	            // 10000 iterations and a 128-bit output give a 16-byte key, which selects AES-128.
	            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), saltName.getBytes(), 10000, 128);
	            return factory.generateSecret(spec).getEncoded();
	    }

    	/**
    	 * Convert the given hexadecimal string to a byte array
    	 */ 
        private static byte[] hexToBytes(String hexString) 
        {
                // Two hex digits make one byte; an odd trailing character is ignored, and a
                // non-hex pair throws NumberFormatException.
                int len = hexString.length() / 2;
                byte[] result = new byte[len];
                for (int i = 0; i < len; i++)
                        result[i] = Integer.valueOf(hexString.substring(2 * i, 2 * i + 2),16).byteValue();
                return result;
        }

        private static final String HEX = "0123456789ABCDEF";

    	/**
    	 * Convert the given byte array to a hexadecimal string
    	 */ 
        private static String bytesToHex(byte[] bytes) 
        {
                StringBuffer result = new StringBuffer();
                if (bytes != null) {
                        for (int i = 0; i < bytes.length; i++) {
                                // The mask after the shift drops sign-extension bits, so byte -1
                                // becomes "FF" instead of indexing out of range.
                                result.append( HEX.charAt((bytes[i] >> 4) & 0x0f)).append(HEX.charAt(bytes[i] & 0x0f));
                        }
                }
                return result.toString();
        }

} // end of AesCrypto class
