/*
 * Declares no methods, so it acts only as a type marker.
 */
package uk.co.quarator.smpan.ui;

public interface AttachmentListener {
}
