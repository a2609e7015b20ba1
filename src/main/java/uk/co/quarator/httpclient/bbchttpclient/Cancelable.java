/*
 * Reports through isCancelled whether something has been cancelled.
 */
package uk.co.quarator.httpclient.bbchttpclient;

public interface Cancelable {
    boolean isCancelled();
}
