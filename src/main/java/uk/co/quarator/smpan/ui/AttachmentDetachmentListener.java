package uk.co.quarator.smpan.ui;

/**
 * Told when the playout window it belongs to is attached to, or detached from, the view tree.
 */
public interface AttachmentDetachmentListener {
    void attached();

    void detached();
}
