package app.sbox.mobile.trezorx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.sbox.mobile.trezorx.manager.AlarmManager;

import f4.c_2;

import h4.b_2;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import v3.m_2;

import w3.j_2;

/**
 * After a reboot, re-registers every alarm stored in the time map. Keys are alarm times in epoch
 * milliseconds, and each value is that alarm's JSON.
 */
public final class BootReceiver extends BroadcastReceiver {

    // 사용자의 기기 부팅 완료 후 실행 (gui 백그라운드)
    @Override
    public final void onReceive(Context context, Intent intent) {
        // 재부팅 시 기존에 설정한 알람들에 대한 등록처리
        AlarmManager alarmManager = AlarmManager.Companion.getInstance();

        j_2 manager = j_2.L(SboxApplication.companion.getAppContext());
        c_2 callback = new c_2(manager);
        ((b_2) manager.d).a(callback);

        // Taken once and used only for the expiry test. The delay below reads the clock again.
        long now = Calendar.getInstance().getTimeInMillis();

        Iterator<String> iterator = (alarmManager.getTimeMap().keys());
        for (; iterator.hasNext(); ) {
            String key = iterator.next();

            // A bad key or entry is skipped silently, and the loop goes on with the next key.
            try {
                long when = Long.parseLong(key);
                JSONObject param = alarmManager.getTimeMap().getJSONObject(key);
                String alarmId = alarmManager.getTimeMap().getJSONObject(key).getString("alarmId");

                // 시간이 지난 알람은 삭제
                if (when <= now) {
                    // Removed from both maps so saveAlarmData persists the cleanup.
                    alarmManager.getTimeMap().remove(key);
                    alarmManager.getIdMap().remove(alarmId);
                    continue;
                }

                v3.b_2 constraints = new v3.b_2(new v3.b_2.a_2());

                Map<String, Object> input = new HashMap<>();
                // The whole alarm JSON goes to the worker as a string under "contents".
                input.put("contents", param.toString());
                androidx.work.b_2 data = new androidx.work.b_2(input);

                // Runs one minute before the stored time. For example, an alarm 10 min from now
                // gets a delay of 540000 ms.
                m_2 request = new m_2.a_2(AlarmManager.Worker.class)
                        .c((when - 60 * 1000) - Calendar.getInstance().getTimeInMillis(), TimeUnit.MILLISECONDS)
                        .b(constraints)
                        .d(data).a();
                j_2.L(SboxApplication.companion.getAppContext()).J(alarmId, request);

            } catch (Exception e) {
            }

        }

        // 시간이 지나서 삭제한 alarmId 저장
        alarmManager.saveAlarmData();

    }
}
