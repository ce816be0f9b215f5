/*
 * Immutable record of two boolean flags and four strings, with value equality, hashing and a text
 * form listing every field.
 */
package com.belrerel.data;

import checks.NullChecks;

import com.squareup.moshi.JsonClass;

import hashing.HashCodes;

@JsonClass(generateAdapter = true)
public final class VersionData {
    public final boolean hasNewApp;
    public final String version;
    public final String title;
    public final String description;
    public final String address;
    public final boolean isCancelable;

    public VersionData(boolean hasNewApp, String version, String title, String description, String address, boolean isCancelable) {
        this.hasNewApp = hasNewApp;
        this.version = version;
        this.title = title;
        this.description = description;
        this.address = address;
        this.isCancelable = isCancelable;
    }

    /**
     * Compares the two booleans with == and the four strings through NullChecks.areEqual,
     * returning false at the first difference; isCancelable is compared last.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VersionData)) {
            return false;
        }
        VersionData versionData = (VersionData)other;
        if (this.hasNewApp != versionData.hasNewApp) {
            return false;
        }
        if (!NullChecks.areEqual(this.version, versionData.version)) {
            return false;
        }
        if (!NullChecks.areEqual(this.title, versionData.title)) {
            return false;
        }
        if (!NullChecks.areEqual(this.description, versionData.description)) {
            return false;
        }
        if (!NullChecks.areEqual(this.address, versionData.address)) {
            return false;
        }
        return this.isCancelable == versionData.isCancelable;
    }

    /**
     * Starts from hasNewApp as 1 or 0, times 31; for example, true starts the chain at 31. For
     * each string in field order, the running value and the multiplier 31 go to HashCodes.combine.
     * At the end isCancelable is added as 1 or 0 without a further multiply.
     */
    public int hashCode() {
        int hasNewAppHash = this.hasNewApp ? 1 : 0;
        int result = hasNewAppHash * 31;
        int versionHash = HashCodes.combine(this.version, result, 31);
        int titleHash = HashCodes.combine(this.title, versionHash, 31);
        int descriptionHash = HashCodes.combine(this.description, titleHash, 31);
        int addressHash = HashCodes.combine(this.address, descriptionHash, 31);
        int isCancelableHash = this.isCancelable ? 1 : 0;
        return addressHash + isCancelableHash;
    }

    /**
     * Lists all six fields in declaration order, for example VersionData(hasNewApp=true,
     * version=..., ..., isCancelable=false).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("VersionData(hasNewApp=");
        sb.append(this.hasNewApp);
        sb.append(", version=");
        sb.append(this.version);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", address=");
        sb.append(this.address);
        sb.append(", isCancelable=");
        sb.append(this.isCancelable);
        sb.append(')');
        return sb.toString();
    }
}
