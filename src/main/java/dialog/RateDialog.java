/*
 * Bottom-anchored rating sheet with five star images and a rate button, built on
 * BindingDialogFragment. createBinding inflates the layout and checks every required view before
 * binding it. setupViews sets the title and attaches a RatingClickListener to each star and to the
 * button. It also lights all five stars to match the starting rating of 5. Star clicks rewrite the
 * shared rating field, the button reports that field through ratingCallback, and any dismissal
 * runs dismissCallback.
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

import com.rey.material.widget.TextView;

import checks.Checks;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import saving.tracker.expense.planner.R;

import saving.tracker.expense.planner.databinding.RateBinding;

public final class RateDialog extends BindingDialogFragment<RateBinding> {
   /**
    * Current star count from 1 to 5. RatingClickListener writes it on star taps and reads it when
    * the rate button is pressed.
    */
   public int rating;
   public final Function0 dismissCallback;
   /**
    * The constructor always leaves this null, so the rate button only dismisses the dialog until a
    * caller assigns a callback.
    */
   public Function1 ratingCallback;

   /**
    * Only the bit of value 2 in mask is read. Mask 3, from the no-argument constructor, therefore
    * yields no dismiss callback, while mask 0 keeps the one passed in.
    */
   public RateDialog(Function0 dismissCallback, int mask) {
      // Bit 2 of the mask drops the given dismiss callback.
      dismissCallback = (mask & 2) != 0 ? null : dismissCallback;
      this.ratingCallback = null;
      this.dismissCallback = dismissCallback;
      this.rating = 5;
   }

   @Override
   public final androidx.viewbinding.ViewBinding createBinding() {
      View view = getLayoutInflater().inflate(R.layout.rate, null, false);
      // id is updated before each lookup, so if the chain falls through it still names the first
      // missing view. For example, if imgStar3 is absent, id is left at imgStar3.
      int id = R.id.btnRate;
      TextView btnRate = (TextView) view.findViewById(R.id.btnRate);
      if (btnRate != null) {
         id = R.id.imgStar1;
         ImageView imgStar1 = (ImageView) view.findViewById(R.id.imgStar1);
         if (imgStar1 != null) {
            id = R.id.imgStar2;
            ImageView imgStar2 = (ImageView) view.findViewById(R.id.imgStar2);
            if (imgStar2 != null) {
               id = R.id.imgStar3;
               ImageView imgStar3 = (ImageView) view.findViewById(R.id.imgStar3);
               if (imgStar3 != null) {
                  id = R.id.imgStar4;
                  ImageView imgStar4 = (ImageView) view.findViewById(R.id.imgStar4);
                  if (imgStar4 != null) {
                     id = R.id.imgStar5;
                     ImageView imgStar5 = (ImageView) view.findViewById(R.id.imgStar5);
                     if (imgStar5 != null) {
                        id = R.id.text1;
                        android.widget.TextView text1 = (android.widget.TextView) view.findViewById(R.id.text1);
                        if (text1 != null) {
                           return RateBinding.bind(view);
                        }
                     }
                  }
               }
            }
         }
      }
      // Reached only when some lookup returned null. getResourceName turns the remembered id into
      // a readable name for the exception message.
      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   @Override
   public final void setupViews() {
      Object[] args = new Object[1];
      String appName = getString(R.string.app_name);
      Checks.checkNotNullExpressionValue(appName, "getString(R.string.app_name)");
      args[0] = appName;
      // The app name fetched above fills the format argument of thanks_for_using_app.
      String title = getString(R.string.thanks_for_using_app, args);
      Checks.checkNotNullExpressionValue(title, "getString(R.string.thanks_for_using_app, appName)");
      ((RateBinding)getBinding()).text1.setText(title);

      ((RateBinding)getBinding()).btnRate.setOnClickListener(new RatingClickListener(this,0));

      ((RateBinding)getBinding()).imgStar1.setOnClickListener(new RatingClickListener(this,1));

      ((RateBinding)getBinding()).imgStar2.setOnClickListener(new RatingClickListener(this,2));

      ((RateBinding)getBinding()).imgStar3.setOnClickListener(new RatingClickListener(this,3));

      ((RateBinding)getBinding()).imgStar4.setOnClickListener(new RatingClickListener(this,4));

      ((RateBinding)getBinding()).imgStar5.setOnClickListener(new RatingClickListener(this,5));

      ((RateBinding)getBinding()).imgStar1.setImageResource(R.drawable.start_on);
      ((RateBinding)getBinding()).imgStar2.setImageResource(R.drawable.start_on);
      ((RateBinding)getBinding()).imgStar3.setImageResource(R.drawable.start_on);
      ((RateBinding)getBinding()).imgStar4.setImageResource(R.drawable.start_on);
      ((RateBinding)getBinding()).imgStar5.setImageResource(R.drawable.start_on);
   }

   /**
    * Takes the dialog built by the superclass, makes it cancelable and pins its window to the
    * bottom of the screen. checkNotNull fails if the dialog has no window.
    */
   @Override
   public final Dialog onCreateDialog(Bundle savedInstanceState) {
      Dialog dialog = super.onCreateDialog(savedInstanceState);
      setCancelable(true);
      Window window = dialog.getWindow();
      Checks.checkNotNull(window);
      window.setGravity(Gravity.BOTTOM);
      return dialog;
   }

   /**
    * Runs after the superclass has handled the dismissal, whether it came from the rate button or
    * from a cancel, so dismissCallback fires in either case when it is set.
    */
   @Override
   public final void onDismiss(DialogInterface dialog) {
      Checks.checkNotNullParameter(dialog, "dialog");
      super.onDismiss(dialog);
      Function0 dismissCallback = this.dismissCallback;
      if (dismissCallback != null) {
         dismissCallback.invoke();
      }
   }

   /**
    * Mask 3 includes the bit of value 2, so this dialog starts with no dismiss callback and no
    * rating callback.
    */
   public RateDialog() {
      this((Function0) null, 3);
   }

}
