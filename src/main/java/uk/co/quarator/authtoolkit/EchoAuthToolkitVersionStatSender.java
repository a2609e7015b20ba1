/*
 * Sends one user-action event naming this library and its version to the event consumer. It does
 * nothing when the provider has no consumer yet.
 */
package uk.co.quarator.authtoolkit;

public class EchoAuthToolkitVersionStatSender implements AuthToolkitVersionStatSender {

    private final EventConsumerProvider eventConsumerProvider;


    EchoAuthToolkitVersionStatSender(final EventConsumerProvider eventConsumerProvider) {
        this.eventConsumerProvider = eventConsumerProvider;
    }

    private void sendUserAction(String component, String action) {
        EventConsumer eventConsumer = this.eventConsumerProvider.getEventConsumer();

        if (eventConsumer != null) {
            eventConsumer.userActionEvent(component, action);
        }
    }

    @Override
    public void sendAuthToolkitVersionStat() {
        // The component is "library"; the action joins the toolkit name and its version.
        sendUserAction("library", "auth_toolkit_android-25.3.0");
    }
}
