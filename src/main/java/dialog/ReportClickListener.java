/*
 * Handles clicks inside ReportDialog. Codes 0 to 3 store one of four reason strings in the
 * dialog's selectedReason and redraw the selection icons. Any other code acts as submit. Submit
 * dismisses the dialog and passes the reason to the ChatReporter listener only when a reason has
 * been picked and a listener is set. Otherwise submit does nothing and the dialog stays open.
 */
package dialog;

import android.view.View;

import checks.Checks;
import saving.tracker.expense.planner.ui.activity.ChatReporter;

public final class ReportClickListener implements View.OnClickListener {
  public final int code;
   public final ReportDialog dialog;

   public ReportClickListener(ReportDialog dialog, int code) {
     this.code = code;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View it) {
    switch (code){
       case 0:
          Checks.checkNotNullParameter(this.dialog, "this$0");
          this.dialog.selectedReason = "good_response";
          this.dialog.refreshIcons();
          break;
       case 1:
          Checks.checkNotNullParameter(this.dialog, "this$0");
          this.dialog.selectedReason = "bad_response";
          this.dialog.refreshIcons();
          break;
       case 2:
          Checks.checkNotNullParameter(this.dialog, "this$0");
          this.dialog.selectedReason = "unhelpful_response";
          this.dialog.refreshIcons();
          break;
       case 3:
          Checks.checkNotNullParameter(this.dialog, "this$0");
          this.dialog.selectedReason = "off_topic_answer";
          this.dialog.refreshIcons();
          break;
       // selectedReason starts empty, so pressing submit before choosing a reason is ignored.
       default:
          Checks.checkNotNullParameter(this.dialog, "this$0");
          if(!Checks.areEqual(this.dialog.selectedReason, "")) {
             if (this.dialog.listener != null) {
                this.dialog.dismiss();
                ChatReporter reporter = this.dialog.listener;
                Checks.checkNotNull(reporter);
                reporter.showIssue(this.dialog.selectedReason);
             }
          }

          break;
    }
   }
}
