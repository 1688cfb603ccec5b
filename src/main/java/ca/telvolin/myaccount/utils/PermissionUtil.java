/*
 * Checks and requests one runtime permission at a time, showing an explanation dialog before the
 * system prompt when Android says a rationale is due. Any outcome reaches the Activity's
 * permission-result callback with the given request code.
 */
package ca.telvolin.myaccount.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import ca.telvolin.myaccount.R;

public class PermissionUtil {

    public static boolean permissionGrantedFor(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * If Android reports that a rationale should be shown, the explanation dialog runs first and
     * only its OK button sends the request. Cancel sends nothing, so no result callback follows.
     */
    public static void askForPermission(Activity activity, String permission, int requestCode) {
        if (ActivityCompat.shouldShowRequestPermissionRationale(activity,
                permission)) {
            showPermissionRationale(activity, permission, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity,
                    new String[]{permission},
                    requestCode);
        }
    }

    /**
     * The message is one fixed string, whatever permission is passed.
     */
    private static void showPermissionRationale(final Activity activity, final String whichPermission, final int permissionRequestCode) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.write_permission_explaination)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ActivityCompat.requestPermissions(activity,
                                new String[]{whichPermission},
                                permissionRequestCode);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
