/*
 * Compose UriHandler that parses the url and starts the activity intent that ym.a_2.a builds from
 * the stored context.
 */
package bn;

import android.content.Context;
import android.net.Uri;

import androidx.compose.ui.platform.UriHandler;

public final class a_2 implements UriHandler {
    public final Context a;

    public a_2(Context context) {
        this.a = context;
    }

    @Override
    public final void openUri(String url) {
        Uri parse = Uri.parse(url);
        Context context = this.a;
        context.startActivity(ym.a_2.a(context, parse));
    }
}
