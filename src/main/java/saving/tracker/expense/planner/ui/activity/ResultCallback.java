/*
 * Handles two kinds of activity result, chosen by mode: a permission-request map, and a result
 * from a screen that returns a chat group. For permissions it compares the number of answers with
 * the number granted. It then posts a ResumeRunnable in mode 1 to the main thread after 300 ms,
 * whatever the user chose. For the chat case it takes the group id from the returned extras,
 * stores it on ChatActivity and launches ChatGroupReload on the IO dispatcher.
 */
package saving.tracker.expense.planner.ui.activity;

import android.content.Intent;
import android.os.BaseBundle;
import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import checks.Checks;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlinx.coroutines.Dispatchers;
import launcher.CoroutineLauncher;

/**
 * Typed on Object so one class can serve both result contracts; each branch casts value to the
 * type its launcher delivers.
 */
public final class ResultCallback implements ActivityResultCallback<Object> {
    public final int mode;
    public final BaseActivity owner;

    public ResultCallback(BaseActivity baseActivity, int mode) {
        this.mode = mode;
        this.owner = baseActivity;
    }

    @Override
    public final void onActivityResult(Object value) {
        int mode = this.mode;
        BaseActivity baseActivity = this.owner;
        switch (mode) {
            case 0:
                // Mode 0 expects a map from permission name to a Boolean grant flag, the shape the
                // multiple-permissions contract returns.
                Map map = (Map) value;
                Checks.checkNotNullParameter(baseActivity, "this$0");
                int size = map.size();
                Map granted = new LinkedHashMap();
                Iterator it = map.entrySet().iterator();
                while (it.hasNext()) {
                    Map.Entry entry = (Map.Entry) it.next();
                    if (((Boolean) entry.getValue()).booleanValue()) {
                        granted.put(entry.getKey(), entry.getValue());
                    }
                }
                // Example: {A: true, B: false} gives size 2 and one granted entry, so the sizes
                // differ and this block runs; when every permission is granted it is skipped.
                if (size != granted.size()) {
                    Map denied = new LinkedHashMap();
                    for (Map.Entry deniedEntry : (Set<Map.Entry>) map.entrySet()) {
                        if (!((Boolean) deniedEntry.getValue()).booleanValue()) {
                            denied.put(deniedEntry.getKey(), deniedEntry.getValue());
                        }
                    }
                    Set keySet = denied.keySet();
                    Checks.checkNotNullParameter(keySet.toArray(new String[0]), "permissions");
                }
                // Posted on the main looper in every outcome, so the follow-up always runs on the
                // UI thread 300 ms after the result arrives.
                new Handler(Looper.getMainLooper()).postDelayed(new ResumeRunnable(baseActivity, 1), 300);
                return;
            default:
                ChatActivity chatActivity = (ChatActivity) baseActivity;
                ActivityResult result = (ActivityResult) value;
                Checks.checkNotNullParameter(chatActivity, "this$0");
                // Only result code 1 is acted on; any other code, or a missing data intent or
                // extras, leaves the chat unchanged.
                if (result.getResultCode() == 1) {
                    Intent intent = result.getData();
                    if (intent != null && intent.getExtras() != null) {
                        BaseBundle extras = intent.getExtras();
                        Checks.checkNotNull(extras);
                        String groupId = extras.getString("ARG_GROUP");
                        Checks.checkNotNull(groupId);
                        // Stored before the coroutine is launched, so the new id is already on the
                        // activity when ChatGroupReload starts in its lifecycle scope on the IO
                        // dispatcher.
                        chatActivity.setGroupId(groupId);
                        CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(chatActivity), Dispatchers.getIO(), null, new ChatGroupReload(chatActivity), 2);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
