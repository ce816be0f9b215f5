package hashing;

/** Folds a nullable value's hash into a running hash, as Kotlin's data classes do. */
public final class HashCodes {
    public static int combine(Object value, int result, int multiplier) {
        return (result + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
