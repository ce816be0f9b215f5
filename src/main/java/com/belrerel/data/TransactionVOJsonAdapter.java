/*
 * Reads and writes a TransactionVO as a JSON object with a result string and a nested data object.
 * The nested object is handed to whatever adapter Moshi supplies for TransactionData. Both keys
 * are required and neither may be JSON null, while unknown keys are skipped.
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

public final class TransactionVOJsonAdapter extends JsonAdapter<TransactionVO> {
    public final JsonReader.Options options;
    public final JsonAdapter<String> stringAdapter;
    public final JsonAdapter<TransactionData> transactionDataAdapter;

    public TransactionVOJsonAdapter(Moshi moshi) {
        NullChecks.checkParameterNotNull(moshi, "moshi");
        // Index 0 is result and index 1 is data; the branches in fromJson test these numbers
        // directly.
        this.options = JsonReader.Options.of("result", "data");
        EmptyAnnotationSet emptySet = EmptyAnnotationSet.INSTANCE;
        this.stringAdapter = moshi.adapter(String.class, emptySet, "result");
        this.transactionDataAdapter = moshi.adapter(TransactionData.class, emptySet, "data");
    }

    /**
     * Builds a TransactionVO only after the whole object has been read and both keys have been
     * found.
     */
    @Override
    public TransactionVO fromJson(JsonReader reader) throws IOException {
        NullChecks.checkParameterNotNull(reader, "reader");
        reader.beginObject();
        String result = null;
        TransactionData transactionData = null;

        while (reader.hasNext()) {
            // With two names, selectName yields only -1, 0 or 1. -1 skips the unknown pair, and 0
            // and 1 read their value inside the null test, so a JSON null fails at once; a
            // repeated key keeps its last value.
            int index = reader.selectName(this.options);
            if (index != -1) {
                if (index != 0) {
                    if (index == 1 && (transactionData = this.transactionDataAdapter.fromJson(reader)) == null) {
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

        // Missing keys are reported after the object closes, result before data, so an object with
        // neither key reports result.
        if (result == null) {
            throw JsonErrors.missingProperty("result", "result", reader);
        }
        if (transactionData == null) {
            throw JsonErrors.missingProperty("data_", "data", reader);
        }
        return new TransactionVO(result, transactionData);
    }

    /**
     * Writes result and then data; a null TransactionVO throws with the nullSafe hint.
     */
    @Override
    public void toJson(JsonWriter writer, TransactionVO transactionVO) throws IOException {
        NullChecks.checkParameterNotNull(writer, "writer");
        Objects.requireNonNull(transactionVO, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("result");
        this.stringAdapter.toJson(writer, transactionVO.result);
        writer.name("data");
        this.transactionDataAdapter.toJson(writer, transactionVO.data);
        writer.endObject();
    }

    @Override
    public String toString() {
        return "GeneratedJsonAdapter(TransactionVO)";
    }
}
