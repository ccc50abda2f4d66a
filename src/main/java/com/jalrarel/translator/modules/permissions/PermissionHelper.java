package com.jalrarel.translator.modules.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Pending requests are kept in one static list shared by all activities. An entry leaves the list
 * only when a matching result arrives.
 */
public class PermissionHelper {

	/**
	 * Arrayslist of all the permissions requested, associated to their
	 * callbacks
	 */
	private static ArrayList<PermissionRequest> permissionRequests = new ArrayList<>();

	/**
	 * Checks that every result inside an integer array is a granted one
	 *
	 * @param grantResults the array containing the permission results
	 */
	public static boolean verifyPermissions(int[] grantResults) {
		// An empty result array counts as refused. Android delivers one when the request dialog is
		// interrupted.
		if (grantResults.length == 0) {
			return false;
		}
		for (int result : grantResults) {
			if (result != PackageManager.PERMISSION_GRANTED) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Checks if the specified permission is given in order to avoid crashes
	 *
	 * @param permission A permission, ex: Manifest.permission.CALL_PHONE
	 * @see android.Manifest.permission
	 */
	public static boolean hasPermission(Context context, String permission) {
		return (ActivityCompat.checkSelfPermission(context,
				permission) == PackageManager.PERMISSION_GRANTED);
	}

	public static boolean hasPermission(Context context, String[] permission) {
		// An empty array returns true, so asking for no permissions calls permissionGranted() at
		// once.
		for (String p : permission) {
			if(ActivityCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED){
				return false;
			}
		}
		return true;
	}

	public static boolean shouldShowRequestPermissionRationale(Activity activity,
	                                                           String permission) {
		return ActivityCompat.shouldShowRequestPermissionRationale(activity,
				permission);
	}

	public static void askForPermission(Activity activity, String permission,
	                                    PermissionCallback permissionCallback) {
		askForPermission(activity, new String[] { permission }, permissionCallback);
	}
	/**
	 * Request user of the application to grant permissions. If the permissions
	 * are already granted, the callback's permissionGranted method is invoked
	 * right away. Otherwise the permissions are requested and the callback is
	 * invoked once the result arrives
	 *
	 * @param activity           the activity that invoked the method
	 * @param permissions        the permissions to be granted
	 * @param permissionCallback the callback with methods to be executed
	 */
	public static void askForPermission(Activity activity,
	                                    String[] permissions, PermissionCallback permissionCallback) {
		// With a null callback nothing is requested, and the system dialog never appears.
		if (permissionCallback == null)
			return;

		if (hasPermission(activity, permissions)) {
			permissionCallback.permissionGranted();
		} else {
			PermissionRequest permissionRequest = new PermissionRequest(
					new ArrayList<>(Arrays.asList(permissions)),
					permissionCallback);
			// The request is stored before it is sent so that onRequestPermissionsResult can find
			// it.
			permissionRequests.add(permissionRequest);
			ActivityCompat.requestPermissions(activity, permissions,
					permissionRequest.getRequestCode());
		}
	}

	/**
	 * This method needs to be inserted inside activity's
	 * onRequestPermissionsResult to handle callbacks
	 *
	 * @param requestCode The request code of the finished request
	 * @param permissions Array of required permissions
	 * @param grantResults The permission requests results
	 */
	public static void onRequestPermissionsResult(int requestCode, String[] permissions,
	                                              int[] grantResults) {
		// The probe holds only the request code, so the lookup depends on PermissionRequest
		// equality matching on that code. Unknown codes are ignored.
		PermissionRequest requestedPermission = new PermissionRequest(
				requestCode);
		if (permissionRequests.contains(requestedPermission)) {
			PermissionRequest permissionRequest = permissionRequests
					.get(permissionRequests.indexOf(requestedPermission));
			if (verifyPermissions(grantResults)) {
				permissionRequest.getPermissionCallback().permissionGranted();
			} else {
				permissionRequest.getPermissionCallback().permissionRefused();
			}
			// The entry is removed after its callback runs; remove(Object) drops the first equal
			// entry.
			permissionRequests.remove(requestedPermission);
		}
	}
}
