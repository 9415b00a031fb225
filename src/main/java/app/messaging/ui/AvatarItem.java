/*
 * Adds an ImageLoader to ActionItem's fields and brings it into equality and hashing.
 */
package app.messaging.ui;

import conversation.Attachment;
import conversation.Sender;
import imageloading.ImageLoader;

public final class AvatarItem extends ActionItem {
    public final ImageLoader avatar;

    public AvatarItem(String title, FilterItemAdapter author, zendesk.classic.messaging.j_2.j_3.a_2 channel, zendesk.classic.messaging.ui.d_2.a_2 status, Sender sender, zendesk.classic.messaging.j_2.d_2.a_2 subtype, Attachment attachment, ImageLoader avatar) {
        super(title, author, channel, status, sender, subtype, attachment);
        this.avatar = avatar;
    }

    /**
     * Requires exactly AvatarItem on both sides, so an AvatarItem never equals a plain ActionItem
     * with the same fields. The loaders count as equal when both are null or when equals says so.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other == null || AvatarItem.class != other.getClass() || !super.equals(other)) {
            return false;
        }
        ImageLoader otherAvatar = ((AvatarItem) other).avatar;
        ImageLoader itemAvatar = this.avatar;
        if (itemAvatar != null) {
            return itemAvatar.equals(otherAvatar);
        }
        if (otherAvatar == null) {
            return true;
        }
        return false;
    }

    /**
     * Multiplies the inherited hash by 31 and adds the avatar's hash, or 0 when it is null,
     * matching the fields that equals compares.
     */
    @Override
    public final int hashCode() {
        int i;
        int hashCode = (super.hashCode() * 31);
        ImageLoader itemAvatar = this.avatar;
        if (itemAvatar != null) {
            i = itemAvatar.hashCode();
        } else {
            i = 0;
        }
        return hashCode + i;
    }
}
