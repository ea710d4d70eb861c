/*
 * Reads the running package's versionName from the PackageManager and appends it to a
 * caller-supplied prefix.
 */
package braverex.android.mycorelib;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * システム情報
 */
public class UtilitySystem {

	/**
	 * The prefix followed by the versionName of the context's package.
	 */
	public static String getVersionNumber(String prefix, Context context) {
		try {
			return prefix + context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			// Falls back to the prefix alone if the package lookup fails.
			return prefix;
		}
	}
}
