/*
 * Represents one layout module: its presenter, id, filter, config map and optional nested modules,
 * plus compact-mode variants of the presenter and config. getPresenter and getConfig pick the
 * compact variant when one exists and the user preference is in compact mode. Every config reader
 * goes through getConfig. The nested Deserializer builds modules from JSON, resolving presenter
 * names through a PresenterManager, and returns null when the main presenter doesn't resolve.
 */
package bbc.mobile.news.v3.layout.model;

import bbc.mobile.news.v3.common.managers.UserPreferences;
import bbc.mobile.news.v3.layout.Presenter;
import bbc.mobile.news.v3.layout.PresenterManager;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LayoutModule {

    public static final String VALUE_CONFIG_REORDER = "reorder";
    public static final String VALUE_ID = "id";
    public static final String VALUE_CONFIG_BELOW = "below";

    private ModuleFilter mFilter;
    private Presenter mPresenter;
    private Presenter mPresenterCompact;
    private String mId;
    private List<LayoutModule> mModules;
    private Map<String, Object> mConfig;
    private Map<String, Object> mConfigCompact;

    private LayoutModule() {
        // empty
    }

    public String getId() {
        return mId;
    }

    public Presenter getPresenter() {
        // Reads the preference on every call, so the result can change between calls when compact
        // mode changes.
        return mPresenterCompact != null && UserPreferences.get().isCompactMode() ? mPresenterCompact : mPresenter;
    }

    public ModuleFilter getFilter() {
        return mFilter;
    }

    public List<LayoutModule> getModules() {
        return mModules;
    }

    public Map<String, Object> getConfig() {
        return mConfigCompact != null && UserPreferences.get().isCompactMode() ? mConfigCompact : mConfig;
    }

    /**
     * Accepts a Boolean, a String parsed by Boolean.parseBoolean (only "true" in any case gives
     * true), or an Integer, which counts as true when non-zero. A missing key, a missing config or
     * any other type gives false.
     */
    public boolean getBoolConfigValue(String key) {
        boolean value = false;
        Map<String, Object> config = getConfig();
        if (config != null) {
            Object obj = config.get(key);
            if (obj instanceof  Boolean) {
                value = (boolean)obj;
            } else if (obj instanceof String) {
                value = Boolean.parseBoolean((String)obj);
            } else if (obj instanceof Integer) {
                value = (Integer)obj != 0;
            }
        }
        return value;
    }


    @Override
    public String toString() {
        return super.toString();
    }

    /**
     * Builds a module with no presenter, id or filter, and keeps the given map itself as its
     * config.
     */
    public static LayoutModule getDummyLayoutModule(Map<String, Object> config) {
        LayoutModule module = new LayoutModule();
        module.mConfig = config;
        return module;
    }

    public static LayoutModule getDummyLayoutModule(Map<String, Object> config, String style) {
        LayoutModule module = new LayoutModule();
        module.mConfig = config;
        // Writes into the caller's map, so config must be non-null and modifiable, and the caller
        // sees the added style entry.
        module.mConfig.put("style", style);
        return module;
    }


    /**
     * Returns the number for the specified setting.
     *
     * @param setting The setting.
     * @return Returns the value or 0 if not found.
     */
    public int getConfigNumber(String setting) {
        int value = 0;

        Map<String, Object> config = getConfig();
        if (config != null) {
            // The cast requires a numeric value or none. intValue drops any fraction, so 2.7 gives
            // 2. getModules reads 'reorder' through here, where 0 means no move.
            Number number = (Number)config.get(setting);
            if (number != null) {
                value = number.intValue();

            }
        }
        return value;
    }

    /**
     * Returns the string for the specified setting.
     *
     * @param setting The setting.
     * @return Returns the value or null if not found.
     */
    public String getConfigString(String setting) {
        String value = null;

        Map<String, Object> config = getConfig();
        if (config != null) {
            // The cast requires a String value or none. A missing key or missing config gives
            // null.
            value = (String)config.get(setting);

        }
        return value;
    }


    public static class Deserializer implements JsonDeserializer<LayoutModule> {
        private PresenterManager mPresenterManager;

        public Deserializer(PresenterManager presenterManager) {
            mPresenterManager = presenterManager;
        }

        private Presenter getPresenter(JsonObject jsonModule, String name) {
            JsonElement moduleName = jsonModule.get(name);
            return moduleName == null ? null : mPresenterManager.getPresenter(moduleName.getAsString());
        }

        @Override
        public LayoutModule deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject jsonModule = json.getAsJsonObject();
            // A missing "presenter" key, or a name the manager resolves to null, makes the whole
            // module null, and parseModules then drops it.
            Presenter presenter = getPresenter(jsonModule, "presenter");
            LayoutModule module;
            if (presenter == null) {
                module = null;
            } else {
                module = new LayoutModule();
                module.mPresenter = presenter;
                module.mId = getModuleString(jsonModule, VALUE_ID);
                module.mPresenterCompact = getPresenter(jsonModule, "presenter~compact");
                module.mFilter = context.deserialize(jsonModule.get("filter"), ModuleFilter.class);
                module.mConfig = context.deserialize(jsonModule.get("config"), new TypeToken<HashMap<String, Object>>(){}.getType());
                module.mConfigCompact = context.deserialize(jsonModule.get("config~compact"), new TypeToken<HashMap<String, Object>>(){}.getType());
                // Nested modules go through the same parseModules as layout modules, so this stays
                // null when the key is absent or when no module resolves.
                module.mModules = LayoutModel.parseModules(jsonModule.get("modules"), context);
            }

            return module;
        }

        private String getModuleString(JsonObject jsonModule, String string) {
            JsonElement element = jsonModule.get(string);
            return element != null ? element.getAsString() : null;
        }
    }
}
