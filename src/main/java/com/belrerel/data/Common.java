/*
 * Value object for the shared yes, no and retry labels plus an optional title, filled from JSON by
 * CommonJsonAdapter.
 */
package com.belrerel.data;

import com.squareup.moshi.JsonClass;

import java.util.Objects;

@JsonClass(generateAdapter = true)
public final class Common {
    public final String yes;
    public final String no;
    public final String retry;
    /** Optional: the title of the error dialogs. */
    public String title;

    public Common(String yes, String no, String retry) {
        this.yes = yes;
        this.no = no;
        this.retry = retry;
    }

    /**
     * Compares only yes, no and retry; title is ignored, so two objects that differ only in title
     * are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Common)) {
            return false;
        }
        Common common = (Common) o;
        if (!Objects.equals(yes, common.yes)) {
            return false;
        }
        if (!Objects.equals(no, common.no)) {
            return false;
        }
        if (!Objects.equals(retry, common.retry)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Combines the three labels as (yes*31 + no)*31 + retry, the same fields equals uses, so
        // equal objects hash alike.
        int result = yes.hashCode() * 31;
        result = (result + no.hashCode()) * 31;
        return retry.hashCode() + result;
    }

    @Override
    public String toString() {
        return new StringBuilder("Common(yes=").append(yes).append(", no=").append(no).append(", retry=")
                .append(retry).append(')').toString();
    }
}
