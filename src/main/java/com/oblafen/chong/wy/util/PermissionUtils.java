/*
 * Checks each requested permission and collects the ones not yet granted. When none are missing,
 * it calls onGranted synchronously; otherwise it asks only for the missing ones, using request
 * code 1.
 */
package com.oblafen.chong.wy.util;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;

/**
 * Runs the callback at once when every permission is held; otherwise asks for the missing ones.
 */
public class PermissionUtils {

	public interface Callback {
		void onGranted();
	}

	public static void requestPermission(Activity activity, Callback callback, String... permissions) {
		ArrayList<String> missing = new ArrayList<>();
		for (String permission : permissions) {
			if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
				missing.add(permission);
			}
		}
		if (missing.isEmpty()) {
			callback.onGranted();
		} else {
			// The callback is not kept, so onGranted runs after a later grant only if
			// requestPermission is called again.
			ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), 1);
		}
	}
}
