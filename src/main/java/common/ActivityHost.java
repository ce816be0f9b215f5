package common;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

/** The base of the app's screens. */
public abstract class ActivityHost extends AppCompatActivity {

    /** Deletes a file, or a folder with all it holds. */
    public static boolean deleteRecursively(Context context, File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(context, child);
            }
        }
        return file.delete();
    }
}
