/*
 * Converts between PaymentVO and a JSON object with two required, non-null keys: "result", a
 * string, and "data", an object handed to Moshi's adapter for PaymentData. Reading scans keys in
 * any order, keeps the last value of each, skips unknown keys and, once the object closes, throws
 * if either key never appeared. Writing always emits both keys, result first.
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

public final class PaymentVOJsonAdapter extends JsonAdapter<PaymentVO> {
    /**
     * Index 0 is result and index 1 is data; the if-chain in fromJson depends on this order.
     */
    public final JsonReader.Options options = JsonReader.Options.of("result", "data");
    public final JsonAdapter<String> resultAdapter;
    public final JsonAdapter<PaymentData> dataAdapter;

    public PaymentVOJsonAdapter(Moshi moshi) {
        Checks.checkParameterNotNull(moshi, "moshi");
        this.resultAdapter = moshi.adapter(String.class, EmptyValueSet.INSTANCE, "result");
        this.dataAdapter = moshi.adapter(PaymentData.class, EmptyValueSet.INSTANCE, "data");
    }

    @Override
    public PaymentVO fromJson(JsonReader reader) throws IOException {
        Checks.checkParameterNotNull(reader, "reader");
        reader.beginObject();
        String result = null;
        PaymentData data_ = null;
        while (reader.hasNext()) {
            int selectName = reader.selectName(this.options);
            // Unknown key: both the name and the value are skipped so the reader stays on the next
            // key.
            if (selectName == -1) {
                reader.skipName();
                reader.skipValue();
            } else if (selectName == 0) {
                result = this.resultAdapter.fromJson(reader);
                if (result == null) {
                    throw AdapterUtil.unexpectedNull("result", "result", reader);
                }
            } else if (selectName == 1) {
                data_ = this.dataAdapter.fromJson(reader);
                if (data_ == null) {
                    // The property is named data_ and the JSON key data, and the error takes both
                    // names.
                    throw AdapterUtil.unexpectedNull("data_", "data", reader);
                }
            }
        }
        reader.endObject();
        // result is checked first, so an empty object {} reports result as missing, not data.
        if (result == null) {
            throw AdapterUtil.missingProperty("result", "result", reader);
        } else if (data_ != null) {
            // Arguments follow the constructor's order, result then data, not the order of the
            // field declarations.
            return new PaymentVO(result, data_);
        } else {
            throw AdapterUtil.missingProperty("data_", "data", reader);
        }
    }

    @Override
    public void toJson(JsonWriter writer, PaymentVO value_) throws IOException {
        PaymentVO paymentVO = value_;
        Checks.checkParameterNotNull(writer, "writer");
        // A null PaymentVO is refused; wrap the adapter with nullSafe() to allow it.
        Objects.requireNonNull(paymentVO, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        writer.name("result");
        this.resultAdapter.toJson(writer, paymentVO.result);
        writer.name("data");
        // The nested object is written by the PaymentData adapter that Moshi supplied in the
        // constructor.
        this.dataAdapter.toJson(writer, paymentVO.data);
        writer.endObject();
    }

    @Override
    public String toString() {
        StringBuilder sb2 = new StringBuilder();
        sb2.append("GeneratedJsonAdapter(");
        sb2.append("PaymentVO");
        sb2.append(')');
        String text = sb2.toString();
        Checks.checkValueNotNull(text, "StringBuilder(capacity).\u2026builderAction).toString()");
        return text;
    }
}
