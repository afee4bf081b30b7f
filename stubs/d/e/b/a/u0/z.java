package d.e.b.a.u0;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/** Stand-in for the player's utilities: a(Context, String) builds a user-agent string. */
public class z {
    public static String a(Context context, String applicationName) {
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "?";
        }
        return applicationName + "/" + versionName + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
