/*
 * Handles clicks on the language screen, with the constructor index choosing the action. Index 0
 * confirms the chosen language, 1 goes back, and any other value hides the guide overlay and then
 * clicks the select button from code. Confirming does nothing while selectedLanguage is empty.
 * Otherwise, the result depends on two things: whether the choice equals the stored language, and
 * whether the screen was opened with fromIntent set.
 */
package saving.tracker.expense.planner.ui.activity;

import android.content.Intent;
import android.view.View;

import saving.tracker.expense.planner.databinding.LanguageBinding;
import app.prefs.AppPreferences;
import saving.tracker.expense.planner.ui.onboard.OnboardActivity;
import checks.Checks;

public final class LanguageClickListener implements View.OnClickListener {
    public final int index;
    public final LanguageActivity target;

    public LanguageClickListener(LanguageActivity languageActivity, int index) {
        this.index = index;
        this.target = languageActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            case 0:
                LanguageActivity activity = this.target;
                Checks.checkNotNullParameter(activity, "this$0");
                // With selectedLanguage empty, the click is ignored and nothing is saved or
                // started.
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
                    Intent intent = new Intent(activity, OnboardActivity.class);
                    // Together with finish(), this screen does not stay in the back stack.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(intent);
                    activity.finish();
                    return;
                } else if (activity.fromIntent) {
                    AppPreferences.setLang(activity.selectedLanguage);
                    Intent mainIntent = new Intent().setClassName(activity, "saving.tracker.expense.planner.ui.activity.MainActivity");
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(mainIntent);
                    activity.finish();
                    return;
                } else {
                    // A changed language chosen without an intent is saved and continues to
                    // onboarding, the same as the unchanged-language path without an intent.
                    AppPreferences.setLang(activity.selectedLanguage);
                    Intent onboardIntent = new Intent(activity, OnboardActivity.class);
                    onboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    activity.startActivity(onboardIntent);
                    activity.finish();
                    return;
                }
            case 1:
                LanguageActivity backActivity = this.target;
                Checks.checkNotNullParameter(backActivity, "this$0");
                backActivity.getOnBackPressedDispatcher().onBackPressed();
                return;
            default:
                LanguageActivity hintActivity = this.target;
                Checks.checkNotNullParameter(hintActivity, "this$0");
                LanguageBinding binding = hintActivity.binding;
                Checks.checkNotNull(binding);
                // The guide view and its text are hidden before performClick(), so the select
                // button's own listener runs with the overlay already gone. Each step needs a
                // non-null binding, or checkNotNull throws.
                binding.viewGuide.setVisibility(View.GONE);
                LanguageBinding overlayBinding = hintActivity.binding;
                Checks.checkNotNull(overlayBinding);
                overlayBinding.tvGuide1.setVisibility(View.GONE);
                LanguageBinding optionBinding = hintActivity.binding;
                Checks.checkNotNull(optionBinding);
                optionBinding.btnSelect.performClick();
                return;
        }
    }
}
