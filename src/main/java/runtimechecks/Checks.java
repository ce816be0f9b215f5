package runtimechecks;

import checks.NullChecks;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's Intrinsics under the names the data adapters use. */
public final class Checks extends NullChecks {
    public static void checkValueNotNull(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
