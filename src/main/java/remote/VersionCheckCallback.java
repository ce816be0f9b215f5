package remote;

import com.belrerel.data.VersionData;

/** Receives the version check's answer, or its error. */
public interface VersionCheckCallback {
    void onError(String error, String message);

    void onVersionLoaded(VersionData versionData);
}
