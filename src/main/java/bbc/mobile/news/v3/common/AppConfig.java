/*
 * Turns the policy's newstream instances into per-id settings objects and hands them out by
 * newstream id. The first call to either getNewstream overload builds one shared NewstreamConfig
 * from the model it is given and caches it in a static field. Every later call reads from that
 * cache, so models passed afterwards are ignored. Ids with no configured instance get a shared
 * default with everything switched off.
 */
package bbc.mobile.news.v3.common;

import bbc.mobile.news.v3.model.app.PolicyModel;

import java.util.HashMap;
import java.util.Map;

public final class AppConfig {

    /**
     * Looks up the instance with id "news"; the model is used only if nothing has been cached yet.
     */
    public static NewstreamInstanceConfig getNewstream(final PolicyModel.NewstreamModel newstreamModel) {
        return getNewstream(newstreamModel, "news");
    }

    public static NewstreamInstanceConfig getNewstream(final PolicyModel.NewstreamModel newstreamModel, final String newstreamId) {
        // Unsynchronised lazy set-up: once built, the cache is never replaced, even when the first
        // model was null, which leaves an empty map so every lookup returns the default.
        if (newstreamConfig == null) {
            newstreamConfig = new NewstreamConfig(newstreamModel);
        }
        return newstreamConfig.getInstanceConfig(newstreamId);
    }

    private static NewstreamConfig newstreamConfig;
    private static class NewstreamConfig {
        private static final NewstreamInstanceConfig defaultInstanceConfig = new NewstreamInstanceConfig();
        private final Map<String, NewstreamInstanceConfig> instanceConfigs = new HashMap<>();

        /**
         * Keys each instance by its own newstream id, so with duplicate ids the later array entry
         * overwrites the earlier one. A null model, or a null or empty instance array, leaves the
         * map empty.
         */
        NewstreamConfig(final PolicyModel.NewstreamModel newstreamModel) {
            if (newstreamModel != null) {
                final PolicyModel.NewstreamInstanceModel instances[] = newstreamModel.getInstances();
                if (instances != null && instances.length > 0) {
                    for (PolicyModel.NewstreamInstanceModel instance : instances) {
                        instanceConfigs.put(instance.getNewstreamId(), new NewstreamInstanceConfig(instance));
                    }
                }
            }
        }

        /**
         * Returns the mapped config or, for an unknown id, the single shared default, so this
         * never returns null.
         */
        private NewstreamInstanceConfig getInstanceConfig(final String newstreamId) {
            if (instanceConfigs.containsKey(newstreamId)) {
                return instanceConfigs.get(newstreamId);
            }
            return defaultInstanceConfig;
        }
    }

    public static class NewstreamInstanceConfig {
        private final boolean mEnabled;
        private final String newstreamId;
        private final String cpsId;
        private final boolean welcomeEnabled;
        private final boolean summaryHidden;

        NewstreamInstanceConfig(final PolicyModel.NewstreamInstanceModel newstreamInstanceModel) {
            mEnabled = newstreamInstanceModel.isEnabled();
            newstreamId = newstreamInstanceModel.getNewstreamId();
            cpsId = newstreamInstanceModel.getCpsId();
            welcomeEnabled = newstreamInstanceModel.isWelcomeEnabled();
            summaryHidden = newstreamInstanceModel.isSummaryHidden();
        }

        /**
         * Default for unconfigured ids: disabled, empty ids, welcome off and summary shown.
         */
        NewstreamInstanceConfig() {
            mEnabled = false;
            newstreamId = "";
            cpsId = "";
            welcomeEnabled = false;
            summaryHidden = false;
        }

        public String getCpsId() {
            return cpsId;
        }

        public String getNewstreamId() {
            return newstreamId;
        }

        public boolean isEnabled() {
            return mEnabled;
        }

        public boolean isSummaryHidden() {
            return summaryHidden;
        }

        public boolean isWelcomeEnabled() {
            return welcomeEnabled;
        }
    }
}
