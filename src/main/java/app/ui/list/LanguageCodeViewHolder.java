/*
 * Holds the views of a language row that also shows a code text: the select area, name, code, flag
 * and selection mark. All five are looked up by id once in the constructor. The lookup order
 * differs from the field order, which has no effect because the lookups are independent.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import saving.tracker.expense.planner.R;

public final class LanguageCodeViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout selectLangLayout;
    public final TextView nameText;
    public final ImageView selectImage;
    public final TextView codeText;
    public final ImageView countryImage;

    public LanguageCodeViewHolder(View itemView) {
        super(itemView);

        View buttonView = itemView.findViewById(R.id.btn_select_lang);
        this.selectLangLayout = (LinearLayout) buttonView;

        View nameView = itemView.findViewById(R.id.tv_name);
        this.nameText = (TextView) nameView;

        View codeView = itemView.findViewById(R.id.tv_name_code);
        this.codeText = (TextView) codeView;

        View flagView = itemView.findViewById(R.id.img_country);
        this.countryImage = (ImageView) flagView;

        // Shares the img_select id with LanguageViewHolder, so both holders expect the selection
        // mark under the same id.
        View selectView = itemView.findViewById(R.id.img_select);
        this.selectImage = (ImageView) selectView;
    }
}
