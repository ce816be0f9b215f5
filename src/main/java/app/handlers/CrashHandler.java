/*
 * Routes uncaught exceptions by mode. Mode 0 treats the host as the main activity and restarts the
 * app at the splash screen when the failure's cause mentions an inflate exception. Any other mode
 * treats the host as the splash activity and resets the session when the cause mentions an invalid
 * domain. All other exceptions go unchanged to the handler given to the constructor.
 */
package app.handlers;

import android.content.Intent;
import android.widget.Toast;

import com.belrerel.MainActivity;
import com.belrerel.SplashActivity;

import common.ActivityHost;
import session.SessionManager;

public final class CrashHandler implements Thread.UncaughtExceptionHandler {
    public final ActivityHost host;
    public final Thread.UncaughtExceptionHandler defaultHandler;
    public final int mode;

    @Override
    public final void uncaughtException(Thread t, Throwable e) {
        // Both checks match the text of e.getCause(), not of e itself. String.valueOf turns a
        // missing cause into "null", which contains neither name, so such crashes go to the
        // default handler.
        String invalidDomainException = "InvalidDomainException";
        final ActivityHost host = this.host;
        final Thread.UncaughtExceptionHandler f = this.defaultHandler;
        String inflateException;

        switch (mode){
            case 0:

                final MainActivity instance = (MainActivity)host;
                inflateException = "InflateException";
                String INFLATE_MESSAGE = "Error, please try again later";

                // A layout inflation failure restarts the app from the splash screen
                if (String.valueOf(e.getCause()).contains(inflateException)) {

                    Intent intent = new Intent(instance, SplashActivity.class);
                    // The exception name doubles as the extra key, so the splash screen finds the
                    // message under "InflateException".
                    intent.putExtra(inflateException, INFLATE_MESSAGE);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    // The restart is stored on the activity and started before finish and the
                    // process kill, so the splash screen comes up in a new task after this process
                    // ends.
                    instance.setIntent(intent);

                    instance.startActivity(instance.getIntent());
                    instance.finish();
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(1);
                    throw new RuntimeException("System.exit returned normally, while it was supposed to halt JVM.");

                } else {

                    f.uncaughtException(t, e);
                }

                break;

            default:

                // Any mode other than 0 needs a SplashActivity host. Here the session is reset
                // before the activity closes, and the exception is not passed on.
                final SplashActivity instance2 = (SplashActivity) host;

                if (String.valueOf(e.getCause()).contains(invalidDomainException)) {
                    SessionManager.reset();
                    Toast.makeText(instance2, "Error, please try again later", Toast.LENGTH_SHORT).show();
                    instance2.finish();

                } else {

                    f.uncaughtException(t, e);
                }
                break;
        }
    }

    public CrashHandler(ActivityHost activity, Thread.UncaughtExceptionHandler handler, int mode) {
        super();

        this.mode = mode;
        this.host = activity;
        this.defaultHandler = handler;
    }
}
