/*
 * Handles clicks inside RateDialog; the code fixed at construction decides the action. Code 0
 * belongs to the rate button: it dismisses the dialog and passes the current rating to
 * ratingCallback when one is set. Codes 1 to 4 and the default branch belong to the stars. Each
 * one writes its count into the dialog's shared rating field and redraws all five star images, so
 * the first n show on and the rest show off.
 */
package dialog;

import android.view.View;

import checks.Checks;
import kotlin.jvm.functions.Function1;
import saving.tracker.expense.planner.R;

import saving.tracker.expense.planner.databinding.RateBinding;

public final class RatingClickListener implements View.OnClickListener {
   /**
    * RateDialog.setupViews wires 0 to the rate button and 1 to 5 to the stars. Any value above 4
    * or below 0 behaves as 5.
    */
   public final int code;
   public final RateDialog dialog;

   public RatingClickListener(RateDialog dialog, int code) {
     this.code= code;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View it) {
     switch (code){
        case 0:
           Checks.checkNotNullParameter(this.dialog, "this$0");
           this.dialog.dismiss();
           // The rating is read from the dialog field at click time, so it is the last star
           // tapped, or 5 if no star was tapped.
           Function1 ratingCallback = this.dialog.ratingCallback;
           if (ratingCallback != null) {
              ratingCallback.invoke(this.dialog.rating);
           }
           break;
        case 1:
            Checks.checkNotNullParameter(this.dialog, "this$0");
            // Example: tapping the first star stores 1 and leaves one star on and four off.
            this.dialog.rating = 1;
            ((RateBinding)this.dialog.getBinding()).imgStar1.setImageResource(R.drawable.start_on);
            ((RateBinding)this.dialog.getBinding()).imgStar2.setImageResource(R.drawable.start_off);
            ((RateBinding)this.dialog.getBinding()).imgStar3.setImageResource(R.drawable.start_off);
            ((RateBinding)this.dialog.getBinding()).imgStar4.setImageResource(R.drawable.start_off);
            ((RateBinding)this.dialog.getBinding()).imgStar5.setImageResource(R.drawable.start_off);
            break;
        case 2:
            Checks.checkNotNullParameter(this.dialog, "this$0");
            // Two stars on, three off.
            this.dialog.rating = 2;
            ((RateBinding)this.dialog.getBinding()).imgStar1.setImageResource(R.drawable.start_on);
            ((RateBinding)this.dialog.getBinding()).imgStar2.setImageResource(R.drawable.start_on);
            ((RateBinding)this.dialog.getBinding()).imgStar3.setImageResource(R.drawable.start_off);
            ((RateBinding)this.dialog.getBinding()).imgStar4.setImageResource(R.drawable.start_off);
            ((RateBinding)this.dialog.getBinding()).imgStar5.setImageResource(R.drawable.start_off);
            break;
        case 3:
            Checks.checkNotNullParameter(this.dialog, "this$0");
            // Three stars on, two off.
            this.dialog.rating = 3;
            ((RateBinding)this.dialog.getBinding()).imgStar1.setImageResource(R.drawable.start_on);
            ((RateBinding)this.dialog.getBinding()).imgStar2.setImageResource(R.drawable.start_on);
            ((RateBinding)this.dialog.getBinding()).imgStar3.setImageResource(R.drawable.start_on);
            ((RateBinding)this.dialog.getBinding()).imgStar4.setImageResource(R.drawable.start_off);
            ((RateBinding)this.dialog.getBinding()).imgStar5.setImageResource(R.drawable.start_off);
            break;
        case 4:
            Checks.checkNotNullParameter(this.dialog, "this$0");
            // Four stars on, one off.
            this.dialog.rating = 4;
            ((RateBinding)this.dialog.getBinding()).imgStar1.setImageResource(R.drawable.start_on);
            ((RateBinding)this.dialog.getBinding()).imgStar2.setImageResource(R.drawable.start_on);
            ((RateBinding)this.dialog.getBinding()).imgStar3.setImageResource(R.drawable.start_on);
            ((RateBinding)this.dialog.getBinding()).imgStar4.setImageResource(R.drawable.start_on);
            ((RateBinding)this.dialog.getBinding()).imgStar5.setImageResource(R.drawable.start_off);
            break;

        // Reached for code 5, the fifth star, and for any unmatched code. It restores all five
        // stars on, the same state setupViews starts with.
        default:
            Checks.checkNotNullParameter(this.dialog, "this$0");
            this.dialog.rating = 5;
            ((RateBinding)this.dialog.getBinding()).imgStar1.setImageResource(R.drawable.start_on);
            ((RateBinding)this.dialog.getBinding()).imgStar2.setImageResource(R.drawable.start_on);
            ((RateBinding)this.dialog.getBinding()).imgStar3.setImageResource(R.drawable.start_on);
            ((RateBinding)this.dialog.getBinding()).imgStar4.setImageResource(R.drawable.start_on);
            ((RateBinding)this.dialog.getBinding()).imgStar5.setImageResource(R.drawable.start_on);
            break;
     }
   }
}
