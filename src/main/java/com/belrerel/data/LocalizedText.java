/*
 * Localized UI texts decoded from JSON: three required groups set through the constructor, and two
 * mutable groups, cache and push, that LocalizedTextJsonAdapter assigns after construction.
 */
package com.belrerel.data;

import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class LocalizedText {
   public final Common common;
   public final Update update;
   public final ErrorMsg errorMsg;
   /** Optional: the texts of the cache-cleared toast and of the push-consent toasts. */
   public Cache cache;
   public Push push;

   public LocalizedText(Common common, Update update, ErrorMsg errorMsg) {
      this.common = common;
      this.update = update;
      this.errorMsg = errorMsg;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("LocalizedText(common=").append(this.common).append(", update=").append(this.update).append(", errorMsg=").append(this.errorMsg).append(')');
      return builder.toString();
   }

   @Override
   public int hashCode() {
      // toString, hashCode and equals cover only common, update and errorMsg, so two instances
      // that differ only in cache or push are equal. The hash is (common * 31 + update) * 31 +
      // errorMsg.
      int hash = this.common.hashCode();
      int combined = hash * 31 + this.update.hashCode();
      return combined * 31 + this.errorMsg.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof LocalizedText)) {
         return false;
      } else {
         LocalizedText that = (LocalizedText)other;
         if (!Intrinsics.areEqual(this.common, that.common)) {
            return false;
         } else if (!Intrinsics.areEqual(this.update, that.update)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.errorMsg, that.errorMsg);
         }
      }
   }
}
