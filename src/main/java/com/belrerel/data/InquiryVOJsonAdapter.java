/*
 * Moshi adapter that maps a JSON object with "result" and "data" members to InquiryVO and back.
 * fromJson reads both members in any order and skips unknown ones. It hands the nested object to
 * whatever adapter Moshi supplies for InquiryData, and requires both members to be present and
 * non-null.
 */
package com.belrerel.data;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonReader;
import com.squareup.moshi.JsonWriter;
import com.squareup.moshi.Moshi;

import java.io.IOException;

import com.squareup.moshi.internal.Util;

import kotlin.collections.EmptySet;

import kotlin.jvm.internal.Intrinsics;

public final class InquiryVOJsonAdapter extends JsonAdapter {
   /**
    * selectName returns 0 for result and 1 for data, matching the switch cases below.
    */
   public final JsonReader.Options options = JsonReader.Options.of("result", "data");
   public final JsonAdapter<String> stringAdapter;
   public final JsonAdapter<InquiryData> inquiryDataAdapter;

   public InquiryVOJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      this.stringAdapter = moshi.adapter(String.class, EmptySet.INSTANCE, "result");
      this.inquiryDataAdapter = moshi.adapter(InquiryData.class, EmptySet.INSTANCE, "data");
   }

   @Override
   public Object fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      String result = null;
      InquiryData data = null;

      // The outer loop never repeats: once the object is read, its body either returns or throws.
      while(true) {
         while(reader.hasNext()) {
            int index = reader.selectName(this.options);
            switch (index) {
               case -1:
                  reader.skipName();
                  reader.skipValue();
                  break;
               case 0:
                  result = this.stringAdapter.fromJson(reader);
                  if (result == null) {
                     throw Util.unexpectedNull("result", "result", reader);
                  }
                  break;
               case 1:
                  data = this.inquiryDataAdapter.fromJson(reader);
                  if (data == null) {
                     // The error names the property data_ while pointing at the JSON name data;
                     // the missing-property check below uses the same pair.
                     throw Util.unexpectedNull("data_", "data", reader);
                  }
            }
         }

         reader.endObject();
         // result is checked before data, so when both are absent the error names result.
         if (result == null) {
            throw Util.missingProperty("result", "result", reader);
         } else if (data == null) {
            throw Util.missingProperty("data_", "data", reader);
         } else {
            return new InquiryVO(result, data);
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, Object value) throws IOException {
      // A value of the wrong type fails the cast with ClassCastException; null is rejected below
      // with a hint to use nullSafe().
      InquiryVO value_ = (InquiryVO) value;
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("result");
         this.stringAdapter.toJson(writer, value_.result);
         writer.name("data");
         // The nested payload is written by the same delegate adapter that reads it.
         this.inquiryDataAdapter.toJson(writer, value_.data);
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      StringBuilder capacity = new StringBuilder(34).append("GeneratedJsonAdapter(");
      capacity = capacity.append("InquiryVO");
      capacity = capacity.append(')');
      String adapterName = capacity.toString();
      Intrinsics.checkNotNullExpressionValue(adapterName, "StringBuilder(capacity).\u2026builderAction).toString()");
      return adapterName;
   }
}
