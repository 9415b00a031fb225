/*
 * Builds a navigation command to the wallet route by serializing WalletArgs to JSON with Moshi and
 * substituting the encoded text for the route placeholder. route passes options built from
 * EnableFlagSetter, while buildRoute takes caller-supplied options.
 */
package app.wallet.payment;

import tormevan.app.ui.screens.wallet.WalletArgs;

import app.ui.navigation.NavigationCommand;

public final class WalletRouteKt {
    // Serializes the args, escapes "%" and "+", encodes the result and puts it into the route.
    public static final NavigationCommand.NavigateTo buildRoute(WalletArgs walletArgs, androidx.navigation.NavOptions navOptions) {
        com.squareup.moshi.Moshi.Builder builder = new com.squareup.moshi.Moshi.Builder();
        // "%" must be escaped before "+", otherwise the "%2B" just inserted would become "%252B".
        // For example, 50%+ becomes 50%25%2B before urlEncode runs.
        String route = kotlin.text.StringsKt.replace("walletRoute/{argumentPlaceholder}", "{argumentPlaceholder}",
                app.flow.MediaFormats.urlEncode(kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(builder.build().adapter(WalletArgs.class).toJson(walletArgs), "%", "%25", false), "+", "%2B", false)), false);
        return new NavigationCommand.NavigateTo(route, navOptions);
    }

    public static NavigationCommand.NavigateTo route(WalletArgs walletArgs) {
        return buildRoute(walletArgs, androidx.navigation.NavOptionsBuilderKt.navOptions(EnableFlagSetter.INSTANCE));
    }
}
