/*
 * Gson adapter that flattens an ActiveProfileId to a JSON string of its value and rebuilds it from
 * that string. JSON null maps to Java null both ways. The class is package-private, so only this
 * package can register it.
 */
package uk.co.quarator.iDAuth.v5.simplestore;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

import uk.co.quarator.authtoolkit.profiles.domain.ActiveProfileId;

/**
 * Stores an ActiveProfileId as its plain id string.
 */
final class ActiveProfileIdTypeAdapter extends TypeAdapter<ActiveProfileId> {
    @Override
    public void write(JsonWriter out, ActiveProfileId value) throws IOException {
        if (value == null) {
            out.nullValue();
        } else {
            out.value(value.getValue());
        }
    }

    @Override
    public ActiveProfileId read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            // Consumes the null token so the reader moves past it.
            in.nextNull();
            return null;
        }
        // nextString also accepts a number token and returns its text, so 42 reads as id "42".
        return new ActiveProfileId(in.nextString());
    }
}
