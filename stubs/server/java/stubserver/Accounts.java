/*
 * Stand-in for the rider app's backend (test source root): accounts (SMS verification, login,
 * registration, profile) and the app-wide data (open/load app, languages, localization, settings,
 * tutorials, the support screen, the ID-verification token) of the stand-in server.
 */
package stubserver;

import static stubserver.RiderServer.map;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Accounts {
    /**
     * Seconds the same device must wait before it asks again for a code for the same phone;
     * requestSms also sends this value to the app as resend_timeout.
     */
    static final int RESEND_SECONDS = 60;

    private final RiderServer server;
    /** Phone number to the SMS request that waits for verification. */
    private final Map<String, Map<String, Object>> pending = new HashMap<>();
    /** Phone token (from a verified SMS) to phone number. */
    private final Map<String, String> phoneTokens = new HashMap<>();
    /**
     * Only register reads this, taking the value and then incrementing it, so ids start at 1 and
     * this class never hands out the same id twice, even after a user is deleted.
     */
    private int nextUserId = 1;

    Accounts(RiderServer server) {
        this.server = server;
        server.route("POST", "user/sms/request", this::requestSms);
        server.route("POST", "user/sms/verify", this::verifySms);
        server.route("POST", "user/login", this::login);
        server.route("POST", "user/register", this::register);
        // The path "user" is registered twice, under GET for the profile and under DELETE for
        // deleting the account.
        server.route("GET", "user", call -> profile(call.user()));
        server.route("POST", "user/update", this::update);
        server.route("DELETE", "user/card", this::deleteCard);
        server.route("DELETE", "user", this::deleteAccount);
        server.route("POST", "user/open/app", this::openApp);
        server.route("POST", "user/load/app", this::loadApp);
        server.route("POST", "user/localization", this::localization);
        server.route("GET", "user/language", call -> server.seed("app", "languages"));
        server.route("GET", "user/app/settings", call -> server.seed("app", "settings"));
        server.route("GET", "user/current/flow", call -> map("flow", currentFlow(call.user())));
        server.route("GET", "user/tutorial/main", this::tutorials);
        server.route("GET", "user/tutorial/short", this::shortTutorials);
        server.route("GET", "user/sumsub/access/token", this::sumsubToken);
        server.route("POST", "user/token/refresh", this::refreshToken);
        server.route("POST", "support/screen", this::supportScreen);
        server.route("POST", "user/fleet/join", this::joinFleet);
    }

    /**
     * Scans all users for an exact phone_number match, so the caller must pass the number already
     * stripped of spaces and dashes. Returns null when no user matches, and the first user in the
     * map's order when several do.
     */
    Map<String, Object> byPhone(String phone) {
        return server.users.values().stream().filter(u -> phone.equals(u.get("phone_number"))).findFirst().orElse(null);
    }

    private Object requestSms(Call call) {
        // Spaces and dashes are dropped before the check and before storing, so "12 34-56" is kept
        // as "123456".
        String phone = call.required("phone").replaceAll("[\\s-]", "");
        // An optional plus, then 6 to 15 digits: "123456" passes, while five digits or any letter
        // gives 422.
        if (!phone.matches("\\+?\\d{6,15}")) {
            throw new RiderServer.Failure(422, "The phone number is not valid.");
        }
        String purpose = call.required("purpose");
        // The token must be present, but its value is not compared with anything.
        call.required("token");
        boolean known = byPhone(phone) != null;
        // LOGIN needs an existing account and REGISTRATION needs a free number; any other purpose
        // skips both checks.
        if ("LOGIN".equals(purpose) && !known) {
            // A refusal the app shows (400 with its message): the login offers to register instead.
            throw new RiderServer.Failure(400, "No account uses this phone number.");
        }
        if ("REGISTRATION".equals(purpose) && known) {
            throw new RiderServer.Failure(422, "This phone number is already registered.");
        }
        long now = System.currentTimeMillis();
        Map<String, Object> previous = pending.get(phone);
        // Throttles only a repeat from the same device_id: with the first request sent at t, a
        // second at t+59 000 ms gets 429, and one at t+60 000 ms gets a new code. A different
        // device is never throttled, and its request replaces the pending one.
        if (previous != null && now - (Long) previous.get("sent_at") < RESEND_SECONDS * 1000L
                && call.required("device_id").equals(previous.get("device_id"))) {
            throw new RiderServer.Failure(429, "Wait before asking for another code.");
        }
        String requestToken = RiderServer.randomToken();
        // The stand-in sends no SMS: it logs the code, and smsCode(phone) hands it to a test.
        String code = String.format("%06d", RiderServer.RANDOM.nextInt(1_000_000));
        System.out.println("Stand-in SMS to " + phone + ": code " + code);
        // put overwrites any earlier request for this phone, so only the newest code and token can
        // be verified.
        pending.put(phone, map("device_id", call.required("device_id"), "email", call.text("email"), "sent_at", now, "token", requestToken,
                "code", code));
        return map("token", requestToken, "message", "A code was sent to " + phone, "resend_timeout", RESEND_SECONDS);
    }

    /** The code of the last SMS sent to the phone that is not used yet, or null. */
    String smsCode(String phone) {
        // Normalised as requestSms does, so a test may pass the number as typed. Gives null once
        // verifySms has succeeded, because that removes the request.
        Map<String, Object> request = pending.get(phone.replaceAll("[\\s-]", ""));
        return request == null ? null : (String) request.get("code");
    }

    private Object verifySms(Call call) {
        String phone = call.required("phone").replaceAll("[\\s-]", "");
        call.required("token");
        Map<String, Object> request = pending.get(phone);
        // The app's confirmation screen sends the token of its code request where the phone stands.
        for (Map.Entry<String, Map<String, Object>> entry : new ArrayList<>(pending.entrySet())) {
            if (request == null && phone.equals(entry.getValue().get("token"))) {
                phone = entry.getKey();
                request = pending.get(phone);
            }
        }
        // The code is accepted only from the device that asked for it.
        if (request == null || !call.required("device_id").equals(request.get("device_id"))) {
            throw new RiderServer.Failure(400, "No code was sent to this phone from this device.");
        }
        // A missing code gives 400 as well, since equals(null) is false. The request stays
        // pending, so the rider may try again with no limit on attempts.
        if (!request.get("code").equals(call.text("code"))) {
            // A refusal the confirmation screen shows (400 with its message); the code stays valid for another try.
            throw new RiderServer.Failure(400, "This code is not the one we sent. Check the SMS and try again.");
        }
        // Removing the request makes the code single-use. The phone token returned below is what
        // login and register later spend through phoneOf.
        pending.remove(phone);
        String phoneToken = RiderServer.randomToken();
        phoneTokens.put(phoneToken, phone);
        return map("token", phoneToken, "message", "Phone verified");
    }

    private String phoneOf(Call call) {
        // remove makes the phone token one-shot: it is spent even when the caller then fails, for
        // example a register with a number that is already taken, and the app must then verify the
        // phone again.
        String phone = phoneTokens.remove(call.required("phone_token"));
        if (phone == null) {
            throw new RiderServer.Failure(422, "The phone token is not valid.");
        }
        return phone;
    }

    private Object login(Call call) {
        String phone = phoneOf(call);
        Map<String, Object> user = byPhone(phone);
        if (user == null) {
            throw new RiderServer.Failure(404, "No account uses this phone number.");
        }
        // The language changes only when the app sends one; otherwise the stored language stays.
        if (call.text("language") != null) {
            user.put("language", call.text("language"));
        }
        return map("token", server.issueToken((Integer) user.get("id")));
    }

    private Object register(Call call) {
        // Email and name are checked before phoneOf, so a malformed email leaves the phone token
        // usable for another try.
        String email = call.required("email");
        String name = call.required("name");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new RiderServer.Failure(422, "The email is not valid.");
        }
        String phone = phoneOf(call);
        if (byPhone(phone) != null) {
            throw new RiderServer.Failure(422, "This phone number is already registered.");
        }
        Map<String, Object> settings = server.seed("app", "settings");
        int id = nextUserId++;
        // agree_marketing is null when absent, and otherwise goes through Boolean.valueOf, so only
        // "true" in any case counts as true. The promo code is "RIDER" plus 1000 plus the id, so
        // id 1 gets RIDER1001. Document verification is offered only when the seed enables ID
        // upload and the registration sent no files.
        Map<String, Object> user = map("id", id, "name", name, "email", email, "phone_number", phone,
                "agree_marketing", call.text("agree_marketing") == null ? null : Boolean.valueOf(call.text("agree_marketing")),
                "language", call.text("language"), "promo_code", "RIDER" + (1000 + id),
                "show_document_verification", Boolean.TRUE.equals(settings.get("id_upload_enabled")) && call.files.isEmpty(),
                "wallet", 0, "methods", new ArrayList<Map<String, Object>>(), "selected_method", "wallet");
        server.users.put(id, user);
        return map("token", server.issueToken(id));
    }

    /**
     * The profile as the app reads it (User); wallet and payment state stay inside. The document verification is
     * offered until the rider's documents are sent to the review.
     */
    Object profile(Map<String, Object> user) {
        List<Object> fleets = fleetsOf(user);
        String name = (String) user.get("name");
        // first_name is the text before the first space, so "Rider One" gives "Rider" and a name
        // with no space is kept whole. Debt is the negated wallet floored at 0: a wallet of -250
        // gives 250, and 0 or more gives 0.
        return map("id", user.get("id"), "name", name, "first_name", name.split(" ")[0], "email", user.get("email"),
                "phone_number", user.get("phone_number"), "has_card", server.payments.hasCard(user),
                "agree_marketing", user.get("agree_marketing"), "language", user.get("language"), "fleets", fleets,
                "promo_code", user.get("promo_code"), "short_link", "https://riders.example/invite/" + user.get("promo_code"),
                "show_document_verification", Boolean.TRUE.equals(user.get("show_document_verification"))
                        && !server.idv.isSubmitted("rider-" + user.get("id")),
                "debt", Math.max(0, -(Integer) user.get("wallet")));
    }

    private Object update(Call call) {
        Map<String, Object> user = call.user();
        // The email is validated before any field changes, so a bad email leaves the whole profile
        // untouched; this answers 400, where register answers 422.
        if (call.text("email") != null && !call.text("email").matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new RiderServer.Failure(400, "The email is not valid.");
        }
        // Only the fields sent are overwritten.
        for (String field : new String[] {"name", "email", "language"}) {
            if (call.text(field) != null) {
                user.put(field, call.text(field));
            }
        }
        if (call.text("agree_marketing") != null) {
            // Here both "true" and "1" count as consent; any other value stores false.
            user.put("agree_marketing", "true".equals(call.text("agree_marketing")) || "1".equals(call.text("agree_marketing")));
        }
        return map("message", "Profile updated");
    }

    /** Deletes the calling rider: their user goes, so their token and phone number no longer log in. */
    private Object deleteAccount(Call call) {
        Map<String, Object> user = call.user();
        // The user is removed from the map by value. Then every session whose user id is no longer
        // in users is dropped, which ends all the tokens of the deleted rider.
        server.users.values().remove(user);
        server.sessions.values().removeIf(id -> !server.users.containsKey(id));
        return map("message", "Account deleted");
    }

    private Object deleteCard(Call call) {
        Map<String, Object> user = call.user();
        if (!server.payments.hasCard(user)) {
            throw new RiderServer.Failure(404, "No card is saved.");
        }
        server.payments.removeCards(user);
        return map("message", "Card removed");
    }

    private Object openApp(Call call) {
        String minimum = server.seed("app", "min_app_version");
        // Only a version below the minimum requires an update; an equal version passes.
        boolean old = compareVersions(call.required("app_version"), minimum) < 0;
        return map("update_required", old, "min_app_version", minimum);
    }

    /**
     * Compares part by part, splitting at dots and dashes, with missing or non-numeric parts
     * counted as 0. For example "1.10" is after "1.9" because 10 > 9, "2.0" equals "2", and
     * "1.2-beta" equals "1.2". A numeric part too large for an int makes parseInt throw.
     */
    static int compareVersions(String a, String b) {
        String[] x = a.split("[.-]");
        String[] y = b.split("[.-]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length && x[i].matches("\\d+") ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length && y[i].matches("\\d+") ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    /** The public fleets and the private ones the rider joined by their access code. */
    @SuppressWarnings("unchecked")
    List<Object> fleetsOf(Map<String, Object> user) {
        // getOrDefault does not store the empty list, so reading the fleets leaves a rider with no
        // joined fleets unchanged.
        List<Object> joined = (List<Object>) user.getOrDefault("joined_fleets", new ArrayList<>());
        List<Object> fleets = new ArrayList<>();
        for (Map<String, Object> fleet : server.sharing.fleets()) {
            // A fleet is listed when it is public (it has no access code) or when the rider joined
            // it; the order is that of sharing.fleets().
            if (fleet.get("access_code") == null || joined.contains(fleet.get("id"))) {
                fleets.add(map("id", fleet.get("id"), "name", fleet.get("name")));
            }
        }
        return fleets;
    }

    /** Joins the private fleet whose access code is given; a wrong code answers the field's error. */
    @SuppressWarnings("unchecked")
    private Object joinFleet(Call call) {
        Map<String, Object> user = call.user();
        // The code is trimmed and compared ignoring case, so " abc " joins a fleet whose code is
        // "ABC". A public fleet's null code never matches. When several fleets match, the first
        // one wins.
        String code = call.required("access_code").trim();
        for (Map<String, Object> fleet : server.sharing.fleets()) {
            if (code.equalsIgnoreCase((String) fleet.get("access_code"))) {
                List<Object> joined = (List<Object>) user.computeIfAbsent("joined_fleets", key -> new ArrayList<>());
                // Joining the same fleet again adds its id only once, and the answer is still a
                // success with the current list.
                if (!joined.contains(fleet.get("id"))) joined.add(fleet.get("id"));
                return map("message", "You joined " + fleet.get("name") + ".", "fleets", fleetsOf(user));
            }
        }
        // The message is also set under "error", the field that the join form reads.
        throw new RiderServer.Failure(400, "No fleet has this code.").with("error", "No fleet has this code.");
    }

    private Object loadApp(Call call) {
        double lon = Double.parseDouble(call.required("user_longitude"));
        double lat = Double.parseDouble(call.required("user_latitude"));
        // The first fleet whose zone contains the point names the service; if none does, the app
        // is told OUT_OF_ZONE.
        for (Map<String, Object> fleet : server.sharing.fleets()) {
            if (Sharing.inAnyZone(fleet, lat, lon)) {
                return map("status", "OK", "message", fleet.get("name"));
            }
        }
        return map("status", "OUT_OF_ZONE", "message", "No service at this place yet.");
    }

    private Object localization(Call call) {
        Map<String, Map<String, Object>> all = server.seed("app", "localization");
        // A rider who has no language yet (a first start, before any sign-in) gets the first served one.
        List<Map<String, Object>> languages = server.seed("app", "languages");
        // When the code is absent or empty, the first served language's key is used.
        String code = call.text("code") == null || call.text("code").isEmpty() ? (String) languages.get(0).get("key") : call.text("code");
        Map<String, Object> language = all.get(code);
        if (language == null) {
            throw new RiderServer.Failure(404, "No localization for " + code);
        }
        // When the app's date_updated equals the served one, the translations are sent as an empty
        // map so the app keeps the strings it has. When it differs or is missing, the full strings
        // are sent.
        boolean current = language.get("date_updated").equals(call.text("date_updated"));
        return map("code", code, "date_updated", language.get("date_updated"),
                "translations", current ? Map.of() : language.get("strings"));
    }

    String currentFlow(Map<String, Object> user) {
        // An active taxi ride wins over a current rental; with neither, the flow is SHARING.
        if (server.taxi.activeRide(user) != null) {
            return "TAXI";
        }
        if (server.rentals.current(user) != null) {
            return "RENTAL";
        }
        return "SHARING";
    }

    private Object tutorials(Call call) {
        Map<String, Object> all = server.seed("app", "tutorials");
        Object flow = all.get(call.required("flow"));
        // An unknown flow falls back to the SHARING tutorials. supportScreen instead refuses an
        // unknown flow with 422.
        return flow != null ? flow : all.get("SHARING");
    }

    /** The support screen's items of one flow (the seed's per flow), as {"items": [...]}. */
    private Object supportScreen(Call call) {
        Map<String, Object> all = server.seed("app", "support");
        Object items = all.get(call.required("flow"));
        if (items == null) {
            throw new RiderServer.Failure(422, "The selected flow is invalid.");
        }
        return map("items", items);
    }

    private Object shortTutorials(Call call) {
        Map<String, Object> rented = server.rentals.car(call.requiredInt("vehicle_id"));
        // The vehicle id is looked up among rented cars first, then among sharing vehicles.
        Map<String, Object> vehicle = rented != null ? rented : server.sharing.vehicle(call.requiredInt("vehicle_id"));
        Map<String, List<Object>> all = server.seed("app", "short_tutorials");
        List<Object> steps = all.get(call.required("type"));
        if (steps == null) {
            throw new RiderServer.Failure(404, "No tutorial of type " + call.text("type"));
        }
        List<Object> forVehicle = new ArrayList<>();
        for (Object step : steps) {
            Object only = ((Map<?, ?>) step).get("vehicle_type");
            // A step with no vehicle_type applies to every vehicle; a step with one is kept only
            // when it equals the vehicle's type.
            if (only == null || only.equals(vehicle.get("type"))) {
                forVehicle.add(step);
            }
        }
        return map("steps", forVehicle);
    }

    /** The ID-verification id of a user asked to verify; the access token is bound to it. */
    static String verificationId(Map<String, Object> user) {
        // This reads only the stored flag, so the id stays after the documents are submitted,
        // although the profile then stops offering verification.
        return Boolean.TRUE.equals(user.get("show_document_verification")) ? "verification-" + user.get("id") : null;
    }

    /** A new access token for the signed-in user; the token it replaces stops working. */
    private Object refreshToken(Call call) {
        Map<String, Object> user = call.user();
        // call.user() has already resolved the rider, so the old token still authenticates this
        // call before its session is removed. The user's other sessions stay.
        server.sessions.remove(call.header("Authorization").replaceFirst("^Bearer ", ""));
        return map("token", server.issueToken((Integer) user.get("id")));
    }

    /**
     * The verification SDK's access token, which its server (IdvServer) issues for the user's applicant. An empty
     * user_verification_id (the profile's document row and the map's header name none) asks for the user's own.
     */
    private Object sumsubToken(Call call) {
        Map<String, Object> user = call.user();
        String asked = call.text("user_verification_id");
        String own = verificationId(user);
        // Only a user who has a verification id gets a token, and the id asked for must be empty,
        // absent or their own. For user 7, "" or "verification-7" gives a token for "rider-7",
        // while "verification-8" gives 404.
        if (own == null || !(asked == null || asked.isEmpty() || asked.equals(own))) {
            throw new RiderServer.Failure(404, "No such verification for this user.");
        }
        return map("token", server.idv.issueToken("rider-" + user.get("id")));
    }
}
