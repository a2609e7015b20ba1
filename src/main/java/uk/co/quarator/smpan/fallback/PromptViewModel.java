/*
 * Holds the fixed text of a prompt for PromptView.show: its title, its message, and the labels of
 * its defer and positive actions.
 */
package uk.co.quarator.smpan.fallback;

final class PromptViewModel {
    final String title;
    final String message;
    final String deferActionText;
    final String positiveActionText;

    PromptViewModel(String title, String message, String deferActionText, String positiveActionText) {
        this.title = title;
        this.message = message;
        this.deferActionText = deferActionText;
        this.positiveActionText = positiveActionText;
    }
}
