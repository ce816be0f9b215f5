/*
 * Converts Common to and from a JSON object keyed yes, no, retry and title. fromJson reads keys in
 * any order into locals and checks the three required ones after the object closes. It then builds
 * Common and sets title afterward, because the constructor does not take it. toJson writes all
 * four keys in a fixed order.
 */
package com.belrerel.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Collections;

public final class CommonJsonAdapter extends JsonAdapter<Common> {
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  public CommonJsonAdapter(Moshi moshi) {
    super();
    // The order of names sets the indices selectName returns and the switch below matches: yes is
    // 0, no is 1, retry is 2 and title is 3.
    this.options = JsonReader.Options.of("yes", "no", "retry", "title");
    // String adapter without qualifier annotations
    this.stringAdapter = moshi.adapter(String.class, Collections.emptySet(), "yes");
  }

  @Override
  public Common fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    String yes = null;
    String no = null;
    String retry = null;
    String title = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        // -1 means a name outside options; the name and its whole value are skipped, so extra keys
        // are tolerated.
        case -1:
          reader.skipName();
          reader.skipValue();
        break;
        case 0:
          // A JSON null for a required key fails at once with JsonDataException; a repeated key
          // keeps the last value.
          yes = stringAdapter.fromJson(reader);
          if (yes == null) {
            throw Util.unexpectedNull("yes", "yes", reader);
          }

        break;
        case 1:
          no = stringAdapter.fromJson(reader);
          if (no == null) {
            throw Util.unexpectedNull("no", "no", reader);
          }

        break;
        case 2:
          retry = stringAdapter.fromJson(reader);
          if (retry == null) {
            throw Util.unexpectedNull("retry", "retry", reader);
          }

        break;
        case 3:
          title = stringAdapter.fromJson(reader);
        break;
        default:
        break;
      }
    }
    reader.endObject();
    // Absent keys are caught only here: {"yes":"Y","no":"N"} passes the loop, then fails on retry.
    if (true && yes == null) {
      throw Util.missingProperty("yes", "yes", reader);
    }

    if (true && no == null) {
      throw Util.missingProperty("no", "no", reader);
    }

    if (true && retry == null) {
      throw Util.missingProperty("retry", "retry", reader);
    }

    Common common = new Common(yes, no, retry);
    common.title = title;
    return common;
  }

  @Override
  public void toJson(JsonWriter writer, Common value_) throws IOException {
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    writer.beginObject();
    writer.name("yes");
    this.stringAdapter.toJson(writer, value_.yes);
    writer.name("no");
    this.stringAdapter.toJson(writer, value_.no);
    writer.name("retry");
    this.stringAdapter.toJson(writer, value_.retry);
    writer.name("title");
    this.stringAdapter.toJson(writer, value_.title);
    writer.endObject();
  }

  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder(32);
    stringBuilder.append("GeneratedJsonAdapter(Common)");
    return stringBuilder.toString();
  }
}
