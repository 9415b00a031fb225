/*
 * Base value type for chat list items, carrying a title, author, channel and status. Equality and
 * hashing cover all four, and subclasses extend both with their own fields.
 */
package app.messaging.ui;

public abstract class MessageItem {
    public final FilterItemAdapter author;
    public final zendesk.classic.messaging.j_2.j_3.a_2 channel;
    public final ItemStatus status;
    public final String title;

    public MessageItem(String title, FilterItemAdapter author, zendesk.classic.messaging.j_2.j_3.a_2 channel, zendesk.classic.messaging.ui.d_2.a_2 status) {
        this.title = title;
        this.author = author;
        this.channel = channel;
        this.status = status;
    }

    /**
     * Equality needs the same runtime class, so items of different subclasses never match. Title
     * and author are compared with null-safe equals checks, and channel is compared by reference
     * only.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass()) {
            return false;
        }
        MessageItem otherItem = (MessageItem) other;
        String str = this.title;
        if (str != null) {
            if (!str.equals(otherItem.title)) {
                return false;
            }
        } else if (otherItem.title != null) {
            return false;
        }
        FilterItemAdapter itemAuthor = this.author;
        if (itemAuthor != null) {
            if (!itemAuthor.equals(otherItem.author)) {
                return false;
            }
        } else if (otherItem.author != null) {
            return false;
        }
        if (this.channel != otherItem.channel) {
            return false;
        }
        // Statuses match when both are unset or both are set and equal.
        if (this.status != null) {
            return this.status.equals(otherItem.status);
        }
        return otherItem.status == null;
    }

    /**
     * Combines the four field hashes with multiplier 31, using 0 for null. For example, title 3,
     * author 0, channel 2 and status 1 give ((3*31+0)*31+2)*31+1 = 89,436, and overflow wraps
     * without error.
     */
    @Override
    public int hashCode() {
        int i;
        int hashCode;
        String str = this.title;
        int i2 = 0;
        if (str != null) {
            i = str.hashCode();
        } else {
            i = 0;
        }
        int i3 = i * 31;
        FilterItemAdapter itemAuthor = this.author;
        if (itemAuthor != null) {
            hashCode = itemAuthor.hashCode();
        } else {
            hashCode = 0;
        }
        int i4 = (i3 + hashCode) * 31;
        zendesk.classic.messaging.j_2.j_3.a_2 itemChannel = this.channel;
        if (itemChannel != null) {
            hashCode = itemChannel.hashCode();
        } else {
            hashCode = 0;
        }
        int i5 = (i4 + hashCode) * 31;
        ItemStatus itemStatus = this.status;
        if (itemStatus != null) {
            i2 = itemStatus.hashCode();
        }
        return i5 + i2;
    }
}
