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

    public CheckedChangeListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (kind) {
            case 0:
                CheckBoxPreference checkBoxPreference = (CheckBoxPreference) target;
                // getClass() forces a NullPointerException on a null target before setChecked is called.
                checkBoxPreference.getClass();
                checkBoxPreference.setChecked(isChecked);
                return;
            case 1:
                SwitchPreference switchPreference = (SwitchPreference) target;
                switchPreference.getClass();
                switchPreference.setChecked(isChecked);
                return;
            case 2:
                SwitchPreferenceCompat switchPreferenceCompat = (SwitchPreferenceCompat) target;
                switchPreferenceCompat.getClass();
                switchPreferenceCompat.setChecked(isChecked);
                return;
            default:
                ChipGroup chipGroup = (ChipGroup) target;
                // Material keeps the group's state private, so this goes through its public
                // selection API. When no chip is checked and a selection is required, this chip
                // is checked again.
                if (chipGroup.getCheckedChipIds().isEmpty() && chipGroup.isSelectionRequired()) {
                    compoundButton.setChecked(true);
                    return;
                }
                int id = compoundButton.getId();
                if (isChecked) {
                    // check() unchecks the previous chip when single selection is on.
                    chipGroup.check(id);
                    return;
                }
                // Unchecking the checked chip clears the selection. Unchecking any other chip
                // does nothing.
                if (chipGroup.getCheckedChipId() == id) {
                    chipGroup.check(-1);
                    return;
                }
                return;
        }
    }
}
