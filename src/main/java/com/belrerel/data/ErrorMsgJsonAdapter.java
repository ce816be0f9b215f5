/*
 * Converts ErrorMsg to and from a JSON object whose keys match its field names. fromJson walks the
 * object once, storing each known value in a local by the index selectName returns and skipping
 * unknown keys. After endObject it checks that all seven required texts were present, builds the
 * object, and then assigns permissionDenied and allowNotification, because the constructor omits
 * them. One String adapter serves every key, and toJson writes all nine keys in the same order as
 * options.
 */
package com.belrerel.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.internal.Util;

import java.io.IOException;
import java.util.Collections;

public final class ErrorMsgJsonAdapter extends JsonAdapter<ErrorMsg> {
  private final JsonReader.Options options;

  private final JsonAdapter<String> stringAdapter;

  public ErrorMsgJsonAdapter(Moshi moshi) {
    super();
    // The position of each name is its case number below: err_localize is 0, err_purchasePending
    // is 6, permissionDenied is 7 and allowNotification is 8. Reordering here without reordering
    // the cases would store values in the wrong fields.
    this.options = JsonReader.Options.of("err_localize", "err_versionInfo", "err_userInfo", "err_purchaseFail", "err_productNull", "err_purchaseRetry", "err_purchasePending", "permissionDenied", "allowNotification");
    // String adapter without qualifier annotations
    this.stringAdapter = moshi.adapter(String.class, Collections.emptySet(), "err_localize");
  }

  @Override
  public ErrorMsg fromJson(JsonReader reader) throws IOException {
    // The reader must be at the start of an object. Consuming it here and closing it with
    // endObject leaves the reader positioned after this value for any enclosing adapter.
    reader.beginObject();
    // A null in these locals means the key has not been seen; the two optional ones stay null if
    // absent.
    String err_localize = null;
    String err_versionInfo = null;
    String err_userInfo = null;
    String err_purchaseFail = null;
    String err_productNull = null;
    String err_purchaseRetry = null;
    String err_purchasePending = null;
    String permissionDenied = null;
    String allowNotification = null;
    while (reader.hasNext()) {
      switch (reader.selectName(this.options)) {
        // A name outside options is skipped together with its whole value, so the loop can move on
        // to the next key.
        case -1:
          reader.skipName();
          reader.skipValue();
        break;
        case 0:
          // A JSON null for a required key throws JsonDataException right away, naming the key; if
          // the key repeats, the later value replaces the earlier one.
          err_localize = stringAdapter.fromJson(reader);
          if (err_localize == null) {
            throw Util.unexpectedNull("err_localize", "err_localize", reader);
          }

        break;
        case 1:
          err_versionInfo = stringAdapter.fromJson(reader);
          if (err_versionInfo == null) {
            throw Util.unexpectedNull("err_versionInfo", "err_versionInfo", reader);
          }

        break;
        case 2:
          err_userInfo = stringAdapter.fromJson(reader);
          if (err_userInfo == null) {
            throw Util.unexpectedNull("err_userInfo", "err_userInfo", reader);
          }

        break;
        case 3:
          err_purchaseFail = stringAdapter.fromJson(reader);
          if (err_purchaseFail == null) {
            throw Util.unexpectedNull("err_purchaseFail", "err_purchaseFail", reader);
          }

        break;
        case 4:
          err_productNull = stringAdapter.fromJson(reader);
          if (err_productNull == null) {
            throw Util.unexpectedNull("err_productNull", "err_productNull", reader);
          }

        break;
        case 5:
          err_purchaseRetry = stringAdapter.fromJson(reader);
          if (err_purchaseRetry == null) {
            throw Util.unexpectedNull("err_purchaseRetry", "err_purchaseRetry", reader);
          }

        break;
        case 6:
          err_purchasePending = stringAdapter.fromJson(reader);
          if (err_purchasePending == null) {
            throw Util.unexpectedNull("err_purchasePending", "err_purchasePending", reader);
          }

        break;
        case 7:
          // Optional keys accept JSON null and need no check; an explicit null and a missing key
          // give the same result.
          permissionDenied = stringAdapter.fromJson(reader);
        break;
        case 8:
          allowNotification = stringAdapter.fromJson(reader);
        break;
        default:
        break;
      }
    }
    reader.endObject();
    // Checked in field order, so when several keys are missing the error names the first. For
    // example, an object holding only err_localize fails on err_versionInfo.
    if (true && err_localize == null) {
      throw Util.missingProperty("err_localize", "err_localize", reader);
    }

    if (true && err_versionInfo == null) {
      throw Util.missingProperty("err_versionInfo", "err_versionInfo", reader);
    }

    if (true && err_userInfo == null) {
      throw Util.missingProperty("err_userInfo", "err_userInfo", reader);
    }

    if (true && err_purchaseFail == null) {
      throw Util.missingProperty("err_purchaseFail", "err_purchaseFail", reader);
    }

    if (true && err_productNull == null) {
      throw Util.missingProperty("err_productNull", "err_productNull", reader);
    }

    if (true && err_purchaseRetry == null) {
      throw Util.missingProperty("err_purchaseRetry", "err_purchaseRetry", reader);
    }

    if (true && err_purchasePending == null) {
      throw Util.missingProperty("err_purchasePending", "err_purchasePending", reader);
    }

    // All seven locals are non-null here, so the constructor receives a complete set of required
    // texts.
    ErrorMsg errorMsg = new ErrorMsg(err_localize, err_versionInfo, err_userInfo, err_purchaseFail, err_productNull, err_purchaseRetry, err_purchasePending);
    errorMsg.permissionDenied = permissionDenied;
    errorMsg.allowNotification = allowNotification;
    return errorMsg;
  }

  @Override
  public void toJson(JsonWriter writer, ErrorMsg value_) throws IOException {
    // A null ErrorMsg is refused before anything is written, so the writer is never left holding a
    // half-open object.
    if (value_ == null) {
      throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
    }

    writer.beginObject();
    writer.name("err_localize");
    this.stringAdapter.toJson(writer, value_.err_localize);
    writer.name("err_versionInfo");
    this.stringAdapter.toJson(writer, value_.err_versionInfo);
    writer.name("err_userInfo");
    this.stringAdapter.toJson(writer, value_.err_userInfo);
    writer.name("err_purchaseFail");
    this.stringAdapter.toJson(writer, value_.err_purchaseFail);
    writer.name("err_productNull");
    this.stringAdapter.toJson(writer, value_.err_productNull);
    writer.name("err_purchaseRetry");
    this.stringAdapter.toJson(writer, value_.err_purchaseRetry);
    writer.name("err_purchasePending");
    this.stringAdapter.toJson(writer, value_.err_purchasePending);
    writer.name("permissionDenied");
    this.stringAdapter.toJson(writer, value_.permissionDenied);
    writer.name("allowNotification");
    this.stringAdapter.toJson(writer, value_.allowNotification);
    writer.endObject();
  }

  @Override
  public String toString() {
    StringBuilder stringBuilder = new StringBuilder(32);
    stringBuilder.append("GeneratedJsonAdapter(ErrorMsg)");
    return stringBuilder.toString();
  }
}
