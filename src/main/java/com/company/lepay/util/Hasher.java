package com.company.lepay.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashing helpers.
 */
public final class Hasher {

    private Hasher() {
    }

    /**
     * Names that should not be readable as they are, such as preference file names.
     */
    public static final class Names {

        private Names() {
        }

        /**
         * The lower-case hex MD5 of the name's UTF-8 bytes; the same name always gives the same
         * result.
         */
        public static String hash(String name) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5").digest(name.getBytes("UTF-8"));
                // An MD5 digest is 16 bytes, so the result is always 32 characters.
                StringBuilder sb = new StringBuilder(digest.length * 2);
                for (byte b : digest) {
                    // Each byte becomes two hex digits, high nibble first. Masking with 0xF drops
                    // the sign extension of negative bytes, so the byte 0xAB gives "ab".
                    sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
                }
                return sb.toString();
            } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
                // Every Java platform has MD5 and UTF-8.
                throw new IllegalStateException(e);
            }
        }
    }
}
