/*
 * Centered dialog that lets the user pick one of four reasons and submit it. createBinding checks
 * nine required views before binding them. setupViews attaches ReportClickListener codes 0 to 4 to
 * the four reason rows and the submit button. refreshIcons redraws the selection icons from
 * selectedReason, the shared state that the listeners write. Submitting hands the reason to the
 * ChatReporter listener, which callers assign after construction.
 */
package dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import saving.tracker.expense.planner.R;
import saving.tracker.expense.planner.ui.activity.ChatReporter;

import checks.Checks;
import saving.tracker.expense.planner.databinding.DialogReportBinding;

public final class ReportDialog extends BindingDialogFragment<DialogReportBinding> {
   /**
    * While this is null, submit neither dismisses the dialog nor reports anything.
    */
   public ChatReporter listener;
   /**
    * Holds good_response, bad_response, unhelpful_response or off_topic_answer once a row is
    * tapped, and stays empty until then.
    */
   public String selectedReason;

   public ReportDialog() {
      // Starting empty makes submit do nothing until a reason is selected.
      this.selectedReason = "";
   }

   @Override
   public final androidx.viewbinding.ViewBinding createBinding() {
      View view = getLayoutInflater().inflate(R.layout.dialog_report, null, false);
      // id is updated before each lookup, so the thrown message names the first view that is
      // missing from the layout.
      int id = R.id.btn_bad;
      LinearLayout btnBad = (LinearLayout) view.findViewById(R.id.btn_bad);
      if (btnBad != null) {
         id = R.id.btnGood;
         LinearLayout btnGood = (LinearLayout) view.findViewById(R.id.btnGood);
         if (btnGood != null) {
            id = R.id.btn_off_topic;
            LinearLayout btnOffTopic = (LinearLayout) view.findViewById(R.id.btn_off_topic);
            if (btnOffTopic != null) {
               id = R.id.btn_submit;
               TextView btnSubmit = (TextView) view.findViewById(R.id.btn_submit);
               if (btnSubmit != null) {
                  id = R.id.btn_unhelpful;
                  LinearLayout btnUnhelpful = (LinearLayout) view.findViewById(R.id.btn_unhelpful);
                  if (btnUnhelpful != null) {
                     id = R.id.img_bad;
                     ImageView imgBad = (ImageView) view.findViewById(R.id.img_bad);
                     if (imgBad != null) {
                        id = R.id.img_good;
                        ImageView imgGood = (ImageView) view.findViewById(R.id.img_good);
                        if (imgGood != null) {
                           id = R.id.img_off_topic;
                           ImageView imgOffTopic = (ImageView) view.findViewById(R.id.img_off_topic);
                           if (imgOffTopic != null) {
                              id = R.id.img_unhelpful;
                              ImageView imgUnhelpful = (ImageView) view.findViewById(R.id.img_unhelpful);
                              if (imgUnhelpful != null) {
                                 return DialogReportBinding.bind(view);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached only when one of the nine lookups returned null.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void setupViews() {
      ((DialogReportBinding)this.getBinding()).btnGood.setOnClickListener(new ReportClickListener(this,0));
      ((DialogReportBinding)this.getBinding()).btnBad.setOnClickListener(new ReportClickListener(this,1));
      ((DialogReportBinding)this.getBinding()).btnUnhelpful.setOnClickListener(new ReportClickListener(this,2));
      ((DialogReportBinding)this.getBinding()).btnOffTopic.setOnClickListener(new ReportClickListener(this,3));
      ((DialogReportBinding)this.getBinding()).btnSubmit.setOnClickListener(new ReportClickListener(this,4));
   }

   /**
    * Resets all four icons to unselected, then marks at most one as selected. An empty or unknown
    * reason leaves all four unselected. Example: after bad_response, only imgBad shows the
    * selected drawable.
    */
   public final void refreshIcons() {
      ((DialogReportBinding)this.getBinding()).imgGood.setImageResource(R.drawable.ic_unselect_report);
      ((DialogReportBinding)this.getBinding()).imgBad.setImageResource(R.drawable.ic_unselect_report);
      ((DialogReportBinding)this.getBinding()).imgUnhelpful.setImageResource(R.drawable.ic_unselect_report);
      ((DialogReportBinding)this.getBinding()).imgOffTopic.setImageResource(R.drawable.ic_unselect_report);
      // The comparisons use the exact strings written by ReportClickListener, so a new reason
      // needs matching text in both classes.
      if (Checks.areEqual(this.selectedReason, "good_response")) {
         ((DialogReportBinding)this.getBinding()).imgGood.setImageResource(R.drawable.ic_select_report);
      } else if (Checks.areEqual(this.selectedReason, "bad_response")) {
         ((DialogReportBinding)this.getBinding()).imgBad.setImageResource(R.drawable.ic_select_report);
      } else if (Checks.areEqual(this.selectedReason, "unhelpful_response")) {
         ((DialogReportBinding)this.getBinding()).imgUnhelpful.setImageResource(R.drawable.ic_select_report);
      } else if (Checks.areEqual(this.selectedReason, "off_topic_answer")) {
         ((DialogReportBinding)this.getBinding()).imgOffTopic.setImageResource(R.drawable.ic_select_report);
      }

   }

   /**
    * Makes the dialog cancelable and centers its window; checkNotNull fails if the dialog has no
    * window.
    */
   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      Dialog dialog = super.onCreateDialog(savedInstanceState);
      setCancelable(true);
      Window window = dialog.getWindow();
      Checks.checkNotNull(window);
      window.setGravity(Gravity.CENTER);
      return dialog;
   }

   /**
    * Adds only the parameter check to the superclass behavior. No callback runs here, so the
    * listener hears nothing when the dialog is closed without a submit.
    */
   @Override
   public final void onDismiss(DialogInterface dialog) {
      Checks.checkNotNullParameter(dialog, "dialog");
      super.onDismiss(dialog);
   }

}
