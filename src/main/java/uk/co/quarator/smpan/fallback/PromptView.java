/*
 * Shows a prompt built from a view model and tells a listener of its neutral or positive action.
 */
package uk.co.quarator.smpan.fallback;

interface PromptView {
    void show(PromptViewModel promptViewModel, Listener promptViewListener);

    void hide();

    interface Listener {
        void neutralActionPerformed();

        void positiveActionPerformed();
    }
}
