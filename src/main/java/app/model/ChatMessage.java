/*
 * Parcelable chat message with an id, text, group id, type and timestamp, compared and hashed by
 * value over all five. writeToParcel and CREATOR move the fields in one fixed order, so a message
 * survives a round trip through a Parcel.
 */
package app.model;

import android.os.Parcel;
import android.os.Parcelable;

import checks.Checks;

import java.util.Date;

public final class ChatMessage implements Parcelable {

    /**
     * id and text are the only reassignable fields. Both feed equals and hashCode, so reassigning
     * them changes the hash.
     */
    public int id;
    public String text;
    public final String groupId;
    public final int type;
    public final Date date;

    /**
     * New messages start with id 0 and take the current time as their date.
     */
    public ChatMessage(String text, String groupId, int type) {
        this(0, text, groupId, type, new Date());
    }

    public ChatMessage(int id, String text, String groupId, int type, Date date) {
        // text, groupId and date go through Checks before assignment, while id and type accept any
        // int.
        Checks.checkNotNullParameter(text, "text");
        Checks.checkNotNullParameter(groupId, "groupId");
        Checks.checkNotNullParameter(date, "date");
        this.id = id;
        this.text = text;
        this.groupId = groupId;
        this.type = type;
        this.date = date;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChatMessage)) return false;
        ChatMessage chatModel = (ChatMessage) other;
        if (id != chatModel.id) return false;
        if (!Checks.areEqual(text, chatModel.text)) return false;
        if (!Checks.areEqual(groupId, chatModel.groupId)) return false;
        if (type != chatModel.type) return false;
        if (!Checks.areEqual(date, chatModel.date)) return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result;
        result = Integer.hashCode(id);
        result = 31 * result + text.hashCode();
        result = 31 * result + groupId.hashCode();
        result = 31 * result + Integer.hashCode(type);
        result = 31 * result + date.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "ChatModel(id=" + id + ", text=" + text + ", groupId=" + groupId + ", type=" + type + ", date=" + date + ")";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match CREATOR's reads: int, string, string, int, then the Date as a
        // Serializable.
        Checks.checkNotNullParameter(dest, "out");
        dest.writeInt(id);
        dest.writeString(text);
        dest.writeString(groupId);
        dest.writeInt(type);
        dest.writeSerializable(date);
    }

    public static final Creator<ChatMessage> CREATOR = new Creator<ChatMessage>() {
        @Override
        public ChatMessage createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so these reads follow exactly the order
            // writeToParcel used.
            return new ChatMessage(in.readInt(), in.readString(), in.readString(), in.readInt(), (Date) in.readSerializable());
        }

        @Override
        public ChatMessage[] newArray(int size) {
            return new ChatMessage[size];
        }
    };

}
