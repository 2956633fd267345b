/*
 * Stand-in for Nammu (pl.tajchert.nammu), which the registry does not serve: asks Android for
 * runtime permissions and calls back with the answer. Permissions already held are answered at
 * once; the others are asked through the activity's result registry, which delivers the answer
 * without the host having to forward onRequestPermissionsResult.
 */
package pl.tajchert.nammu;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class Nammu {

    private static final AtomicInteger nextRequestCode = new AtomicInteger(1);
    /** Requests asked through ActivityCompat, answered by onRequestPermissionsResult. */
    private static final Map<Integer, PermissionCallback> pending = new ConcurrentHashMap<>();
    private static Context context;

    public static void init(Context context) {
        Nammu.context = context.getApplicationContext();
    }

    public static void askForPermission(Activity activity, String[] permissions, PermissionCallback callback) {
        if (hasAll(activity, permissions)) {
            callback.permissionGranted();
        } else if (activity instanceof ComponentActivity) {
            askThroughRegistry((ComponentActivity) activity, permissions, callback);
        } else {
            int requestCode = nextRequestCode.getAndIncrement() & 0xff;
            pending.put(requestCode, callback);
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        }
    }

    public static void askForPermission(Fragment fragment, String[] permissions, PermissionCallback callback) {
        askForPermission(fragment.requireActivity(), permissions, callback);
    }

    /** Answers a request made through ActivityCompat; other request codes are ignored. */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        PermissionCallback callback = pending.remove(requestCode);
        if (callback == null) {
            return;
        }
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            callback.permissionGranted();
        } else {
            callback.permissionRefused();
        }
    }

    private static boolean hasAll(Context fallback, String[] permissions) {
        Context ctx = context != null ? context : fallback;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(ctx, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static void askThroughRegistry(ComponentActivity activity, String[] permissions, final PermissionCallback callback) {
        final ActivityResultLauncher<?>[] launcher = new ActivityResultLauncher<?>[1];
        ActivityResultLauncher<String[]> registered = activity.getActivityResultRegistry().register(
                "nammu_" + nextRequestCode.getAndIncrement(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                new ActivityResultCallback<Map<String, Boolean>>() {
                    @Override
                    public void onActivityResult(Map<String, Boolean> result) {
                        launcher[0].unregister();
                        boolean granted = !result.isEmpty() && !result.containsValue(Boolean.FALSE);
                        if (granted) {
                            callback.permissionGranted();
                        } else {
                            callback.permissionRefused();
                        }
                    }
                });
        launcher[0] = registered;
        registered.launch(permissions);
    }
}
