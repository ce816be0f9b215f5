/*
 * Converts ErrorCode to and from a JSON object with one required key, code. fromJson loops over
 * the object's keys, keeps the code value, skips the others, and fails if code is null or missing.
 * toJson writes the object back with that one key.
 */
package com.belrerel.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Collections;

public final class ErrorCodeJsonAdapter extends JsonAdapter<ErrorCode> {
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  public ErrorCodeJsonAdapter(Moshi moshi) {
    super();
    this.options = JsonReader.Options.of("code");
    // String adapter without qualifier annotations
    this.stringAdapter = moshi.adapter(String.class, Collections.emptySet(), "code");
  }

  @Override
  public ErrorCode fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    String code = null;
    while (reader.hasNext()) {
      // selectName returns 0 for code and -1 for any other name, whose value is then skipped
      // whole, nested objects included.
      switch (reader.selectName(this.options)) {
        case -1:
          reader.skipName();
          reader.skipValue();
        break;
        case 0:
          // A JSON null throws here; a repeated code key keeps the last value.
          code = stringAdapter.fromJson(reader);
          if (code == null) {
            throw Util.unexpectedNull("code", "code", reader);
          }

        break;
        default:
        break;
      }
    }
    reader.endObject();
    // Covers an object without code, such as {"msg":"x"}, which leaves code null after the loop.
    if (true && code == null) {
      throw Util.missingProperty("code", "code", reader);
    }

    return new ErrorCode(code);
  }

  @Override
  public void toJson(JsonWriter writer, ErrorCode value_) throws IOException {
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    writer.beginObject();
    writer.name("code");
    this.stringAdapter.toJson(writer, value_.code);
    writer.endObject();
  }

  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder(32);
    stringBuilder.append("GeneratedJsonAdapter(ErrorCode)");
    return stringBuilder.toString();
  }
}
