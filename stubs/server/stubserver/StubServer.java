// Stand-in for the clinic's web server (stub, not the real one): the app's 33 POST endpoints, state kept in memory, seeded from stubs/server/seed.json.
package stubserver;

import com.google.gson.*;
import com.sun.net.httpserver.*;

import java.io.*;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.*;

public class StubServer {

    /** Everything the server knows; tests read and change it directly. */
    public static class State {
        public JsonObject appVersion, doctor, lookups;
        public List<JsonObject> secretaries, locations, medicalOfficers, opdSettings, patients, appointments,
                queue, callRecords, notifications, outbox;
        public Map<String, String> sessions, otps, walk; // token -> secretary id; phone -> code; "loc|person|opd" -> IN/OUT
        public int nextId;
    }

    static final String[] SECRETARY_KEYS = {"id", "parent_id", "role", "doctor_title", "doctor_subtitle", "doctor_firstname",
            "doctor_lastname", "doctor_gender", "doctor_email", "doctor_phone", "doctor_dob", "age", "doctor_photo",
            "doctor_specialty", "doctor_super_speciality"};
    static final String[] ROW_KEYS = {"id", "appointmentId", "appointment_type", "appointment_date", "appointment_time", "status",
            "doctor_id", "appointment_patient_name", "appointment_patient_age", "appointment_city", "appointment_country",
            "patient_id", "appointment_location_id", "location_name", "chief_complaint", "doctor_name", "doctor_subtitle",
            "doctor_super_speciality", "locations_addr", "locations_postcode", "appt_type", "phone", "upgrade_link", "amt",
            "is_payment_collected", "is_fees_collected", "conusltation_fee", "total", "subscription_fee", "is_token_issued",
            "invet_app", "added_by", "appt_id"};
    static final String[] PATIENT_KEYS = {"id", "patientId", "MRN", "patient_title", "patient_type", "patient_firstname",
            "patient_middlename", "patient_lastname", "patient_display_image", "patient_ssn", "patient_race", "patient_gender",
            "parent_id", "phone", "home_phone", "is_feature_phone", "virtual_status", "email", "address", "address_line1",
            "address_line2", "country", "state", "city", "zip", "birthdate", "age", "joning_date", "status", "role", "temp_code",
            "visitation", "barcode_sticker", "medical_officer_id", "amt", "doctor_id", "follow_up_date", "follow_up_count",
            "insurance", "past_surgery_date", "languages", "reason", "people_like_me", "purchase_medicine", "chief_complaint",
            "profession", "marital_status", "location_id", "relationship", "entry_date", "password", "procedure_type",
            "verification_type", "verification_id"};
    static final String[] PATIENT_FORM_KEYS = {"patient_firstname", "patient_lastname", "age", "email", "birthdate", "zip",
            "verification_id", "patient_gender", "profession", "patient_type", "chief_complaint", "procedure_type",
            "past_surgery_date", "purchase_medicine", "address_line1", "address_line2", "is_feature_phone", "medical_officer_id",
            "doctor_id"};
    static final String[] SETTING_KEYS = {"id", "appt_setting_title", "appt_setting_day", "appt_setting_starttime",
            "appt_setting_endtime", "appt_setting_break_starttime", "appt_setting_break_endtime", "appt_setting_slot_interval",
            "appt_setting_spaces", "appt_msg_type", "patients", "booked_patients", "is_new", "practice_locations_id", "doctor_id",
            "medical_officer_id", "peon_id", "appt_type", "last_updated_date"};
    static final String[] QUEUE_KEYS = {"id", "doctor_id", "patient_title", "patient_firstname", "patient_lastname",
            "defualt_date", "entry_date", "checkout_date", "phone", "token", "turn_time", "status", "patient_type"};
    static final String[] CALL_KEYS = {"id", "fname", "lname", "phone", "fappt_date", "patient_type", "appointment_type",
            "call_time", "sms_type", "sms_status"};
    static final String[] NOTIFICATION_KEYS = {"id", "sender_id", "sender_role", "receiver_role", "last_updated_date", "title",
            "msg", "status", "receiver_id", "is_read", "is_deleted", "doctor_title", "doctor_firstname", "doctor_lastname"};
    static final List<String> OPEN = Arrays.asList("check_app_version", "send_otp", "verify_otp", "logout");
    static final DateTimeFormatter DT = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final DateTimeFormatter HMS = DateTimeFormatter.ofPattern("HH:mm:ss");

    public final State state = new State();
    /** The server's "now"; tests may replace it (then call reset() to re-date the seed). */
    public volatile Clock clock = Clock.systemDefaultZone();
    private final Map<String, String> issuedOtps = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer();
        s.reset();
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.http.start();
        return s;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stub.port", 8089);
        StubServer s = start(port);
        System.out.println("Stub server running at " + s.baseUrl());
        System.out.println("OTP codes are printed on this console as 'OTP for <phone>: <code>'");
    }

    public int port() { return http.getAddress().getPort(); }

    public String baseUrl() { return "http://127.0.0.1:" + port() + "/apps/V7/appointment/"; }

    public void stop() { http.stop(0); }

    public synchronized String lastOtp(String phone) { return issuedOtps.get(phone); }

    /** Reloads the seed; dates in it are relative to the clock's today. */
    public synchronized void reset() {
        String path = System.getProperty("stub.seed", "stubs/server/seed.json");
        JsonObject seed;
        try (Reader r = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("cannot read seed " + path, e);
        }
        State st = state;
        st.nextId = 1000;
        st.appVersion = seed.getAsJsonObject("app_version");
        st.doctor = seed.getAsJsonObject("doctor");
        st.lookups = seed.getAsJsonObject("lookups");
        st.secretaries = list(seed, "secretaries");
        st.locations = list(st.doctor, "locations");
        st.medicalOfficers = list(seed, "medical_officers");
        st.patients = list(seed, "patients");
        st.sessions = new HashMap<>();
        st.otps = new HashMap<>();
        st.walk = new HashMap<>();
        st.queue = new ArrayList<>();
        st.outbox = new ArrayList<>();
        issuedOtps.clear();
        st.opdSettings = new ArrayList<>();
        for (JsonObject s : list(seed, "opd_settings"))
            for (DayOfWeek d : DayOfWeek.values()) {
                JsonObject c = s.deepCopy();
                c.addProperty("id", newId());
                c.addProperty("appt_setting_day", d.getDisplayName(TextStyle.FULL, Locale.ENGLISH));
                c.addProperty("doctor_id", s(st.doctor, "id"));
                st.opdSettings.add(c);
            }
        LocalDate today = today();
        JsonObject sec = st.secretaries.get(0);
        st.appointments = new ArrayList<>();
        for (JsonObject a : list(seed, "appointments")) {
            LocalDate d = today.plusDays(a.get("day").getAsLong());
            JsonObject row = newAppointment(find(st.patients, "id", s(a, "patient_id")), location(s(a, "location_id")), d,
                    s(a, "appointment_time"), s(a, "appointment_type"), s(a, "medical_officer_id"), sec, s(a, "chief_complaint"));
            row.addProperty("id", s(a, "id"));
            row.addProperty("appt_id", s(a, "id"));
            row.addProperty("appointmentId", String.format("APT%04d", Integer.parseInt(s(a, "id"))));
            st.appointments.add(row);
        }
        st.notifications = list(seed, "notifications");
        for (JsonObject n : st.notifications)
            n.addProperty("last_updated_date", today.plusDays(n.remove("day").getAsLong()) + " " + s(n, "time"));
        st.callRecords = list(seed, "call_records");
        for (JsonObject c : st.callRecords) {
            c.addProperty("call_time", today.plusDays(c.remove("day").getAsLong()) + " " + s(c, "time"));
            c.addProperty("created_at", s(c, "call_time"));
            c.addProperty("fappt_date", today.plusDays(c.remove("appt_day").getAsLong()).toString());
        }
    }

    // ---------------------------------------------------------------- HTTP

    private void serve(HttpExchange ex) throws IOException {
        JsonObject out;
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            InputStream in = ex.getRequestBody();
            byte[] b = new byte[8192];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
            String body = new String(buf.toByteArray(), StandardCharsets.UTF_8).trim();
            JsonObject req = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            String path = ex.getRequestURI().getPath().replaceAll("/+$", "");
            out = handle(path.substring(path.lastIndexOf('/') + 1), req, ex.getRequestHeaders());
        } catch (Exception e) {
            out = fail("Server error: " + e);
        }
        byte[] bytes = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(bytes); }
    }

    synchronized JsonObject handle(String ep, JsonObject q, Headers h) {
        String hid = header(h, "id"), token = header(h, "token");
        JsonObject sec = null;
        if (!OPEN.contains(ep)) {
            if (hid.isEmpty() || !hid.equals(state.sessions.get(token)) || (sec = find(state.secretaries, "id", hid)) == null) {
                JsonObject f = fail("Session expired, please login again");
                f.addProperty("force_logout", "yes");
                return f;
            }
        }
        String hloc = header(h, "location-id");
        switch (ep) {
            case "check_app_version": return checkAppVersion(q);
            case "send_otp": return sendOtp(q);
            case "verify_otp": return verifyOtp(q);
            case "logout": return logout(q, hid);
            case "update_device_token": sec.addProperty("device_token", s(q, "device_id")); return ok("Device token updated");
            case "check_configuration": return checkConfiguration(sec, header(h, "doctor-id"));
            case "get_appointment": return getAppointment(q, hloc);
            case "get_appointment_slot": return getSlots(q, hloc);
            case "book_appointment": return book(q, hloc, sec);
            case "get_patient_record": return patientInfo(q.has("mobile") ? s(q, "mobile") : s(q, "phone"), s(q, "other_number"), loc(q, hloc), null);
            case "get_patient_detail": return patientInfo(s(q, "phone"), "", hloc(hloc), null);
            case "get_patient_appointment_info": return appointmentInfo(q, hloc);
            case "confirm_appointment": return confirm(q);
            case "add_patient": return addPatient(q, hloc, sec);
            case "subscribe_patient": return subscribe(q);
            case "issue_token": return issueToken(q);
            case "cancel_all_appt": return cancelAll(q, hloc);
            case "get_opd_by_specialist": return opdBySpecialist(q, hloc);
            case "send_today_notification": return sendToday(q, hloc);
            case "send_notification_to_specialist": return notifySpecialist(q, sec);
            case "doctor_walk_in_out": return walkInOut(q, hloc);
            case "get_opd_data": return opdData();
            case "checkin_patient_list": return checkinList(q, hloc);
            case "update_patient_status": return updateStatus(q);
            case "send_reminder_notification": return reminder(q);
            case "get_all_notification": return notifications(hid);
            case "read_notification": return notificationOp(q, hid, false);
            case "delete_notification": return notificationOp(q, hid, true);
            case "delete_all_notification": return deleteAllNotifications(hid);
            case "get_call_records": return callRecords(q);
            case "send_appt_link": return sendLink(q);
            case "get_appt_setting": return apptSettings(q, hloc);
            case "patient_dropdown": { JsonObject r = ok(""); r.add("data", obj("docArr", docArr())); return r; }
            default: return fail("Unknown endpoint " + ep);
        }
    }

    // ---------------------------------------------------------------- login

    JsonObject checkAppVersion(JsonObject q) {
        JsonObject v = state.appVersion;
        if (compareVersions(s(q, "version"), s(v, "version")) >= 0) return fail("App is up to date");
        JsonObject r = ok("Update available");
        r.add("data", obj("version", s(v, "version"), "store_link", s(v, "store_link"), "force_update", s(v, "force_update")));
        return r;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int c = Long.compare(num(i < x.length ? x[i] : "0"), num(i < y.length ? y[i] : "0"));
            if (c != 0) return c;
        }
        return 0;
    }

    static long num(String s) {
        String d = s.replaceAll("\\D.*", "");
        return d.isEmpty() ? 0 : Long.parseLong(d);
    }

    JsonObject sendOtp(JsonObject q) {
        String user = s(q, "username").trim();
        if (user.isEmpty()) user = s(q, "phone").trim();
        boolean mobile = "yes".equals(s(q, "is_mobile_login")) || user.matches("\\d+");
        JsonObject sec = null;
        for (JsonObject x : state.secretaries)
            if (mobile ? user.equals(s(x, "phone")) : user.equalsIgnoreCase(s(x, "email")) && s(q, "password").equals(s(x, "password")))
                sec = x;
        if (sec == null) return fail(mobile ? "Mobile number not registered" : "Invalid credentials");
        if (state.sessions.containsValue(s(sec, "id"))) {
            JsonObject r = ok("You are logged in on another device");
            r.addProperty("is_logged", "yes");
            r.add("data", secretaryData(sec));
            return r;
        }
        if (!mobile) return loginBody(sec);
        String code = String.format("%04d", random.nextInt(10000));
        state.otps.put(user, code);
        issuedOtps.put(user, code);
        System.out.println("OTP for " + user + ": " + code);
        JsonObject r = ok("OTP sent");
        r.addProperty("is_logged", "no");
        return r;
    }

    JsonObject verifyOtp(JsonObject q) {
        String phone = s(q, "username").trim();
        if (phone.isEmpty()) phone = s(q, "phone").trim();
        String code = state.otps.get(phone);
        JsonObject sec = find(state.secretaries, "phone", phone);
        if (code == null || sec == null || !code.equals(s(q, "otp").trim())) return fail("Invalid OTP");
        state.otps.remove(phone);
        return loginBody(sec);
    }

    JsonObject loginBody(JsonObject sec) {
        String id = s(sec, "id");
        state.sessions.values().removeIf(id::equals);
        String token = UUID.randomUUID().toString().replace("-", "");
        state.sessions.put(token, id);
        JsonObject r = ok("Login successful");
        r.addProperty("is_logged", "no");
        r.addProperty("login_token", token);
        r.add("data", secretaryData(sec));
        JsonObject d = state.doctor;
        JsonArray locs = new JsonArray();
        for (JsonObject l : state.locations)
            locs.add(obj("id", Integer.parseInt(s(l, "id")), "location_id", Integer.parseInt(s(l, "location_id")),
                    "location_type", s(l, "location_type"), "hos_clinic_name", s(l, "hos_clinic_name"),
                    "address", s(l, "address"), "postcode", s(l, "postcode")));
        r.add("doctorArr", obj("id", Integer.parseInt(s(d, "id")), "doctor_title", s(d, "doctor_title"),
                "doctor_firstname", s(d, "doctor_firstname"), "doctor_lastname", s(d, "doctor_lastname"), "locationArr", locs));
        return r;
    }

    JsonObject secretaryData(JsonObject sec) { return pick(sec, SECRETARY_KEYS); }

    JsonObject logout(JsonObject q, String hid) {
        String id = q.has("secretary_id") ? s(q, "secretary_id") : hid;
        state.sessions.values().removeIf(id::equals);
        JsonObject sec = find(state.secretaries, "id", id);
        if (sec != null) sec.addProperty("device_token", "");
        return ok("Logged out");
    }

    JsonObject checkConfiguration(JsonObject sec, String doctorId) {
        if (!doctorId.equals(s(sec, "parent_id"))) return fail("This doctor is not linked to your account");
        JsonObject r = ok("");
        r.add("data", sec.get("privileges").deepCopy());
        return r;
    }

    // ---------------------------------------------------------------- appointments and slots

    JsonObject getAppointment(JsonObject q, String hloc) {
        String loc = loc(q, hloc), date = s(q, "filter_date"), today = today().toString();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject a : state.appointments)
            if (!"CL".equals(s(a, "status")) && (loc.isEmpty() || loc.equals(s(a, "appointment_location_id")))
                    && (date.isEmpty() ? s(a, "appointment_date").compareTo(today) >= 0 : date.equals(s(a, "appointment_date"))))
                rows.add(a);
        rows.sort(Comparator.comparing((JsonObject a) -> s(a, "appointment_date")).thenComparing(a -> s(a, "appointment_time")));
        JsonArray data = new JsonArray(), master = new JsonArray();
        for (JsonObject a : rows) data.add(pick(a, ROW_KEYS));
        for (JsonObject l : state.locations) {
            String lid = s(l, "location_id");
            JsonArray mos = new JsonArray();
            for (JsonObject mo : mosAt(lid))
                mos.add(obj("id", s(mo, "id"), "doctor_title", s(mo, "doctor_title"), "doctor_firstname", s(mo, "doctor_firstname"),
                        "doctor_lastname", s(mo, "doctor_lastname"), "is_walk", walkOf(lid, s(mo, "id")),
                        "opdArr", opdWalkList(lid, s(mo, "id"))));
            master.add(obj("location_id", lid, "location_name", s(l, "hos_clinic_name"), "hos_clinic_name", s(l, "hos_clinic_name"),
                    "location_type", s(l, "location_type"), "medicalOfficerArr", mos, "opdArr", opdWalkList(lid, "")));
        }
        JsonObject r = ok(rows.isEmpty() ? "No appointments found" : "");
        r.addProperty("is_walk", walkOf(loc, ""));
        r.add("data", data);
        r.add("master", master);
        return r;
    }

    JsonObject getSlots(JsonObject q, String hloc) {
        LocalDate date = date(s(q, "appt_date"));
        if (date == null) return fail("Invalid date");
        String loc = loc(q, hloc), mo = s(q, "medical_officer_id");
        List<JsonObject> settings = settings(date, s(q, "appt_type"), loc, mo);
        if (settings.isEmpty()) return fail("OPD not available on this day");
        JsonArray data = new JsonArray();
        for (JsonObject st : settings)
            for (LocalTime t : grid(st))
                data.add(obj("slot", t.toString(), "break", inBreak(st, t) ? "yes" : "no", "availablity", available(st, date, t, null)));
        JsonObject r = ok("");
        r.add("data", data);
        r.addProperty("interval", s(settings.get(0), "appt_setting_slot_interval"));
        r.add("medical_officers", moList(loc));
        return r;
    }

    JsonObject book(JsonObject q, String hloc, JsonObject sec) {
        String apptId = s(q, "appointment_id"), date = s(q, "appointment_date");
        boolean cancel = "yes".equals(s(q, "is_cancel")) || (!apptId.isEmpty() && date.isEmpty());
        boolean resched = !cancel && ("yes".equals(s(q, "is_reschedule")) || !apptId.isEmpty());
        if (cancel || resched) {
            JsonObject a = find(state.appointments, "id", apptId);
            if (a == null || "CL".equals(s(a, "status"))) return fail("Appointment not found");
            if (cancel) {
                a.addProperty("status", "CL");
                state.queue.removeIf(x -> apptId.equals(s(x, "appointment_id")));
                return ok("Appointment cancelled");
            }
            if ("CD".equals(s(a, "status"))) return fail("Appointment already completed");
            String mo = q.has("medical_officer_id") ? s(q, "medical_officer_id") : s(a, "medical_officer_id");
            LocalDate d = date(date);
            String time = hms(s(q, "appointment_time"));
            JsonObject st = d == null ? null : bookable(d, time, s(a, "appointment_type"), s(a, "appointment_location_id"), mo, apptId);
            if (st == null) return fail("Slot not available");
            a.addProperty("appointment_date", date);
            a.addProperty("appointment_time", time);
            a.addProperty("medical_officer_id", mo);
            a.addProperty("opd", s(st, "appt_setting_title"));
            return ok("Appointment rescheduled");
        }
        LocalDate d = date(date);
        String phone = s(q, "phone").trim(), time = hms(s(q, "appointment_time")), type = s(q, "appointment_type");
        JsonObject st = d == null ? null : bookable(d, time, type, loc(q, hloc), s(q, "medical_officer_id"), null);
        if (st == null) return fail("Slot not available");
        JsonObject p = phone.isEmpty() ? null : find(state.patients, "phone", phone);
        if (p == null) {
            p = obj("id", newId(), "phone", phone, "patient_firstname", s(q, "patient_firstname"), "doctor_id", s(state.doctor, "id"),
                    "patient_type", "new", "entry_date", now().format(DT));
            p.addProperty("patientId", "PAT" + s(p, "id"));
            state.patients.add(p);
        }
        JsonObject a = newAppointment(p, location(s(st, "practice_locations_id")), d, time, type, s(q, "medical_officer_id"), sec,
                s(q, "appointment_request"));
        a.addProperty("is_followup", s(q, "is_followup"));
        state.appointments.add(a);
        return ok("Appointment booked");
    }

    JsonObject newAppointment(JsonObject p, JsonObject l, LocalDate date, String time, String type, String mo, JsonObject sec, String complaint) {
        JsonObject d = state.doctor, a = new JsonObject();
        String id = newId(), label = "";
        for (JsonElement t : state.lookups.getAsJsonArray("appt_type"))
            if (type.equals(s(t.getAsJsonObject(), "id"))) label = s(t.getAsJsonObject(), "name");
        JsonObject st = containing(date, time, type, s(l, "location_id"), mo);
        Object[] kv = {"id", id, "appointmentId", String.format("APT%04d", Integer.parseInt(id)), "appointment_type", type,
                "appointment_date", date.toString(), "appointment_time", time, "status", "CM", "doctor_id", s(d, "id"),
                "patient_id", s(p, "id"), "appointment_location_id", s(l, "location_id"), "location_name", s(l, "hos_clinic_name"),
                "chief_complaint", complaint, "doctor_name", (s(d, "doctor_title") + " " + s(d, "doctor_firstname") + " " + s(d, "doctor_lastname")).trim(),
                "doctor_subtitle", s(d, "doctor_subtitle"), "doctor_super_speciality", s(d, "doctor_super_speciality"),
                "locations_addr", s(l, "address"), "locations_postcode", s(l, "postcode"), "appt_type", label, "upgrade_link", "",
                "amt", "", "is_payment_collected", "0", "is_fees_collected", "0", "conusltation_fee", s(d, "consultation_fee"),
                "total", "", "subscription_fee", "0", "is_token_issued", "0", "invet_app", "0",
                "added_by", (s(sec, "doctor_firstname") + " " + s(sec, "doctor_lastname")).trim(), "appt_id", id,
                "medical_officer_id", mo, "opd", st == null ? "" : s(st, "appt_setting_title"), "is_followup", "0"};
        for (int i = 0; i < kv.length; i += 2) a.addProperty((String) kv[i], (String) kv[i + 1]);
        patientOnRow(a, p);
        return a;
    }

    void patientOnRow(JsonObject a, JsonObject p) {
        a.addProperty("appointment_patient_name", name(p));
        a.addProperty("appointment_patient_age", s(p, "age"));
        a.addProperty("appointment_city", s(p, "city"));
        a.addProperty("appointment_country", s(p, "country"));
        a.addProperty("phone", s(p, "phone").isEmpty() ? s(p, "other_number") : s(p, "phone"));
        a.addProperty("patient_type", s(p, "patient_type"));
    }

    List<JsonObject> settings(LocalDate date, String type, String loc, String mo) {
        String day = date.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject st : state.opdSettings)
            if (day.equals(s(st, "appt_setting_day")) && (type.isEmpty() || type.equals(s(st, "appt_type")))
                    && (loc.isEmpty() || loc.equals(s(st, "practice_locations_id"))) && mo.equals(s(st, "medical_officer_id")))
                r.add(st);
        return r;
    }

    static List<LocalTime> grid(JsonObject st) {
        List<LocalTime> r = new ArrayList<>();
        int from = minutes(s(st, "appt_setting_starttime")), to = minutes(s(st, "appt_setting_endtime"));
        int step = Math.max(1, Integer.parseInt(s(st, "appt_setting_slot_interval")));
        for (int m = from; m < to; m += step) r.add(LocalTime.of(m / 60, m % 60));
        return r;
    }

    static int minutes(String t) { LocalTime x = LocalTime.parse(t); return x.getHour() * 60 + x.getMinute(); }

    static boolean inBreak(JsonObject st, LocalTime t) {
        String b = s(st, "appt_setting_break_starttime"), e = s(st, "appt_setting_break_endtime");
        int m = t.getHour() * 60 + t.getMinute();
        return !b.isEmpty() && !e.isEmpty() && minutes(b) <= m && m < minutes(e);
    }

    int available(JsonObject st, LocalDate date, LocalTime t, String excludeId) {
        if (LocalDateTime.of(date, t).isBefore(now())) return 0;
        String time = t.format(HMS);
        int booked = 0;
        for (JsonObject a : state.appointments)
            if (!"CL".equals(s(a, "status")) && !s(a, "id").equals(excludeId) && date.toString().equals(s(a, "appointment_date"))
                    && time.equals(s(a, "appointment_time")) && s(st, "practice_locations_id").equals(s(a, "appointment_location_id"))
                    && s(st, "medical_officer_id").equals(s(a, "medical_officer_id")))
                booked++;
        return Math.max(0, Integer.parseInt(s(st, "appt_setting_spaces")) - booked);
    }

    JsonObject bookable(LocalDate date, String time, String type, String loc, String mo, String excludeId) {
        LocalTime t;
        try { t = LocalTime.parse(time); } catch (Exception e) { return null; }
        for (JsonObject st : settings(date, type, loc, mo))
            if (grid(st).contains(t) && !inBreak(st, t) && available(st, date, t, excludeId) > 0) return st;
        return null;
    }

    JsonObject containing(LocalDate date, String time, String type, String loc, String mo) {
        for (JsonObject st : settings(date, type, loc, mo))
            if (time.compareTo(s(st, "appt_setting_starttime")) >= 0 && time.compareTo(s(st, "appt_setting_endtime")) < 0) return st;
        return null;
    }

    // ---------------------------------------------------------------- patients

    JsonObject patientInfo(String mobile, String other, String loc, JsonObject overlay) {
        JsonObject r = ok("");
        r.add("data", obj("docArr", docArr(), "appt_type", state.lookups.get("appt_type").deepCopy(), "medical_officers", moList(loc),
                "patient_type", state.lookups.get("patient_type").deepCopy(), "profession", state.lookups.get("profession").deepCopy(),
                "procedure_type", state.lookups.get("procedure_type").deepCopy()));
        JsonObject p = overlay;
        if (p == null && !mobile.isEmpty()) p = find(state.patients, "phone", mobile);
        if (p == null && !other.isEmpty()) p = find(state.patients, "other_number", other);
        if (p != null) {
            JsonObject pa = pick(p, PATIENT_KEYS);
            pa.addProperty("password", "");
            r.add("patientArr", pa);
        }
        return r;
    }

    JsonObject appointmentInfo(JsonObject q, String hloc) {
        JsonObject a = find(state.appointments, "id", s(q, "appointment_id"));
        JsonObject p = a == null ? null : find(state.patients, "id", s(a, "patient_id"));
        if (p == null) return fail("Appointment not found");
        JsonObject view = p.deepCopy();
        view.addProperty("location_id", s(a, "appointment_location_id"));
        view.addProperty("medical_officer_id", s(a, "medical_officer_id"));
        view.addProperty("chief_complaint", s(a, "chief_complaint"));
        if (!s(a, "patient_type").isEmpty()) view.addProperty("patient_type", s(a, "patient_type"));
        return patientInfo("", "", loc(q, hloc), view);
    }

    void updatePatient(JsonObject p, JsonObject q) {
        for (String k : PATIENT_FORM_KEYS) if (q.has(k)) p.addProperty(k, s(q, k));
        if (!s(q, "location_id").isEmpty()) p.addProperty("location_id", plain(s(q, "location_id")));
        if (!s(p, "verification_id").isEmpty()) p.addProperty("verification_type", "aadhar_id");
    }

    JsonObject confirm(JsonObject q) {
        JsonObject a = find(state.appointments, "id", s(q, "appointment_id"));
        JsonObject p = a == null ? null : find(state.patients, "id", s(a, "patient_id"));
        if (p == null || "CL".equals(s(a, "status"))) return fail("Appointment not found");
        updatePatient(p, q);
        if (q.has("medical_officer_id")) a.addProperty("medical_officer_id", s(q, "medical_officer_id"));
        if (q.has("chief_complaint")) a.addProperty("chief_complaint", s(q, "chief_complaint"));
        JsonObject l = location(plain(s(q, "location_id")));
        if (l != null) setLocation(a, l);
        JsonObject st = containing(LocalDate.parse(s(a, "appointment_date")), s(a, "appointment_time"), s(a, "appointment_type"),
                s(a, "appointment_location_id"), s(a, "medical_officer_id"));
        if (st != null) a.addProperty("opd", s(st, "appt_setting_title"));
        patientOnRow(a, p);
        return ok("Appointment confirmed");
    }

    JsonObject addPatient(JsonObject q, String hloc, JsonObject sec) {
        String pid = s(q, "patient_id"), phone = s(q, "phone").trim(), other = s(q, "other_number").trim();
        JsonObject p = null;
        if (!pid.isEmpty()) {
            if ((p = find(state.patients, "id", pid)) == null) return fail("Patient not found");
        } else if (!phone.isEmpty()) p = find(state.patients, "phone", phone);
        else if (!other.isEmpty()) p = find(state.patients, "other_number", other);
        if (phone.isEmpty() && other.isEmpty() && p == null) return fail("Mobile number is required");
        String today = today().toString();
        if (p != null) {
            List<JsonObject> future = new ArrayList<>();
            for (JsonObject a : state.appointments)
                if (s(p, "id").equals(s(a, "patient_id")) && !"CL".equals(s(a, "status")) && !"CD".equals(s(a, "status"))
                        && s(a, "appointment_date").compareTo(today) >= 0)
                    future.add(a);
            if (!future.isEmpty() && !"yes".equals(s(q, "is_cancel_all"))) {
                JsonObject r = ok("Patient has future appointments");
                r.addProperty("found_future_appointments", "yes");
                return r;
            }
            for (JsonObject a : future) a.addProperty("status", "CL");
        } else {
            p = obj("id", newId(), "entry_date", now().format(DT), "patient_type", "new");
            p.addProperty("patientId", "PAT" + s(p, "id"));
            state.patients.add(p);
        }
        if (!phone.isEmpty()) p.addProperty("phone", phone);
        if (!other.isEmpty()) p.addProperty("other_number", other);
        updatePatient(p, q);
        JsonObject l = location(loc(q, hloc));
        if (l == null) l = primaryLocation();
        String type = s(q, "appointment_type").isEmpty() ? "1" : s(q, "appointment_type");
        JsonObject a = newAppointment(p, l, today(), now().format(HMS), type, s(q, "medical_officer_id"), sec, s(q, "chief_complaint"));
        state.appointments.add(a);
        JsonObject r = ok("Patient added");
        r.addProperty("found_future_appointments", "no");
        return r;
    }

    JsonObject subscribe(JsonObject q) {
        JsonObject a = find(state.appointments, "appt_id", s(q, "appt_id"));
        if (a == null) a = find(state.appointments, "id", s(q, "appt_id"));
        if (a == null) return fail("Appointment not found");
        a.addProperty("is_payment_collected", "1");
        a.addProperty("is_fees_collected", "1");
        a.addProperty("conusltation_fee", num(s(q, "consultation_fees"), s(a, "conusltation_fee")));
        a.addProperty("subscription_fee", num(s(q, "subscription_fees"), s(a, "subscription_fee")));
        a.addProperty("total", s(q, "total"));
        a.addProperty("amt", s(q, "total"));
        return ok("Payment collected");
    }

    JsonObject issueToken(JsonObject q) {
        JsonObject a = find(state.appointments, "id", s(q, "appt_id"));
        if (a == null || "CL".equals(s(a, "status"))) return fail("Appointment not found");
        if ("1".equals(s(a, "is_token_issued"))) return fail("Token already issued");
        JsonObject p = find(state.patients, "id", s(a, "patient_id"));
        String loc = s(a, "appointment_location_id"), mo = s(a, "medical_officer_id"), opd = s(a, "opd"), date = s(a, "appointment_date");
        int token = 1;
        for (JsonObject x : state.queue)
            if (date.equals(s(x, "date")) && loc.equals(s(x, "location_id")) && mo.equals(s(x, "mo_id")) && opd.equals(s(x, "opd")))
                token = Math.max(token, Integer.parseInt(s(x, "token")) + 1);
        String turn = date + " " + s(a, "appointment_time");
        state.queue.add(obj("id", s(a, "patient_id"), "appointment_id", s(a, "id"), "doctor_id", s(a, "doctor_id"), "mo_id", mo,
                "location_id", loc, "opd", opd, "date", date, "token", String.valueOf(token), "status", "1",
                "entry_date", now().format(DT), "turn_time", turn, "defualt_date", turn, "checkout_date", "",
                "patient_title", s(p, "patient_title"), "patient_firstname", s(p, "patient_firstname"),
                "patient_lastname", s(p, "patient_lastname"), "phone", s(a, "phone"), "patient_type", s(a, "patient_type")));
        a.addProperty("status", "AC");
        a.addProperty("is_token_issued", "1");
        return ok("Token " + token + " issued");
    }

    // ---------------------------------------------------------------- OPDs, alerts, walk-in, queue

    JsonObject cancelAll(JsonObject q, String hloc) {
        String loc = loc(q, hloc), date = s(q, "cancel_date"), opd = s(q, "OPD");
        int n = 0;
        for (JsonObject a : state.appointments)
            if (!"CL".equals(s(a, "status")) && !"CD".equals(s(a, "status")) && date.equals(s(a, "appointment_date"))
                    && (loc.isEmpty() || loc.equals(s(a, "appointment_location_id"))) && (opd.isEmpty() || opd.equals(s(a, "opd")))) {
                a.addProperty("status", "CL");
                send("sms", s(a, "phone"), "Your appointment on " + date + " at " + s(a, "appointment_time") + " is cancelled.", s(a, "id"));
                n++;
            }
        return ok(n + " appointments cancelled");
    }

    JsonObject opdBySpecialist(JsonObject q, String hloc) {
        String day = s(q, "appt_date").trim(), loc = loc(q, hloc);
        LocalDate d = date(day);
        if (d != null) day = d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH);
        JsonArray data = new JsonArray();
        Set<String> seen = new LinkedHashSet<>();
        for (JsonObject st : state.opdSettings)
            if (day.equalsIgnoreCase(s(st, "appt_setting_day")) && s(st, "medical_officer_id").isEmpty()
                    && (loc.isEmpty() || loc.equals(s(st, "practice_locations_id"))) && seen.add(s(st, "appt_setting_title")))
                data.add(obj("title", s(st, "appt_setting_title")));
        JsonObject r = ok("");
        r.add("data", data);
        return r;
    }

    JsonObject sendToday(JsonObject q, String hloc) {
        String loc = loc(q, hloc), date = s(q, "notification_date"), mo = s(q, "medical_officer_id"), opd = s(q, "opd");
        String text = s(q, "msg") + (s(q, "doctor_time").isEmpty() ? "" : " Doctor arrives at " + s(q, "doctor_time") + ".");
        int n = 0;
        for (JsonObject a : state.appointments)
            if (!"CL".equals(s(a, "status")) && date.equals(s(a, "appointment_date")) && mo.equals(s(a, "medical_officer_id"))
                    && (loc.isEmpty() || loc.equals(s(a, "appointment_location_id"))) && (opd.isEmpty() || opd.equals(s(a, "opd")))) {
                send("sms", s(a, "phone"), text, s(a, "id"));
                n++;
            }
        return ok("Notification sent to " + n + " patients");
    }

    JsonObject notifySpecialist(JsonObject q, JsonObject sec) {
        JsonObject n = obj("id", newId(), "sender_id", s(sec, "id"), "sender_role", s(sec, "role"), "receiver_id", s(sec, "parent_id"),
                "receiver_role", "doctor", "title", "Message from secretary", "msg", s(q, "msg"), "status", "1", "is_read", "0",
                "is_deleted", "0", "last_updated_date", now().format(DT), "doctor_title", s(sec, "doctor_title"),
                "doctor_firstname", s(sec, "doctor_firstname"), "doctor_lastname", s(sec, "doctor_lastname"));
        state.notifications.add(n);
        send("push", s(sec, "parent_id"), s(q, "msg"), s(n, "id"));
        return ok("Message sent to the doctor");
    }

    JsonObject walkInOut(JsonObject q, String hloc) {
        String person = s(q, "mo_id").isEmpty() ? s(q, "doctor_id") : s(q, "mo_id");
        String key = loc(q, hloc) + "|" + person + "|" + s(q, "opd");
        String v = s(q, "is_walk").toUpperCase(Locale.ROOT);
        if (!v.equals("IN") && !v.equals("OUT")) v = "IN".equals(state.walk.get(key)) ? "OUT" : "IN";
        state.walk.put(key, v);
        return ok(v.equals("IN") ? "Walk-In recorded" : "Walk-Out recorded");
    }

    JsonObject opdData() {
        JsonArray data = new JsonArray();
        for (JsonObject l : state.locations) {
            String lid = s(l, "location_id");
            JsonArray mos = new JsonArray();
            for (JsonObject mo : mosAt(lid))
                mos.add(obj("id", s(mo, "id"), "name", (s(mo, "doctor_title") + " " + s(mo, "doctor_firstname") + " " + s(mo, "doctor_lastname")).trim(),
                        "opdArr", strings(titles(lid, s(mo, "id")))));
            data.add(obj("location_id", lid, "location_name", s(l, "hos_clinic_name"), "opdArr", strings(titles(lid, "")), "medical_officers", mos));
        }
        JsonObject r = ok("");
        r.add("data", data);
        return r;
    }

    JsonObject checkinList(JsonObject q, String hloc) {
        String loc = loc(q, hloc), mo = s(q, "mo_id"), opd = s(q, "opd"), doc = s(q, "specialist_id");
        List<JsonObject> rows = todaysQueue(doc, mo);
        rows.removeIf(x -> !(loc.isEmpty() || loc.equals(s(x, "location_id"))) || !(opd.isEmpty() || opd.equals(s(x, "opd"))));
        rows.sort(Comparator.comparingInt(x -> Integer.parseInt(s(x, "token"))));
        JsonArray inv = new JsonArray(), wait = new JsonArray();
        for (JsonObject x : rows) ("4".equals(s(x, "status")) ? inv : wait).add(pick(x, QUEUE_KEYS));
        JsonObject r = ok("");
        r.addProperty("is_walk", state.walk.getOrDefault(loc + "|" + (mo.isEmpty() ? doc : mo) + "|" + opd, "OUT"));
        if (wait.size() > 0) r.add("waiting_out_tab", wait); // an empty list is left out
        if (inv.size() > 0) r.add("investigation_tab", inv);
        return r;
    }

    List<JsonObject> todaysQueue(String doc, String mo) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject x : state.queue)
            if (today().toString().equals(s(x, "date")) && (doc.isEmpty() || doc.equals(s(x, "doctor_id"))) && mo.equals(s(x, "mo_id")))
                r.add(x);
        return r;
    }

    JsonObject updateStatus(JsonObject q) {
        String status = s(q, "status");
        if (!status.matches("\\d+") || Integer.parseInt(status) > 10) return fail("Invalid status");
        JsonObject row = null;
        for (JsonObject x : todaysQueue(s(q, "specialist_id"), s(q, "mo_id")))
            if (s(q, "patient_id").equals(s(x, "id")) && (row == null || "8".equals(s(row, "status")))) row = x;
        if (row == null) return fail("Patient not found in the queue");
        row.addProperty("status", status);
        if (status.equals("2")) row.addProperty("turn_time", now().format(DT));
        if (status.equals("8")) {
            row.addProperty("checkout_date", now().format(DT));
            JsonObject a = find(state.appointments, "id", s(row, "appointment_id"));
            if (a != null) a.addProperty("status", "CD");
        }
        return ok("Status updated");
    }

    JsonObject reminder(JsonObject q) {
        JsonObject p = find(state.patients, "id", s(q, "patient_id"));
        if (p == null) return fail("Patient not found");
        String msg = s(q, "msg").isEmpty() ? "Please be ready, its your turn up next." : s(q, "msg");
        send("sms", s(p, "phone").isEmpty() ? s(p, "other_number") : s(p, "phone"), msg, s(p, "id"));
        return ok("Reminder sent");
    }

    // ---------------------------------------------------------------- notifications, calls, settings

    JsonObject notifications(String hid) {
        JsonArray arr = new JsonArray();
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject n : state.notifications)
            if (hid.equals(s(n, "receiver_id")) && !"1".equals(s(n, "is_deleted"))) mine.add(n);
        mine.sort(Comparator.comparing((JsonObject n) -> s(n, "last_updated_date")).reversed());
        for (JsonObject n : mine) arr.add(pick(n, NOTIFICATION_KEYS));
        JsonObject r = ok(mine.isEmpty() ? "No notifications" : "");
        if (!mine.isEmpty()) r.add("notificationArr", arr); // an empty list is left out
        return r;
    }

    JsonObject notificationOp(JsonObject q, String hid, boolean delete) {
        for (JsonObject n : state.notifications)
            if (s(q, "notification_id").equals(s(n, "id")) && hid.equals(s(n, "receiver_id")) && !"1".equals(s(n, "is_deleted"))) {
                if (delete) n.addProperty("is_deleted", "1");
                else n.addProperty("is_read", "1".equals(s(n, "is_read")) ? "0" : "1");
                return ok(delete ? "Notification deleted" : "Notification updated");
            }
        return fail("Notification not found");
    }

    JsonObject deleteAllNotifications(String hid) {
        for (JsonObject n : state.notifications) if (hid.equals(s(n, "receiver_id"))) n.addProperty("is_deleted", "1");
        return ok("All notifications deleted");
    }

    JsonObject callRecords(JsonObject q) {
        String date = s(q, "date_filter").isEmpty() ? today().toString() : s(q, "date_filter"), doc = s(q, "doctor_id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : state.callRecords) {
            String when = s(c, "call_time").isEmpty() ? s(c, "created_at") : s(c, "call_time");
            if ((doc.isEmpty() || doc.equals(s(c, "doctor_id"))) && when.startsWith(date)) rows.add(c);
        }
        rows.sort(Comparator.comparing((JsonObject c) -> s(c, "call_time")).reversed());
        JsonArray data = new JsonArray();
        for (JsonObject c : rows) data.add(pick(c, CALL_KEYS));
        JsonObject r = ok(rows.isEmpty() ? "No calls found" : "");
        if (!rows.isEmpty()) r.add("data", data); // an empty list is left out
        return r;
    }

    JsonObject sendLink(JsonObject q) {
        JsonObject c = "yes".equals(s(q, "is_reschedule")) ? find(state.callRecords, "id", s(q, "appt_id")) : null;
        if ("yes".equals(s(q, "is_reschedule")) && c == null) return fail("Call record not found");
        if (c == null) {
            String name = s(q, "name").trim();
            int sp = name.indexOf(' ');
            c = obj("id", newId(), "doctor_id", s(q, "doctor_id"), "location_id", plain(s(q, "location_id")), "phone", s(q, "phone"),
                    "fname", sp < 0 ? name : name.substring(0, sp), "lname", sp < 0 ? "" : name.substring(sp + 1).trim(),
                    "call_time", s(q, "call_time").isEmpty() ? now().format(DT) : s(q, "call_time"), "created_at", now().format(DT));
            state.callRecords.add(c);
        }
        for (String k : new String[]{"patient_type", "appointment_type", "sms_type"}) c.addProperty(k, s(q, k));
        c.addProperty("fappt_date", s(q, "appt_date"));
        c.addProperty("sms_status", "sent");
        boolean pay = "1".equals(s(q, "sms_type"));
        send("sms", s(c, "phone"), (pay ? "Pay for your appointment on " : "Book your appointment on ") + s(q, "appt_date")
                + ": https://clinic.example/" + (pay ? "pay/" : "book/") + s(c, "id"), s(c, "id"));
        return ok("Link sent");
    }

    JsonObject apptSettings(JsonObject q, String hloc) {
        String loc = loc(q, hloc);
        JsonArray[] groups = {new JsonArray(), new JsonArray(), new JsonArray()};
        for (JsonObject st : state.opdSettings) {
            int t = "2".equals(s(st, "appt_type")) ? 1 : "3".equals(s(st, "appt_type")) ? 2 : 0;
            if (!s(st, "medical_officer_id").isEmpty() || !(loc.isEmpty() || loc.equals(s(st, "practice_locations_id")))) continue;
            int booked = 0;
            for (JsonObject a : state.appointments) {
                LocalDate d = date(s(a, "appointment_date"));
                if (!"CL".equals(s(a, "status")) && s(st, "appt_setting_title").equals(s(a, "opd")) && d != null
                        && s(st, "appt_setting_day").equals(d.getDayOfWeek().getDisplayName(TextStyle.FULL, Locale.ENGLISH))) booked++;
            }
            JsonObject o = pick(st, SETTING_KEYS);
            o.addProperty("patients", s(st, "appt_setting_spaces"));
            o.addProperty("booked_patients", String.valueOf(booked));
            groups[t].add(o);
        }
        JsonObject r = ok("");
        r.add("in_clinic_data", groups[0]);
        r.add("video_data", groups[1]);
        r.add("video_test_data", groups[2]);
        return r;
    }

    // ---------------------------------------------------------------- shared pieces

    JsonObject docArr() {
        JsonObject d = state.doctor;
        JsonArray locs = new JsonArray();
        for (JsonObject l : state.locations)
            locs.add(pick(l, new String[]{"location_id", "hos_clinic_name", "postcode", "address", "location_type", "is_primary"}));
        return obj("id", s(d, "id"), "doctor_title", s(d, "doctor_title"), "doctor_firstname", s(d, "doctor_firstname"),
                "doctor_lastname", s(d, "doctor_lastname"), "locationArr", locs);
    }

    List<JsonObject> mosAt(String loc) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject mo : state.medicalOfficers)
            if (loc.isEmpty() || mo.getAsJsonArray("location_ids").contains(new JsonPrimitive(loc))) r.add(mo);
        return r;
    }

    JsonArray moList(String loc) {
        JsonArray r = new JsonArray();
        for (JsonObject mo : mosAt(loc))
            r.add(obj("id", s(mo, "id"), "doctor_title", s(mo, "doctor_title"), "doctor_firstname", s(mo, "doctor_firstname"),
                    "doctor_lastname", s(mo, "doctor_lastname"), "is_walk", walkOf(loc, s(mo, "id"))));
        return r;
    }

    /** OPD titles of the doctor's own settings ("" mo) or an MO's at a location. */
    Set<String> titles(String loc, String mo) {
        Set<String> r = new LinkedHashSet<>();
        for (JsonObject st : state.opdSettings)
            if (mo.equals(s(st, "medical_officer_id")) && (loc.isEmpty() || loc.equals(s(st, "practice_locations_id"))))
                r.add(s(st, "appt_setting_title"));
        return r;
    }

    JsonArray opdWalkList(String loc, String mo) {
        JsonArray r = new JsonArray();
        String person = mo.isEmpty() ? s(state.doctor, "id") : mo;
        for (String t : titles(loc, mo))
            r.add(obj("opd_name", t, "is_walk", state.walk.getOrDefault(loc + "|" + person + "|" + t, "OUT")));
        return r;
    }

    /** "IN" when the person (doctor if mo is "") is in at any of its OPDs at that location (any location if loc is ""). */
    String walkOf(String loc, String mo) {
        String person = mo.isEmpty() ? s(state.doctor, "id") : mo;
        for (Map.Entry<String, String> e : state.walk.entrySet()) {
            String[] k = e.getKey().split("\\|", -1);
            if ("IN".equals(e.getValue()) && person.equals(k[1]) && (loc.isEmpty() || loc.equals(k[0]))) return "IN";
        }
        return "OUT";
    }

    void send(String kind, String to, String text, String ref) {
        state.outbox.add(obj("kind", kind, "to", to, "text", text, "date", now().format(DT), "ref", ref));
    }

    JsonObject location(String id) { return id.isEmpty() ? null : find(state.locations, "location_id", id); }

    JsonObject primaryLocation() {
        JsonObject l = find(state.locations, "is_primary", "1");
        return l != null ? l : state.locations.get(0);
    }

    void setLocation(JsonObject a, JsonObject l) {
        a.addProperty("appointment_location_id", s(l, "location_id"));
        a.addProperty("location_name", s(l, "hos_clinic_name"));
        a.addProperty("locations_addr", s(l, "address"));
        a.addProperty("locations_postcode", s(l, "postcode"));
    }

    /** The location rule: text before '|'; empty or "0" falls back to the location-id header; still empty means all. */
    static String loc(JsonObject q, String hloc) {
        String v = plain(s(q, "location_id"));
        return v.isEmpty() ? hloc(hloc) : v;
    }

    static String hloc(String header) { return plain(header); }

    static String plain(String v) {
        int i = v.indexOf('|');
        v = (i >= 0 ? v.substring(0, i) : v).trim();
        return v.equals("0") ? "" : v;
    }

    static String name(JsonObject p) {
        StringBuilder b = new StringBuilder();
        for (String k : new String[]{"patient_firstname", "patient_middlename", "patient_lastname"})
            if (!s(p, k).trim().isEmpty()) b.append(b.length() > 0 ? " " : "").append(s(p, k).trim());
        return b.toString();
    }

    static String hms(String t) { return t.length() == 5 ? t + ":00" : t; }

    static String num(String v, String fallback) {
        try { Double.parseDouble(v); return v; } catch (RuntimeException e) { return fallback; }
    }

    static LocalDate date(String v) {
        try { return LocalDate.parse(v.trim()); } catch (RuntimeException e) { return null; }
    }

    LocalDateTime now() { return LocalDateTime.now(clock).withNano(0); }

    LocalDate today() { return LocalDate.now(clock); }

    String newId() { return String.valueOf(++state.nextId); }

    static String header(Headers h, String name) {
        String v = h.getFirst(name);
        return v == null ? "" : v.trim();
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static JsonObject find(List<JsonObject> list, String key, String value) {
        for (JsonObject o : list) if (value.equals(s(o, key))) return o;
        return null;
    }

    static List<JsonObject> list(JsonObject o, String key) {
        List<JsonObject> r = new ArrayList<>();
        if (o.has(key)) for (JsonElement e : o.getAsJsonArray(key)) r.add(e.getAsJsonObject().deepCopy());
        return r;
    }

    static JsonObject pick(JsonObject src, String[] keys) {
        JsonObject r = new JsonObject();
        for (String k : keys) r.addProperty(k, s(src, k));
        return r;
    }

    static JsonArray strings(Collection<String> c) {
        JsonArray a = new JsonArray();
        for (String s : c) a.add(s);
        return a;
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) o.add((String) kv[i], (JsonElement) v);
            else if (v instanceof Number) o.addProperty((String) kv[i], (Number) v);
            else o.addProperty((String) kv[i], v == null ? "" : v.toString());
        }
        return o;
    }

    static JsonObject ok(String msg) { return obj("status", "success", "msg", msg, "force_logout", "no"); }

    static JsonObject fail(String msg) { return obj("status", "fail", "msg", msg, "force_logout", "no"); }
}
