/*
 * Converts between LocalizedVO and a JSON object whose only recognized key is "localized", handing
 * that value to Moshi's adapter for LocalizedText. Reading loops over the object's keys, keeps the
 * last "localized" value and skips any other key along with its value. Writing always emits
 * exactly that one key.
 */
package com.belrerel.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.Objects;

import adaptersupport.AdapterUtil;

import collectionsupport.EmptyValueSet;

import runtimechecks.Checks;

public final class LocalizedVOJsonAdapter extends JsonAdapter<LocalizedVO> {
    public final JsonReader.Options options = JsonReader.Options.of("localized");
    public final JsonAdapter<LocalizedText> localizedAdapter;

    public LocalizedVOJsonAdapter(Moshi moshi) {
        Checks.checkParameterNotNull(moshi, "moshi");
        // Looked up once per adapter instance with no qualifier annotations, then reused by both
        // fromJson and toJson.
        this.localizedAdapter = moshi.adapter(LocalizedText.class, EmptyValueSet.INSTANCE, "localized");
    }

    @Override
    public LocalizedVO fromJson(JsonReader reader) throws IOException {
        Checks.checkParameterNotNull(reader, "reader");
        reader.beginObject();
        LocalizedText localized = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            // -1 means the key is not in options; with a one-name options table the only other
            // result is 0.
            if (selectName != -1) {
                if (selectName == 0) {
                    localized = this.localizedAdapter.fromJson(reader);
                    if (localized == null) {
                        // Reached for an explicit JSON null, which is reported apart from the
                        // absent case thrown after the loop.
                        throw AdapterUtil.unexpectedNull("localized", "localized", reader);
                    }
                }
            } else {
                reader.skipName();
                reader.skipValue();
            }
        }
        reader.endObject();
        if (localized != null) {
            return new LocalizedVO(localized);
        }
        // Reached when the object had no "localized" key, e.g. {} or {"other":1}.
        throw AdapterUtil.missingProperty("localized", "localized", reader);
    }

    @Override
    public void toJson(JsonWriter writer, LocalizedVO value_) throws IOException {
        LocalizedVO localizedVO = value_;
        Checks.checkParameterNotNull(writer, "writer");
        Objects.requireNonNull(localizedVO, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("localized");
        this.localizedAdapter.toJson(writer, localizedVO.localized);
        writer.endObject();
    }

    @Override
    public String toString() {
        StringBuilder sb2 = new StringBuilder();
        sb2.append("GeneratedJsonAdapter(");
        sb2.append("LocalizedVO");
        sb2.append(')');
        String text = sb2.toString();
        // Returns a fixed label naming the target type, not any state of the adapter.
        Checks.checkValueNotNull(text, "StringBuilder(capacity).\u2026builderAction).toString()");
        return text;
    }
}
