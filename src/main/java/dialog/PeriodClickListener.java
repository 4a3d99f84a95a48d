/*
 * Maps a click on one of four period choices to a TypePeriod and hands it to the PeriodDialog's
 * callback. The code fixed at construction picks the period: 0 gives WEEK, 1 gives MONTH, 2 gives
 * QUARTER, and any other value gives YEAR. Each branch dismisses the dialog before invoking the
 * callback, so a null callback still leaves the dialog closed.
 */
package dialog;

import android.view.View;

import saving.tracker.expense.planner.ui.activity.TypePeriod;

public final class PeriodClickListener implements View.OnClickListener {
  public final int code;
   public final PeriodDialog dialog;

   public PeriodClickListener(PeriodDialog dialog, int code) {
     this.code = code;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View it) {
    switch (code){
       case 0:
          checks.Checks.checkNotNullParameter(this.dialog, "this$0");
          this.dialog.dismiss();
          kotlin.jvm.functions.Function1 callback = this.dialog.callback;
          if (callback != null) {
             callback.invoke(TypePeriod.WEEK);
             break;
          }
          break;

       case 1:

          checks.Checks.checkNotNullParameter(this.dialog, "this$0");
          this.dialog.dismiss();
          callback = this.dialog.callback;
          if (callback != null) {
             callback.invoke(TypePeriod.MONTH);
             break;
          }
          break;
       case 2:
          checks.Checks.checkNotNullParameter(this.dialog, "this$0");
          this.dialog.dismiss();
          callback = this.dialog.callback;
          if (callback != null) {
             callback.invoke(TypePeriod.QUARTER);
          }
          break;
       // Any code other than 0, 1 or 2, including a negative one, lands here and reports YEAR.
       default:

          checks.Checks.checkNotNullParameter(this.dialog, "this$0");
          this.dialog.dismiss();
          callback = this.dialog.callback;
          if (callback != null) {
             callback.invoke(TypePeriod.YEAR);
          }
          break;
    }
   }
}
