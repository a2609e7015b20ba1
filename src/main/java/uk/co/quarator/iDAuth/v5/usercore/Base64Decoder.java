/*
 * Turns a Base64 string into its raw bytes, and AndroidBase64Decoder implements it.
 */
package uk.co.quarator.iDAuth.v5.usercore;

public interface Base64Decoder {
    byte[] decodeString(String encoded);
}
