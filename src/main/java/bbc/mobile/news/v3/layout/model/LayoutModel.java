/*
 * Holds one layout's filter and modules, built from JSON by the nested Deserializer. getModules
 * returns a reordered copy of the modules in two passes. The first shifts modules by their numeric
 * 'reorder' setting, and the second moves each module with a 'below' setting to just after the
 * module whose id matches. parseModules is shared with LayoutModule's deserializer for nested
 * lists.
 */
package bbc.mobile.news.v3.layout.model;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LayoutModel implements LayoutFilter.GetFilter {

    private List<LayoutModule> mModules;
    private LayoutFilter mFilter;

    private LayoutModel() {
        // empty
    }

    @Override
    public LayoutFilter getFilter() {
        return mFilter;
    }

    /**
     * Builds a new list on each call and leaves mModules untouched. Modules that set 'below' skip
     * the reorder pass and are placed only by the second pass.
     */
    public List<LayoutModule> getModules() {
        /* First pass: reorder modules based on their 'reorder' config setting. */
        final List<LayoutModule> newModuleOrder = new ArrayList<>();
        final List<String> processedBelows = new ArrayList<>();
        newModuleOrder.addAll(mModules);
        // Walks the original order but looks each module up in the new list, since earlier moves
        // may have shifted it.
        for (int i = 0; i < mModules.size(); i++) {
            LayoutModule module = mModules.get(i);
            int rearrange = module.getConfigNumber(LayoutModule.VALUE_CONFIG_REORDER);
            String below = module.getConfigString(LayoutModule.VALUE_CONFIG_BELOW);
            if (rearrange != 0 && below == null) {
                int from = newModuleOrder.indexOf(module);
                newModuleOrder.remove(from);
                // This inserts at the module's current index + reorder. For example, the module at 1
                // with reorder 2 goes to 3. An index past the end makes List.add throw
                // IndexOutOfBoundsException.
                newModuleOrder.add(from + rearrange, module);
            }
        }

        /* Second pass: reorder based on 'below' config setting. */
        for (int i = 0; i < newModuleOrder.size(); i++) {
            LayoutModule module = newModuleOrder.get(i);
            String below = module.getConfigString(LayoutModule.VALUE_CONFIG_BELOW);
            // processedBelows records target ids, so only the first module naming a given target
            // is moved. Later modules naming the same id stay where they are.
            if (below != null && !processedBelows.contains(below)) {
                processedBelows.add(below);
                int newIndex = -1;
                /* Check all modules (including ones before this one) */
                for (int c = 0; c < newModuleOrder.size(); c++) {
                    LayoutModule checkModule = newModuleOrder.get(c);
                    String id = checkModule.getId();
                    if (id != null && below.equals(id)) {
                        newIndex = c + 1;
                        // Removing the module at i shifts a target that sits after it down by one,
                        // so the insert index drops by one. Example: [A,B,C] with A below C gives
                        // c=2 and newIndex 3, then 2. Removing A and inserting at 2 gives [B,C,A].
                        if (newIndex > i) {
                            newIndex--;
                        }
                        break;
                    }
                }
                // Nothing moves when no module has the target id, or when the module already sits
                // right after the target, as with A below C in [C,A].
                if (newIndex != -1 && newIndex != i) {
                    newModuleOrder.remove(i);
                    newModuleOrder.add(newIndex, module);
                    // Another module has slid into index i, so it must be visited on the next
                    // iteration.
                    i--;
                }
            }

        }
        return newModuleOrder;
    }

    @Override
    public String toString() {
        return super.toString();
    }

    static List<LayoutModule> parseModules(JsonElement jsonModules, JsonDeserializationContext context) {
        ArrayList<LayoutModule> modules = null;
        // Modules that deserialize to null are dropped. Null is returned when nothing is kept,
        // including for a missing value, a non-array or an empty array; otherwise the list is
        // unmodifiable.
        if ((jsonModules != null) && jsonModules.isJsonArray()) {
            for (JsonElement jsonModule : jsonModules.getAsJsonArray()) {
                LayoutModule module = context.deserialize(jsonModule, LayoutModule.class);
                if (module != null) {
                    if (modules == null) {
                        modules = new ArrayList<>();
                    }
                    modules.add(module);
                }
            }
        }
        return modules != null ? Collections.unmodifiableList(modules) : null;
    }

    /**
     * Json deserializer for a layout model.
     */
    public static class Deserializer implements JsonDeserializer<LayoutModel> {

        @Override
        public LayoutModel deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            JsonObject jsonLayout = json.getAsJsonObject();
            LayoutModel layout = new LayoutModel();
            layout.mFilter = context.deserialize(jsonLayout.get("filter"), LayoutFilter.class);
            layout.mModules = parseModules(jsonLayout.get("modules"), context);
            // A layout with no usable modules is rejected by returning null.
            if (layout.mModules == null) {
                layout = null;
            }
            return layout;
        }
    }
}
