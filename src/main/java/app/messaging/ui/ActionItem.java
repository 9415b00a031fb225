/*
 * Extends MessageItem with a sender, a subtype and an attachment, and widens value equality and
 * hashing to cover them. Two items match only when every inherited field and these three agree.
 */
package app.messaging.ui;

import conversation.Attachment;
import conversation.Sender;

public class ActionItem extends MessageItem {
    public final Attachment attachment;
    public final Sender sender;
    public final zendesk.classic.messaging.j_2.d_2.a_2 subtype;

    public ActionItem(String title, FilterItemAdapter author, zendesk.classic.messaging.j_2.j_3.a_2 channel, zendesk.classic.messaging.ui.d_2.a_2 status, Sender sender, zendesk.classic.messaging.j_2.d_2.a_2 subtype, Attachment attachment) {
        super(title, author, channel, status);
        this.sender = sender;
        this.subtype = subtype;
        this.attachment = attachment;
    }

    /**
     * Requires the same runtime class, a test super.equals repeats while it compares the inherited
     * fields, before sender, subtype and attachment are checked. Sender and attachment treat two
     * nulls as equal, while subtype is compared by reference.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || getClass() != other.getClass() || !super.equals(other)) {
            return false;
        }
        ActionItem otherItem = (ActionItem) other;
        Sender itemSender = this.sender;
        if (itemSender != null) {
            if (!itemSender.equals(otherItem.sender)) {
                return false;
            }
        } else if (otherItem.sender != null) {
            return false;
        }
        if (this.subtype != otherItem.subtype) {
            return false;
        }
        Attachment itemAttachment = this.attachment;
        if (itemAttachment != null) {
            return itemAttachment.equals(otherItem.attachment);
        }
        Attachment otherAttachment = otherItem.attachment;
        if (otherAttachment == null) {
            return true;
        }
        return false;
    }

    /**
     * Folds the inherited hash with sender, subtype and attachment using multiplier 31, with 0 for
     * any null field. For example, super 7, sender 2, subtype 0 and attachment 5 give
     * ((7*31+2)*31+0)*31+5 = 210,464, and overflow wraps without error.
     */
    @Override
    public int hashCode() {
        int hashCode;
        int hashCode2 = (super.hashCode() * 31);
        Sender itemSender = this.sender;
        int hashCode3 = 0;
        if (itemSender != null) {
            hashCode = itemSender.hashCode();
        } else {
            hashCode = 0;
        }
        int i = (hashCode2 + hashCode) * 31;
        zendesk.classic.messaging.j_2.d_2.a_2 itemSubtype = this.subtype;
        if (itemSubtype != null) {
            hashCode = itemSubtype.hashCode();
        } else {
            hashCode = 0;
        }
        int i2 = (i + hashCode) * 31;
        Attachment itemAttachment = this.attachment;
        if (itemAttachment != null) {
            hashCode3 = itemAttachment.hashCode();
        }
        return i2 + hashCode3;
    }
}
