/*
 * Turns an Author into an AvatarState holding its id, avatar URL, drawable and one letter: the
 * first character of the name, so "Dana" gives "D", or "" when hasLength rejects the name.
 */
package app.messaging.ui;

import avatar.AvatarState;
import conversation.Author;
import stringutil.StringUtils;

public final class AvatarModelMapper {
    public AvatarModelMapper() {
    }

    public static AvatarState create(Author author) {
        String str;
        if (StringUtils.hasLength(author.name)) {
            str = author.name.substring(0, 1);
        } else {
            str = "";
        }
        return new AvatarState(author.id, str, author.avatarUrl, author.avatarDrawable);
    }
}
