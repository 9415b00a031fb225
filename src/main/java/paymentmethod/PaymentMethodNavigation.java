package paymentmethod;

import androidx.navigation.NavOptions;

import tormevan.app.ui.screens.paymentmethod.PaymentMethodArgs;

/**
 * Builds navigation commands for the payment-method screen by putting JSON-encoded arguments into
 * the route.
 */
public final class PaymentMethodNavigation {
    /**
     * For example, JSON containing "a+b%" first becomes "a%2Bb%25" and is then passed to
     * urlEncode. '%' is replaced before '+' so the "%2B" just added is not escaped again.
     */
    public static final app.ui.navigation.NavigationCommand.NavigateTo buildRoute(PaymentMethodArgs paymentMethodArgs, NavOptions navOptions) {
        com.squareup.moshi.Moshi.Builder builder = new com.squareup.moshi.Moshi.Builder();
        // Args are serialized to JSON, '%' and '+' escaped, then encoded into the route placeholder
        String route = kotlin.text.StringsKt.replace("paymentMethodRoute/{argumentPlaceholder}", "{argumentPlaceholder}",
                app.flow.MediaFormats.urlEncode(kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(builder.build().adapter(PaymentMethodArgs.class).toJson(paymentMethodArgs), "%", "%25", false), "+", "%2B", false)), false);
        return new app.ui.navigation.NavigationCommand.NavigateTo(route, navOptions);
    }

    /**
     * Same route, using navigation options built by DefaultNavOptionsBuilder.INSTANCE.
     */
    public static app.ui.navigation.NavigationCommand.NavigateTo buildDefaultRoute(PaymentMethodArgs paymentMethodArgs) {
        return buildRoute(paymentMethodArgs, androidx.navigation.NavOptionsBuilderKt.navOptions(DefaultNavOptionsBuilder.INSTANCE));
    }
}
