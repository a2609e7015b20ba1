/*
 * Parses a location lookup response into either a list of search results or a list of location
 * details, never both in one object. The custom deserializer looks under "response". A "results"
 * object holding a "results" array wins; otherwise a "details" array is used. A missing level at
 * any point yields null instead of an object. Gson's reflective mapping fills each nested entry
 * class.
 */
package bbc.mobile.news.v3.model.content;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

public class LocationResults {
    private List<LocationDetail> mDetails;
    private List<LocationItem> mResults;

    public static class Deserializer implements JsonDeserializer<LocationResults> {
        public LocationResults deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext ctx) throws JsonParseException {
            JsonObject jsonObject = json.getAsJsonObject();
            // A null return makes Gson give null for the whole LocationResults, so callers must
            // handle a null result.
            if (!jsonObject.has("response")) {
                return null;
            }
            JsonObject response = jsonObject.getAsJsonObject("response");
            // Once "results" is present, the "details" branch is never tried. For example,
            // {"response":{"results":{},"details":[...]}} returns null because the inner "results"
            // array is missing.
            if (response.has("results")) {
                JsonObject results = response.getAsJsonObject("results");
                if (!results.has("results")) {
                    return null;
                }
                JsonArray resultsArray = results.getAsJsonArray("results");
                LocationResults returnObject = new LocationResults();
                // The anonymous TypeToken keeps the generic element type, so each array entry
                // becomes a LocationItem rather than a raw map.
                returnObject.mResults = (List) ctx.deserialize(resultsArray, new TypeToken<Collection<LocationItem>>() {
                }.getType());
                return returnObject;
            }
            if (!response.has("details")) {
                return null;
            }
            JsonArray details = response.getAsJsonArray("details");
            LocationResults returnObject2 = new LocationResults();
            // Same pattern as the results branch, with LocationDetail as the element type.
            returnObject2.mDetails = (List) ctx.deserialize(details, new TypeToken<Collection<LocationDetail>>() {
            }.getType());
            return returnObject2;
        }
    }

    /**
     * One detail entry; its name and language sit in a nested data object, not directly on the
     * entry.
     */
    public static class LocationDetail {
        private Data mData;
        private String mDetailType;
        private int mDistance;
        private String mExternalId;

        public static class Data {
            public String mLanguage;
            public String mName;
        }

        /**
         * Gives null when the entry had no data object, so a partial entry does not throw.
         */
        public String getLanguage() {
            return this.mData == null ? null : this.mData.mLanguage;
        }

        public String getName() {
            return this.mData == null ? null : this.mData.mName;
        }

        public String getDetailType() {
            return this.mDetailType;
        }

        public int getDistance() {
            return this.mDistance;
        }

        public String getExternalId() {
            return this.mExternalId;
        }
    }

    /**
     * One search hit. Its distance is a float, while LocationDetail stores distance as an int.
     */
    public static class LocationItem {
        private String mContainer;
        private float mDistance;
        private String mId;
        private boolean mIsWithinContext;
        private String mLanguage;
        private String mName;

        public String getContainer() {
            return this.mContainer;
        }

        public float getDistance() {
            return this.mDistance;
        }

        public String getId() {
            return this.mId;
        }

        public String getLanguage() {
            return this.mLanguage;
        }

        public String getName() {
            return this.mName;
        }

        public boolean isWithinContext() {
            return this.mIsWithinContext;
        }
    }

    public List<LocationDetail> getDetails() {
        return this.mDetails;
    }

    public List<LocationItem> getResults() {
        return this.mResults;
    }
}
