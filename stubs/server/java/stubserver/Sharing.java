/*
 * Stand-in for the rider app's backend (test source root): vehicle sharing in the stand-in
 * server: fleets and their zones, vehicles, reservations, rides (start, pause, end with the fare
 * charged), ratings and the history of ended rides with their invoices, over in-memory state
 * seeded from seed/sharing.json.
 */
package stubserver;

import static stubserver.RiderServer.map;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Sharing {
    private final RiderServer server;
    /** Vehicle id to vehicle (position and battery change as rides end). */
    private final Map<Integer, Map<String, Object>> vehicles = new LinkedHashMap<>();
    /** Vehicle id to its reservation: user_id, until (ms). */
    private final Map<Integer, Map<String, Object>> reservations = new HashMap<>();
    /** Vehicle id to the ride on it: id, user_id, started, paused_since, paused_ms, addons. */
    private final Map<Integer, Map<String, Object>> rides = new HashMap<>();
    /** Ride id to the ended ride: user_id, total, rating, and for the history started, minutes, nr, from, to, payment_info. */
    private final Map<Integer, Map<String, Object>> ended = new HashMap<>();
    private int nextRideId = 1;

    @SuppressWarnings("unchecked")
    Sharing(RiderServer server) {
        this.server = server;
        for (Object vehicle : (List<Object>) server.seed("sharing", "vehicles")) {
            Map<String, Object> copy = new LinkedHashMap<>((Map<String, Object>) vehicle);
            vehicles.put((Integer) copy.get("id"), copy);
        }
        server.route("GET", "user/zones", this::zones);
        server.route("GET", "user/vehicles", this::vehicles);
        server.route("GET", "user/vehicle/pricing", this::pricing);
        server.route("POST", "user/scooter/reserve", this::reserve);
        server.route("GET", "user/scooter/reserve/active", this::activeReservation);
        server.route("DELETE", "user/vehicle/reservation", this::cancelReservation);
        server.route("GET", "user/scooter/status", this::status);
        server.route("POST", "user/scooter/ride/start/manual", this::start);
        server.route("GET", "user/vehicle/ride/active", this::activeRides);
        server.route("POST", "user/scooter/ride/end", this::end);
        server.route("GET", "user/scooter/parking", call -> map("parkings", fleet(call.requiredInt("fleet_id")).get("parkings")));
        server.route("POST", "user/scooter/ride/rate", this::rate);
        server.route("POST", "user/vehicle/pause", call -> pause(call, true));
        server.route("POST", "user/vehicle/unpause", call -> pause(call, false));
        server.route("GET", "user/loyalty", this::loyalty);
        server.route("GET", "user/ride/history", this::history);
        server.route("GET", "user/ride/history/details", call -> historyItem(endedRide(call, "ride_id"), call.requiredInt("ride_id")));
        server.route("GET", "user/ride/invoice", this::invoice);
    }

    List<Map<String, Object>> fleets() {
        return server.seed("sharing", "fleets");
    }

    Map<String, Object> fleet(int id) {
        return fleets().stream().filter(f -> f.get("id").equals(id)).findFirst()
                .orElseThrow(() -> new RiderServer.Failure(404, "No fleet " + id));
    }

    Map<String, Object> vehicle(int id) {
        Map<String, Object> vehicle = vehicles.get(id);
        if (vehicle == null) {
            throw new RiderServer.Failure(404, "No vehicle " + id);
        }
        return vehicle;
    }

    Map<String, Object> model(int id) {
        List<Map<String, Object>> models = server.seed("sharing", "models");
        return models.stream().filter(m -> m.get("id").equals(id)).findFirst()
                .orElseThrow(() -> new RiderServer.Failure(404, "No vehicle model " + id));
    }

    /** Inside one of the fleet's park zones and outside its no-park and no-go ones. */
    @SuppressWarnings("unchecked")
    static boolean inAnyZone(Map<String, Object> fleet, double lat, double lon) {
        boolean inside = false;
        for (Map<String, Object> zone : (List<Map<String, Object>>) fleet.get("zones")) {
            boolean contains = contains((List<Map<String, Object>>) zone.get("coordinates"), lat, lon);
            if (contains && ("NoParkZone".equals(zone.get("type")) || "NoGoZone".equals(zone.get("type")))) {
                return false;
            }
            inside |= contains && "ParkZone".equals(zone.get("type"));
        }
        return inside;
    }

    /** Ray casting over the polygon's corners. */
    static boolean contains(List<Map<String, Object>> polygon, double lat, double lon) {
        boolean inside = false;
        for (int i = 0, j = polygon.size() - 1; i < polygon.size(); j = i++) {
            double yi = number(polygon.get(i).get("latitude")), xi = number(polygon.get(i).get("longitude"));
            double yj = number(polygon.get(j).get("latitude")), xj = number(polygon.get(j).get("longitude"));
            if ((yi > lat) != (yj > lat) && lon < (xj - xi) * (lat - yi) / (yj - yi) + xi) {
                inside = !inside;
            }
        }
        return inside;
    }

    static double number(Object value) {
        return ((Number) value).doubleValue();
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    /** The zone kinds, in the order the app flattens them. */
    private static final String[] ZONE_KINDS = {"ParkZone", "SpeedLimitZone", "BonusZone", "PaidParkingZone", "NoParkZone", "NoGoZone"};

    /** "SpeedLimitZone" is listed under "speed_limit_zones". */
    private static String zoneListName(String kind) {
        return kind.replace("Zone", "").replaceAll("([a-z])([A-Z])", "$1_$2").toLowerCase() + "_zones";
    }

    /** The fleet's zones as the app reads them (Zones): one list per kind, the outline as area.points. */
    @SuppressWarnings("unchecked")
    private Object zones(Call call) {
        if (call.text("flow") != null) {
            return server.rentals.zones(call);
        }
        call.user();
        Map<String, Object> fleet = fleet(call.requiredInt("fleet_id"));
        Map<String, Object> answer = new LinkedHashMap<>();
        for (String kind : ZONE_KINDS) {
            answer.put(zoneListName(kind), new ArrayList<>());
        }
        for (Map<String, Object> zone : (List<Map<String, Object>>) fleet.get("zones")) {
            Map<String, Object> view = new LinkedHashMap<>(zone);
            view.remove("type");
            view.put("area", map("points", view.remove("coordinates")));
            ((List<Object>) answer.get(zoneListName((String) zone.get("type")))).add(view);
        }
        answer.put("updated_at", ((Number) fleet.get("zones_updated_at")).longValue());
        return answer;
    }

    private Map<String, Object> reservation(int vehicleId) {
        Map<String, Object> reservation = reservations.get(vehicleId);
        if (reservation != null && (Long) reservation.get("until") < System.currentTimeMillis()) {
            reservations.remove(vehicleId);
            return null;
        }
        return reservation;
    }

    private boolean freeFor(Map<String, Object> user, int vehicleId) {
        Map<String, Object> reservation = reservation(vehicleId);
        return !rides.containsKey(vehicleId) && (reservation == null || reservation.get("user_id").equals(user.get("id")));
    }

    /** The vehicle as the app reads it (Vehicle), with this user's reservation or ride on it. */
    Map<String, Object> view(Map<String, Object> vehicle, Map<String, Object> user) {
        int id = (Integer) vehicle.get("id");
        Map<String, Object> model = model((Integer) vehicle.get("model_id"));
        Map<String, Object> view = new LinkedHashMap<>(vehicle);
        view.remove("fleet_id");
        view.put("price_info", server.payments.format((Integer) model.get("unlock_price")) + " + "
                + server.payments.format((Integer) model.get("minute_price")) + "/min");
        view.put("battery_info", vehicle.get("battery_level") + "%");
        view.put("reservation_minutes", model.get("reservation_minutes"));
        view.put("allow_pause", model.get("allow_pause"));
        view.put("addons", ((List<?>) server.seed("sharing", "addons")).stream().map(a -> ((Map<?, ?>) a).get("id")).toList());
        Map<String, Object> reservation = reservation(id);
        if (reservation != null && reservation.get("user_id").equals(user.get("id"))) {
            view.put("left_reservation_seconds", (int) (((Long) reservation.get("until") - System.currentTimeMillis()) / 1000));
        }
        Map<String, Object> ride = rides.get(id);
        if (ride != null && ride.get("user_id").equals(user.get("id"))) {
            view.put("is_active_ride", true);
            view.put("ride_seconds", rideMillis(ride) / 1000);
            view.put("is_paused", ride.get("paused_since") != null);
            view.put("active_addons", ride.get("addons"));
            view.put("manual_locker_code", ride.get("locker_code"));
        }
        return view;
    }

    private Object vehicles(Call call) {
        Map<String, Object> user = call.user();
        int fleetId = call.requiredInt("fleet_id");
        fleet(fleetId);
        Double lon = call.decimal("user_longitude"), lat = call.decimal("user_latitude");
        List<Map<String, Object>> found = new ArrayList<>();
        for (Map<String, Object> vehicle : vehicles.values()) {
            if (vehicle.get("fleet_id").equals(fleetId) && freeFor(user, (Integer) vehicle.get("id"))) {
                found.add(vehicle);
            }
        }
        if (lon != null && lat != null) {
            found.sort(Comparator.comparingDouble(v -> distance(v, lat, lon)));
        }
        List<Object> views = new ArrayList<>();
        found.forEach(v -> views.add(view(v, user)));
        Map<String, Object> answer = map("vehicles", views, "addons", addons(), "stations", stations(fleetId));
        // The user's rides in this fleet (their vehicles are not listed above), what is left of the user's
        // reservation, and the fleet's zone update time, as the zones answer gives it.
        List<Integer> riding = new ArrayList<>();
        rides.forEach((id, ride) -> {
            if (ride.get("user_id").equals(user.get("id")) && vehicles.get(id).get("fleet_id").equals(fleetId)) {
                riding.add(id);
            }
        });
        answer.put("vehicle_ids", riding);
        Integer reserved = reservedBy(user);
        if (reserved != null && vehicles.get(reserved).get("fleet_id").equals(fleetId)) {
            answer.put("reservation_seconds_left", (int) (((Long) reservation(reserved).get("until") - System.currentTimeMillis()) / 1000));
        }
        answer.put("zone_update_timestamp", ((Number) fleet(fleetId).get("zones_updated_at")).longValue());
        return answer;
    }

    /** The fleet's dock stations; a station's free slots are its slots less the vehicles docked at it (not out on a ride). */
    private List<Object> stations(int fleetId) {
        List<Object> list = new ArrayList<>();
        for (Object seed : (List<?>) fleet(fleetId).getOrDefault("stations", List.of())) {
            Map<String, Object> station = new LinkedHashMap<>((Map<String, Object>) seed);
            long docked = vehicles.values().stream()
                    .filter(v -> station.get("id").equals(v.get("dock_station_id")) && !rides.containsKey((Integer) v.get("id"))).count();
            station.put("available_slots", (Integer) station.get("total_slots") - (int) docked);
            list.add(station);
        }
        return list;
    }

    private static double distance(Map<String, Object> vehicle, double lat, double lon) {
        Map<?, ?> at = (Map<?, ?>) vehicle.get("coordinates");
        return km(lat, lon, number(at.get("latitude")), number(at.get("longitude")));
    }

    private List<Object> addons() {
        List<Object> list = new ArrayList<>();
        for (Object seed : (List<?>) server.seed("sharing", "addons")) {
            Map<String, Object> addon = new LinkedHashMap<>((Map<String, Object>) seed);
            addon.put("price", server.payments.format((Integer) addon.remove("price_cents")));
            list.add(addon);
        }
        return list;
    }

    private Object pricing(Call call) {
        Map<String, Object> user = call.user();
        Integer vehicleId = call.integer("vehicle_id");
        Map<String, Object> vehicle = vehicleId == null ? null : vehicle(vehicleId);
        Integer modelId = vehicle != null ? (Integer) vehicle.get("model_id") : call.integer("model_id");
        if (modelId == null) {
            throw new RiderServer.Failure(422, "The vehicle_id or model_id field is required.");
        }
        Map<String, Object> model = model(modelId);
        Map<String, Object> subscription = server.payments.activeSubscription(user);
        boolean applied = subscription != null;
        List<String> pricing = List.of("Unlock " + server.payments.format((Integer) model.get("unlock_price")),
                (applied ? server.payments.format(0) : server.payments.format((Integer) model.get("minute_price"))) + " per minute");
        return map("pricing", pricing,
                "additional_info", List.of("Free reservation for " + model.get("reservation_minutes") + " minutes"),
                "subscription_applied", applied, "subscription_available", !applied,
                "subscription_subaccount_id", applied ? subscription.get("area_id") : null);
    }

    /** Why the user can't ride now (unpaid: a payment method to add, or the wallet to top up; ID check), or null. */
    private RiderServer.Failure blocker(Map<String, Object> user) {
        String verification = Accounts.verificationId(user);
        if (verification != null) {
            return new RiderServer.Failure(403, "Verify your ID first.").with("action_document_verification_required", true)
                    .with("user_verification_id", verification);
        }
        if (!server.payments.canPay(user)) {
            return new RiderServer.Failure(400, "Add a payment method or top up your wallet.")
                    .with("action_open_wallet", true).with("action_open_payment_method", !server.payments.hasCard(user));
        }
        return null;
    }

    private Object reserve(Call call) {
        Map<String, Object> user = call.user();
        int id = call.requiredInt("scooter_id");
        Map<String, Object> vehicle = vehicle(id);
        RiderServer.Failure blocked = blocker(user);
        if (blocked != null) {
            Map<String, Object> answer = map("message", blocked.getMessage());
            answer.putAll(blocked.extras);
            return answer;
        }
        if (!freeFor(user, id)) {
            throw new RiderServer.Failure(409, "This vehicle is taken.");
        }
        reservations.values().removeIf(r -> r.get("user_id").equals(user.get("id")));
        int minutes = (Integer) model((Integer) vehicle.get("model_id")).get("reservation_minutes");
        reservations.put(id, map("user_id", user.get("id"), "until", System.currentTimeMillis() + minutes * 60_000L));
        return map("message", "Reserved for " + minutes + " minutes", "left_reservation_seconds", minutes * 60);
    }

    private Integer reservedBy(Map<String, Object> user) {
        for (Integer id : new ArrayList<>(reservations.keySet())) {
            Map<String, Object> reservation = reservation(id);
            if (reservation != null && reservation.get("user_id").equals(user.get("id"))) {
                return id;
            }
        }
        return null;
    }

    private Object activeReservation(Call call) {
        Map<String, Object> user = call.user();
        Integer id = reservedBy(user);
        if (id == null || !vehicles.get(id).get("fleet_id").equals(call.requiredInt("fleet_id"))) {
            return map("addons", addons());
        }
        return map("scooter", view(vehicles.get(id), user), "addons", addons());
    }

    private Object cancelReservation(Call call) {
        Integer id = reservedBy(call.user());
        if (id == null) {
            throw new RiderServer.Failure(404, "No active reservation.");
        }
        reservations.remove(id);
        return map("status", 1, "message", "Reservation cancelled");
    }

    private Object status(Call call) {
        Map<String, Object> user = call.user();
        int id = call.requiredInt("scooter_id");
        String code = call.text("full_qr_scan_code");
        if (id == 0 && code != null) {
            // A scanned or typed code comes with no id: it names the vehicle by the number it ends with.
            id = vehicles.values().stream().filter(v -> code.endsWith(String.valueOf(v.get("nr")))).map(v -> (Integer) v.get("id"))
                    .findFirst().orElseThrow(() -> new RiderServer.Failure(400, "This code belongs to no vehicle."));
        }
        Map<String, Object> rented = server.rentals.vehicleStatus(call, user, id, Integer.valueOf(1).equals(call.integer("ending_ride")));
        if (rented != null) {
            return rented;
        }
        Map<String, Object> vehicle = vehicle(id);
        String qr = call.text("full_qr_scan_code");
        if (qr != null && !qr.endsWith(String.valueOf(vehicle.get("nr")))) {
            throw new RiderServer.Failure(400, "This code belongs to no vehicle.");
        }
        boolean ending = Integer.valueOf(1).equals(call.integer("ending_ride"));
        Map<String, Object> ride = rides.get(id);
        boolean available = ending ? ride != null && ride.get("user_id").equals(user.get("id")) : freeFor(user, id);
        Map<String, Object> answer = map("message", available ? null : (ending ? "You are not riding this vehicle." : "This vehicle is taken."),
                "scooter", view(vehicle, user), "is_available", available);
        if (ending) {
            // The parking photos that the vehicle's model asks for at the end, one list of texts a photo.
            answer.put("end_ride_photos", model((Integer) vehicle.get("model_id")).getOrDefault("end_ride_photos", List.of()));
        } else {
            RiderServer.Failure blocked = blocker(user);
            if (blocked != null) {
                answer.put("message", blocked.getMessage());
                answer.putAll(blocked.extras);
            }
        }
        return answer;
    }

    private Object start(Call call) {
        Map<String, Object> user = call.user();
        int id = call.requiredInt("scooter_id");
        Map<String, Object> rented = server.rentals.start(user, id);
        if (rented != null) {
            return rented;
        }
        Map<String, Object> vehicle = vehicle(id);
        RiderServer.Failure blocked = blocker(user);
        if (blocked != null) {
            throw blocked;
        }
        if (!freeFor(user, id)) {
            throw new RiderServer.Failure(409, "This vehicle is taken.");
        }
        long riding = rides.values().stream().filter(r -> r.get("user_id").equals(user.get("id"))).count();
        if (riding >= (Integer) server.seed("sharing", "max_rides_per_user")) {
            throw new RiderServer.Failure(422, "You ride as many vehicles as you may.");
        }
        List<Integer> addons = new ArrayList<>();
        call.all("addons").forEach(a -> addons.add(Integer.valueOf(a)));
        reservations.remove(id);
        int rideId = nextRideId++;
        String lockerCode = Boolean.TRUE.equals(vehicle.get("manual_unlock")) ? String.format("%04d", (rideId * 7919) % 10000) : null;
        rides.put(id, map("id", rideId, "user_id", user.get("id"), "started", System.currentTimeMillis(),
                "paused_since", null, "paused_ms", 0L, "addons", addons, "locker_code", lockerCode));
        return map("active_ride_id", rideId, "manual_locker_code", lockerCode, "vehicle", view(vehicle, user), "addons", addons());
    }

    private static long rideMillis(Map<String, Object> ride) {
        long now = System.currentTimeMillis();
        long paused = (Long) ride.get("paused_ms") + (ride.get("paused_since") == null ? 0 : now - (Long) ride.get("paused_since"));
        return now - (Long) ride.get("started") - paused;
    }

    private Object activeRides(Call call) {
        Map<String, Object> user = call.user();
        List<String> asked = call.all("active_vehicle_id");
        List<Object> views = new ArrayList<>();
        int owed = 0;
        for (Map.Entry<Integer, Map<String, Object>> entry : rides.entrySet()) {
            if (entry.getValue().get("user_id").equals(user.get("id")) && (asked.isEmpty() || asked.contains(String.valueOf(entry.getKey())))) {
                views.add(view(vehicles.get(entry.getKey()), user));
                owed += fare(vehicles.get(entry.getKey()), entry.getValue(), user);
            }
        }
        boolean shortOfFunds = !server.payments.canPay(user, owed);
        return map("vehicles", views, "action_insufficient_funds", shortOfFunds, "insufficient_funds_amount", shortOfFunds ? owed : null,
                "addons", addons(), "max_allowed_vehicles_per_user", server.seed("sharing", "max_rides_per_user"));
    }

    /** Unlock price, started minutes (free with a subscription) and the chosen add-ons, in cents. */
    private int fare(Map<String, Object> vehicle, Map<String, Object> ride, Map<String, Object> user) {
        Map<String, Object> model = model((Integer) vehicle.get("model_id"));
        long minutes = (rideMillis(ride) + 59_999) / 60_000;
        int fare = (Integer) model.get("unlock_price");
        if (server.payments.activeSubscription(user) == null) {
            fare += (int) minutes * (Integer) model.get("minute_price");
        }
        for (Object addon : (List<?>) server.seed("sharing", "addons")) {
            if (((List<?>) ride.get("addons")).contains(((Map<?, ?>) addon).get("id"))) {
                fare += (Integer) ((Map<?, ?>) addon).get("price_cents");
            }
        }
        return fare;
    }

    private Object end(Call call) {
        Map<String, Object> user = call.user();
        int id = call.requiredInt("scooter_id");
        Map<String, Object> returned = server.rentals.end(call, user, id);
        if (returned != null) {
            return returned;
        }
        Map<String, Object> vehicle = vehicle(id);
        Map<String, Object> ride = rides.get(id);
        if (ride == null || !ride.get("user_id").equals(user.get("id"))) {
            throw new RiderServer.Failure(404, "You are not riding this vehicle.");
        }
        Double lon = call.decimal("user_longitude"), lat = call.decimal("user_latitude");
        Map<?, ?> at = (Map<?, ?>) vehicle.get("coordinates");
        double endLat = lat != null ? lat : number(at.get("latitude")), endLon = lon != null ? lon : number(at.get("longitude"));
        if (!inAnyZone(fleet((Integer) vehicle.get("fleet_id")), endLat, endLon)) {
            throw new RiderServer.Failure(422, "Park inside the zone to end the ride.");
        }
        int fare = fare(vehicle, ride, user);
        String paymentInfo = server.payments.charge(user, fare);
        rides.remove(id);
        long minutes = (rideMillis(ride) + 59_999) / 60_000;
        Object from = vehicle.get("coordinates");
        vehicle.put("coordinates", map("latitude", endLat, "longitude", endLon));
        vehicle.put("battery_level", Math.max(0, (Integer) vehicle.get("battery_level") - (int) minutes));
        ended.put((Integer) ride.get("id"), map("user_id", user.get("id"), "total", fare, "started", ride.get("started"), "minutes", minutes,
                "nr", vehicle.get("nr"), "from", from, "to", vehicle.get("coordinates"), "payment_info", paymentInfo));
        return map("ride_id", ride.get("id"), "vehicle_id", id, "user_id", user.get("id"),
                "total_paid", server.payments.format(fare), "payment_info", paymentInfo);
    }

    /** The rider's loyalty level: the highest level whose min_rides their ended rides reach. */
    @SuppressWarnings("unchecked")
    private Object loyalty(Call call) {
        Map<String, Object> user = call.user();
        long count = ended.values().stream().filter(r -> r.get("user_id").equals(user.get("id"))).count();
        List<Map<String, Object>> levels = server.seed("sharing", "loyalty_levels");
        Map<String, Object> active = null;
        List<Map<String, Object>> listed = new ArrayList<>();
        for (Map<String, Object> level : levels) {
            listed.add(map("id", level.get("id"), "name", level.get("name")));
            if (count >= ((Number) level.get("min_rides")).longValue()) {
                active = map("id", level.get("id"), "name", level.get("name"), "message", level.get("message"));
            }
        }
        return map("active_level", active, "levels", listed);
    }

    /** A page (10 a page, from 1) of the rider's ended rides, newest first; only sharing rides are kept here. */
    private Object history(Call call) {
        Map<String, Object> user = call.user();
        int page = call.requiredInt("page");
        List<Object> items = new ArrayList<>();
        if ("SHARING".equals(call.required("control_flow"))) {
            List<Integer> ids = new ArrayList<>();
            ended.forEach((id, ride) -> { if (ride.get("user_id").equals(user.get("id"))) ids.add(id); });
            ids.sort(Comparator.reverseOrder());
            ids.stream().skip((page - 1) * 10L).limit(10).forEach(id -> items.add(historyItem(ended.get(id), id)));
        }
        return items;
    }

    private Map<String, Object> endedRide(Call call, String idName) {
        Map<String, Object> ride = ended.get(call.requiredInt(idName));
        if (ride == null || !ride.get("user_id").equals(call.user().get("id"))) {
            throw new RiderServer.Failure(404, "No such ride of yours.");
        }
        return ride;
    }

    private Map<String, Object> historyItem(Map<String, Object> ride, int id) {
        Map<?, ?> from = (Map<?, ?>) ride.get("from"), to = (Map<?, ?>) ride.get("to");
        double km = km(number(from.get("latitude")), number(from.get("longitude")), number(to.get("latitude")), number(to.get("longitude")));
        return map("id", id, "start_time", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date((Long) ride.get("started"))),
                "duration", ride.get("minutes") + " min", "distance", String.format(java.util.Locale.ROOT, "%.1f km", km), "price", server.payments.format((Integer) ride.get("total")),
                "vehicle_code", ride.get("nr"), "invoice_url", server.url() + "user/ride/invoice?ride_id=" + id,
                "start_coordinates", from, "end_coordinates", to);
    }

    /** The invoice of an ended ride: what was charged for it and how. */
    private Object invoice(Call call) {
        Map<String, Object> ride = endedRide(call, "ride_id");
        return map("ride_id", call.requiredInt("ride_id"), "total_paid", server.payments.format((Integer) ride.get("total")),
                "payment_info", ride.get("payment_info"), "minutes", ride.get("minutes"));
    }

    private Object rate(Call call) {
        Map<String, Object> user = call.user();
        Map<String, Object> ride = ended.get(call.requiredInt("active_ride_id"));
        int rating = call.requiredInt("rating");
        if (ride == null || !ride.get("user_id").equals(user.get("id"))) {
            throw new RiderServer.Failure(404, "No such ride of yours.");
        }
        if (rating < 1 || rating > 5) {
            throw new RiderServer.Failure(422, "The rating must be from 1 to 5.");
        }
        ride.put("rating", rating);
        ride.put("comment", call.text("comment"));
        return map("status", 1, "message", "Thank you for your rating");
    }

    private Object pause(Call call, boolean pause) {
        Map<String, Object> user = call.user();
        int id = call.requiredInt("vehicle_id");
        Map<String, Object> rented = server.rentals.pause(user, id, pause);
        if (rented != null) {
            return rented;
        }
        Map<String, Object> ride = rides.get(id);
        if (ride == null || !ride.get("user_id").equals(user.get("id"))) {
            throw new RiderServer.Failure(404, "You are not riding this vehicle.");
        }
        if (!Boolean.TRUE.equals(model((Integer) vehicle(id).get("model_id")).get("allow_pause"))) {
            throw new RiderServer.Failure(422, "This vehicle can't be paused.");
        }
        boolean paused = ride.get("paused_since") != null;
        if (pause == paused) {
            throw new RiderServer.Failure(409, pause ? "The ride is paused already." : "The ride is not paused.");
        }
        if (pause) {
            ride.put("paused_since", System.currentTimeMillis());
            return map("message", "Ride paused");
        }
        ride.put("paused_ms", (Long) ride.get("paused_ms") + System.currentTimeMillis() - (Long) ride.remove("paused_since"));
        ride.put("paused_since", null);
        return map("message", "Ride continues");
    }
}
