/*
 * Turns JSON strings or readers into objects of one fixed class with Gson, then runs a validator
 * on the result and throws JsonParseException when the validator rejects it. Without a validator,
 * AlwaysValid accepts everything. String parsing times the Gson call and passes the start time to
 * logDuration. Reader parsing takes a try-with-resources path on KitKat and later and a
 * try/finally path on older releases, and both paths close the reader.
 */
package bbc.mobile.news.repository.core.deserialiser;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.support.annotation.NonNull;

import bbc.mobile.news.repository.core.Repository;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.Reader;

import timber.log.Timber;

import static android.os.Build.VERSION.SDK_INT;
import static android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1;
import static android.os.Build.VERSION_CODES.KITKAT;
import static java.lang.System.currentTimeMillis;

/**
 * @param <T> the type to deserialise to
 */
@SuppressWarnings("WeakerAccess")
public class GsonDeserialiser<T> implements Repository.Deserialiser<T> {
    public static final String TAG = GsonDeserialiser.class.getSimpleName();
    private final Gson gson;
    private final Class<T> type;
    private Repository.Deserialiser.Validator validator;


    private static class AlwaysValid<T> implements Validator<T> {
        @Override
        public boolean isValid(T model) {
            return true;
        }
    }


    public GsonDeserialiser(Gson gson, Class<T> ofType) {
        this(gson, ofType, new AlwaysValid<>());
    }

    public GsonDeserialiser(Gson gson, Class<T> ofType, @NonNull Validator validator) {
        this.type = ofType;
        this.gson = gson;
        this.validator = validator;
    }

    @Override
    public T deserialiseString(String jsonContent) {
        long startTime = currentTimeMillis();

        T model = gson.fromJson(jsonContent, type);

        logDuration(startTime);

        return validate(model);
    }

    @Override
    public T deserialiseReader(Reader reader) throws Exception {
        // Try-with-resources needs API 19 (KitKat), so older devices take the manual finally path.
        return SDK_INT >= KITKAT
                ? readWithResources(reader)
                : deserialiseWithFinally(reader);
    }

    @SuppressLint("NewApi")
    @TargetApi(KITKAT)
    private T readWithResources(Reader reader) throws IOException {
        try (Reader r = reader) {
            T model = gson.fromJson(reader, type);
            // A failing close here is caught and reported, so the parsed model is still validated
            // and returned.
            try {
                r.close();
            } catch (IOException ignore) {
                Timber.c("Tried to close reader but received an error");
            }

            return validate(model);
        }
    }

    @TargetApi(ICE_CREAM_SANDWICH_MR1)
    private T deserialiseWithFinally(Reader reader) throws IOException {
        try {
            T model = gson.fromJson(reader, type);
            try {
                reader.close();
            } catch (IOException ignore) {
                Timber.c("Tried to close reader but received an error");
            }
            return validate(model);
        } finally {
            // The finally block closes the reader even when Gson throws, so a parse failure does
            // not leave it open.
            if (reader != null) {
                reader.close();
            }
        }
    }

    private T validate(T item) {
        // A rejected model becomes a JsonParseException, so callers see validation failures the
        // same way as malformed JSON, whose Gson exceptions share that type.
        if (!validator.isValid(item)) {
            throw new JsonParseException("Error parsing JSON");
        }

        return item;
    }

    private void logDuration(long startTime) {
        long endTime = currentTimeMillis();

        // Elapsed milliseconds: for example, a start of 1000 and an end of 1042 give "deserialised
        // in 42ms", next to the class's simple name.
        Timber.b(
                "Class %s deserialised in %dms",
                type.getSimpleName(),
                (endTime - startTime)
        );
    }
}
