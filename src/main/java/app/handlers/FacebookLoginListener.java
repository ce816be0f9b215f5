package app.handlers;

import android.os.Bundle;

import com.velrito.MainActivity;
import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.google.firebase.messaging.j0_2;

public final class FacebookLoginListener implements v2.i_2<u3.n_2> {

    public final ActivityHost activity;

    public FacebookLoginListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(u3.n_2 result) {
        ActivityHost activity = this.activity;
        j0_2 graphCallback = new j0_2(1, activity);
        AccessToken accessToken = result.a;
        v2.c_2 callback = new v2.c_2(2, graphCallback);
        GraphRequest request = new GraphRequest(accessToken, "me", null, null, callback, 32);
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name,email");
        request.d = parameters;
        request.d();
    }

    @Override
    public final void onCancel() {
    }

    @Override
    public final void b(v2.k_2 error) {
    }
}
