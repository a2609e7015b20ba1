package uk.co.quarator.smpan.ui.placeholder;

/**
 * Told when the activity showing the window resumes.
 */
public interface ResumeListener {
    void onResume();
}
