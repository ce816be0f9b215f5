package webclient;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

/** The SSL-error dialog's buttons: kind 0 goes on to the page, kind 1 stops loading it. */
public final class SslDialogListener implements DialogInterface.OnClickListener {
    public final SslErrorHandler handler;
    public final int kind;

    public SslDialogListener(SslErrorHandler handler, int kind) {
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            handler.proceed();
        } else {
            handler.cancel();
        }
        dialog.dismiss();
    }
}
