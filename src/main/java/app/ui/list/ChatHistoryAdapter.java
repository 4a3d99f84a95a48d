/*
 * Serves one of two fixed lists, chosen by the constructor used. The chat history mode shows each
 * message's time and text with select and delete controls, and the currency mode shows each
 * currency's icon, name and unit with a select control. The mode is set once and every method
 * switches on it, so all rows of one adapter share a single holder type. Click handling goes
 * through listener objects that are given this adapter and reach the screen through the host
 * field.
 */
package app.ui.list;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import android.view.LayoutInflater;
import kotlin.jvm.internal.Intrinsics;
import app.model.ChatMessage;
import saving.tracker.expense.planner.R;
import saving.tracker.expense.planner.model.CurrencyItem;

public final class ChatHistoryAdapter extends RecyclerView.Adapter {
    /**
     * The chat history actions cast this to ChatDeleteHandler and skip their work while it is
     * null.
     */
    public Object host;
    // 0: chat history, otherwise currency list
    public final int viewType;
    public ArrayList items;

    /**
     * Currency mode: the list comes from CurrencyItem.getCurrencies() at construction.
     */
    public ChatHistoryAdapter() {
        this.viewType = 1;
        this.items = CurrencyItem.getCurrencies();
    }
    /**
     * Chat history mode; the list must not be null and is kept by reference.
     */
    public ChatHistoryAdapter(ArrayList items) {
        this.viewType = 0;
        Intrinsics.checkNotNullParameter(items, "listChat");
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        // Both modes count the same list.
        switch (this.viewType) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String dateTimeFormat;
        switch (this.viewType) {
            case 0:
                ChatHistoryViewHolder viewHolder = (ChatHistoryViewHolder) holder;
                Intrinsics.checkNotNullParameter(viewHolder, "holder");
                Object chatElement = this.items.get(position);
                Intrinsics.checkNotNullExpressionValue(chatElement, "listChat[position]");
                ChatMessage chat = (ChatMessage) chatElement;
                // hh is a 12-hour clock with an AM/PM marker taken from the default locale, so a
                // message at 14:05 shows its time as 02:05 PM.
                dateTimeFormat = "yyyy/MM/dd, hh:mm a";
                String timeString = new SimpleDateFormat(dateTimeFormat).format(chat.date);
                viewHolder.timeText.setText(timeString);
                viewHolder.questionText.setText(chat.text);
                // Select passes action 0 and delete passes action 1 to ChatSelectAction, both for
                // this row's message.
                viewHolder.selectButton.setOnClickListener(new ChatSelectAction(this, chat, 0));
                viewHolder.deleteButton.setOnClickListener(new ChatSelectAction(this, chat, 1));
                break;
            default:
                CurrencyListViewHolder currencyViewHolder = (CurrencyListViewHolder) holder;
                Intrinsics.checkNotNullParameter(currencyViewHolder, "holder");
                Object country = this.items.get(position);
                Intrinsics.checkNotNullExpressionValue(country, "listCurrency[position]");
                CurrencyItem currency = (CurrencyItem) country;
                currencyViewHolder.countryImage.setImageResource(currency.getIconRes());
                currencyViewHolder.nameText.setText(currency.getName());
                currencyViewHolder.formatText.setText(currency.getUnit());
                currencyViewHolder.selectButton.setOnClickListener(new ItemClickAction(this, currency, 2));
        }

    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The mode field, not the viewType argument, picks the layout and holder class.
        switch (this.viewType) {
            case 0:
                Intrinsics.checkNotNullParameter(parent, "parent");
                return new ChatHistoryViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_history, parent, false));
            default:
                Intrinsics.checkNotNullParameter(parent, "parent");
                return new CurrencyListViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_popup_currentcy, parent, false));
        }

    }
}
