/*
 * Fills the view's dialog with the model's text and turns dialog events into callback calls.
 * Negative opens settings and reports false, positive reports true, and dismiss ends the display.
 */
package uk.co.quarator.news.pushui.optin;

class OptInPresenter implements Presenter {

    @Override
    public void present(final View view, Model model, final Callback callback) {
        view.showDialog(model.getTitle(),
                model.getMessage(),
                model.getPositiveButton(),
                model.getNegativeButton(),
                new View.Action() {
                    @Override
                    public void dismiss() {
                        callback.optInMessageDisplayEnd();
                    }

                    @Override
                    public void negative() {
                        // Settings are launched before the analytics call, so a failing launch
                        // means the false choice is never reported.
                        view.launchSettings();
                        callback.sendAnalytics(false);
                    }

                    @Override
                    public void positive() {
                        callback.sendAnalytics(true);
                    }
                });
        // The start is reported only after showDialog returns.
        callback.optInMessageDisplayStart();
    }
}
