/*
 * Immutable holder that pairs a result string with an InquiryData payload, built by
 * InquiryVOJsonAdapter; equality and hashing use both fields.
 */
package com.belrerel.data;

import com.squareup.moshi.JsonClass;

import kotlin.jvm.internal.Intrinsics;

@JsonClass(
   generateAdapter = true
)
public final class InquiryVO {
   public final String result;
   public final InquiryData data;

   public InquiryVO(String result, InquiryData data) {
      this.result = result;
      this.data = data;
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("InquiryVO(result=").append(this.result).append(", data=").append(this.data).append(')');
      return builder.toString();
   }

   @Override
   public int hashCode() {
      // Computed as result.hashCode() * 31 + data.hashCode(), so it stays consistent with equals,
      // which compares the same two fields using the null-aware Intrinsics.areEqual.
      int hash = this.result.hashCode();
      return hash * 31 + this.data.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof InquiryVO)) {
         return false;
      } else {
         InquiryVO that = (InquiryVO)other;
         if (!Intrinsics.areEqual(this.result, that.result)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.data, that.data);
         }
      }
   }
}
