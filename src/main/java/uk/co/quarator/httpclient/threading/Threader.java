/*
 * Marker type for the threading strategy; it declares no methods.
 */
package uk.co.quarator.httpclient.threading;

public interface Threader {
}
