package app.preference;

import android.widget.CompoundButton;

import androidx.preference.CheckBoxPreference;
import androidx.preference.SwitchPreference;
import androidx.preference.SwitchPreferenceCompat;

import com.google.android.material.chip.ChipGroup;

/**
 * Kind picks the target: 0 CheckBoxPreference, 1 SwitchPreference, 2 SwitchPreferenceCompat. Any
 * other value is a ChipGroup, and the ChipGroup constructor passes 3.
 */
public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public int kind;
    public final Object target;

    public CheckedChangeListener(ChipGroup chipGroup) {
        this(chipGroup, 3);
    }

    public CheckedChangeListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (kind) {
            case 0:
                CheckBoxPreference checkBoxPreference = (CheckBoxPreference) target;
                // getClass() forces a NullPointerException on a null target before f is called.
                checkBoxPreference.getClass();
                checkBoxPreference.f(z);
                return;
            case 1:
                SwitchPreference switchPreference = (SwitchPreference) target;
                switchPreference.getClass();
                switchPreference.f(z);
                return;
            case 2:
                SwitchPreferenceCompat switchPreferenceCompat = (SwitchPreferenceCompat) target;
                switchPreferenceCompat.getClass();
                switchPreferenceCompat.f(z);
                return;
            default:
                ChipGroup chipGroup = (ChipGroup) target;
                // When n is true, the change is ignored.
                if (!chipGroup.n) {
                    // When no chip is checked and j is set, this chip goes to c with true and its
                    // id is stored in m.
                    if (chipGroup.getCheckedChipIds().isEmpty() && chipGroup.j) {
                        chipGroup.c(compoundButton.getId(), true);
                        chipGroup.m = compoundButton.getId();
                        return;
                    }
                    int id = compoundButton.getId();
                    if (z) {
                        int i = chipGroup.m;
                        // The previous id in m is passed to c with false only when it is not -1,
                        // differs from this chip, and i is true.
                        if (i != -1 && i != id && chipGroup.i) {
                            chipGroup.c(i, false);
                        }
                        ChipGroup.a(chipGroup, id);
                        return;
                    }
                    // Unchecking the chip stored in m passes -1 to a. Unchecking any other chip
                    // does nothing.
                    if (chipGroup.m == id) {
                        ChipGroup.a(chipGroup, -1);
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
