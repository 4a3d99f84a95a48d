/*
 * One click listener serves many screens. kind selects both the action and the type the target is
 * cast to, so a kind paired with the wrong target type throws ClassCastException on the first
 * click. Kinds 0 to 3 close an ad page, and all but kind 2 report the close to an AdController.
 * Kinds 4 to 7 hand the target and clicked view to static methods. Kind 8 dismisses a dialog, kind
 * 9 opens a date picker, and every other kind forwards to an InputView. Each case returns, so one
 * click runs exactly one action.
 */
package app.ads.fullscreen;

import android.app.DatePickerDialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.fenvano.ads.base.AdController;
import com.fenvano.ads.base.AdEntry;
import checks.Checks;
import com.fenvano.ads.native_full.NativeFullscreen2Activity;
import com.fenvano.ads.native_full.NativeFullscreenActivity;
import com.fenvano.ads.native_full.NativeFullscreenConfig;
import com.fenvano.ads.native_full.NativeFullscreenMultipleActivity;
import com.applovin.mediation.nativeAds.MaxNativeAd;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.facebook.internal.WebDialog;
import com.facebook.login.DeviceAuthDialog;
import com.facebook.login.widget.ToolTipPopup;
import dialog.BudgetAvailableDialog;
import callbacks.InputViewListener;
import app.ads.nativead.NativeAdHolder;

import java.util.Calendar;
import saving.tracker.expense.planner.ui.fragment.DateSetListener;
import saving.tracker.expense.planner.ui.fragment.StatisticsFragment;
import saving.tracker.expense.planner.utils.InputView;

public final class FullscreenClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public FullscreenClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int i = kind;
        // This is the id reported to onClose. It stays empty unless the closed activity still
        // holds a NativeAdHolder with a non-null adUnitId.
        String closedUnitId = "";
        Object target = this.target;
        switch (i) {
            case 0: { // NativeFullscreenFragment close button
                NativeFullscreenFragment fragment = (NativeFullscreenFragment) target;
                Checks.checkNotNullParameter(fragment, "this$0");
                // Same end state as the fragment's auto-skip task: nativeAd cleared, then onClose
                // with an empty id.
                fragment.autoSkipHandler.removeCallbacks(fragment.autoSkipTask);
                fragment.nativeAd = null;
                AdController adController = fragment.adCallback;
                if (adController != null) {
                    adController.onClose("");
                }
                return;
            }
            case 1: { // NativeFullscreen2Activity
                NativeFullscreen2Activity activity = (NativeFullscreen2Activity) target;
                Checks.checkNotNullParameter(activity, "this$0");
                String poolName = activity.poolName;
                Checks.checkNotNull(poolName);
                // configs, entries and controllers are separate NativeAdCache maps, all keyed by
                // the activity's pool name.
                NativeFullscreenConfig nativeFullscreenConfig = (NativeFullscreenConfig) NativeAdCache.configs.get(poolName);
                if (nativeFullscreenConfig != null) {
                    // Stamps the pool's shared config with the time of this close.
                    nativeFullscreenConfig.setLastTimeShow(System.currentTimeMillis());
                }
                String reloadPoolName = activity.poolName;
                Checks.checkNotNull(reloadPoolName);
                AdEntry adEntry = (AdEntry) NativeAdCache.entries.get(reloadPoolName);
                if (adEntry != null) {
                    // Starts a new load for this pool as soon as the page closes; if no entry is
                    // cached for the pool, nothing is loaded.
                    AdEntry.loadAd(adEntry, activity, 120000L, 2, null, 8);
                }
                activity.finish();
                AdController adController = (AdController) NativeAdCache.controllers.get(activity.poolName);
                if (adController != null) {
                    NativeAdHolder holder = activity.nativeAd;
                    if (holder != null) {
                        String unitId = holder.adUnitId;
                        if (unitId != null) {
                            closedUnitId = unitId;
                        }
                    }
                    // nativeAd is cleared only after this call, since reading the unit id after
                    // clearing it would always report an empty id.
                    adController.onClose(closedUnitId);
                }
                activity.nativeAd = null;
                return;
            }
            case 2: { // NativeFullscreenActivity
                NativeFullscreenActivity activity = (NativeFullscreenActivity) target;
                Checks.checkNotNullParameter(activity, "this$0");
                System.currentTimeMillis();
                // This kind only finishes the activity; no config, reload or controller is
                // touched.
                activity.finish();
                return;
            }
            case 3: { // NativeFullscreenMultipleActivity
                NativeFullscreenMultipleActivity activity = (NativeFullscreenMultipleActivity) target;
                Checks.checkNotNullParameter(activity, "this$0");
                String poolName = activity.poolName;
                Checks.checkNotNull(poolName);
                NativeFullscreenConfig nativeFullscreenConfig = (NativeFullscreenConfig) NativeAdCache.configs.get(poolName);
                if (nativeFullscreenConfig != null) {
                    nativeFullscreenConfig.setLastTimeShow(System.currentTimeMillis());
                }
                NativeFullscreenConfig activityConfig = activity.config;
                // Unlike kind 1, the reload here is optional: it runs only when the activity's own
                // config asks for it, and a null config skips it.
                if (activityConfig != null && activityConfig.getShouldLoadWhenCloseAd()) {
                    String reloadPoolName = activity.poolName;
                    Checks.checkNotNull(reloadPoolName);
                    NativeAdCache.reloadAd(activity, reloadPoolName);
                }
                activity.finish();
                // The controller is looked up after finish(), which only schedules the close, so
                // the activity's fields are still readable here.
                AdController adController = (AdController) NativeAdCache.controllers.get(activity.poolName);
                if (adController != null) {
                    NativeAdHolder holder = activity.nativeAd;
                    if (holder != null) {
                        String unitId = holder.adUnitId;
                        if (unitId != null) {
                            closedUnitId = unitId;
                        }
                    }
                    adController.onClose(closedUnitId);
                }
                activity.nativeAd = null;
                return;
            }
            case 4: { // MaxNativeAdView.b
                // Kinds 4 to 7 pass the target and the clicked view straight to static methods of
                // the named classes.
                MaxNativeAdView.b((MaxNativeAd) target, view);
                return;
            }
            case 5: { // WebDialog.a
                WebDialog.a((WebDialog) target, view);
                return;
            }
            case 6: { // DeviceAuthDialog.c
                DeviceAuthDialog.c((DeviceAuthDialog) target, view);
                return;
            }
            case 7: { // ToolTipPopup.c
                ToolTipPopup.c((ToolTipPopup) target, view);
                return;
            }
            case 8: { // BudgetAvailableDialog
                BudgetAvailableDialog dialog = (BudgetAvailableDialog) target;
                Checks.checkNotNullParameter(dialog, "this$0");
                // Dismissing with state loss allowed lets the click close the dialog even after
                // the host has saved its state.
                dialog.dismissAllowingStateLoss();
                return;
            }
            case 9: { // StatisticsFragment
                StatisticsFragment fragment = (StatisticsFragment) target;
                Checks.checkNotNullParameter(fragment, "this$0");
                // MONTH is 0-based. The picker opens on day 1,
                // so month index 2 starts at March 1.
                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH);
                // The picker opens on the current year and month, and the DateSetListener built
                // with kind 1 receives the picked date.
                DatePickerDialog datePickerDialog = new DatePickerDialog(fragment.requireContext(), new DateSetListener(fragment, 1), year, month, 1);
                datePickerDialog.setOnDismissListener(new com.vungle.ads.internal.presenter.i_2(fragment, 2));
                try {
                    DatePicker datePicker = datePickerDialog.getDatePicker();
                    // The day spinner is looked up by its platform resource name; if no view is
                    // found, the day field simply stays visible.
                    View dayView = datePicker.findViewById(fragment.getResources().getIdentifier("android:id/day", null, null));
                    if (dayView != null) {
                        dayView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any failure while hiding the day field is only logged, so the picker is
                    // still shown.
                    e.printStackTrace();
                }
                datePickerDialog.show();
                return;
            }
            default: { // InputView unit action
                InputView inputView = (InputView) target;
                Checks.checkNotNullParameter(inputView, "this$0");
                // prepareAction runs on every click, even when no listener is set.
                inputView.prepareAction();
                InputViewListener actionListener = inputView.actionListener;
                if (actionListener != null) {
                    LinearLayout linearLayout = inputView.viewActionUnit;
                    if (linearLayout == null) {
                        // If a listener is set but viewActionUnit is not yet initialized, this
                        // throws instead of passing null on.
                        Checks.throwUninitializedPropertyAccessException("viewActionUnit");
                        throw null;
                    }
                    actionListener.onUnitClick(linearLayout);
                }
                return;
            }
        }
    }
}
