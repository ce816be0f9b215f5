package storage;

import android.content.Context;

/** The app's stored values, in the "preferences" file that the bridge reads. */
public final class LocalStorage {
    public final Context context;
    public final int kind;

    public LocalStorage(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    public void save(String key, String value) {
        context.getSharedPreferences("preferences", Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
