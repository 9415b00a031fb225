/*
 * Fills an AvatarView from an AvatarState by taking the first case that applies: a remote image
 * loaded through the ImageLoader, a drawable resource id, the state's letter shown as text, or a
 * default avatar icon. Each branch sets the visibility of the view's image and text children so
 * that only one of them shows.
 */
package app.messaging.ui;

import android.widget.ImageView;
import android.widget.TextView;

import avatar.AvatarState;
import dunaroll.app.R;
import imageloading.ImageLoader;
import imageloading.ImageRequest;
import imageloading.ImageSpec;
import stringutil.StringUtils;
import transformation.AvatarTransformation;

import zendesk.classic.messaging.ui.AvatarView;

public final class AvatarRenderer {
    public final ImageLoader imageLoader;

    public AvatarRenderer(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public final void bind(AvatarState model, AvatarView avatarView) {
        Integer num;
        int i;
        if (StringUtils.hasLength((String) model.avatarUrl)) {
            String str = (String) model.avatarUrl;
            int i2 = avatarView.c;
            int i3 = avatarView.e;
            int i4 = i2 - i3;
            // The URL is loaded only when c minus e is positive, so 48 minus 4 gives a 44 by 44
            // centre-cropped image. Otherwise the method returns and leaves the view as it was.
            if (i4 > 0) {
                avatarView.setBackground(null);
                ImageView imageView = avatarView.a;
                imageView.setImageResource(R.color.zui_color_transparent);
                // 0 is View.VISIBLE and 8 is View.GONE.
                imageView.setVisibility(0);
                avatarView.b.setVisibility(8);
                ImageRequest request = this.imageLoader.load(str);
                ImageSpec.Builder spec = request.spec;
                spec.resize(i4, i4);
                spec.centerCrop = true;
                // 17 is Gravity.CENTER.
                spec.gravity = 17;
                // A request that already carries a placeholder drawable aborts here with
                // IllegalStateException, before setPlaceholder is cleared and the transformation
                // is applied.
                if (request.placeholderDrawable != null) {
                    throw new IllegalStateException("Placeholder image already set.");
                }
                request.setPlaceholder = false;
                request.transform(new AvatarTransformation(i2, avatarView.f, i3));
                request.into(imageView);
                return;
            }
            return;
        }
        Object obj = model.avatarResource;
        // When avatarResource is set it must be an Integer, or the cast throws ClassCastException.
        if (obj != null) {
            num = (Integer) obj;
        } else {
            num = null;
        }
        if (num != null) {
            avatarView.setBackground(null);
            ImageView imageView2 = avatarView.a;
            imageView2.setImageResource(num.intValue());
            avatarView.b.setVisibility(8);
            imageView2.setVisibility(0);
            return;
        }
        String str2 = model.letter;
        // Only a single ASCII letter is drawn as text. A digit, a symbol, an accented letter or an
        // empty letter falls back to the default icon, and both cases take their background from
        // the model id.
        if (!StringUtils.hasLength(str2) || !str2.matches("[a-zA-Z]")) {
            avatarView.setBackground(avatarView.a(model.id));
            i = R.drawable.zui_ic_default_avatar_16;
        } else {
            avatarView.setBackground(avatarView.a(model.id));
            TextView textView = avatarView.b;
            textView.setText(str2);
            textView.setVisibility(0);
            avatarView.a.setVisibility(8);
            return;
        }
        ImageView imageView3 = avatarView.a;
        imageView3.setImageResource(i);
        avatarView.b.setVisibility(8);
        imageView3.setVisibility(0);
    }
}
