/*
 * Converts between SendPushVO and a JSON object with a required string "result" and two optional,
 * nullable keys: "data", a Boolean, and "error", an ErrorCode. fromJson records in mask0 which
 * optional keys appeared. If both did, it calls the three-argument constructor; otherwise it uses
 * a cached reflective constructor that also takes the mask, so each absent key gets its default
 * instead of null. toJson always writes all three keys.
 */
package com.belrerel.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.Objects;

import adaptersupport.AdapterUtil;

import collectionsupport.EmptyValueSet;

import runtimechecks.Checks;

public final class SendPushVOJsonAdapter extends JsonAdapter<SendPushVO> {
    public final JsonReader.Options options = JsonReader.Options.of("result", "data", "error");
    public final JsonAdapter<String> resultAdapter;
    public final JsonAdapter<Boolean> dataAdapter;
    public final JsonAdapter<ErrorCode> errorAdapter;
    /**
     * Cached after the first slow-path call; volatile so the stored reference is visible across
     * threads.
     */
    public volatile Constructor<SendPushVO> constructorRef;

    public SendPushVOJsonAdapter(Moshi moshi) {
        Checks.checkParameterNotNull(moshi, "moshi");
        this.resultAdapter = moshi.adapter(String.class, EmptyValueSet.INSTANCE, "result");
        // Uses Boolean.class rather than the primitive type, because data may be null.
        this.dataAdapter = moshi.adapter(Boolean.class, EmptyValueSet.INSTANCE, "data");
        this.errorAdapter = moshi.adapter(ErrorCode.class, EmptyValueSet.INSTANCE, "error");
    }

    @Override
    public SendPushVO fromJson(JsonReader reader) throws IOException {
        // Catching Throwable lets checked reflection exceptions escape unchanged through
        // sneakyThrow.
        try {
            Checks.checkParameterNotNull(reader, "reader");
            reader.beginObject();
            // A cleared bit marks an optional property that was present in the JSON
            int mask0 = -1;
            // Bits 1 and 2 of mask0 follow the option indexes of data and error; result at index 0
            // never touches the mask because it is required.
            ErrorCode error = null;
            Boolean data = null;
            String result = null;
            while (reader.hasNext()) {
                int selectName = reader.selectName(this.options);
                if (selectName != -1) {
                    if (selectName != 0) {
                        if (selectName != 1) {
                            if (selectName == 2) {
                                error = this.errorAdapter.fromJson(reader);
                                // ~4 clears bit 2, error's option index; an explicit JSON null
                                // still clears it, so null is passed rather than the default.
                                mask0 &= ~4;
                            }
                        } else {
                            data = this.dataAdapter.fromJson(reader);
                            // ~2 clears bit 1 for data, with the same rule for explicit nulls.
                            mask0 &= ~2;
                        }
                    } else {
                        result = this.resultAdapter.fromJson(reader);
                        // An explicit null for result is rejected here; a missing result is
                        // reported after the loop.
                        if (result == null) {
                            throw AdapterUtil.unexpectedNull("result", "result", reader);
                        }
                    }
                } else {
                    reader.skipName();
                    reader.skipValue();
                }
            }
            reader.endObject();
            // -7 is ~6, with both bits cleared, so both optional keys were seen and the direct
            // constructor can be used. Example: with only data present, -1 & ~2 = -3, which is not
            // -7, so the reflective path runs with bit 2 still set for error.
            if (mask0 == -7) {
                if (result != null) {
                    return new SendPushVO(result, data, error);
                }
                throw AdapterUtil.missingProperty("result", "result", reader);
            }
            Constructor<SendPushVO> constructor = this.constructorRef;
            if (constructor == null) {
                // The three property types, then the int mask and the marker type; this must match
                // SendPushVO's declared constructor, or NoSuchMethodException is thrown.
                constructor = SendPushVO.class.getDeclaredConstructor(String.class, Boolean.class, ErrorCode.class, Integer.TYPE, AdapterUtil.DEFAULT_CONSTRUCTOR_MARKER);
                this.constructorRef = constructor;
                Checks.checkValueNotNull(constructor, "SendPushVO::class.java.getDeclaredConstructor(String::class.java,\n          Boolean::class.javaObjectType, ErrorCode::class.java, Int::class.javaPrimitiveType,\n          Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }");
            }
            Object[] objArr = new Object[5];
            if (result != null) {
                objArr[0] = result;
                // data and error may be null here; for each one whose bit is still set, the
                // constructor substitutes its default.
                objArr[1] = data;
                objArr[2] = error;
                objArr[3] = Integer.valueOf(mask0);
                objArr[4] = null;
                SendPushVO newInstance = constructor.newInstance(objArr);
                Checks.checkValueNotNull(newInstance, "localConstructor.newInstance(\n          result ?: throw Util.missingProperty(\"result\", \"result\", reader),\n          data_,\n          error,\n          mask0,\n          /* DefaultConstructorMarker */ null\n      )");
                return newInstance;
            }
            throw AdapterUtil.missingProperty("result", "result", reader);
        } catch (Throwable thrown) {
            // The declared return type lets this be written as a throw statement; sneakyThrow
            // never returns.
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void toJson(JsonWriter writer, SendPushVO value_) throws IOException {
        SendPushVO sendPushVO = value_;
        Checks.checkParameterNotNull(writer, "writer");
        Objects.requireNonNull(sendPushVO, "value_ was null! Wrap in .nullSafe() to write nullable values.");
        writer.beginObject();
        // All three keys are written in options order, and data and error may be written as null
        // values.
        writer.name("result");
        this.resultAdapter.toJson(writer, sendPushVO.result);
        writer.name("data");
        this.dataAdapter.toJson(writer, sendPushVO.data);
        writer.name("error");
        this.errorAdapter.toJson(writer, sendPushVO.error);
        writer.endObject();
    }

    @Override
    public String toString() {
        StringBuilder sb2 = new StringBuilder();
        sb2.append("GeneratedJsonAdapter(");
        sb2.append("SendPushVO");
        sb2.append(')');
        String text = sb2.toString();
        Checks.checkValueNotNull(text, "StringBuilder(capacity).\u2026builderAction).toString()");
        return text;
    }

    // Rethrows any throwable, checked reflection exceptions included, without wrapping it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The erased generic cast rethrows the original throwable unwrapped and without a
        // checked-exception declaration.
        throw (T) thrown;
    }
}
