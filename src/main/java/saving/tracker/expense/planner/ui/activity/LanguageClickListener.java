package saving.tracker.expense.planner.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.viewbinding.ViewBinding;
import saving.tracker.expense.planner.databinding.LanguageBinding;
import app.prefs.AppPreferences;
import saving.tracker.expense.planner.ui.onboard.OnboardActivity;
import checks.Checks;

/**
 * Index 0 applies the chosen language, 1 goes back, and any other index dismisses the hint and
 * opens the language option.
 */
public final class LanguageClickListener implements View.OnClickListener {
    public final int index;
    public final LanguageActivity target;

    public LanguageClickListener(LanguageActivity languageActivity, int i) {
        this.index = i;
        this.target = languageActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                LanguageActivity activity = this.target;
                int applyValue = LanguageActivity.defaultValue;
                Checks.checkNotNullParameter(activity, "this$0");
                // An empty selection means nothing was chosen, so the click is ignored.
                if (Checks.areEqual(activity.selectedLanguage, "")) {
                    return;
                }
                // When the language equals the stored one, opened from an intent it goes back;
                // otherwise it is saved and the screen continues to onboarding.
                if (Checks.areEqual(AppPreferences.getLang(), activity.selectedLanguage)) {
                    if (activity.fromIntent) {
                        activity.getOnBackPressedDispatcher().onBackPressed();
                        return;
                    }
                    // The device's own language is saved too, so the choice holds if the device changes.
                    AppPreferences.setLang(activity.selectedLanguage);
                    Intent intent = new Intent(activity, (Class<?>) OnboardActivity.class);
                    // 32768 is Intent.FLAG_ACTIVITY_CLEAR_TASK. Together with finish(), this
                    // screen does not stay in the back stack.
                    intent.addFlags(32768);
                    activity.startActivity(intent);
                    activity.finish();
                    return;
                } else if (activity.fromIntent) {
                    AppPreferences.setLang(activity.selectedLanguage);
                    Intent mainIntent = new Intent().setClassName(activity, "saving.tracker.expense.planner.ui.activity.MainActivity");
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | 32768);
                    activity.startActivity(mainIntent);
                    activity.finish();
                    return;
                } else {
                    AppPreferences.setLang(activity.selectedLanguage);
                    Intent onboardIntent = new Intent(activity, (Class<?>) OnboardActivity.class);
                    onboardIntent.addFlags(32768);
                    activity.startActivity(onboardIntent);
                    activity.finish();
                    return;
                }
            case 1:
                LanguageActivity backActivity = this.target;
                int backValue = LanguageActivity.defaultValue;
                Checks.checkNotNullParameter(backActivity, "this$0");
                backActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                LanguageActivity hintActivity = this.target;
                int hintValue = LanguageActivity.defaultValue;
                Checks.checkNotNullParameter(hintActivity, "this$0");
                ViewBinding binding = hintActivity.binding;
                Checks.checkNotNull(binding);
                ((LanguageBinding) binding).viewGuide.setVisibility(8);
                ViewBinding overlayBinding = hintActivity.binding;
                Checks.checkNotNull(overlayBinding);
                ((LanguageBinding) overlayBinding).tvGuide1.setVisibility(8);
                ViewBinding optionBinding = hintActivity.binding;
                Checks.checkNotNull(optionBinding);
                ((LanguageBinding) optionBinding).btnSelect.performClick();
                return;
        }
    }
}
