/*
 * Converts DomainVO to and from a JSON object with one required key, domain. fromJson skips any
 * other key, rejects a null or absent domain, and builds the object once the closing brace is
 * read; toJson writes the single key.
 */
package com.belrerel.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Collections;

public final class DomainVOJsonAdapter extends JsonAdapter<DomainVO> {
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  public DomainVOJsonAdapter(Moshi moshi) {
    super();
    this.options = JsonReader.Options.of("domain");
    // String adapter without qualifier annotations
    this.stringAdapter = moshi.adapter(String.class, Collections.emptySet(), "domain");
  }

  @Override
  public DomainVO fromJson(JsonReader reader) throws IOException {
    reader.beginObject();
    String domain = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        // Unknown names, such as port in {"domain":"a","port":1}, return -1 and are skipped along
        // with their value.
        case -1:
          reader.skipName();
          reader.skipValue();
        break;
        case 0:
          // If domain appears twice, the later value wins; a JSON null throws JsonDataException at
          // once.
          domain = stringAdapter.fromJson(reader);
          if (domain == null) {
            throw Util.unexpectedNull("domain", "domain", reader);
          }

        break;
        default:
        break;
      }
    }
    reader.endObject();
    // Reached with domain still null only when the key never appeared, as in {}.
    if (true && domain == null) {
      throw Util.missingProperty("domain", "domain", reader);
    }

    return new DomainVO(domain);
  }

  @Override
  public void toJson(JsonWriter writer, DomainVO value_) throws IOException {
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    writer.beginObject();
    writer.name("domain");
    this.stringAdapter.toJson(writer, value_.domain);
    writer.endObject();
  }

  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder(32);
    stringBuilder.append("GeneratedJsonAdapter(DomainVO)");
    return stringBuilder.toString();
  }
}
