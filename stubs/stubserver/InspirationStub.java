package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Part of the stand-in for the app's server: the inspiration catalogue (GET /inspiration?server_version=v
 * answers the categories and palettes changed after version v) and today's cards (GET /daily/cards,
 * POST /daily/cards/{id}/like|dislike, answering the new count). The catalogue lives in memory:
 * five categories of palettes computed from colour rules at start, changed by addPalette and
 * deletePalette, each change taking the next version number.
 */
public class InspirationStub {
    static final String[][] CATEGORIES = {{"Warm", "0", "0.9"}, {"Cool", "180", "0.8"}, {"Pastel", "300", "0.35"}, {"Earth", "30", "0.5"}, {"Vivid", "90", "1"}};
    static final String[] WORDS = {"Dawn", "Ember", "Harbor", "Meadow", "Dune", "Orchid", "Glacier", "Canyon", "Lagoon", "Maple", "Willow", "Coral", "Slate", "Saffron", "Fjord", "Moss"};
    static final int PALETTES_PER_CATEGORY = 36;
    static final int DAILY_CARDS = 6;

    private final Gson gson = new Gson();
    private final Map<String, Category> categories = new LinkedHashMap<>();
    private final Map<String, Palette> palettes = new LinkedHashMap<>();
    private final Map<String, Integer> likes = new HashMap<>();
    private int version = 1;
    private int nextId = 1;

    public InspirationStub() {
        for (int c = 0; c < CATEGORIES.length; c++) {
            Category category = addCategory(CATEGORIES[c][0]);
            float hue = Float.parseFloat(CATEGORIES[c][1]);
            float saturation = Float.parseFloat(CATEGORIES[c][2]);
            for (int i = 0; i < PALETTES_PER_CATEGORY; i++) {
                List<String> colors = new ArrayList<>();
                float base = (hue + i * 37) % 360;
                for (int k = 0; k < 5; k++) {
                    colors.add(hsv((base + k * (12 + i % 5 * 6)) % 360, saturation * (0.6f + 0.1f * (k % 3)), 0.95f - 0.12f * k));
                }
                addPalette(category.name, WORDS[(i + c) % WORDS.length] + " " + (i + 1), colors);
            }
        }
    }

    /** Adds a palette (and its category if new); answers the palette's id. */
    public synchronized String addPalette(String categoryName, String name, List<String> colors) {
        Category category = null;
        for (Category each : categories.values()) {
            if (each.name.equals(categoryName) && !each.deleted) category = each;
        }
        if (category == null) category = addCategory(categoryName);
        Palette palette = new Palette(String.valueOf(nextId++), name, colors, category.id);
        palette.order = palettes.size();
        palette.version = version++;
        palettes.put(palette.id, palette);
        return palette.id;
    }

    /** Marks a palette deleted; clients learn it with their next fetch. */
    public synchronized boolean deletePalette(String id) {
        Palette palette = palettes.get(id);
        if (palette == null || palette.deleted) return false;
        palette.deleted = true;
        palette.version = version++;
        return true;
    }

    public synchronized int getLikes(String id) {
        return likes.getOrDefault(id, 0);
    }

    public synchronized int getVersion() {
        return version - 1;
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String method = exchange.getRequestMethod();
        JsonElement data;
        int code = 200;
        String message = "success";
        synchronized (this) {
            if ("GET".equals(method) && path.equals("/inspiration")) {
                data = changesAfter(query(exchange, "server_version"));
            } else if ("GET".equals(method) && path.equals("/daily/cards")) {
                data = dailyCards(LocalDate.now());
            } else if ("POST".equals(method) && path.matches("/daily/cards/[^/]+/(like|dislike)")) {
                String[] parts = path.split("/");
                Palette palette = palettes.get(parts[3]);
                if (palette == null || palette.deleted) {
                    data = null;
                    code = 404;
                    message = "No such card " + parts[3];
                } else {
                    likes.merge(palette.id, parts[4].equals("like") ? 1 : -1, Integer::sum);
                    data = new JsonPrimitive(likes.get(palette.id));
                }
            } else {
                data = null;
                code = 404;
                message = "No such endpoint: " + method + " " + path;
            }
        }
        ApiStubServer.send(exchange, code == 404 ? 404 : 200, ApiStubServer.envelope(code, message, data));
    }

    /** What changed after version since; from "0" (or no number) the whole live catalogue. */
    private JsonObject changesAfter(String since) {
        long after;
        try {
            after = since == null ? 0 : Long.parseLong(since);
        } catch (NumberFormatException e) {
            after = 0;
        }
        JsonArray categoryList = new JsonArray();
        for (Category category : categories.values()) {
            if (category.version > after && (after > 0 || !category.deleted)) {
                JsonObject json = new JsonObject();
                json.addProperty("id", category.id);
                json.addProperty("server_version", String.valueOf(category.version));
                json.addProperty("name", category.name);
                json.addProperty("corder", category.order);
                json.addProperty("is_delete", category.deleted ? 1 : 0);
                categoryList.add(json);
            }
        }
        JsonArray colorList = new JsonArray();
        for (Palette palette : palettes.values()) {
            if (palette.version > after && (after > 0 || !palette.deleted)) {
                JsonObject json = new JsonObject();
                json.addProperty("id", palette.id);
                json.addProperty("name", palette.name);
                json.addProperty("color", gson.toJson(palette.colors));
                json.addProperty("content", palette.name + ": " + String.join(" ", palette.colors));
                json.addProperty("category_id", palette.categoryId);
                json.addProperty("server_version", String.valueOf(palette.version));
                json.addProperty("tags", palette.name.split(" ")[0].toLowerCase(Locale.ROOT));
                json.addProperty("is_delete", palette.deleted ? 1 : 0);
                json.addProperty("card_order", palette.order);
                colorList.add(json);
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("server_version", String.valueOf(getVersion()));
        data.add("colors", colorList);
        data.add("categories", categoryList);
        return data;
    }

    /** DAILY_CARDS live palettes, picked by the date so one day always gets the same cards. */
    private JsonArray dailyCards(LocalDate day) {
        List<Palette> live = new ArrayList<>();
        for (Palette palette : palettes.values()) {
            if (!palette.deleted) live.add(palette);
        }
        JsonArray cards = new JsonArray();
        long seed = day.toEpochDay();
        for (int i = 0; i < Math.min(DAILY_CARDS, live.size()); i++) {
            Palette palette = live.remove((int) Math.floorMod(seed * 31 + i * 7919L, (long) live.size()));
            JsonObject json = new JsonObject();
            json.addProperty("id", palette.id);
            json.addProperty("name", palette.name);
            json.add("colors", gson.toJsonTree(palette.colors));
            json.addProperty("content", palette.name);
            json.addProperty("likes", likes.getOrDefault(palette.id, 0));
            cards.add(json);
        }
        return cards;
    }

    private Category addCategory(String name) {
        Category category = new Category(String.valueOf(nextId++), name);
        category.order = categories.size();
        category.version = version++;
        categories.put(category.id, category);
        return category;
    }

    private static String query(HttpExchange exchange, String key) {
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw == null) return null;
        for (String pair : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv[0].equals(key)) return kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "";
        }
        return null;
    }

    private static String hsv(float h, float s, float v) {
        float c = v * s, x = c * (1 - Math.abs(h / 60 % 2 - 1)), m = v - c;
        float[] rgb = h < 60 ? new float[]{c, x, 0} : h < 120 ? new float[]{x, c, 0} : h < 180 ? new float[]{0, c, x}
                : h < 240 ? new float[]{0, x, c} : h < 300 ? new float[]{x, 0, c} : new float[]{c, 0, x};
        return String.format(Locale.ROOT, "#%02X%02X%02X", Math.round((rgb[0] + m) * 255), Math.round((rgb[1] + m) * 255), Math.round((rgb[2] + m) * 255));
    }

    private static final class Category {
        final String id;
        final String name;
        int order;
        long version;
        boolean deleted;

        Category(String id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    private static final class Palette {
        final String id;
        final String name;
        final List<String> colors;
        final String categoryId;
        int order;
        long version;
        boolean deleted;

        Palette(String id, String name, List<String> colors, String categoryId) {
            this.id = id;
            this.name = name;
            this.colors = colors;
            this.categoryId = categoryId;
        }
    }
}
