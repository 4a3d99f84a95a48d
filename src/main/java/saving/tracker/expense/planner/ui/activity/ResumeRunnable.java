package saving.tracker.expense.planner.ui.activity;

import android.util.Log;

import checks.Checks;

/**
 * Mode 0 calls enableBack on the owner. Any other mode only logs; mode 1 is the one
 * posted after a permission result.
 */
public final class ResumeRunnable implements Runnable {
    public final int mode;
    public final BaseActivity owner;

    public ResumeRunnable(BaseActivity baseActivity, int mode) {
        this.mode = mode;
        this.owner = baseActivity;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        BaseActivity baseActivity = this.owner;
        switch (mode) {
            case 0:
                Checks.checkNotNullParameter(baseActivity, "this$0");
                baseActivity.enableBack();
                return;
            default:
                Checks.checkNotNullParameter(baseActivity, "this$0");
                Log.e("Home resume", "requestPermissionsLauncher done -> requestingPermission = false");
                return;
        }
    }
}
