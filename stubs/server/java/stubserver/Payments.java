/*
 * Stand-in for the rider app's backend (test source root): payments in the stand-in server: the
 * wallet, saved payment methods (added through a confirmed card-saving intent, selected,
 * detached), charges and top-ups, the payment-provider request and subscriptions. Card details
 * never reach it (the payment SDK keeps them); it only keeps the methods' ids and balances.
 */
package stubserver;

import static stubserver.RiderServer.map;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Payments {
    static final String WALLET = "wallet";
    /** A purchase answers status 1 when bought, as the app reads it; its refusals answer 400 with their message. */
    static final int PURCHASED = 1;

    private final RiderServer server;
    /** Payment intent id to its user_id, amount, type and whether it was confirmed. */
    private final Map<String, Map<String, Object>> intents = new HashMap<>();
    private final List<Map<String, Object>> providerRequests = new ArrayList<>();
    private int nextId = 1;

    Payments(RiderServer server) {
        this.server = server;
        server.route("POST", "user/payment/methods", this::methods);
        server.route("POST", "user/payment/methods/default", this::select);
        server.route("POST", "user/payment/methods/detach", this::detach);
        server.route("POST", "user/stripe/charge", this::charge);
        server.route("GET", "user/topup/options", this::topUpOptions);
        server.route("POST", "user/topup/auto", this::autoTopUp);
        server.route("POST", "user/stripe/key", this::ephemeralKey);
        server.route("POST", "user/{paymentProvider}/request/payment", this::providerRequest);
        server.route("POST", "user/promo/code/redeem", this::redeemPromoCode);
        server.route("GET", "user/subscriptions", this::subscriptions);
        server.route("POST", "user/subscriptions/purchase", this::purchase);
        server.route("GET", "user/subscriptions/faq", call -> {
            call.user();
            return map("questions", seed("faq"));
        });
    }

    @SuppressWarnings("unchecked")
    private <T> T seed(String key) {
        return (T) server.seed("payments", key);
    }

    /** A seeded promo code, or another rider's invite code, credits the wallet once per rider. */
    @SuppressWarnings("unchecked")
    private Object redeemPromoCode(Call call) {
        Map<String, Object> user = call.user();
        String code = call.required("promo_code").trim().toUpperCase();
        Integer cents = this.<Map<String, Integer>>seed("promo_codes").get(code);
        if (cents == null && !code.equals(user.get("promo_code"))
                && server.users.values().stream().anyMatch(u -> code.equals(u.get("promo_code")))) {
            cents = seed("invite_bonus");
        }
        if (cents == null) {
            throw new RiderServer.Failure(400, "This promo code is not valid.");
        }
        List<String> used = (List<String>) user.computeIfAbsent("redeemed_codes", key -> new ArrayList<String>());
        if (used.contains(code)) {
            throw new RiderServer.Failure(400, "This promo code was already used.");
        }
        used.add(code);
        user.put("wallet", (Integer) user.get("wallet") + cents);
        return map("title", format(cents) + " was added to your wallet");
    }

    String format(int cents) {
        return (cents < 0 ? "-" : "") + seed("currency_symbol") + String.format("%d.%02d", Math.abs(cents) / 100, Math.abs(cents) % 100);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> cards(Map<String, Object> user) {
        return (List<Map<String, Object>>) user.get("methods");
    }

    boolean hasCard(Map<String, Object> user) {
        return !cards(user).isEmpty();
    }

    void removeCards(Map<String, Object> user) {
        cards(user).clear();
        user.put("selected_method", WALLET);
    }

    boolean cardSelected(Map<String, Object> user) {
        return !WALLET.equals(user.get("selected_method"));
    }

    boolean canPay(Map<String, Object> user) {
        return cardSelected(user) || (Integer) user.get("wallet") > 0;
    }

    boolean canPay(Map<String, Object> user, int cents) {
        return cardSelected(user) || (Integer) user.get("wallet") >= cents;
    }

    /** Takes the amount from the selected method; the wallet may go below zero (a debt). */
    String charge(Map<String, Object> user, int cents) {
        if (cardSelected(user)) {
            return "Charged to " + card(user, (String) user.get("selected_method")).get("title");
        }
        user.put("wallet", (Integer) user.get("wallet") - cents);
        // Automatic top-up: a balance left below the threshold is filled up from the rider's card.
        Map<String, Integer> auto = seed("auto_topup");
        if (Boolean.TRUE.equals(user.get("auto_topup")) && hasCard(user) && (Integer) user.get("wallet") < auto.get("below")) {
            user.put("wallet", auto.get("up_to"));
        }
        return "Paid from wallet, balance " + format((Integer) user.get("wallet"));
    }

    private Map<String, Object> card(Map<String, Object> user, String id) {
        return cards(user).stream().filter(c -> c.get("id").equals(id)).findFirst().orElse(null);
    }

    private Object methods(Call call) {
        Map<String, Object> user = call.user();
        List<Object> methods = new ArrayList<>();
        // An amount is a payment into the wallet (a top-up, a debt): the wallet can't pay it itself.
        if (call.integer("amount") == null) {
            methods.add(map("id", WALLET, "title", "Wallet " + format((Integer) user.get("wallet")), "is_editable", false, "payment_provider", "WALLET"));
        }
        methods.addAll(cards(user));
        return map("payment_methods", methods, "selected_payment_method_id", user.get("selected_method"),
                "add_payment_methods", seed("add_payment_methods"), "merchant_name", seed("merchant_name"),
                "payment_country_code", seed("country_code"), "payment_currency_code", seed("currency_code"),
                "stripe_public_key", seed("stripe_public_key"));
    }

    private Object select(Call call) {
        Map<String, Object> user = call.user();
        String id = call.required("payment_method_id");
        if (!WALLET.equals(id) && card(user, id) == null) {
            throw new RiderServer.Failure(404, "No such payment method.");
        }
        user.put("selected_method", id);
        return map("status", 1, "message", "Payment method selected");
    }

    private Object detach(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> card = card(user, call.required("payment_method_id"));
        if (card == null) {
            throw new RiderServer.Failure(404, "No such payment method.");
        }
        cards(user).remove(card);
        if (card.get("id").equals(user.get("selected_method"))) {
            user.put("selected_method", hasCard(user) ? cards(user).get(0).get("id") : WALLET);
        }
        return map("status", 1, "selected_payment_method_id", user.get("selected_method"));
    }

    /** The bonus of the top-up option of this value, if any. */
    private int bonus(int value) {
        for (Map<String, Object> option : this.<List<Map<String, Object>>>seed("topup_options")) {
            if (option.get("value").equals(value)) {
                return (Integer) option.get("bonus");
            }
        }
        return 0;
    }

    /** One path, three calls: confirm an intent, charge a saved card, or open an intent. */
    private Object charge(Call call) {
        Map<String, Object> user = call.user();
        if (call.text("payment_intent_id") != null) {
            Map<String, Object> intent = intents.get(call.text("payment_intent_id"));
            if (intent == null || !intent.get("user_id").equals(user.get("id"))) {
                throw new RiderServer.Failure(404, "No such payment intent.");
            }
            if (Boolean.TRUE.equals(intent.get("confirmed"))) {
                throw new RiderServer.Failure(409, "This payment was handled already.");
            }
            intent.put("confirmed", true);
            if ("SAVE_CARD".equals(intent.get("type"))) {
                String id = "pm_" + nextId++;
                cards(user).add(map("id", id, "title", "Card " + id.substring(3), "is_editable", true, "payment_provider", "STRIPE"));
                user.put("selected_method", id);
                return map("message", "Card saved", "secret", intent.get("secret"));
            }
            int amount = (Integer) intent.get("amount");
            user.put("wallet", (Integer) user.get("wallet") + amount + bonus(amount));
            return map("message", "Wallet topped up by " + format(amount), "secret", intent.get("secret"));
        }
        int amount = call.requiredInt("amount");
        if (amount <= 0 && !"SAVE_CARD".equals(call.text("type"))) {
            throw new RiderServer.Failure(422, "The amount must be above zero.");
        }
        if (call.text("payment_method_id") != null) {
            Map<String, Object> card = card(user, call.text("payment_method_id"));
            if (card == null) {
                return map("success", false, "error_message", "No such payment method.");
            }
            if (amount >= this.<Integer>seed("three_d_secure_from")) {
                // The card's bank asks the rider to authenticate: the top-up waits on the intent's confirmation.
                String id = "pi_" + nextId++;
                String secret = id + "_secret_" + RiderServer.randomToken().substring(0, 16);
                intents.put(id, map("user_id", user.get("id"), "amount", amount, "type", "TOP_UP", "secret", secret));
                return map("success", true, "client_secret", secret);
            }
            user.put("wallet", (Integer) user.get("wallet") + amount + bonus(amount));
            return map("success", true, "message", "Wallet topped up by " + format(amount) + " from " + card.get("title"));
        }
        String id = "pi_" + nextId++;
        String secret = id + "_secret_" + RiderServer.randomToken().substring(0, 16);
        intents.put(id, map("user_id", user.get("id"), "amount", amount, "type", call.required("type"), "secret", secret));
        return map("secret", secret);
    }

    private Object topUpOptions(Call call) {
        Map<String, Object> user = call.user();
        String flow = call.required("flow");
        List<Object> options = new ArrayList<>();
        for (Map<String, Object> option : this.<List<Map<String, Object>>>seed("topup_options")) {
            int bonus = (Integer) option.get("bonus");
            options.add(map("price", format((Integer) option.get("value")), "bonus", bonus > 0 ? format(bonus) : null,
                    "value", option.get("value"), "payment_currency_code", seed("currency_code"), "payment_country_code", seed("country_code")));
        }
        int saveCard = seed("save_card_amount");
        return map("options", options, "default_option", 1, "merchant_name", seed("merchant_name"),
                "stripe_public_key", seed("stripe_public_key"), "google_pay_save_card_amount", saveCard,
                "google_pay_save_card_amount_formatted", format(saveCard), "stripe_save_card_amount", saveCard,
                "stripe_save_card_amount_formatted", format(saveCard), "payment_method_flow", true,
                "selected_payment_method_info", selectedInfo(user),
                "auto_topup_value", format(this.<Map<String, Integer>>seed("auto_topup").get("below")),
                "auto_topup_end_value", format(this.<Map<String, Integer>>seed("auto_topup").get("up_to")),
                "is_auto_topup_enabled", Boolean.TRUE.equals(user.get("auto_topup")),
                "payment_provider", this.<Map<String, String>>seed("flow_providers").getOrDefault(flow, "STRIPE"));
    }

    /** Turning automatic top-up on needs a saved card to take it from. */
    private Object autoTopUp(Call call) {
        Map<String, Object> user = call.user();
        boolean enabled = Boolean.parseBoolean(call.required("enabled"));
        if (enabled && !hasCard(user)) {
            throw new RiderServer.Failure(400, "Save a card to top up automatically.");
        }
        user.put("auto_topup", enabled);
        return map("is_auto_topup_enabled", enabled);
    }

    String selectedInfo(Map<String, Object> user) {
        return cardSelected(user) ? (String) card(user, (String) user.get("selected_method")).get("title") : "Wallet " + format((Integer) user.get("wallet"));
    }

    private Object ephemeralKey(Call call) {
        Map<String, Object> user = call.user();
        return map("id", "ephkey_" + nextId++, "secret", "ek_" + RiderServer.randomToken(), "api_version", call.required("api_version"),
                "associated_objects", List.of(map("type", "customer", "id", "cus_" + user.get("id"))));
    }

    private Object providerRequest(Call call) {
        Map<String, Object> user = call.user();
        String provider = call.segment(1);
        if (!this.<List<String>>seed("providers").contains(provider)) {
            throw new RiderServer.Failure(404, "Unknown payment provider " + provider);
        }
        Integer amount = call.integer("amount");
        String method = call.required("payment_method_id");
        int id = providerRequests.size() + 1;
        providerRequests.add(map("user_id", user.get("id"), "provider", provider, "amount", amount, "method", method));
        // No message: the payment is made on the provider's page, which the app opens.
        return map("payment_page_url", server.url() + "pay/" + provider + "/" + id, "external_browser_flow", false);
    }

    @SuppressWarnings("unchecked")
    Map<String, Object> activeSubscription(Map<String, Object> user) {
        Map<String, Object> subscription = (Map<String, Object>) user.get("subscription");
        return subscription != null && (Long) subscription.get("until") > System.currentTimeMillis() ? subscription : null;
    }

    private Object subscriptions(Call call) {
        Map<String, Object> user = call.user();
        int fleetId = call.requiredInt("fleet_id");
        call.required("timezone");
        List<Map<String, Object>> areas = new ArrayList<>();
        for (Map<String, Object> area : this.<List<Map<String, Object>>>seed("areas")) {
            if (area.get("fleet_id").equals(fleetId)) {
                areas.add(map("id", area.get("id"), "title", area.get("title")));
            }
        }
        // The app sends area 0 (its stored default) until the rider picks one: the fleet's first area.
        Integer areaId = call.integer("subaccount_id");
        if ((areaId == null || areaId == 0) && !areas.isEmpty()) {
            areaId = (Integer) areas.get(0).get("id");
        }
        List<Object> plans = new ArrayList<>();
        for (Map<String, Object> plan : this.<List<Map<String, Object>>>seed("plans")) {
            if (plan.get("area_id").equals(areaId)) {
                int price = (Integer) plan.get("price"), days = (Integer) plan.get("days");
                plans.add(map("id", plan.get("id"), "title", plan.get("title") + " · " + format(price), "days", days,
                        "daily", price / 100.0 / days, "daily_formatted", format(price / days) + "/day", "price", price / 100.0,
                        "vehicle_types", plan.get("vehicle_types"), "daily_usage", List.of(map("localization", "Days", "value", String.valueOf(days)),
                                map("localization", "Per day", "value", format(price / days)))));
            }
        }
        Map<String, Object> active = activeSubscription(user);
        return map("account_id", areaId, "description", active == null ? "Ride without per-minute fees" : "Your plan is active",
                "is_unavailable", plans.isEmpty(), "show_faq", !this.<List<?>>seed("faq").isEmpty(), "areas", areas, "subscriptions", plans);
    }

    private Object purchase(Call call) {
        Map<String, Object> user = call.user();
        int id = call.requiredInt("subscription_id");
        Map<String, Object> plan = this.<List<Map<String, Object>>>seed("plans").stream().filter(p -> p.get("id").equals(id)).findFirst()
                .orElseThrow(() -> new RiderServer.Failure(404, "No such subscription."));
        if (activeSubscription(user) != null) {
            throw new RiderServer.Failure(400, "You have an active plan already.");
        }
        int price = (Integer) plan.get("price");
        if (!canPay(user, price)) {
            throw new RiderServer.Failure(400, "Top up your wallet or add a card.");
        }
        charge(user, price);
        user.put("subscription", map("id", id, "area_id", plan.get("area_id"),
                "until", System.currentTimeMillis() + (Integer) plan.get("days") * 86_400_000L));
        return map("status", PURCHASED, "message", plan.get("title") + " is active for " + plan.get("days") + " days");
    }
}
