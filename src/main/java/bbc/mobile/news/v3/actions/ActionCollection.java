package bbc.mobile.news.v3.actions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The actions a screen hands to its modules; a module looks an action up by its class.
 */
public class ActionCollection {

    private final List<Object> mActions;

    private ActionCollection(List<Object> actions) {
        mActions = Collections.unmodifiableList(actions);
    }

    /**
     * The first action that is an instance of the given class, or null when there is none.
     */
    public <T> T get(Class<T> actionClass) {
        for (Object action : mActions) {
            if (actionClass.isInstance(action)) {
                return actionClass.cast(action);
            }
        }
        return null;
    }

    public <T> T getActionForClass(Class<T> actionClass) {
        return get(actionClass);
    }

    public static class Builder {

        private final List<Object> mActions = new ArrayList<>();

        public static Builder create() {
            return new Builder();
        }

        public Builder add(Object action) {
            mActions.add(action);
            return this;
        }

        public ActionCollection build() {
            return new ActionCollection(new ArrayList<>(mActions));
        }
    }
}
