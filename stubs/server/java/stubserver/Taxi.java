/*
 * Stand-in for the rider app's backend (test source root): taxi rides in the stand-in server:
 * zones, place search and reverse geocoding over the seeded places, fare quotes per class,
 * ride requests (now or scheduled) whose status follows the clock from request to end, then
 * cancelling and rating.
 */
package stubserver;

import static stubserver.RiderServer.map;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Taxi {
    /** Seconds after the request at which the ride is accepted, the driver arrives and the trip starts. */
    static final int ACCEPTED = 10, ARRIVED = 60, BOARDED = 120;
    /** Average speed of a ride, km/h. */
    static final double SPEED = 30;

    private final RiderServer server;
    /** Quote token to its user_id, start, end, class and price. */
    private final Map<String, Map<String, Object>> quotes = new HashMap<>();
    private final List<Map<String, Object>> rides = new ArrayList<>();
    private final List<Map<String, Object>> scheduled = new ArrayList<>();

    Taxi(RiderServer server) {
        this.server = server;
        server.route("GET", "user/taxi/zones", call -> {
            call.user();
            return map("zones", server.seed("taxi", "zones"));
        });
        server.route("GET", "user/taxi/suggestions", this::suggestions);
        server.route("GET", "user/taxi/place", this::reverseGeocode);
        server.route("POST", "user/taxi/classes", this::classes);
        server.route("POST", "user/taxi/status", this::status);
        server.route("POST", "user/taxi/request", this::request);
        server.route("GET", "user/taxi/ride", this::ride);
        server.route("DELETE", "user/taxi/ride", this::cancel);
        server.route("POST", "user/taxi/ride/rate", this::rate);
        server.route("GET", "user/taxi/scheduled/rides", this::scheduledRides);
        server.route("DELETE", "user/taxi/scheduled/rides", this::cancelScheduled);
    }

    private List<Map<String, Object>> places() {
        return server.seed("taxi", "places");
    }

    private static double lat(Map<String, Object> place) {
        return Sharing.number(place.get("latitude"));
    }

    private static double lon(Map<String, Object> place) {
        return Sharing.number(place.get("longitude"));
    }

    private Object suggestions(Call call) {
        call.user();
        String phrase = call.required("search").toLowerCase(Locale.ROOT);
        double lat = call.decimal("user_latitude"), lon = call.decimal("user_longitude");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> place : places()) {
            if ((place.get("title") + " " + place.get("address")).toLowerCase(Locale.ROOT).contains(phrase)) {
                found.add(place);
            }
        }
        found.sort(Comparator.comparingDouble(p -> Sharing.km(lat, lon, lat(p), lon(p))));
        return map("items", found);
    }

    private Map<String, Object> nearest(double lat, double lon) {
        return places().stream().min(Comparator.comparingDouble(p -> Sharing.km(lat, lon, lat(p), lon(p)))).orElse(null);
    }

    private Object reverseGeocode(Call call) {
        call.user();
        double lat = Double.parseDouble(call.required("latitude")), lon = Double.parseDouble(call.required("longitude"));
        Map<String, Object> place = nearest(lat, lon);
        if (place == null || Sharing.km(lat, lon, lat(place), lon(place)) > 1) {
            return map("address", String.format(Locale.ROOT, "%.5f, %.5f", lat, lon));
        }
        return map("address", place.get("title"), "details", place.get("place_id"));
    }

    /** A place token is a place_id or "latitude,longitude". */
    private Map<String, Object> place(String token) {
        for (Map<String, Object> place : places()) {
            if (place.get("place_id").equals(token)) {
                return place;
            }
        }
        String[] parts = token.split(",");
        try {
            double lat = Double.parseDouble(parts[0]), lon = Double.parseDouble(parts[1]);
            Map<String, Object> near = nearest(lat, lon);
            String name = near != null && Sharing.km(lat, lon, lat(near), lon(near)) < 0.2 ? (String) near.get("title") : token;
            return map("title", name, "address", "", "latitude", lat, "longitude", lon, "place_id", token);
        } catch (RuntimeException e) {
            throw new RiderServer.Failure(404, "Unknown place " + token);
        }
    }

    private boolean inZone(double lat, double lon) {
        for (Map<String, Object> zone : server.<List<Map<String, Object>>>seed("taxi", "zones")) {
            List<?> rings = (List<?>) ((Map<?, ?>) zone.get("geometry")).get("coordinates");
            List<Map<String, Object>> polygon = new ArrayList<>();
            for (Object point : (List<?>) rings.get(0)) {
                polygon.add(map("longitude", ((List<?>) point).get(0), "latitude", ((List<?>) point).get(1)));
            }
            if (Sharing.contains(polygon, lat, lon)) {
                return true;
            }
        }
        return false;
    }

    private Object classes(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> start = place(call.required("start_token")), end = place(call.required("end_token"));
        // 400: the app reads the body of a 400 answer to this call as its typed error (a notice to show).
        if (!inZone(lat(start), lon(start)) || !inZone(lat(end), lon(end))) {
            throw new RiderServer.Failure(400, "This trip leaves the taxi zone.");
        }
        double km = Sharing.km(lat(start), lon(start), lat(end), lon(end));
        List<Object> classes = new ArrayList<>();
        for (Map<String, Object> taxiClass : server.<List<Map<String, Object>>>seed("taxi", "classes")) {
            int price = (Integer) taxiClass.get("base_price") + (int) Math.round(km * (Integer) taxiClass.get("km_price"));
            String token = RiderServer.randomToken();
            quotes.put(token, map("user_id", user.get("id"), "start", start, "end", end, "class", taxiClass, "price", price, "km", km));
            classes.add(map("id", taxiClass.get("id"), "title", taxiClass.get("title"), "image_url", taxiClass.get("image_url"),
                    "price", server.payments.format(price), "waiting_time", taxiClass.get("waiting_minutes") + " min", "token", token, "is_active", true));
        }
        Map<String, Object> schedule = server.seed("taxi", "schedule");
        List<Object> dates = new ArrayList<>(), times = new ArrayList<>();
        for (int day = 0; day < (Integer) schedule.get("days"); day++) {
            LocalDate date = LocalDate.now().plusDays(day);
            dates.add(map("formatted_date", date.format(DateTimeFormatter.ofPattern("EEE d MMM", Locale.ENGLISH)), "date", date.toString()));
        }
        for (Object time : (List<?>) schedule.get("times")) {
            times.add(map("formatted_time", time, "time", time));
        }
        // The request sheet's payment row reads PAYMENT_CARD, CASH or ADD: a card selected, else (the wallet pays) ADD.
        return map("classes", classes, "waypoints", List.of(List.of(lat(start), lon(start)), List.of(lat(end), lon(end))),
                "payment_method", server.payments.cardSelected(user) ? "PAYMENT_CARD" : "ADD", "selected_payment_method_info", server.payments.selectedInfo(user),
                "scheduled_data", map("dates", dates, "times", times, "pricing_info", schedule.get("pricing_info")));
    }

    Map<String, Object> activeRide(Map<String, Object> user) {
        for (Map<String, Object> ride : rides) {
            if (ride.get("user_id").equals(user.get("id")) && !Boolean.TRUE.equals(ride.get("cancelled")) && !"RIDE_ENDED".equals(status(ride))) {
                return ride;
            }
        }
        return null;
    }

    private Object status(Call call) {
        Map<String, Object> user = call.user();
        boolean active = activeRide(user) != null;
        boolean inZone = inZone(Double.parseDouble(call.required("user_latitude")), Double.parseDouble(call.required("user_longitude")));
        return map("has_active_ride", active, "can_request_ride", !active && inZone && server.payments.canPay(user));
    }

    private Object request(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> quote = quotes.get(call.required("token"));
        if (quote == null || !quote.get("user_id").equals(user.get("id"))) {
            throw new RiderServer.Failure(404, "This price offer is unknown or used.");
        }
        if (!server.payments.canPay(user, (Integer) quote.get("price"))) {
            throw new RiderServer.Failure(400, "Top up your wallet or add a card.").with("action", "OPEN_WALLET")
                    .with("message_title", "Not enough money").with("amount", quote.get("price"));
        }
        String date = call.text("scheduled_date"), time = call.text("scheduled_time");
        if (date != null || time != null) {
            if (date == null || time == null) {
                throw new RiderServer.Failure(422, "A scheduled ride needs a date and a time.");
            }
            if (!LocalDate.parse(date).atTime(LocalTime.parse(time)).isAfter(java.time.LocalDateTime.now())) {
                throw new RiderServer.Failure(422, "The scheduled time has passed.");
            }
            quotes.remove(call.text("token"));
            int id = 1000 + scheduled.size() + 1;
            scheduled.add(map("id", id, "user_id", user.get("id"), "quote", quote, "date", date, "time", time));
            return map("ride_id", id, "scheduled_ride", true);
        }
        if (activeRide(user) != null) {
            throw new RiderServer.Failure(409, "You have a ride already.");
        }
        quotes.remove(call.text("token"));
        int id = rides.size() + 1;
        rides.add(map("id", id, "user_id", user.get("id"), "quote", quote, "requested", System.currentTimeMillis()));
        return map("ride_id", id, "scheduled_ride", false);
    }

    private static long elapsed(Map<String, Object> ride) {
        return (System.currentTimeMillis() - (Long) ride.get("requested")) / 1000;
    }

    /** The ride's status from the time since it was requested and the trip's length. */
    static String status(Map<String, Object> ride) {
        long seconds = elapsed(ride);
        double km = (Double) ((Map<?, ?>) ride.get("quote")).get("km");
        long trip = Math.max(60, Math.round(km / SPEED * 3600));
        return seconds < ACCEPTED ? "RIDE_REQUESTED" : seconds < ARRIVED ? "RIDE_ACCEPTED" : seconds < BOARDED ? "DRIVER_ARRIVED"
                : seconds < BOARDED + trip ? "RIDE_STARTED" : "RIDE_ENDED";
    }

    private Map<String, Object> find(Map<String, Object> user, Integer id) {
        for (int i = rides.size() - 1; i >= 0; i--) {
            Map<String, Object> ride = rides.get(i);
            if (ride.get("user_id").equals(user.get("id")) && (id == null || ride.get("id").equals(id))) {
                return ride;
            }
        }
        return null;
    }

    private static Map<String, Object> ridePlace(Object place) {
        Map<?, ?> p = (Map<?, ?>) place;
        return map("name", p.get("title"), "address", p.get("address"), "latitude", p.get("latitude"), "longitude", p.get("longitude"));
    }

    @SuppressWarnings("unchecked")
    private Object ride(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> ride = find(user, call.integer("ride_id"));
        if (ride == null || Boolean.TRUE.equals(ride.get("cancelled"))) {
            return map("status_text", scheduledInfo(user), "show_generic_info", false);
        }
        String status = status(ride);
        Map<String, Object> quote = (Map<String, Object>) ride.get("quote");
        Map<String, Object> start = (Map<String, Object>) quote.get("start");
        if ("RIDE_ENDED".equals(status) && ride.get("payment_info") == null) {
            ride.put("payment_info", server.payments.charge(user, (Integer) quote.get("price")));
        }
        Map<String, Object> driver = null;
        if (!"RIDE_REQUESTED".equals(status)) {
            List<Map<String, Object>> drivers = server.seed("taxi", "drivers");
            driver = new HashMap<>(drivers.get(((Integer) ride.get("id") - 1) % drivers.size()));
            double away = "RIDE_ACCEPTED".equals(status) ? (ARRIVED - elapsed(ride)) * 0.0001 : 0;
            driver.put("location", map("latitude", lat(start) + away, "longitude", lon(start) + away));
        }
        long waiting = Math.max(0, ARRIVED - elapsed(ride));
        return map("ride", map("id", ride.get("id"), "status", status, "driver", driver,
                        "waiting_time", "RIDE_STARTED".equals(status) || "RIDE_ENDED".equals(status) ? null : (waiting + 59) / 60 + " min",
                        "start_place", ridePlace(start), "end_place", ridePlace(quote.get("end")),
                        "total_paid", "RIDE_ENDED".equals(status) ? server.payments.format((Integer) quote.get("price")) : null,
                        "payment_info", ride.get("payment_info"), "elapsed_seconds_since_requested", elapsed(ride)),
                "status_text", scheduledInfo(user), "show_generic_info", false,
                "next_request_in", "RIDE_ENDED".equals(status) ? null : 5);
    }

    private Object cancel(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> ride = find(user, call.requiredInt("ride_id"));
        if (ride == null || Boolean.TRUE.equals(ride.get("cancelled"))) {
            throw new RiderServer.Failure(404, "No such ride of yours.");
        }
        String status = status(ride);
        if ("RIDE_STARTED".equals(status) || "RIDE_ENDED".equals(status)) {
            throw new RiderServer.Failure(409, "A ride under way can't be cancelled.");
        }
        ride.put("cancelled", true);
        return null;
    }

    private Object rate(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> ride = find(user, call.requiredInt("ride_id"));
        int rating = call.requiredInt("rating");
        if (ride == null || !"RIDE_ENDED".equals(status(ride)) || Boolean.TRUE.equals(ride.get("cancelled"))) {
            throw new RiderServer.Failure(404, "No ended ride of yours with this id.");
        }
        if (rating < 1 || rating > 5) {
            throw new RiderServer.Failure(422, "The rating must be from 1 to 5.");
        }
        ride.put("rating", rating);
        ride.put("comment", call.text("comment"));
        return map("status", 1, "message", "Thank you for your rating");
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> scheduledView(Map<String, Object> ride) {
        Map<String, Object> quote = (Map<String, Object>) ride.get("quote");
        return map("id", ride.get("id"), "title", ride.get("date") + " " + ride.get("time"),
                "subtitle", ((Map<?, ?>) quote.get("start")).get("title") + " → " + ((Map<?, ?>) quote.get("end")).get("title"),
                "detail", ((Map<?, ?>) quote.get("class")).get("title") + " · " + server.payments.format((Integer) quote.get("price")));
    }

    private Object scheduledRides(Call call) {
        Map<String, Object> user = call.user();
        List<Object> list = new ArrayList<>();
        scheduled.stream().filter(r -> r.get("user_id").equals(user.get("id"))).forEach(r -> list.add(scheduledView(r)));
        return map("rides", list, "scheduled_ride_info", scheduledInfo(user));
    }

    private Object cancelScheduled(Call call) {
        Map<String, Object> user = call.user();
        int id = call.requiredInt("ride_id");
        Map<String, Object> ride = scheduled.stream().filter(r -> r.get("id").equals(id) && r.get("user_id").equals(user.get("id")))
                .findFirst().orElseThrow(() -> new RiderServer.Failure(404, "No such scheduled ride of yours."));
        scheduled.remove(ride);
        return map("status", 1, "scheduled_ride_info", scheduledInfo(user));
    }

    /** The note on the rider's booked rides that home shows, or null when none is booked. */
    private String scheduledInfo(Map<String, Object> user) {
        long count = scheduled.stream().filter(r -> r.get("user_id").equals(user.get("id"))).count();
        return count == 0 ? null : count == 1 ? "1 scheduled ride" : count + " scheduled rides";
    }
}
