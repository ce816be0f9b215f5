/*
 * Holds one LocalizedText as an immutable value whose equality, hashing and text form depend on
 * that field alone. The Moshi annotation points JSON handling at a separate adapter class, and
 * LocalizedVOJsonAdapter reads and writes this shape.
 */
package com.belrerel.data;

import com.squareup.moshi.JsonClass;

import runtimechecks.Checks;

@JsonClass(generateAdapter = true)
public final class LocalizedVO {
    public final LocalizedText localized;

    public LocalizedVO(LocalizedText localized) {
        this.localized = localized;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LocalizedVO)) {
            return false;
        }
        LocalizedVO vo = (LocalizedVO) other;
        if (!Checks.areEqual(this.localized, vo.localized)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Dereferences localized, so it must be non-null here; LocalizedVOJsonAdapter never builds
        // an instance with a null value.
        return this.localized.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb2 = new StringBuilder();
        sb2.append("LocalizedVO(");
        sb2.append("localized=");
        sb2.append(this.localized);
        sb2.append(')');
        return sb2.toString();
    }
}
