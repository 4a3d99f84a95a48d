/*
 * Shows a list of languages, each row with a flag, a name and a checked or unchecked mark. The
 * mark is checked when the row's code equals selectedCode. onCreateViewHolder inflates
 * item_language into a LanguageViewHolder, and onBindViewHolder fills it from the LanguageItem at
 * that position. Each bind attaches an ItemClickAction of kind 4, so a tap hands the row's item to
 * the listener field.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Objects;

import language.LanguageItem;
import saving.tracker.expense.planner.R;
import saving.tracker.expense.planner.ui.activity.LanguageSelectListener;

public final class LanguageAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final ArrayList items;
    /**
     * Compared with Objects.equals, so a null selectedCode marks only items whose code is also
     * null. Assigning a new value changes the marks only on rows bound after that.
     */
    public String selectedCode;
    /**
     * Not set by the constructor. While it is null, ItemClickAction kind 4 ignores taps.
     */
    public LanguageSelectListener listener;

    public LanguageAdapter(Context context, ArrayList items, String selectedCode) {
        super();
        this.context = context;
        this.items = items;
        this.selectedCode = selectedCode;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        LanguageViewHolder holder = (LanguageViewHolder) viewHolder;
        // Raw list, so the element is cast here. Any entry that is not a LanguageItem throws
        // ClassCastException during bind.
        LanguageItem languageItem = (LanguageItem) items.get(position);
        holder.flagImage.setImageResource(languageItem.flagRes);
        if (Objects.equals(this.selectedCode, languageItem.code)) {
            holder.selectImage.setImageDrawable(ContextCompat.getDrawable(holder.selectImage.getContext(), R.drawable.language_check));
        } else {
            holder.selectImage.setImageDrawable(ContextCompat.getDrawable(holder.selectImage.getContext(), R.drawable.language_uncheck));
        }

        holder.nameText.setText(languageItem.name);
        // A fresh action is made on every bind, so a recycled row's click carries the item it
        // currently shows, not the one it showed before.
        ItemClickAction action = new ItemClickAction(this, languageItem, 4);
        holder.selectButton.setOnClickListener(action);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the row's layout params are resolved.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_language, parent, false);
        return new LanguageViewHolder(itemView);
    }
}
