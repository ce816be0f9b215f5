/*
 * Reads and writes a VersionCheckVO as a JSON object with a result string and a nested data
 * object. The nested object is handed to whatever adapter Moshi supplies for VersionData. Both
 * keys are required and neither may be JSON null, while unknown keys are skipped.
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

public final class VersionCheckVOJsonAdapter extends JsonAdapter<VersionCheckVO> {
    public final JsonReader.Options options;
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<VersionData> versionDataAdapter;

    public VersionCheckVOJsonAdapter(Moshi moshi) {
        NullChecks.checkParameterNotNull(moshi, "moshi");
        // Index 0 is result and index 1 is data, matching the numeric tests in fromJson.
        this.options = JsonReader.Options.of("result", "data");
        EmptyAnnotationSet emptySet = EmptyAnnotationSet.INSTANCE;
        this.stringAdapter = moshi.adapter(String.class, emptySet, "result");
        this.versionDataAdapter = moshi.adapter(VersionData.class, emptySet, "data");
    }

    /**
     * Collects both keys in one pass and validates them only after the object is closed.
     */
    @Override
    public VersionCheckVO fromJson(JsonReader reader) throws IOException {
        NullChecks.checkParameterNotNull(reader, "reader");
        reader.beginObject();
        String result = null;
        VersionData versionData = null;

        while (reader.hasNext()) {
            // With two names, selectName yields only -1, 0 or 1. -1 skips the pair, and 0 and 1
            // assign inside the null test, so a JSON null fails at once; a repeated key keeps its
            // last value.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1 && (versionData = this.versionDataAdapter.fromJson(reader)) == null) {
                        throw JsonErrors.unexpectedNull("data_", "data", reader);
                    }
                } else if ((result = this.stringAdapter.fromJson(reader)) == null) {
                    throw JsonErrors.unexpectedNull("result", "result", reader);
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }

        reader.endObject();

        // result is checked before data, so an object missing both keys reports result.
        if (result == null) {
            throw JsonErrors.missingProperty("result", "result", reader);
        }
        if (versionData == null) {
            throw JsonErrors.missingProperty("data_", "data", reader);
        }
        return new VersionCheckVO(result, versionData);
    }

    /**
     * Writes result and then data; a null VersionCheckVO throws with the nullSafe hint.
     */
    @Override
    public void toJson(JsonWriter writer, VersionCheckVO versionCheckVO) throws IOException {
        NullChecks.checkParameterNotNull(writer, "writer");
        Objects.requireNonNull(versionCheckVO, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("result");
        this.stringAdapter.toJson(writer, versionCheckVO.result);
        writer.name("data");
        this.versionDataAdapter.toJson(writer, versionCheckVO.data);
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(VersionCheckVO)";
    }
}
