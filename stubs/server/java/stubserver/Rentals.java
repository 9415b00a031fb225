/*
 * Stand-in for the rider app's backend (test source root): car rentals in the stand-in server:
 * rental zones, models free in a date range, booking (paid up front), cancelling and the current
 * rental: BOOKED until the rider starts it (from START_EARLY_MINUTES before pick-up), RIDE until the car is
 * returned at the return zone, then ENDED; a booking never started ends at its return date. The rented
 * car answers the vehicle calls (status, start, pause, unpause, end) as vehicle CAR_IDS + the rental's id;
 * the status call names it by the rental's id.
 */
package stubserver;

import static stubserver.RiderServer.map;

import java.time.Duration;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Keeps bookings in an in-memory list whose ids come from its size, and works out each rental's
 * status from its cancelled, returned and paused flags and the clock rather than storing it. A
 * booking passes the route, date-range, current-rental, ID-verification, free-unit and payment
 * checks. It is then charged in full through Payments: the day price plus add-ons, times the whole
 * days, rounded up. Cancelling refunds only bookings that were paid from the wallet. The vehicle
 * calls reach the rented car through start, pause, end and vehicleStatus, which return null for
 * any vehicle that is not the caller's current rental.
 */
final class Rentals {
    /** Rental dates go out as ISO local date-times, the form the app parses. */
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ISO_LOCAL_DATE_TIME;

    private final RiderServer server;
    private final List<Map<String, Object>> rentals = new ArrayList<>();
    /** The rented car's vehicle id is this plus the rental's id. */
    static final int CAR_IDS = 100_000;
    /** How long before pick-up a booking may be started. */
    static final int START_EARLY_MINUTES = 30;
    /** How near its return zone's point the car must be given back, in km. */
    static final double RETURN_RADIUS_KM = 2;

    Rentals(RiderServer server) {
        this.server = server;
        server.route("GET", "user/rental/current/ride", this::currentRide);
        server.route("POST", "user/rental/cancel", this::cancel);
        server.route("POST", "user/rental/validate/date/range", call -> {
            call.user();
            range(call);
            return null;
        });
        server.route("POST", "user/rental/available/models", this::available);
        server.route("POST", "user/rental/book/vehicle", this::book);
        server.route("POST", "user/rental/model/details", this::details);
    }

    private List<Map<String, Object>> seed(String key) {
        return server.seed("rent", key);
    }

    /** Accepts "yyyy-MM-dd HH:mm[:ss]", the ISO form with T, a plain date, or epoch seconds/millis. */
    static LocalDateTime date(String text) {
        try {
            if (text.matches("\\d{9,}")) {
                long value = Long.parseLong(text);
                return LocalDateTime.ofInstant(value > 99_999_999_999L ? Instant.ofEpochMilli(value) : Instant.ofEpochSecond(value), ZoneId.systemDefault());
            }
            if (text.matches("\\d{4}-\\d{2}-\\d{2}")) {
                return LocalDate.parse(text).atStartOfDay();
            }
            String iso = text.replace(' ', 'T');
            return LocalDateTime.parse(iso.length() == 16 ? iso + ":00" : iso);
        } catch (DateTimeParseException | ArithmeticException e) {
            throw new RiderServer.Failure(400, "Not a date: " + text);
        }
    }

    /** The asked range: it must start in the future and end after it starts. */
    private LocalDateTime[] range(Call call) {
        LocalDateTime from = date(call.required("pick_up_date"));
        LocalDateTime to = date(call.required("return_date"));
        if (from.isBefore(LocalDateTime.now().minusMinutes(1))) {
            throw new RiderServer.Failure(400, "The pick-up date is in the past.");
        }
        if (!to.isAfter(from)) {
            throw new RiderServer.Failure(400, "The return date must come after the pick-up date.");
        }
        return new LocalDateTime[] {from, to};
    }

    private static long days(LocalDateTime[] range) {
        return Math.max(1, (Duration.between(range[0], range[1]).toMinutes() + 1439) / 1440);
    }

    private Map<String, Object> zone(int id) {
        return seed("zones").stream().filter(z -> z.get("id").equals(id)).findFirst()
                .orElseThrow(() -> new RiderServer.Failure(404, "No rental zone " + id));
    }

    Object zones(Call call) {
        call.user();
        List<Object> zones = new ArrayList<>();
        for (Map<String, Object> zone : seed("zones")) {
            zones.add(map("id", zone.get("id"), "name", zone.get("name"), "linked_zone_ids", zone.get("linked_zone_ids"),
                    "coordinates", zone.get("coordinates")));
        }
        return map("zones", zones);
    }

    /** Pick-up and return zones must be linked (or the same). */
    private void route(Call call) {
        int from = call.requiredInt("pick_up_location"), to = call.requiredInt("return_location");
        if (from != to && !((List<?>) zone(from).get("linked_zone_ids")).contains(to)) {
            throw new RiderServer.Failure(422, "The car can't be returned to " + zone(to).get("name") + ".");
        }
    }

    String status(Map<String, Object> rental) {
        LocalDateTime now = LocalDateTime.now();
        if (Boolean.TRUE.equals(rental.get("cancelled"))) {
            return "CANCELLED";
        }
        if (Boolean.TRUE.equals(rental.get("returned"))) {
            return "ENDED";
        }
        return rental.get("paused") != null ? "RIDE" : now.isBefore((LocalDateTime) rental.get("to")) ? "BOOKED" : "ENDED";
    }

    /** The user's current rental whose car is vehicleId, or null. */
    private Map<String, Object> byCar(Map<String, Object> user, int vehicleId) {
        Map<String, Object> rental = current(user);
        return rental != null && CAR_IDS + (Integer) rental.get("id") == vehicleId ? rental : null;
    }

    /** The rented car as the app reads it (Vehicle): at its pick-up zone until it is returned. */
    private Map<String, Object> car(Map<String, Object> rental) {
        Map<String, Object> model = seed("models").stream().filter(m -> m.get("id").equals(rental.get("model_id"))).findFirst().get();
        boolean riding = "RIDE".equals(status(rental));
        return map("id", CAR_IDS + (Integer) rental.get("id"), "name", model.get("name"), "image_url", model.get("image_url"),
                "coordinates", zone((Integer) rental.get("start_zone")).get("coordinates"), "type", "CAR", "model_id", model.get("id"),
                "fuel_type", "GASOLINE", "active_addons", rental.get("addons"), "is_active_ride", riding, "allow_pause", true,
                "is_paused", Boolean.TRUE.equals(rental.get("paused")));
    }

    /** The rented car that is vehicleId, whoever rents it, or null for another vehicle (the short tutorials read its type). */
    Map<String, Object> car(int vehicleId) {
        return rentals.stream().filter(r -> CAR_IDS + (Integer) r.get("id") == vehicleId).findFirst().map(this::car).orElse(null);
    }

    /** The km from the point to the rental's return zone. */
    private double fromReturnZone(Map<String, Object> rental, double lat, double lon) {
        Map<?, ?> at = (Map<?, ?>) zone((Integer) rental.get("end_zone")).get("coordinates");
        return Sharing.km(lat, lon, Sharing.number(at.get("latitude")), Sharing.number(at.get("longitude")));
    }

    /**
     * The vehicle status of the current rental named by its id (user/scooter/status), or null for another
     * vehicle: before a start, available once the pick-up is near; ending, available at the return zone.
     */
    Map<String, Object> vehicleStatus(Call call, Map<String, Object> user, int rentalId, boolean ending) {
        Map<String, Object> rental = current(user);
        if (rental == null || !rental.get("id").equals(rentalId)) {
            return null;
        }
        String status = status(rental);
        String message = null;
        if (!ending && !"BOOKED".equals(status)) {
            message = "This rental has started already.";
        } else if (!ending && LocalDateTime.now().plusMinutes(START_EARLY_MINUTES).isBefore((LocalDateTime) rental.get("from"))) {
            message = "Your rental starts at " + ((LocalDateTime) rental.get("from")).format(SHOWN) + ".";
        } else if (ending && !"RIDE".equals(status)) {
            message = "This rental has not started.";
        } else if (ending) {
            Double lat = call.decimal("user_latitude"), lon = call.decimal("user_longitude");
            if (lat != null && lon != null && fromReturnZone(rental, lat, lon) > RETURN_RADIUS_KM) {
                message = "Return the car to " + zone((Integer) rental.get("end_zone")).get("name") + ".";
            }
        }
        Map<String, Object> answer = map("message", message, "scooter", car(rental), "is_available", message == null);
        if (ending) {
            answer.put("end_ride_photos", List.of());
        }
        return answer;
    }

    /** Starts the rented car (user/scooter/ride/start/manual), or null for another vehicle. */
    Map<String, Object> start(Map<String, Object> user, int vehicleId) {
        Map<String, Object> rental = byCar(user, vehicleId);
        if (rental == null) {
            return null;
        }
        if (!"BOOKED".equals(status(rental)) || LocalDateTime.now().plusMinutes(START_EARLY_MINUTES).isBefore((LocalDateTime) rental.get("from"))) {
            throw new RiderServer.Failure(422, "This rental can't be started now.");
        }
        rental.put("paused", false);
        return map("active_ride_id", rental.get("id"), "vehicle", car(rental), "addons", List.of());
    }

    /** Locks (pause) or unlocks the rented car, or null for another vehicle. */
    Map<String, Object> pause(Map<String, Object> user, int vehicleId, boolean pause) {
        Map<String, Object> rental = byCar(user, vehicleId);
        if (rental == null) {
            return null;
        }
        if (!"RIDE".equals(status(rental))) {
            throw new RiderServer.Failure(422, "This rental has not started.");
        }
        if (pause == (Boolean) rental.get("paused")) {
            throw new RiderServer.Failure(409, pause ? "The car is locked already." : "The car is not locked.");
        }
        rental.put("paused", pause);
        return map("message", pause ? "Car locked" : "Car unlocked");
    }

    /** Returns the rented car (user/scooter/ride/end) at its return zone, or null for another vehicle. */
    Map<String, Object> end(Call call, Map<String, Object> user, int vehicleId) {
        Map<String, Object> rental = byCar(user, vehicleId);
        if (rental == null) {
            return null;
        }
        if (!"RIDE".equals(status(rental))) {
            throw new RiderServer.Failure(422, "This rental has not started.");
        }
        Double lat = call.decimal("user_latitude"), lon = call.decimal("user_longitude");
        if (lat != null && lon != null && fromReturnZone(rental, lat, lon) > RETURN_RADIUS_KM) {
            throw new RiderServer.Failure(422, "Return the car to " + zone((Integer) rental.get("end_zone")).get("name") + ".");
        }
        rental.put("returned", true);
        return map("ride_id", rental.get("id"), "vehicle_id", vehicleId, "user_id", user.get("id"),
                "total_paid", server.payments.format((Integer) rental.get("total")), "payment_info", "Paid at booking");
    }

    Map<String, Object> current(Map<String, Object> user) {
        for (Map<String, Object> rental : rentals) {
            String status = status(rental);
            if (rental.get("user_id").equals(user.get("id")) && ("BOOKED".equals(status) || "RIDE".equals(status))) {
                return rental;
            }
        }
        return null;
    }

    private boolean free(Map<String, Object> model, int zone, LocalDateTime[] range) {
        if (!((List<?>) model.get("zone_ids")).contains(zone)) {
            return false;
        }
        long taken = rentals.stream().filter(r -> r.get("model_id").equals(model.get("id")) && !"CANCELLED".equals(status(r))
                && ((LocalDateTime) r.get("from")).isBefore(range[1]) && range[0].isBefore((LocalDateTime) r.get("to"))).count();
        return taken < (Integer) model.get("units");
    }

    private Map<String, Object> modelView(Map<String, Object> model, LocalDateTime[] range, List<Integer> addons) {
        long days = days(range);
        int total = price(model, addons) * (int) days;
        return map("id", model.get("id"), "name", model.get("name"), "image_url", model.get("image_url"), "features", model.get("features"),
                "details", days + (days == 1 ? " day · " : " days · ") + server.payments.format(total));
    }

    /** Day price of the model and the add-ons chosen. */
    private int price(Map<String, Object> model, List<Integer> addons) {
        int price = (Integer) model.get("day_price");
        for (Map<String, Object> addon : seed("addons")) {
            if (addons.contains(addon.get("id"))) {
                price += (Integer) addon.get("price_cents");
            }
        }
        return price;
    }

    private Object available(Call call) {
        call.user();
        route(call);
        LocalDateTime[] range = range(call);
        int zone = call.requiredInt("pick_up_location");
        List<Object> models = new ArrayList<>();
        for (Map<String, Object> model : seed("models")) {
            if (free(model, zone, range)) {
                models.add(modelView(model, range, List.of()));
            }
        }
        return map("vehicle_models", models, "localized_title", models.size() + " cars at " + zone(zone).get("name"));
    }

    private Map<String, Object> model(Call call) {
        int id = call.requiredInt("vehicle_model");
        return seed("models").stream().filter(m -> m.get("id").equals(id)).findFirst()
                .orElseThrow(() -> new RiderServer.Failure(404, "No car model " + id));
    }

    private static List<Integer> addonIds(Call call) {
        List<Integer> ids = new ArrayList<>();
        call.all("addons").forEach(a -> ids.add(Integer.valueOf(a)));
        return ids;
    }

    private List<Object> addonViews(LocalDateTime[] range) {
        List<Object> views = new ArrayList<>();
        for (Map<String, Object> addon : seed("addons")) {
            views.add(map("id", addon.get("id"), "title", addon.get("title"), "summary", addon.get("summary"),
                    "price", server.payments.format((Integer) addon.get("price_cents") * (int) days(range))));
        }
        return views;
    }

    private Object details(Call call) {
        call.user();
        LocalDateTime[] range = range(call);
        return map("vehicle_model", modelView(model(call), range, addonIds(call)), "addons", addonViews(range));
    }

    /** A refused booking answers 400 with the action the app reads from the body (BookVehicleResponseError). */
    private Object book(Call call) {
        Map<String, Object> user = call.user();
        route(call);
        LocalDateTime[] range = range(call);
        Map<String, Object> model = model(call);
        int zone = call.requiredInt("pick_up_location");
        if (current(user) != null) {
            throw new RiderServer.Failure(400, "You have a rental already.").with("error", "booking_active");
        }
        String verification = Accounts.verificationId(user);
        if (verification != null) {
            throw new RiderServer.Failure(400, "Verify your ID first.").with("action_document_verification_required", true)
                    .with("user_verification_id", verification);
        }
        if (!free(model, zone, range)) {
            throw new RiderServer.Failure(400, "This car is no longer free for these dates.");
        }
        int total = price(model, addonIds(call)) * (int) days(range);
        if (!server.payments.canPay(user, total)) {
            throw new RiderServer.Failure(400, "Top up your wallet or add a card.").with("action_open_wallet", true)
                    .with("action_save_card", !server.payments.hasCard(user));
        }
        String paid = server.payments.charge(user, total);
        Map<String, Object> rental = map("id", rentals.size() + 1, "user_id", user.get("id"), "model_id", model.get("id"),
                "start_zone", zone, "end_zone", call.requiredInt("return_location"), "from", range[0], "to", range[1],
                "addons", addonIds(call), "total", total, "from_wallet", paid.startsWith("Paid from wallet"));
        rentals.add(rental);
        return map("rental", view(rental), "booking_id", rental.get("id"));
    }

    private Map<String, Object> view(Map<String, Object> rental) {
        Map<String, Object> model = seed("models").stream().filter(m -> m.get("id").equals(rental.get("model_id"))).findFirst().get();
        LocalDateTime[] range = {(LocalDateTime) rental.get("from"), (LocalDateTime) rental.get("to")};
        @SuppressWarnings("unchecked")
        List<Integer> addons = (List<Integer>) rental.get("addons");
        return map("id", rental.get("id"), "status", status(rental), "start_date", range[0].format(SHOWN), "end_date", range[1].format(SHOWN),
                "vehicle_model", modelView(model, range, addons), "start_zone_name", zone((Integer) rental.get("start_zone")).get("name"),
                "end_zone_name", zone((Integer) rental.get("end_zone")).get("name"));
    }

    private Object currentRide(Call call) {
        Map<String, Object> rental = current(call.user());
        if (rental == null) {
            return map("addons", List.of());
        }
        LocalDateTime[] range = {(LocalDateTime) rental.get("from"), (LocalDateTime) rental.get("to")};
        List<Object> chosen = new ArrayList<>(addonViews(range));
        chosen.removeIf(addon -> !((List<?>) rental.get("addons")).contains(((Map<?, ?>) addon).get("id")));
        Map<String, Object> answer = map("rental", view(rental), "addons", chosen);
        if ("RIDE".equals(status(rental))) {
            answer.put("vehicle", car(rental));
        }
        return answer;
    }

    private Object cancel(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> rental = current(user);
        if (rental == null || !"BOOKED".equals(status(rental))) {
            throw new RiderServer.Failure(404, "No booking to cancel.");
        }
        rental.put("cancelled", true);
        if (Boolean.TRUE.equals(rental.get("from_wallet"))) {
            user.put("wallet", (Integer) user.get("wallet") + (Integer) rental.get("total"));
        }
        return map("message", "Booking cancelled, " + server.payments.format((Integer) rental.get("total")) + " refunded");
    }
}
