/*
 * Chains j_2.m(activity).g(permissions).h(listener). The listener's a calls onGranted only when
 * allGranted is true, and b does nothing, so after a refusal the caller gets no callback at all.
 */
package tai.tpbianj.pazhao.util;

import android.app.Activity;

import java.util.List;

import g.c.a.d_2;
import g.c.a.j_2;

/**
 * Asks for permissions and goes on only when every one is granted.
 */
public final class PermissionUtil {

    public interface PermissionCallback {
        void onGranted();
    }

    public static void requestPermission(Activity activity, PermissionCallback callback, String... permissions) {
        j_2.m(activity).g(permissions).h(new d_2() {
            @Override
            public void a(List<String> granted, boolean allGranted) {
                if (allGranted) {
                    callback.onGranted();
                }
            }

            @Override
            public void b(List<String> denied, boolean never) {
            }
        });
    }
}
