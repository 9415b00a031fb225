package app.wallet.payment;

import tormevan.app.ui.screens.wallet.WalletArgs;

import app.ui.navigation.NavigationCommand;

public final class WalletRouteKt {
    // Serializes the args, escapes "%" and "+", encodes the result and puts it into the route.
    public static final NavigationCommand.NavigateTo buildRoute(WalletArgs walletArgs, d6.l0_2 navOptions) {
        com.squareup.moshi.Moshi.Builder builder = new com.squareup.moshi.Moshi.Builder();
        // "%" is escaped before "+", because doing "+" first would turn its "%2B" into "%252B".
        String route = tt.o_2.X("walletRoute/{argumentPlaceholder}", "{argumentPlaceholder}",
                au.q_2.h(tt.o_2.X(tt.o_2.X(new com.squareup.moshi.Moshi(builder).a(WalletArgs.class).e(walletArgs), "%", "%25"), "+", "%2B")));
        return new NavigationCommand.NavigateTo(route, navOptions);
    }

    public static NavigationCommand.NavigateTo route(WalletArgs walletArgs) {
        // Builds the route with navigation options derived from EnableFlagSetter.
        return buildRoute(walletArgs, c8.n_2.r(EnableFlagSetter.INSTANCE));
    }
}
