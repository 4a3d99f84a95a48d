package push;

import android.content.Context;

import com.adjust.sdk.Adjust;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion of the push token request (kind 4) made by FCMService.onCreate:
 * a token that came back is handed to Adjust, as onNewToken does.
 */
public final class PushTokenListener implements OnCompleteListener {
    public final Object owner;
    public final int kind;

    public PushTokenListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onComplete(Task task) {
        // Only kind 4 acts; a failed task or a null token is dropped, and owner must be a Context
        // for the cast.
        if (kind == 4 && task.isSuccessful() && task.getResult() != null) {
            Adjust.setPushToken((String) task.getResult(), ((Context) owner).getApplicationContext());
        }
    }
}
