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

import vf.ReportBinding;

/**
 * Centered, cancelable dialog. The user picks one of four reasons, and submit hands the reason
 * string to listener.
 */
public final class ReportDialog extends BindingDialogFragment<ReportBinding> {
   public static final int  defaultReason = 0;
   public ChatReporter listener;
   /**
    * Holds one of good_response, bad_response, unhelpful_response or off_topic_answer, and is
    * empty until a choice is made. These keys must match both ReportClickListener and
    * refreshIcons.
    */
   public String selectedReason;

   public ReportDialog() {
      this.selectedReason = "";
   }

   @Override
   public final w3.a_2 createBinding() {
      View view = getLayoutInflater().inflate(R.layout.dialog_report, null, false);
      // id follows each lookup, so the exception names the first view found missing.
      int id = R.id.btn_bad;
      LinearLayout btnBad = (LinearLayout) q9.b_2.r(R.id.btn_bad, view);
      if (btnBad != null) {
         id = R.id.btnGood;
         LinearLayout btnGood = (LinearLayout) q9.b_2.r(R.id.btnGood, view);
         if (btnGood != null) {
            id = R.id.btn_off_topic;
            LinearLayout btnOffTopic = (LinearLayout) q9.b_2.r(R.id.btn_off_topic, view);
            if (btnOffTopic != null) {
               id = R.id.btn_submit;
               TextView btnSubmit = (TextView) q9.b_2.r(R.id.btn_submit, view);
               if (btnSubmit != null) {
                  id = R.id.btn_unhelpful;
                  LinearLayout btnUnhelpful = (LinearLayout) q9.b_2.r(R.id.btn_unhelpful, view);
                  if (btnUnhelpful != null) {
                     id = R.id.img_bad;
                     ImageView imgBad = (ImageView) q9.b_2.r(R.id.img_bad, view);
                     if (imgBad != null) {
                        id = R.id.img_good;
                        ImageView imgGood = (ImageView) q9.b_2.r(R.id.img_good, view);
                        if (imgGood != null) {
                           id = R.id.img_off_topic;
                           ImageView imgOffTopic = (ImageView) q9.b_2.r(R.id.img_off_topic, view);
                           if (imgOffTopic != null) {
                              id = R.id.img_unhelpful;
                              ImageView imgUnhelpful = (ImageView) q9.b_2.r(R.id.img_unhelpful, view);
                              if (imgUnhelpful != null) {
                                 return new ReportBinding((LinearLayout) view, btnBad, btnGood, btnOffTopic,
                                       btnSubmit, btnUnhelpful, imgBad, imgGood, imgOffTopic, imgUnhelpful);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached only when a lookup returned null.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   /**
    * Codes 0 to 3 map to good, bad, unhelpful and off topic in that order. Code 4 lands in
    * ReportClickListener's default submit branch.
    */
   @Override
   public final void setupViews() {
      ((ReportBinding)this.getBinding()).btnGood.setOnClickListener(new ReportClickListener(this,0));
      ((ReportBinding)this.getBinding()).btnBad.setOnClickListener(new ReportClickListener(this,1));
      ((ReportBinding)this.getBinding()).btnUnhelpful.setOnClickListener(new ReportClickListener(this,2));
      ((ReportBinding)this.getBinding()).btnOffTopic.setOnClickListener(new ReportClickListener(this,3));
      ((ReportBinding)this.getBinding()).btnSubmit.setOnClickListener(new ReportClickListener(this,4));
   }

   /**
    * All four icons are reset first, so at most one ends up selected.
    */
   public final void refreshIcons() {
      ((ReportBinding)this.getBinding()).imgGood.setImageResource(R.drawable.ic_unselect_report);
      ((ReportBinding)this.getBinding()).imgBad.setImageResource(R.drawable.ic_unselect_report);
      ((ReportBinding)this.getBinding()).imgUnhelpful.setImageResource(R.drawable.ic_unselect_report);
      ((ReportBinding)this.getBinding()).imgOffTopic.setImageResource(R.drawable.ic_unselect_report);
      // A value matching none of the four keys, including the initial empty value, leaves every
      // icon unselected.
      if (b9.a_2.M(this.selectedReason, "good_response")) {
         ((ReportBinding)this.getBinding()).imgGood.setImageResource(R.drawable.ic_select_report);
      } else if (b9.a_2.M(this.selectedReason, "bad_response")) {
         ((ReportBinding)this.getBinding()).imgBad.setImageResource(R.drawable.ic_select_report);
      } else if (b9.a_2.M(this.selectedReason, "unhelpful_response")) {
         ((ReportBinding)this.getBinding()).imgUnhelpful.setImageResource(R.drawable.ic_select_report);
      } else if (b9.a_2.M(this.selectedReason, "off_topic_answer")) {
         ((ReportBinding)this.getBinding()).imgOffTopic.setImageResource(R.drawable.ic_select_report);
      }

   }

   /**
    * Centered, unlike the bottom-anchored rating and suggestion dialogs.
    */
   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      Dialog dialog = super.onCreateDialog(savedInstanceState);
      setCancelable(true);
      Window window = dialog.getWindow();
      b9.a_2.T(window);
      window.setGravity(Gravity.CENTER);
      return dialog;
   }

   @Override
   public final void onDismiss(DialogInterface dialog) {
      b9.a_2.W(dialog, "dialog");
      super.onDismiss(dialog);
   }

}
