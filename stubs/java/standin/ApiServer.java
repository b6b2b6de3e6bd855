/*
 * Stand-in for the app's REST API (Webservice/APIInterface), which cannot be had here. It serves
 * the ten form-encoded POST calls under api/v1/ on this machine, with state loaded from
 * stubs/seed.json that later calls change: logins, availability, order statuses, chat messages and
 * driver positions. Replies carry response.response_code ("1" on success) and response_message,
 * and "data" shaped as the app's Model DAOs read it. A call that lacks one of its fields gets
 * HTTP 400, an unknown path 404.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ApiServer {

    private static final int CHAT_PAGE_SIZE = 10;

    private final HttpServer server;
    private final JsonObject seed;
    private final List<JsonObject> drivers = new ArrayList<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> chat = new ArrayList<>();
    private final Map<String, String> loginIds = new HashMap<>();
    private final Map<String, String> positions = new HashMap<>();
    private int logins;

    /**
     * Binds to the loopback address; port 0 takes a free one.
     */
    public ApiServer(File seedFile, int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(seedFile.toPath(), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(reader, JsonObject.class);
        }
        seed.getAsJsonArray("drivers").forEach(driver -> {
            driver.getAsJsonObject().addProperty("available", "1");
            drivers.add(driver.getAsJsonObject());
        });
        seed.getAsJsonArray("orders").forEach(order -> orders.add(order.getAsJsonObject()));
        seed.getAsJsonArray("chat").forEach(message -> chat.add(message.getAsJsonObject()));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/v1/", this::handle);
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * The base URL for ApiClient's setting.
     */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        String body;
        try {
            if (!exchange.getRequestMethod().equals("POST")) {
                throw new HttpError(405);
            }
            Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            body = reply(exchange.getRequestURI().getPath().substring("/api/v1/".length()), form).toString();
        } catch (RuntimeException error) {
            status = error instanceof HttpError ? ((HttpError) error).status : 400;
            body = "{}";
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject reply(String call, Map<String, String> form) {
        switch (call) {
            case "driver_login":
                return login(need(form, "email"), need(form, "password"));
            case "driver_logout":
                return logout(need(form, "driver_id"), need(form, "driver_login_id"));
            case "list_drivers_order":
                return orderList(need(form, "driver_id"), need(form, "order_type"));
            case "driver_order_details":
                return orderDetails(need(form, "driver_id"), need(form, "list_id"));
            case "driver_update_availability_status":
                return availability(need(form, "driver_id"), need(form, "status"));
            case "driver_update_order_status":
                return orderStatus(need(form, "driver_id"), need(form, "list_id"), need(form, "status"));
            case "chat_list":
                return chatList(need(form, "sender_id"), need(form, "recipient_id"), need(form, "order_by"), need(form, "page"));
            case "chat_save":
                return chatSave(need(form, "sender_id"), need(form, "recipient_id"), need(form, "message"));
            case "tracking_save":
                return trackingSave(need(form, "driver_id"), need(form, "order_id"), need(form, "latitude"), need(form, "longitude"));
            case "driver_notification_interest_list":
                return interests(need(form, "driver_id"));
            default:
                throw new HttpError(404);
        }
    }

    private JsonObject login(String email, String password) {
        for (JsonObject driver : drivers) {
            if (text(driver, "email").equalsIgnoreCase(email.trim()) && text(driver, "password").equals(password)) {
                String loginId = String.valueOf(9000 + ++logins);
                loginIds.put(text(driver, "id"), loginId);
                JsonObject info = new JsonObject();
                for (String field : new String[]{"id", "name", "email", "mobile"}) {
                    info.addProperty(field, text(driver, field));
                }
                JsonObject data = new JsonObject();
                data.addProperty("driver_login_id", loginId);
                data.add("driver_info", info);
                return success("Login successful", data);
            }
        }
        return refusal("0", "Invalid email or password");
    }

    private JsonObject logout(String driverId, String loginId) {
        if (!loginId.isEmpty() && loginId.equals(loginIds.get(driverId))) {
            loginIds.remove(driverId);
            return success("Logged out", null);
        }
        return refusal("0", "Invalid login session");
    }

    private JsonObject orderList(String driverId, String orderType) {
        JsonObject driver = driver(driverId);
        if (driver == null) {
            return refusal("0", "Driver not found");
        }
        if (text(driver, "available").equals("0")) {
            return refusal("-1", "You are unavailable. Switch your availability on in your profile.");
        }
        // Slots holding an active or inactive order come first, and within a slot the orders go
        // active (1), inactive (2), completed (3): the next order to start is always the first row.
        Map<String, List<JsonObject>> slots = new LinkedHashMap<>();
        int inactivePickups = 0, inactiveDeliveries = 0;
        for (JsonObject order : orders) {
            if (!text(order, "driver_id").equals(driverId)) {
                continue;
            }
            if (text(order, "status").equals("2")) {
                if (text(order, "order_type").equals("0")) inactivePickups++; else inactiveDeliveries++;
            }
            if (text(order, "order_type").equals(orderType)) {
                slots.computeIfAbsent(text(order, "time_slot"), slot -> new ArrayList<>()).add(order);
            }
        }
        List<Map.Entry<String, List<JsonObject>>> sortedSlots = new ArrayList<>(slots.entrySet());
        sortedSlots.sort(Comparator.<Map.Entry<String, List<JsonObject>>, Boolean>comparing(
                slot -> slot.getValue().stream().allMatch(order -> text(order, "status").equals("3")))
                .thenComparing(Map.Entry::getKey));
        JsonArray orderList = new JsonArray();
        for (Map.Entry<String, List<JsonObject>> slot : sortedSlots) {
            slot.getValue().sort(Comparator.comparing(order -> text(order, "status")));
            JsonArray slotOrders = new JsonArray();
            for (JsonObject order : slot.getValue()) {
                JsonObject row = new JsonObject();
                row.addProperty("list_id", text(order, "list_id"));
                row.addProperty("order_id", text(order, "order_id"));
                row.addProperty("postcode", text(order.getAsJsonObject("address"), "postcode"));
                row.addProperty("status", text(order, "status"));
                slotOrders.add(row);
            }
            JsonObject slotRow = new JsonObject();
            slotRow.addProperty("time_slot", slot.getKey());
            slotRow.add("data", slotOrders);
            orderList.add(slotRow);
        }
        JsonObject data = new JsonObject();
        data.addProperty("date", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        data.addProperty("todays_inactive_pickup_count", String.valueOf(inactivePickups));
        data.addProperty("todays_inactive_delivery_count", String.valueOf(inactiveDeliveries));
        data.add("order_list", orderList);
        return success("Order list", data);
    }

    private JsonObject orderDetails(String driverId, String listId) {
        JsonObject order = order(driverId, listId);
        if (order == null) {
            return refusal("0", "Order not found");
        }
        JsonObject details = new JsonObject();
        for (String field : new String[]{"status", "order_id", "order_primary_id"}) {
            details.addProperty(field, text(order, field));
        }
        details.add("address", order.get("address"));
        JsonArray items = order.getAsJsonArray("order_items").deepCopy();
        items.forEach(category -> category.getAsJsonObject().addProperty("headerType", "1"));
        details.add("order_items", items);
        JsonObject data = new JsonObject();
        data.add("order_details", details);
        return success("Order details", data);
    }

    private JsonObject availability(String driverId, String status) {
        JsonObject driver = driver(driverId);
        if (driver == null) {
            return refusal("0", "Driver not found");
        }
        if (!status.equals("0") && !status.equals("1")) {
            return refusal("0", "Invalid availability status");
        }
        driver.addProperty("available", status);
        return success(status.equals("1") ? "You are available" : "You are unavailable", null);
    }

    private JsonObject orderStatus(String driverId, String listId, String status) {
        JsonObject order = order(driverId, listId);
        if (order == null) {
            return refusal("0", "Order not found");
        }
        if (!status.matches("[123]")) {
            return refusal("0", "Invalid order status");
        }
        order.addProperty("status", status);
        return success("Order status updated", null);
    }

    private JsonObject chatList(String senderId, String recipientId, String orderBy, String page) {
        List<JsonObject> conversation = new ArrayList<>();
        for (JsonObject message : chat) {
            String from = text(message, "sender_id"), to = text(message, "recipient_id");
            if ((from.equals(senderId) && to.equals(recipientId)) || (from.equals(recipientId) && to.equals(senderId))) {
                conversation.add(message);
            }
        }
        // Stable sort: messages of the same second keep the order they were saved in.
        conversation.sort(Comparator.comparing(message -> text(message, "created_at")));
        if (!orderBy.equalsIgnoreCase("asc")) {
            Collections.reverse(conversation);
        }
        int first = (Math.max(1, Integer.parseInt(page)) - 1) * CHAT_PAGE_SIZE;
        if (first >= conversation.size()) {
            return refusal("-1", "No messages");
        }
        JsonArray details = new JsonArray();
        for (JsonObject message : conversation.subList(first, Math.min(first + CHAT_PAGE_SIZE, conversation.size()))) {
            JsonObject row = message.deepCopy();
            row.addProperty("sender_name", name(text(message, "sender_id")));
            row.addProperty("recipient_name", name(text(message, "recipient_id")));
            details.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("chatDetails", details);
        return success("Chat list", data);
    }

    private JsonObject chatSave(String senderId, String recipientId, String message) {
        JsonObject saved = new JsonObject();
        saved.addProperty("sender_id", senderId);
        saved.addProperty("recipient_id", recipientId);
        saved.addProperty("message", message);
        saved.addProperty("created_at", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        chat.add(saved);
        return success("Message sent", null);
    }

    private JsonObject trackingSave(String driverId, String orderId, String latitude, String longitude) {
        if (driver(driverId) == null) {
            return refusal("0", "Driver not found");
        }
        positions.put(driverId, orderId + "," + latitude + "," + longitude);
        return success("Location saved", null);
    }

    private JsonObject interests(String driverId) {
        JsonArray interests;
        if (driverId.isEmpty()) {
            interests = seed.getAsJsonArray("general_interests");
        } else if (driver(driverId) != null) {
            interests = driver(driverId).getAsJsonArray("interests");
        } else {
            return refusal("0", "Driver not found");
        }
        JsonObject data = new JsonObject();
        data.add("notification_interest_list", interests);
        return success("Notification interests", data);
    }

    /**
     * The last position a driver sent, as "order_id,latitude,longitude", or null.
     */
    public synchronized String getPosition(String driverId) {
        return positions.get(driverId);
    }

    private JsonObject driver(String driverId) {
        for (JsonObject driver : drivers) {
            if (text(driver, "id").equals(driverId)) {
                return driver;
            }
        }
        return null;
    }

    private JsonObject order(String driverId, String listId) {
        for (JsonObject order : orders) {
            if (text(order, "list_id").equals(listId) && text(order, "driver_id").equals(driverId)) {
                return order;
            }
        }
        return null;
    }

    private String name(String id) {
        JsonObject admin = seed.getAsJsonObject("admin");
        JsonObject driver = driver(id);
        return driver != null ? text(driver, "name") : text(admin, "id").equals(id) ? text(admin, "name") : "";
    }

    private static String text(JsonObject object, String field) {
        return object.get(field).getAsString();
    }

    private static JsonObject success(String message, JsonElement data) {
        JsonObject reply = refusal("1", message);
        if (data != null) {
            reply.add("data", data);
        }
        return reply;
    }

    private static JsonObject refusal(String code, String message) {
        JsonObject response = new JsonObject();
        response.addProperty("response_code", code);
        response.addProperty("response_message", message);
        JsonObject reply = new JsonObject();
        reply.add("response", response);
        return reply;
    }

    private static String need(Map<String, String> form, String field) {
        String value = form.get(field);
        if (value == null) {
            throw new HttpError(400);
        }
        return value;
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static class HttpError extends RuntimeException {
        final int status;

        HttpError(int status) {
            this.status = status;
        }
    }
}
