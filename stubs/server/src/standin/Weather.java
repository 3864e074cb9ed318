// Weather part of the stand-in: current weather, daily forecast and condition icons in the shapes
// of OpenWeatherMap's documented API, computed from the city table in /standin/weather.json.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.List;
import java.util.Locale;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * Answers weather requests from a fixed per-city table instead of live observations: current() and
 * forecast() look the city up by the q parameter and fill the reply from table fields, with
 * defaults where a field is absent. icon() draws a plain coloured circle as a PNG instead of
 * serving the real condition picture.
 */
final class Weather {
    private Weather() { }

    /** The city matching q ("Name" or "Name,CC", name or alias, case-insensitive), or null. */
    private static JsonObject city(String q) {
        String[] parts = q.split(",");
        String name = parts[0].trim(), country = parts.length > 1 ? parts[1].trim() : "";
        for (JsonObject c : StandIn.objects(StandIn.data("weather.json"), "cities")) {
            if (!country.isEmpty() && !StandIn.str(c, "country").equalsIgnoreCase(country)) continue;
            boolean hit = StandIn.str(c, "name").equalsIgnoreCase(name);
            if (c.has("aliases")) for (var a : c.getAsJsonArray("aliases")) hit |= a.getAsString().equalsIgnoreCase(name);
            if (hit && !name.isEmpty()) return c;
        }
        return null;
    }

    private static StandIn.Reply error(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("cod", Integer.toString(code));
        o.addProperty("message", message);
        return StandIn.Reply.json(code, o);
    }

    private static double r2(double v) { return Math.round(v * 100) / 100.0; }

    private static double num(JsonObject o, String key, double dflt) { return o.has(key) ? o.get(key).getAsDouble() : dflt; }

    private static int clamp(double v) { return (int) Math.max(0, Math.min(100, Math.round(v))); }

    /** Condition i (cycling) of the city's list, as the OWM "weather" array. */
    private static JsonArray condition(JsonObject c, int i) {
        List<JsonObject> list = StandIn.objects(c, "conditions");
        JsonArray a = new JsonArray();
        if (!list.isEmpty()) a.add(list.get(i % list.size()).deepCopy());
        return a;
    }

    private static long startOfDay(int plusDays) {
        ZoneId zone = ZoneId.systemDefault();
        return Instant.ofEpochSecond(StandIn.nowSeconds()).atZone(zone).toLocalDate()
                .plusDays(plusDays).atStartOfDay(zone).toEpochSecond();
    }

    private static JsonObject cityHeader(JsonObject c) {
        JsonObject o = new JsonObject();
        // The id is derived from a hash of the lower-cased name, not a real city id, so two cities
        // sharing a name get the same id.
        o.addProperty("id", Math.abs(StandIn.str(c, "name").toLowerCase(Locale.ROOT).hashCode()) % 10_000_000);
        o.addProperty("name", StandIn.str(c, "name"));
        o.add("coord", c.getAsJsonObject("coord").deepCopy());
        o.addProperty("country", StandIn.str(c, "country"));
        return o;
    }

    /** GET /data/2.5/weather?q=City,CC */
    static StandIn.Reply current(StandIn.Req r) {
        if (!r.has("q")) return error(400, "Nothing to geocode");
        JsonObject c = city(r.p("q"));
        if (c == null) return error(404, "city not found");
        double temp = num(c, "temp", 293.15), half = num(c, "temp_range", 6) / 2;
        JsonObject o = new JsonObject();
        o.add("coord", c.getAsJsonObject("coord").deepCopy());
        o.add("weather", condition(c, 0));
        o.addProperty("base", "stations");
        JsonObject main = new JsonObject();
        main.addProperty("temp", r2(temp));
        main.addProperty("pressure", (int) num(c, "pressure", 1013));
        main.addProperty("humidity", clamp(num(c, "humidity", 50)));
        main.addProperty("temp_min", r2(temp - half));
        main.addProperty("temp_max", r2(temp + half));
        o.add("main", main);
        JsonObject wind = c.getAsJsonObject("wind").deepCopy();
        o.add("wind", wind);
        JsonObject clouds = new JsonObject();
        clouds.addProperty("all", clamp(num(c, "clouds", 0)));
        o.add("clouds", clouds);
        o.addProperty("dt", StandIn.nowSeconds());
        JsonObject sys = new JsonObject();
        sys.addProperty("country", StandIn.str(c, "country"));
        long day = startOfDay(0);
        // Sunrise and sunset are the table's clock times placed on today's date in the server's
        // default zone, not times computed from the city's position.
        sys.addProperty("sunrise", day + LocalTime.parse(StandIn.str(c, "sunrise")).toSecondOfDay());
        sys.addProperty("sunset", day + LocalTime.parse(StandIn.str(c, "sunset")).toSecondOfDay());
        o.add("sys", sys);
        JsonObject header = cityHeader(c);
        o.add("id", header.get("id"));
        o.addProperty("name", StandIn.str(c, "name"));
        o.addProperty("cod", 200);
        return StandIn.Reply.json(o);
    }

    /** GET /data/2.5/forecast/daily?q=City,CC&cnt=N (cnt 1..16, default 7) */
    static StandIn.Reply forecast(StandIn.Req r) {
        if (!r.has("q")) return error(400, "Nothing to geocode");
        JsonObject c = city(r.p("q"));
        if (c == null) return error(404, "city not found");
        int cnt;
        try {
            cnt = r.has("cnt") ? Math.max(1, Math.min(16, Integer.parseInt(r.p("cnt")))) : 7;
        } catch (NumberFormatException e) {
            return error(400, r.p("cnt") + " is not a number");
        }
        double base = num(c, "temp", 293.15), half = num(c, "temp_range", 6) / 2;
        JsonObject wind = c.getAsJsonObject("wind");
        JsonArray list = new JsonArray();
        for (int i = 0; i < cnt; i++) {
            // Deterministic variation by day index i.
            double day = base + 2 * Math.sin(i), min = day - half - 1, max = day + half;
            JsonObject d = new JsonObject();
            d.addProperty("dt", startOfDay(i));
            JsonObject t = new JsonObject();
            t.addProperty("day", r2(day));
            t.addProperty("min", r2(min));
            t.addProperty("max", r2(max));
            t.addProperty("night", r2(min + 1));
            t.addProperty("eve", r2(day - 1));
            t.addProperty("morn", r2(min + 2));
            d.add("temp", t);
            d.addProperty("pressure", (int) num(c, "pressure", 1013) + (i % 3) - 1);
            d.addProperty("humidity", clamp(num(c, "humidity", 50) + 5 * ((i % 3) - 1)));
            d.add("weather", condition(c, i));
            d.addProperty("speed", r2(num(wind, "speed", 1) * (1 + 0.1 * (i % 3))));
            d.addProperty("deg", ((int) num(wind, "deg", 0) + 15 * i) % 360);
            d.addProperty("clouds", clamp(num(c, "clouds", 0) + 10 * ((i % 4) - 1)));
            list.add(d);
        }
        JsonObject city = cityHeader(c);
        // Population is always 0 here, whereas the real service reports the city's figure.
        city.addProperty("population", 0);
        JsonObject o = new JsonObject();
        o.add("city", city);
        o.addProperty("cod", "200");
        o.addProperty("message", 0);
        o.addProperty("cnt", cnt);
        o.add("list", list);
        return StandIn.Reply.json(o);
    }

    /** GET /img/w/CODE.png: a 50x50 filled circle whose colour follows the condition code. */
    static StandIn.Reply icon(String file) {
        if (!file.matches("\\d\\d[dn]\\.png")) return StandIn.notFound();
        int rgb;
        switch (file.substring(0, 2)) {
            case "01": rgb = 0xFFC81E; break; // clear: sun yellow
            case "02": rgb = 0xE6D278; break; // few clouds: pale yellow
            case "03": rgb = 0xB4B4B4; break; // scattered clouds: light grey
            case "04": rgb = 0x828282; break; // broken clouds: grey
            case "09": rgb = 0x5A96DC; break; // shower rain: light blue
            case "10": rgb = 0x286ED2; break; // rain: blue
            case "11": rgb = 0x643C96; break; // thunderstorm: purple
            case "13": rgb = 0xE6F0FF; break; // snow: near white
            case "50": rgb = 0xC8C8BE; break; // mist: pale grey
            default: return StandIn.notFound();
        }
        if (file.charAt(2) == 'n') rgb = (rgb >> 1) & 0x7F7F7F; // night: darker
        return new StandIn.Reply(200, "image/png", png(50, rgb));
    }

    /** An RGBA PNG of a filled circle of the given colour on a transparent square. */
    static byte[] png(int size, int rgb) {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        double c = (size - 1) / 2.0, rad = size * 0.4;
        for (int y = 0; y < size; y++) {
            raw.write(0); // filter: none
            for (int x = 0; x < size; x++) {
                boolean in = (x - c) * (x - c) + (y - c) * (y - c) <= rad * rad;
                raw.write(rgb >> 16 & 0xFF);
                raw.write(rgb >> 8 & 0xFF);
                raw.write(rgb & 0xFF);
                raw.write(in ? 0xFF : 0);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw.toByteArray());
        deflater.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) z.write(buf, 0, deflater.deflate(buf));
        deflater.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 6).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(t);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
