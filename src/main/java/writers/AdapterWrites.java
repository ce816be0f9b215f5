package writers;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.JsonWriter;

import java.io.IOException;

/** Writes a long value, then the name of the key that follows it. */
public final class AdapterWrites {
    public static void writeValueThenName(long value, JsonAdapter<Long> adapter, JsonWriter writer, String nextName) throws IOException {
        adapter.toJson(writer, value);
        writer.name(nextName);
    }
}
