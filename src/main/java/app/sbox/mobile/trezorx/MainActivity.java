package app.sbox.mobile.trezorx;

import android.os.Build;
import android.os.Bundle;

import androidx.activity.f_2;
import androidx.compose.runtime.ParcelableSnapshotMutableState;
import androidx.lifecycle.LifecycleCoroutineScopeImpl;
import androidx.lifecycle.h_2;
import androidx.lifecycle.j_2;

import ba.x_2;

import coroutines.threadcontext.k_2;

import ma.p_2;

import x.s0_2;

import xa.k1;
import xa.m0_2;
import xa.m1_2;
import xa.r_2;

import app.alert.ComposableSingletons;

public final class MainActivity extends Hilt_MainActivity {

    /**
     * These are static and replaced on every showConfirmDialog, so only the most recent callbacks
     * are kept.
     */
    public static ma.a_2<x_2> dismissAction;
    public static ma.a_2<x_2> confirmAction;

    public final androidx.activity.result.c_2 permissionLauncher;

    public MainActivity() {
        super();
        // 권한 요청 결과를 받기 위한 launcher 등록
        c.c_2 contract = new c.c_2();
        // Registered in the constructor, because result launchers must be registered before the
        // activity is started. The counter gives a unique key such as "activity_rq#3".
        this.permissionLauncher = (androidx.activity.result.c_2) y.d(
                f_2.k("activity_rq#").append(x_3.getAndIncrement()).toString(), this, contract);
    }

    public static final Companion companion = new Companion();

    public static d9.c_2 appState;
    /**
     * This is null until onCreate runs, and the static keeps the last created activity.
     */
    public  static MainActivity instance;

    public static final ParcelableSnapshotMutableState dialogMessage = (ParcelableSnapshotMutableState) s0_2.c1("");
    public static final ParcelableSnapshotMutableState dialogVisible = (ParcelableSnapshotMutableState) s0_2.c1(false);
    public static final ParcelableSnapshotMutableState statusText = (ParcelableSnapshotMutableState) s0_2.c1("");
    public static final ParcelableSnapshotMutableState progressVisible = (ParcelableSnapshotMutableState) s0_2.c1(false);

    public static final class Companion {
        /**
         * Does nothing when no activity exists yet, because the null check throws and the
         * exception is swallowed.
         */
        public final void setOrientation(int orientation) {
            try {
                MainActivity mainActivity = MainActivity.instance;
                s0_2.L(mainActivity);
                mainActivity.setRequestedOrientation(orientation);
            }catch (Exception e){
                // Null check 오류대한 예외 처리
            }
        }

        public final void showConfirmDialog(String msg, ma.a_2<x_2> onDismiss, ma.a_2<x_2> onConfirm) {
            s0_2.O(msg, "msg");
        // The message and callbacks are set before the dialog becomes visible, so it never shows
        // stale values.
        MainActivity.dialogMessage.setValue(msg);
        MainActivity.confirmAction = new ConfirmAction(onConfirm);
        MainActivity.dismissAction = new DismissAction(onDismiss);
        MainActivity.dialogVisible.setValue(true);
    }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        instance = this;
        k0.b_2 bodyComposable = ComposableSingletons.mainContent;

        // lifecycle 의 coroutine scope 를 가져오거나, 없으면 생성하여 등록
        h_2 lifecycle = this.s;
        LifecycleCoroutineScopeImpl scope;
        // Compare-and-set loop: if another thread stores a scope first, this one is dropped and
        // the loop reads the stored one.
        while (true) {
            scope = (LifecycleCoroutineScopeImpl) lifecycle.a_5.get();
            if (scope != null) {
                break;
            }
            r_2 job = a0.b_2.k();
            db.c_2 defaultDispatcher = m0_2.a;
            m1_2 mainDispatcher = k_2.a;
            m1_2 immediateDispatcher = mainDispatcher.u0();
            fa.f_2 coroutineContext = fa.f_2.a_2.a_3.c((k1) job, immediateDispatcher);
            scope = new LifecycleCoroutineScopeImpl(lifecycle, coroutineContext);
            if (lifecycle.a_5.compareAndSet(null, scope)) {
                // Only the thread whose scope was stored starts this task.
                lc.c_2.B1(scope, mainDispatcher.u0(), 0, new j_2(scope, null), 2);
                break;
            }
        }
        lc.c_2.B1(scope, null, 0, new SetContentTask(this, null, (p_2) bodyComposable, null), 3);

        // 알림 권한이 없고 거부 이력이 없으면 권한 요청
        if (Build.VERSION.SDK_INT >= 33 && i2.a_2.a(this, "android.permission.POST_NOTIFICATIONS") != 0
                && !shouldShowRequestPermissionRationale("android.permission.POST_NOTIFICATIONS")) {
            this.permissionLauncher.K("android.permission.POST_NOTIFICATIONS", null);
        }

    }

}
