package bbc.mobile.news.v3.ui.visualjournalism;

import dagger.MembersInjector;

/**
 * Injects nothing, so no VisualJournalismActivity fields are set through this class.
 */
public final class VisualJournalismActivity_MembersInjector implements MembersInjector<VisualJournalismActivity> {
    @Override
    public void injectMembers(VisualJournalismActivity instance) {
    }
}
