/*
 * Immutable pair of strings named yes and no, with value equality, hashing and a text form of the
 * shape Update(yes=a, no=b).
 */
package com.belrerel.data;

import checks.NullChecks;

import com.squareup.moshi.JsonClass;

@JsonClass(generateAdapter = true)
public final class Update {
    public final String yes;
    public final String no;

    public Update(String yes, String no) {
        this.yes = yes;
        this.no = no;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Update)) {
            return false;
        }
        Update update = (Update)other;
        if (!NullChecks.areEqual(this.yes, update.yes)) {
            return false;
        }
        if (!NullChecks.areEqual(this.no, update.no)) {
            return false;
        }
        return true;
    }

    /**
     * The hash is yes's hash times 31 plus no's hash; for yes "a" and no "b" that is 97 * 31 + 98
     * = 3105.
     */
    public int hashCode() {
        int yes = this.yes.hashCode() * 31;
        return no.hashCode() + yes;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("Update(yes=");
        sb.append(this.yes);
        sb.append(", no=");
        sb.append("" + no + ')');
        return sb.toString();
    }
}
