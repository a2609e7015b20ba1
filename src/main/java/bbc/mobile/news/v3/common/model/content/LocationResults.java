/*
 * Turns a location search JSON response into one of two shapes: a list of LocationItem results or
 * a list of LocationDetail entries. The nested Deserializer steps into the "response" object,
 * picks a branch by which key it holds, and fills one of the two lists through the Gson context,
 * leaving the other null. When neither shape is found it returns null, so callers should check
 * which getter is non-null.
 */
package bbc.mobile.news.v3.common.model.content;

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

/**
 * Class composed by results and details.
 *
 */
public class LocationResults {
    /**
     * Null unless the response carried a results array; the details branch sets only mDetails, so
     * one instance fills at most one list.
     */
    private List<LocationItem> mResults;
    private List<LocationDetail> mDetails;

    public List<LocationItem> getResults() {
        return mResults;
    }

    public List<LocationDetail> getDetails() {
        return mDetails;
    }

    /**
     * Deserializer for location search results. Decides for details or results depending on the content.
     *
     */
    public static class Deserializer implements JsonDeserializer<LocationResults> {

        @Override
        public LocationResults deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
                throws JsonParseException {
            JsonObject jsonContent = json.getAsJsonObject();

            // Without a top-level "response" key the whole payload yields null rather than an
            // empty object.
            if (jsonContent.has("response")) {
                jsonContent = jsonContent.getAsJsonObject("response");
            } else {
                return null;
            }

            // "results" wins when both keys are present, because "details" is only checked in the
            // else branch.
            if (jsonContent.has("results")) { // It's results
                JsonObject resultsContent = jsonContent.getAsJsonObject("results");
                // The array sits one level deeper, at response.results.results; if the inner key
                // is missing, control falls through to the final return null.
                if (resultsContent.has("results")) {
                    JsonArray resultArr = resultsContent.getAsJsonArray("results");
                    LocationResults results = new LocationResults();
                    // The anonymous TypeToken subclass captures the generic element type, so Gson
                    // builds each array entry as a LocationItem.
                    Type type = new TypeToken<Collection<LocationItem>>() {
                    }.getType();
                    results.mResults = context.deserialize(resultArr, type);
                    return results;
                }
            } else if (jsonContent.has("details")) { // It's details
                JsonArray resultArr = jsonContent.getAsJsonArray("details");
                LocationResults results = new LocationResults();
                // Details sit directly under response.details, one level shallower than results.
                Type type = new TypeToken<Collection<LocationDetail>>() {
                }.getType();
                results.mDetails = context.deserialize(resultArr, type);
                return results;
            }

            return null;
        }
    }

    public static class LocationItem {
        private String mId;
        private String mName;
        private String mContainer;
        private boolean mIsWithinContext;
        private float mDistance;
        private String mLanguage;

        public String getId() {
            return mId;
        }

        public String getContainer() {
            return mContainer;
        }

        public float getDistance() {
            return mDistance;
        }

        public String getLanguage() {
            return mLanguage;
        }

        public String getName() {
            return mName;
        }

        public boolean isWithinContext() {
            return mIsWithinContext;
        }
    }

    public static class LocationDetail {
        private String mDetailType;
        private String mExternalId;

        private int mDistance;
        private Data mData;

        public String getDetailType() {
            return mDetailType;
        }

        public String getExternalId() {
            return mExternalId;
        }

        /**
         * Name and language live in the nested Data object and come back null when that object is
         * absent.
         */
        public String getName() {
            return mData == null ? null : mData.mName;
        }

        public int getDistance() {
            return mDistance;
        }

        public String getLanguage() {
            return mData == null ? null : mData.mLanguage;
        }

        public static class Data {
            public String mName;
            public String mLanguage;
        }
    }

}
