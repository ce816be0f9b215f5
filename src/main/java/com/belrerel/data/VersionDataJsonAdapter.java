/*
 * Converts between a JSON object of six properties and VersionData, using Moshi. The constructor
 * fixes the key order that the switch in fromJson relies on. It gets one primitive boolean adapter
 * for the two flags and one string adapter for the four text properties. fromJson collects each
 * key into a boxed local in a single pass, then checks them in options order and builds the value.
 * toJson writes the properties back in that same order.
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

public final class VersionDataJsonAdapter extends JsonAdapter<VersionData> {
    public final JsonReader.Options options;
    public final JsonAdapter<Boolean> booleanAdapter;
    public final JsonAdapter<String> stringAdapter;

    public VersionDataJsonAdapter(Moshi moshi) {
        NullChecks.checkParameterNotNull(moshi, "moshi");
        // hasNewApp is index 0 and isCancelable is index 5, matching the cases below, so
        // reordering these names changes which local each key fills.
        this.options = JsonReader.Options.of("hasNewApp", "version", "title", "description", "address", "isCancelable");
        EmptyAnnotationSet emptySet = EmptyAnnotationSet.INSTANCE;
        // Shared by hasNewApp and isCancelable.
        this.booleanAdapter = moshi.adapter(Boolean.TYPE, emptySet, "hasNewApp");
        // Shared by version, title, description and address.
        this.stringAdapter = moshi.adapter(String.class, emptySet, "version");
    }

    /**
     * Every one of the six keys is required and none may be JSON null; unknown keys are skipped.
     */
    @Override
    public VersionData fromJson(JsonReader reader) throws IOException {
        NullChecks.checkParameterNotNull(reader, "reader");
        reader.beginObject();
        // Boxed so that null means the key has not been seen yet; the flags are unboxed only after
        // their presence is checked.
        Boolean hasNewApp = null;
        Boolean isCancelable = null;
        String version = null;
        String title = null;
        String description = null;
        String address = null;

        while (reader.hasNext()) {
            // Unknown keys (-1) are skipped, name and value. A known key overwrites any earlier
            // value for the same key, and a JSON null for a known key fails at once.
            switch (reader.selectName(this.options)) {
                case -1:
                    reader.skipName();
                    reader.skipValue();
                    break;
                case 0:
                    hasNewApp = this.booleanAdapter.fromJson(reader);
                    if (hasNewApp == null) {
                        throw JsonErrors.unexpectedNull("hasNewApp", "hasNewApp", reader);
                    }
                    break;
                case 1:
                    version = this.stringAdapter.fromJson(reader);
                    if (version == null) {
                        throw JsonErrors.unexpectedNull("version", "version", reader);
                    }
                    break;
                case 2:
                    title = this.stringAdapter.fromJson(reader);
                    if (title == null) {
                        throw JsonErrors.unexpectedNull("title", "title", reader);
                    }
                    break;
                case 3:
                    description = this.stringAdapter.fromJson(reader);
                    if (description == null) {
                        throw JsonErrors.unexpectedNull("description", "description", reader);
                    }
                    break;
                case 4:
                    address = this.stringAdapter.fromJson(reader);
                    if (address == null) {
                        throw JsonErrors.unexpectedNull("address", "address", reader);
                    }
                    break;
                case 5:
                    isCancelable = this.booleanAdapter.fromJson(reader);
                    if (isCancelable == null) {
                        throw JsonErrors.unexpectedNull("isCancelable", "isCancelable", reader);
                    }
                    break;
            }
        }

        // Presence checks follow the options order, so an object missing both title and
        // isCancelable reports title.
        reader.endObject();
        if (hasNewApp == null) {
            throw JsonErrors.missingProperty("hasNewApp", "hasNewApp", reader);
        } else {
            boolean hasNewAppValue = hasNewApp.booleanValue();
            if (version == null) {
                throw JsonErrors.missingProperty("version", "version", reader);
            } else if (title == null) {
                throw JsonErrors.missingProperty("title", "title", reader);
            } else if (description == null) {
                throw JsonErrors.missingProperty("description", "description", reader);
            } else if (address == null) {
                throw JsonErrors.missingProperty("address", "address", reader);
            } else if (isCancelable != null) {
                // isCancelable is unboxed only after its null test has passed, so the constructor
                // always receives a plain boolean.
                return new VersionData(hasNewAppValue, version, title, description, address, isCancelable.booleanValue());
            } else {
                throw JsonErrors.missingProperty("isCancelable", "isCancelable", reader);
            }
        }
    }

    /**
     * Writes all six properties in options order, boxing the two flags for the Boolean adapter; a
     * null VersionData throws with the nullSafe hint.
     */
    @Override
    public void toJson(JsonWriter writer, VersionData versionData) throws IOException {
        NullChecks.checkParameterNotNull(writer, "writer");
        Objects.requireNonNull(versionData, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("hasNewApp");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(versionData.hasNewApp));
        writer.name("version");
        this.stringAdapter.toJson(writer, versionData.version);
        writer.name("title");
        this.stringAdapter.toJson(writer, versionData.title);
        writer.name("description");
        this.stringAdapter.toJson(writer, versionData.description);
        writer.name("address");
        this.stringAdapter.toJson(writer, versionData.address);
        writer.name("isCancelable");
        this.booleanAdapter.toJson(writer, Boolean.valueOf(versionData.isCancelable));
        writer.endObject();
    }

    /**
     * Produces the fixed text GeneratedJsonAdapter(VersionData); the capacity of 40 only sizes the
     * buffer.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder(40);
        sb.append("GeneratedJsonAdapter");
        sb.append("(VersionData)");
        String text = sb.toString();
        NullChecks.checkExpressionNotNull(text, "StringBuilder(capacity).…builderAction).toString()");
        return text;
    }
}
