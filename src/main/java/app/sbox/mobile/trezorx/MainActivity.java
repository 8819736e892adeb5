/*
 * Hosts the Compose UI and exposes static state and helpers that other code uses to drive it.
 * onCreate stores the activity in a static field, launches a coroutine on the lifecycle scope that
 * sets the content, and may ask for the notification permission. The static mutable states hold
 * the dialog text, the dialog visibility, the status text and the progress flag.
 * Companion.showConfirmDialog fills the dialog state and wraps its callbacks in ConfirmAction and
 * DismissAction, which both hide the dialog before calling back.
 */
package app.sbox.mobile.trezorx;

import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.ramcosta.composedestinations.navigation.DestinationsNavigator;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.alert.ComposableSingletons;

public final class MainActivity extends Hilt_MainActivity {

    /**
     * Set by showConfirmDialog; each call replaces both actions, so only the latest dialog's
     * callbacks are kept.
     */
    public static Function0<Unit> dismissAction;
    public static Function0<Unit> confirmAction;

    public final ActivityResultLauncher<String> permissionLauncher;

    public MainActivity() {
        super();
        // 권한 요청 결과를 받기 위한 launcher 등록
        ActivityResultContracts.RequestPermission contract = new ActivityResultContracts.RequestPermission();
        // Registered in the constructor, because result launchers must be registered before the
        // activity is started. The registry keys it with a counter, such as "activity_rq#3".
        this.permissionLauncher = registerForActivityResult(
                contract, granted -> { });
    }

    public static final Companion companion = new Companion();

    public static DestinationsNavigator appState;
    /**
     * Set in onCreate and read by Companion.setOrientation, which needs it to be non-null.
     */
    public  static MainActivity instance;

    /**
     * Compose snapshot states: a write recomposes their readers, and with structural equality,
     * writing an equal value such as false over false triggers no recomposition.
     */
    public static final MutableState<String> dialogMessage = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    public static final MutableState<Boolean> dialogVisible = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
    public static final MutableState<String> statusText = SnapshotStateKt.mutableStateOf("", SnapshotStateKt.structuralEqualityPolicy());
    public static final MutableState<Boolean> progressVisible = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());

    public static final class Companion {
        public final void setOrientation(int orientation) {
            try {
                MainActivity mainActivity = MainActivity.instance;
                // If no activity has been created yet, this throws and the catch below swallows
                // it, so the call does nothing.
                Intrinsics.checkNotNull(mainActivity);
                mainActivity.setRequestedOrientation(orientation);
            }catch (Exception e){
                // Null check 오류대한 예외 처리
            }
        }

        public final void showConfirmDialog(String msg, Function0<Unit> onDismiss, Function0<Unit> onConfirm) {
            Intrinsics.checkNotNullParameter(msg, "msg");
        MainActivity.dialogMessage.setValue(msg);
        MainActivity.confirmAction = new ConfirmAction(onConfirm);
        MainActivity.dismissAction = new DismissAction(onDismiss);
        // Visibility is set last, so the message and both actions are already in place when the
        // dialog shows.
        MainActivity.dialogVisible.setValue(true);
    }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;
        ComposableLambda bodyComposable = ComposableSingletons.bodyLambda;

        // lifecycle 의 coroutine scope 를 가져오거나, 없으면 생성하여 등록
        LifecycleCoroutineScope scope = LifecycleOwnerKt.getLifecycleScope(this);
        // The content is set inside a coroutine on the lifecycle scope, which is cancelled when
        // the activity is destroyed.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SetContentTask(this, null, bodyComposable, null));

        // 알림 권한이 없고 거부 이력이 없으면 권한 요청
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(this, "android.permission.POST_NOTIFICATIONS") != PackageManager.PERMISSION_GRANTED
                && !shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
            // Reached only on API 33 and later, only when the permission is missing and no
            // rationale is due; the launcher's result callback ignores the outcome.
            this.permissionLauncher.launch("android.permission.POST_NOTIFICATIONS", null);
        }

    }

}
