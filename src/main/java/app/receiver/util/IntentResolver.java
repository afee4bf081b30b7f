/*
 * Reports whether any broadcast receiver matches an intent by querying the package manager.
 */
package app.receiver.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

public class IntentResolver {
    public static boolean canReceiveBroadcast(Context appContext, Intent intent) {
        PackageManager packageManager = appContext.getPackageManager();
        List<ResolveInfo> list = packageManager.queryBroadcastReceivers(intent, 0);

        // A null result and an empty list both count as no receiver; flags 0 adds no extra query
        // options.
        return list != null && list.size() > 0;
    }
}
