package dialog;

import android.view.View;

import saving.tracker.expense.planner.ui.activity.TypePeriod;

/**
 * Code 0 picks week, 1 month, 2 quarter, and any other code year.
 */
public final class PeriodClickListener implements View.OnClickListener {
  public final int i;
   public final PeriodDialog dialog;

   /**
    * The dialog comes first and the action code second.
    */
   public PeriodClickListener(PeriodDialog i, int j) {
     this.i = j;
      this.dialog = i;
   }

   @Override
   public final void onClick(View it) {
    // Every branch dismisses before invoking the callback. With no callback set, the click only
    // closes the dialog.
    switch (i){
       case 0:
          int defaultPeriod = PeriodDialog.defaultPeriod;
          checks.Checks.checkNotNullParameter(this.dialog, "this$0");
          this.dialog.dismiss();
          kotlin.jvm.functions.Function1 callback = this.dialog.callback;
          if (callback != null) {
             callback.invoke(TypePeriod.WEEK);
             break;
          }
          break;

       case 1:

          defaultPeriod = PeriodDialog.defaultPeriod;
          checks.Checks.checkNotNullParameter(this.dialog, "this$0");
          this.dialog.dismiss();
          callback = this.dialog.callback;
          if (callback != null) {
             callback.invoke(TypePeriod.MONTH);
             break;
          }
          break;
       case 2:
          defaultPeriod = PeriodDialog.defaultPeriod;
          checks.Checks.checkNotNullParameter(this.dialog, "this$0");
          this.dialog.dismiss();
          callback = this.dialog.callback;
          if (callback != null) {
             callback.invoke(TypePeriod.QUARTER);
          }
          break;
       default:

          defaultPeriod = PeriodDialog.defaultPeriod;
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
