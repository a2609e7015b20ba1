package uk.co.quarator.smpan.accessibility;

/**
 * Text that the playout window announces to accessibility services.
 */
public interface AnnouncementMessage {
    String getMessage();
}
