/*
 * Maps a JSON object with two string keys, yes and no, to and from Update through one shared
 * string adapter. Both keys are required, a JSON null for either one fails, and unknown keys are
 * skipped along with their values.
 */
package com.belrerel.data;

import checks.NullChecks;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import errors.JsonErrors;

import java.io.IOException;
import java.util.Objects;

import sets.EmptyAnnotationSet;

public final class UpdateJsonAdapter extends JsonAdapter<Update> {
    public final JsonReader.Options options;
    public final JsonAdapter<String> stringAdapter;

    public UpdateJsonAdapter(Moshi moshi) {
        NullChecks.checkParameterNotNull(moshi, "moshi");
        this.options = JsonReader.Options.of("yes", "no");
        // One adapter serves both keys, since both are strings.
        this.stringAdapter = moshi.adapter(String.class, EmptyAnnotationSet.INSTANCE, "yes");
    }

    /**
     * Reads the whole object before building anything, so an error about a missing key only
     * appears after endObject.
     */
    @Override
    public Update fromJson(JsonReader reader) throws IOException {
        NullChecks.checkParameterNotNull(reader, "reader");
        reader.beginObject();
        String yes = null;
        String no = null;

        while (reader.hasNext()) {
            // -1 skips an unknown pair. 0 reads yes and 1 reads no, with the assignment inside the
            // null test so a JSON null fails before the loop moves on, and a repeated key keeps
            // its last value.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1 && (no = this.stringAdapter.fromJson(reader)) == null) {
                        throw JsonErrors.unexpectedNull("no", "no", reader);
                    }
                } else if ((yes = this.stringAdapter.fromJson(reader)) == null) {
                    throw JsonErrors.unexpectedNull("yes", "yes", reader);
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        // yes is checked first, so an object missing both keys reports yes; the Update is built
        // only when both are present.
        if (yes == null) {
            throw JsonErrors.missingProperty("yes", "yes", reader);
        } else if (no != null) {
            return new Update(yes, no);
        } else {
            throw JsonErrors.missingProperty("no", "no", reader);
        }
    }

    /**
     * Writes yes and then no; a null Update throws with the nullSafe hint.
     */
    @Override
    public void toJson(JsonWriter writer, Update update) throws IOException {
        NullChecks.checkParameterNotNull(writer, "writer");
        Objects.requireNonNull(update, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("yes");
        this.stringAdapter.toJson(writer, update.yes);
        writer.name("no");
        this.stringAdapter.toJson(writer, update.no);
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(Update)";
    }
}
