/*
 * Holds the splash views found in activity_splash: the root, the splash image, the permission
 * panel rlPermission, which PermissionOkListener hides, and llPermissionOk.
 */
package databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The views of activity_splash that the splash uses. */
public final class SplashBinding {
    public final ConstraintLayout root;
    public final ImageView ivSplash;
    public final LinearLayout llPermissionOk;
    public final RelativeLayout rlPermission;

    public SplashBinding(ConstraintLayout root, ImageView ivSplash, LinearLayout llPermissionOk, RelativeLayout rlPermission) {
        this.root = root;
        this.ivSplash = ivSplash;
        this.llPermissionOk = llPermissionOk;
        this.rlPermission = rlPermission;
    }
}
