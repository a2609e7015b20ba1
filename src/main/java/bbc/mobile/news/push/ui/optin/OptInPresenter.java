/*
 * Joins a View, Model and Callback: it shows the dialog with the model's strings and maps each
 * dialog action to a callback event. Positive reports an enabled decision. Negative opens settings
 * first and then reports a disabled decision. Cancel reports a dismissal.
 */
package bbc.mobile.news.push.ui.optin;

class OptInPresenter implements Presenter {

    @Override
    public void present(final View view, Model model, final Callback callback) {

        view.showDialog(model.getTitleRes(), model.getMessageRes(),
                model.getPositiveLabelRes(),
                model.getNegativeLabelRes(),
                new View.Action() {
                    @Override
                    public void onPositive() {
                        callback.onDecision(true);
                    }

                    @Override
                    public void onNegative() {
                        view.openSettings();
                        callback.onDecision(false);
                    }

                    @Override
                    public void onCancel() {
                        callback.onDismissed();
                    }
                });

        // Called right after showDialog returns, so onShown fires before any button or cancel
        // callback.
        callback.onShown();
    }
}
