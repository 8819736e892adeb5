package app.sbox.mobile.trezorx;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.sbox.mobile.trezorx.manager.AlarmManager;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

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

        WorkManager manager = WorkManager.getInstance(SboxApplication.companion.getAppContext());
        // All queued work is dropped (expired alarms' included); the loop enqueues the future ones again.
        manager.cancelAllWork();

        // Taken once and used only for the expiry test. The delay below reads the clock again.
        long now = Calendar.getInstance().getTimeInMillis();

        // The keys are copied first, because expired entries are removed from timeMap in the loop.
        List<String> keys = new ArrayList<>();
        alarmManager.getTimeMap().keys().forEachRemaining(keys::add);
        Iterator<String> iterator = keys.iterator();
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

                Constraints constraints = new Constraints.Builder().build();

                Map<String, Object> input = new HashMap<>();
                // The whole alarm JSON goes to the worker as a string under "contents".
                input.put("contents", param.toString());
                Data data = new Data(input);

                // Runs one minute before the stored time. For example, an alarm 10 min from now
                // gets a delay of 540000 ms.
                OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(AlarmManager.Worker.class)
                        .setInitialDelay((when - 60 * 1000) - Calendar.getInstance().getTimeInMillis(), TimeUnit.MILLISECONDS)
                        .setConstraints(constraints)
                        .setInputData(data).build();
                WorkManager.getInstance(SboxApplication.companion.getAppContext()).enqueueUniqueWork(alarmId, ExistingWorkPolicy.REPLACE, request);

            } catch (Exception e) {
            }

        }

        // 시간이 지나서 삭제한 alarmId 저장
        alarmManager.saveAlarmData();

    }
}
