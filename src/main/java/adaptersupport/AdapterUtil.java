package adaptersupport;

import com.squareup.moshi.internal.Util;

import errors.JsonErrors;

/** Moshi's Util under the names the data adapters use. */
public final class AdapterUtil extends JsonErrors {
    public static final Class<?> DEFAULT_CONSTRUCTOR_MARKER = Util.DEFAULT_CONSTRUCTOR_MARKER;
}
