/*
 * Immutable pair of a result string and a VersionData, with value equality, hashing and a text
 * form; the annotation requests Moshi code generation for it.
 */
package com.belrerel.data;

import checks.NullChecks;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class VersionCheckVO {
    public final String result;
    public final VersionData data;

    public VersionCheckVO(String result, VersionData data) {
        this.result = result;
        this.data = data;
    }

    /**
     * Equal only to another VersionCheckVO whose result and data both match through
     * NullChecks.areEqual.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VersionCheckVO)) {
            return false;
        }
        VersionCheckVO versionCheckVO = (VersionCheckVO)other;
        if (!NullChecks.areEqual(this.result, versionCheckVO.result)) {
            return false;
        }
        if (!NullChecks.areEqual(this.data, versionCheckVO.data)) {
            return false;
        }
        return true;
    }

    /**
     * The hash is result's hash times 31 plus data's hash; a result of "ok" (hash 3548)
     * contributes 109988.
     */
    public int hashCode() {
        int result = this.result.hashCode() * 31;
        return this.data.hashCode() + result;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("VersionCheckVO(result=");
        sb.append(this.result);
        sb.append(", data=");
        sb.append(this.data);
        sb.append(')');
        return sb.toString();
    }
}
