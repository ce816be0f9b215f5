package session;

import config.AppSettings;

/** The session the splash builds: the looked-up API domain. */
public final class SessionManager {

    /** Drops the looked-up domain, so the next start looks it up again. */
    public static void reset() {
        AppSettings.domain = "https://www.app.example/";
    }
}
