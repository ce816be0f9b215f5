/*
 * Moshi adapter between JSON objects and LocalizedText. fromJson reads five known members in any
 * order and skips the rest. common, update and errorMsg must be present and non-null, while cache
 * and push may be absent or null. Because LocalizedText's constructor takes only the three
 * required groups, the other two are set on the new instance after construction. toJson always
 * writes all five names in a fixed order.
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

public final class LocalizedTextJsonAdapter extends JsonAdapter {
   public final JsonReader.Options options;
   public final JsonAdapter<Common> commonAdapter;
   public final JsonAdapter<Update> updateAdapter;
   public final JsonAdapter<ErrorMsg> errorMsgAdapter;
   public final JsonAdapter<Cache> cacheAdapter;
   public final JsonAdapter<Push> pushAdapter;

   public LocalizedTextJsonAdapter(Moshi moshi) {
      Intrinsics.checkNotNullParameter(moshi, "moshi");
      // Index order 0 to 4 is what the switch in fromJson matches, so the names and the cases have
      // to stay in step.
      this.options = JsonReader.Options.of("common", "update", "errorMsg", "cache", "push");
      this.commonAdapter = moshi.adapter(Common.class, EmptySet.INSTANCE, "common");
      this.updateAdapter = moshi.adapter(Update.class, EmptySet.INSTANCE, "update");
      this.errorMsgAdapter = moshi.adapter(ErrorMsg.class, EmptySet.INSTANCE, "errorMsg");
      this.cacheAdapter = moshi.adapter(Cache.class, EmptySet.INSTANCE, "cache");
      this.pushAdapter = moshi.adapter(Push.class, EmptySet.INSTANCE, "push");
   }

   @Override
   public Object fromJson(JsonReader reader) throws IOException {
      Intrinsics.checkNotNullParameter(reader, "reader");
      reader.beginObject();
      Common common = null;
      Update update = null;
      ErrorMsg errorMsg = null;
      // cache and push stay null when their names are absent, and unlike the other three, no error
      // follows.
      Cache cache = null;
      Push push = null;

      while(true) {
         while(reader.hasNext()) {
            int index = reader.selectName(this.options);
            switch (index) {
               case -1:
                  reader.skipName();
                  reader.skipValue();
                  break;
               case 0:
                  common = this.commonAdapter.fromJson(reader);
                  if (common == null) {
                     throw Util.unexpectedNull("common", "common", reader);
                  }
                  break;
               case 1:
                  update = this.updateAdapter.fromJson(reader);
                  if (update == null) {
                     throw Util.unexpectedNull("update", "update", reader);
                  }
                  break;
               case 2:
                  errorMsg = this.errorMsgAdapter.fromJson(reader);
                  if (errorMsg == null) {
                     throw Util.unexpectedNull("errorMsg", "errorMsg", reader);
                  }
                  break;
               case 3:
                  // There is no null check here: an explicit JSON null for cache or push is kept
                  // as null.
                  cache = this.cacheAdapter.fromJson(reader);
                  break;
               case 4:
                  push = this.pushAdapter.fromJson(reader);
            }
         }

         reader.endObject();
         // The required groups are checked in the order common, update, errorMsg, so only the
         // first missing one is reported.
         if (common == null) {
            throw Util.missingProperty("common", "common", reader);
         } else if (update == null) {
            throw Util.missingProperty("update", "update", reader);
         } else if (errorMsg == null) {
            throw Util.missingProperty("errorMsg", "errorMsg", reader);
         } else {
            LocalizedText localizedText = new LocalizedText(common, update, errorMsg);
            // These assignments must follow construction, because the constructor has no
            // parameters for these groups; without them, both values read above would be lost.
            localizedText.cache = cache;
            localizedText.push = push;
            return localizedText;
         }
      }
   }

   @Override
   public void toJson(JsonWriter writer, Object value) throws IOException {
      // A value of the wrong type fails the cast with ClassCastException; null passes the cast and
      // is rejected just below.
      LocalizedText value_ = (LocalizedText) value;
      Intrinsics.checkNotNullParameter(writer, "writer");
      if (value_ == null) {
         throw new NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.");
      } else {
         writer.beginObject();
         writer.name("common");
         this.commonAdapter.toJson(writer, value_.common);
         writer.name("update");
         this.updateAdapter.toJson(writer, value_.update);
         writer.name("errorMsg");
         this.errorMsgAdapter.toJson(writer, value_.errorMsg);
         // cache and push are written even when null, leaving the null handling to their adapters
         // and to the writer.
         writer.name("cache");
         this.cacheAdapter.toJson(writer, value_.cache);
         writer.name("push");
         this.pushAdapter.toJson(writer, value_.push);
         writer.endObject();
      }
   }

   @Override
   public String toString() {
      // Yields "GeneratedJsonAdapter(LocalizedText)"; 34 is only the builder's starting capacity.
      StringBuilder capacity = new StringBuilder(34).append("GeneratedJsonAdapter(");
      capacity = capacity.append("LocalizedText");
      capacity = capacity.append(')');
      String adapterName = capacity.toString();
      Intrinsics.checkNotNullExpressionValue(adapterName, "StringBuilder(capacity).\u2026builderAction).toString()");
      return adapterName;
   }
}
