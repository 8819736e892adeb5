/*
 * Handles package installer session status broadcasts that carry the app's own action. A
 * pending-user-action status forwards the system's confirmation intent, which is started as a new
 * task. Any other status is final. A failure shows a long toast and writes a log line. A success
 * writes only a log line.
 */
package app.sbox.mobile.trezorx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInstaller;
import android.util.Log;
import android.widget.Toast;

import kotlin.jvm.internal.Intrinsics;

public final class PackageInstallationReceiver extends BroadcastReceiver {

    public static final Companion companion = new Companion();

    @Override
    public final void onReceive(Context context, Intent intent) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(intent, "intent");
        // getAction
        if (Intrinsics.areEqual(intent.getAction(), "app.sbox.mobile.trezorx.PACKAGE_INSTALLATION_STATUS")) {
            // A missing status extra defaults to STATUS_FAILURE and is reported as a failure; a
            // missing session id reads as -1.
            int status = intent.getIntExtra("android.content.pm.extra.STATUS", PackageInstaller.STATUS_FAILURE);
            String statusMessage = intent.getStringExtra("android.content.pm.extra.STATUS_MESSAGE");
            String packageName = intent.getStringExtra("android.content.pm.extra.PACKAGE_NAME");
            int sessionId = intent.getIntExtra("sessionId", -1);

            if (status != PackageInstaller.STATUS_PENDING_USER_ACTION) {
                // This is a final result (not intermediate).
                if (status != PackageInstaller.STATUS_SUCCESS) {
                    // Log to Logcat by default
                    String message = "앱 설치 실패 (" + status + "): " + statusMessage;
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    String log = message + " (패키지: " + packageName + ", 세션 ID: " + sessionId + ")";
                    Intrinsics.checkNotNullParameter(log, "message");
                    Log.d("@Install", log);
                } else {
                    // Log install success
                    String message = "앱 설치 성공: " + packageName + " (세션 ID: " + sessionId + ')';
                    Intrinsics.checkNotNullParameter(message, "message");
                    Log.d("@Install", message);
                }
            } else {
                Intent confirmationIntent = (Intent) intent.getParcelableExtra("android.intent.extra.INTENT");
                if (confirmationIntent != null) {
                    // NEW_TASK is needed because a receiver's context is not an activity and has
                    // no task to start the confirmation screen in.
                    confirmationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(confirmationIntent);
            }
        }

    }
    public static final class Companion {
        private Companion() {
        }
    }
}
