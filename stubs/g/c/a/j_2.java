package g.c.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Small working replacement for the permission library the app calls as g.c.a.j_2 (not served):
 * isGranted, request and the app's settings page. MANAGE_EXTERNAL_STORAGE is "all files access":
 * granted when Environment.isExternalStorageManager() says so, asked for on its settings screen.
 */
public final class j_2 {
    public static final String MANAGE_EXTERNAL_STORAGE = "android.permission.MANAGE_EXTERNAL_STORAGE";
    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();

    private j_2(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Debug mode; the replacement has nothing that depends on it. */
    public static void i(boolean debug) {
    }

    public static j_2 m(Context context) {
        return new j_2((FragmentActivity) context);
    }

    public j_2 g(String... permission) {
        permissions.addAll(Arrays.asList(permission));
        return this;
    }

    /** Answers at once when everything is granted, else asks Android, then answers. */
    public void h(d_2 callback) {
        if (d(activity, permissions.toArray(new String[0]))) {
            callback.a(new ArrayList<>(permissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "permission-request").commitAllowingStateLoss();
    }

    public static boolean d(Context context, String... permission) {
        for (String p : permission) {
            if (!isGranted(context, p)) {
                return false;
            }
        }
        return true;
    }

    private static boolean isGranted(Context context, String permission) {
        if (MANAGE_EXTERNAL_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Environment.isExternalStorageManager();
            }
            permission = "android.permission.WRITE_EXTERNAL_STORAGE";
        }
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Opens the settings page where the permissions can be granted. */
    public static void l(Activity activity, String... permission) {
        activity.startActivity(settingsIntent(activity, Arrays.asList(permission)));
    }

    private static Intent settingsIntent(Context context, List<String> permission) {
        Uri uri = Uri.parse("package:" + context.getPackageName());
        if (permission.contains(MANAGE_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
        }
        return new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
    }

    /** Asks Android for the permissions of one request, then hands the answer to its callback. */
    public static class RequestFragment extends Fragment {
        List<String> permissions;
        d_2 callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) { // re-created by Android without its request
                finish();
            } else if (permissions.contains(MANAGE_EXTERNAL_STORAGE) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                startActivityForResult(settingsIntent(requireContext(), permissions), 1);
            } else {
                requestPermissions(permissions.toArray(new String[0]), 1);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            answer();
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] asked, @NonNull int[] results) {
            answer();
        }

        private void answer() {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            for (String p : permissions) {
                (isGranted(requireContext(), p) ? granted : denied).add(p);
            }
            finish();
            if (denied.isEmpty()) {
                callback.a(granted, true);
            } else {
                if (!granted.isEmpty()) {
                    callback.a(granted, false);
                }
                // In this stub the never flag is always false, even for permissions Android will
                // no longer ask about, while the permission library it stands in for passes true
                // for permissions that are denied for good.
                callback.b(denied, false);
            }
        }

        private void finish() {
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
