package com.belrerel.data;

/** The text of the toast shown once the cache is cleared. */
public final class Cache {
    public String message;
}
