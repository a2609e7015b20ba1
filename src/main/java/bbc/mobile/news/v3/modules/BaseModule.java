package bbc.mobile.news.v3.modules;

import bbc.mobile.news.v3.actions.ActionCollection;

/**
 * Abstract base class implementation of the {@link Module} interface. Handles setting default
 * fields.
 */
public abstract class BaseModule implements Module {

    /**
     * Log tag inherited by subclasses, so they log as "BaseModule" rather than under their own
     * name.
     */
    public static final String TAG = BaseModule.class.getSimpleName();

    /**
     * Subclasses look actions up by class, for example ItemActions.
     */
    protected ActionCollection actions;

    protected String title;

    /**
     * Constructor. Sets the actions and the title.
     *
     * @param actions The actions to perform on the {@link BaseModule}
     * @param title   The title of the Module.
     */
    protected BaseModule(ActionCollection actions, String title) {
        this.title = title;
        this.actions = actions;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Modules that load or poll start here; the others need nothing.
     */
    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }
}
