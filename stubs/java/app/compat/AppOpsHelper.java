// Stand-in for androidx core's AppOpsManagerCompat.Api29Impl (not public in core 1.5.0).
package app.compat;

import android.app.AppOpsManager;
import android.content.Context;

public final class AppOpsHelper {
    public static final class Api29 {
        public static AppOpsManager getManager(Context context) {
            return context.getSystemService(AppOpsManager.class);
        }

        /**
         * A null manager throws here, unlike androidx, which returns MODE_IGNORED.
         */
        public static int checkOp(AppOpsManager appOpsManager, String op, int uid, String packageName) {
            return appOpsManager.checkOpNoThrow(op, uid, packageName);
        }

        public static String getOpPackageName(Context context) {
            return context.getOpPackageName();
        }
    }
}
