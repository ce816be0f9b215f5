/*
 * Immutable holder for one error code string, read from JSON by ErrorCodeJsonAdapter. Equality,
 * hash and text form all come from that single field, so instances with the same code compare
 * equal.
 */
package com.belrerel.data;

import com.squareup.moshi.JsonClass;

import java.util.Objects;

@JsonClass(generateAdapter = true)
public final class ErrorCode {
    public final String code;

    public ErrorCode(String code) {
        this.code = code;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ErrorCode)) {
            return false;
        }
        ErrorCode errorCode = (ErrorCode) o;
        if (!Objects.equals(code, errorCode.code)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return code.hashCode();
    }

    @Override
    public String toString() {
        return new StringBuilder("ErrorCode(code=").append(code).append(')').toString();
    }
}
