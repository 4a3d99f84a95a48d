/*
 * Caches the select area, name text, flag image and selection mark of one language row.
 * LanguageAdapter creates this holder from item_language and fills these four fields on every
 * bind.
 */
package app.ui.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import saving.tracker.expense.planner.R;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout selectButton;
    public final TextView nameText;
    public final ImageView flagImage;
    public final ImageView selectImage;

    /**
     * The item view must come from a layout that defines btn_select_lang, tv_name, img_country and
     * img_select with matching widget types. Otherwise a cast below throws, or a field stays null.
     */
    public LanguageViewHolder(View itemView) {
        super(itemView);
        View buttonView = itemView.findViewById(R.id.btn_select_lang);
        this.selectButton = (LinearLayout) buttonView;

        View nameView = itemView.findViewById(R.id.tv_name);
        this.nameText = (TextView) nameView;

        View flagView = itemView.findViewById(R.id.img_country);
        this.flagImage = (ImageView) flagView;

        View selectView = itemView.findViewById(R.id.img_select);
        this.selectImage = (ImageView) selectView;
    }
}
