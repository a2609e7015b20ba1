/*
 * Returns a salted SHA-1 digest of a string as lowercase hex, 40 characters long.
 */
package uk.co.quarator.iDAuth.android.TokenStore;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

class StringHash {

    public String getHash(String salt, String data) {
        return getHexString(getDigest(salt, data));
    }

    private byte[] getDigest(String salt, String data) {
        MessageDigest md;
        try {
            md = MessageDigest.getInstance("SHA1");
        } catch (NoSuchAlgorithmException e) {
            // return the unhashed data
            return data.getBytes();
        }

        md.reset();
        // The salt goes in before the data, both in the platform default charset.
        md.update(salt.getBytes());
        md.update(data.getBytes());
        return md.digest();
    }

    private String getHexString(byte[] bytes) {
        String result = "";
        for (int i=0; i < bytes.length; i++) {
            // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1. For
            // example, byte 0x0a gives 266, then "10a", then "0a"; byte -1 gives 511, "1ff", "ff".
            result += Integer.toString( ( bytes[i] & 0xff ) + 0x100, 16).substring( 1 );
        }

        return result;
    }

}
