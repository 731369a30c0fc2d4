// Stand-in replacement of the store server (the real one can't be had), for running and testing the app: see the class comment and README.
import com.google.gson.*;
import com.sun.net.httpserver.*;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import java.io.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.security.KeyStore;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.stream.Collectors;

/**
 * Stand-in replacement of the store server, for running and testing the app (the real server can't
 * be had). HTTPS on 127.0.0.1:443; the app's JVM maps the store's host names to it (stubs/run.sh).
 * Answers every RetrofitAPI call, the component pages it hands out, the delete-account URL and the
 * Algolia query call, from the catalogue in stubs/data and state kept in memory.
 * Arguments: data folder, PKCS12 key store, its password, address to listen on.
 */
public class StoreServer {
    static final String BASE = "https://api.shop.example/ecommerceapiv2/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final String[][] SORTS = {{"relevance", "Relevance"}, {"newest", "Newest first"}, {"price_asc", "Price: low to high"},
            {"price_desc", "Price: high to low"}, {"rating", "Top rated"}};
    static final String[][] PRICES = {{"0-10", "Under 10.000"}, {"10-50", "10.000 to 50.000"}, {"50-100", "50.000 to 100.000"}, {"100-", "100.000 and more"}};

    static Path data;
    static JsonObject cat, ui, uiSettings, labels;
    static long uiStamp = -1, labelStamp = -1;
    static byte[] png;
    static final Map<String, String> routes = new HashMap<>();
    static final Map<String, JsonObject> products = new LinkedHashMap<>(), categories = new LinkedHashMap<>(), brands = new LinkedHashMap<>();
    static final Map<String, String> parents = new HashMap<>();
    static final Map<String, Customer> customers = new LinkedHashMap<>();
    static final List<JsonObject> reviews = new ArrayList<>(), messages = new ArrayList<>();
    static final List<String> algoliaPages = new ArrayList<>();
    static final Map<String, String> devices = new HashMap<>(), tokens = new HashMap<>();
    static final Map<String, Order> orders = new HashMap<>();
    static String guestPromo = "";
    /** The store owner's maintenance switch (GET /admin/maintenance?on=1 or 0): the home page then sends the app to a web page. */
    static boolean maintenance;
    static int seq = 100;
    static String curId = "";

    static class Customer {
        String id, first = "", last = "", email = "", password = "", code = "", mobile = "", loyalty = "", fb = "", gmail = "", promo = "", address = "";
        boolean guest;
        int points;
        JsonObject shipping;
        List<Line> cart = new ArrayList<>(), wish = new ArrayList<>();
        List<JsonObject> addresses = new ArrayList<>(), notes = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
    }

    static class Line {
        String id = "", tempId = "", itemId = "", flag = "", productId, warrantyId = "", installationId = "", image = "";
        JsonArray variant = new JsonArray();
        int qty = 1;
    }

    static class Order {
        String id, customerId, date, payment, status, promo;
        JsonObject address, shippingMethod;
        List<Line> lines;
        int points;
    }

    static class Req {
        Map<String, String> f = new HashMap<>();
        JsonObject j = new JsonObject();
    }

    public static void main(String[] args) throws Exception {
        data = Paths.get(args[0]);
        cat = read("catalog.json");
        ui = read("ui.json");
        png = Files.readAllBytes(data.resolve("placeholder.png"));
        for (JsonElement b : cat.getAsJsonArray("brands")) brands.put(s(b, "id"), b.getAsJsonObject());
        addCategories(cat.getAsJsonArray("categories"), "");
        for (JsonElement p : cat.getAsJsonArray("products")) products.put(s(p, "id"), p.getAsJsonObject().deepCopy());
        for (JsonElement r : cat.getAsJsonArray("reviews"))
            for (int i = r.getAsJsonObject().has("copies") ? r.getAsJsonObject().get("copies").getAsInt() : 1; i > 0; i--) {
                JsonObject x = r.getAsJsonObject().deepCopy();
                x.addProperty("id", "R" + (++seq));
                if (!x.has("customerId")) x.addProperty("customerId", "");
                reviews.add(x);
            }
        Customer demo = new Customer();
        demo.id = "1";
        demo.first = "Dana";
        demo.last = "Demo";
        demo.email = "demo@shop.example";
        demo.password = "Demo@1234";
        demo.code = "+973";
        demo.mobile = "33445566";
        customers.put(demo.id, demo);

        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(args[1])) {
            ks.load(in, args[2].toCharArray());
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, args[2].toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer server = HttpsServer.create(new InetSocketAddress(args[3], 443), 50);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", StoreServer::handle);
        server.setExecutor(Executors.newFixedThreadPool(8));
        server.start();
        System.out.println("store server listening on https://" + args[3] + ":443");
    }

    static void addCategories(JsonArray list, String parent) {
        for (JsonElement e : list) {
            JsonObject c = e.getAsJsonObject();
            categories.put(s(c, "id"), c);
            parents.put(s(c, "id"), parent);
            if (c.has("children")) addCategories(c.getAsJsonArray("children"), s(c, "id"));
        }
    }

    // --- transport

    static void handle(HttpExchange ex) {
        try {
            String path = ex.getRequestURI().getPath();
            Req r = new Req();
            query(ex.getRequestURI().getRawQuery(), r.f);
            byte[] body = ex.getRequestBody().readAllBytes();
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                r.j = JsonParser.parseString(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : r.j.entrySet())
                    if (e.getValue().isJsonPrimitive()) r.f.put(e.getKey(), e.getValue().getAsString());
            } else query(text, r.f);
            Object out;
            synchronized (StoreServer.class) {
                out = route(path, r);
            }
            if (out == null) send(ex, 404, "application/json", GSON.toJson(o("statusCode", 404, "message", "Unknown call " + path)).getBytes(StandardCharsets.UTF_8));
            else if (out instanceof byte[]) send(ex, 200, "image/png", (byte[]) out);
            else if (out instanceof String) send(ex, 200, "text/html; charset=utf-8", ((String) out).getBytes(StandardCharsets.UTF_8));
            else send(ex, 200, "application/json; charset=utf-8", GSON.toJson((JsonElement) out).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            try {
                send(ex, 500, "application/json", GSON.toJson(o("statusCode", 500, "message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int code, String type, byte[] bytes) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static void query(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String kv : q.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) into.put(dec(kv.substring(0, i)), dec(kv.substring(i + 1)));
        }
    }

    static String dec(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    static JsonObject read(String name) throws Exception {
        return JsonParser.parseString(Files.readString(data.resolve(name))).getAsJsonObject();
    }

    /** Re-reads ui_settings.json when it changes: its apiConsole values name the path segments of the calls. */
    static void reload() throws Exception {
        Path p = data.resolve("ui_settings.json");
        long t = Files.exists(p) ? Files.getLastModifiedTime(p).toMillis() : 0;
        if (t == uiStamp) return;
        uiStamp = t;
        uiSettings = t == 0 ? null : read("ui_settings.json");
        routes.clear();
        if (uiSettings != null && uiSettings.has("apiConsole"))
            for (Map.Entry<String, JsonElement> e : uiSettings.getAsJsonObject("apiConsole").entrySet())
                routes.put(e.getValue().getAsString().toLowerCase(Locale.ROOT), e.getKey());
    }

    /** The path segment the app uses for an apiConsole key. */
    static String api(String key) {
        if (uiSettings != null && uiSettings.has("apiConsole") && uiSettings.getAsJsonObject("apiConsole").has(key))
            return uiSettings.getAsJsonObject("apiConsole").get(key).getAsString();
        return key.toLowerCase(Locale.ROOT);
    }

    static JsonElement labels(String lang) throws Exception {
        Path p = data.resolve("labels.json");
        long t = Files.exists(p) ? Files.getLastModifiedTime(p).toMillis() : 0;
        if (t == 0) return err("No labels");
        if (t != labelStamp) {
            labelStamp = t;
            labels = read("labels.json");
        }
        if (labels.has(lang) && labels.get(lang).isJsonObject()) return labels.get(lang);
        if (labels.has("general") || labels.has("statusCode")) return labels;
        for (Map.Entry<String, JsonElement> e : labels.entrySet())
            if (e.getValue().isJsonObject() && e.getValue().getAsJsonObject().has("general")) return e.getValue();
        return labels;
    }

    // --- routing

    static Object route(String path, Req r) throws Exception {
        reload();
        if (path.endsWith(".png")) return png;
        // "/pages" is not an Algolia call: it gives the log of the text and page of every query
        // this server has answered.
        if (path.startsWith("/1/indexes/")) return path.endsWith("/pages") ? o("pages", algoliaPages) : algolia(path, r);
        if (path.equals("/rest/V1/ecomapi/deleteUser")) return deleteUser(r);
        if (path.equals("/admin/maintenance")) {
            maintenance = f(r, "on").equals("1");
            return ok("Maintenance " + (maintenance ? "on" : "off"));
        }
        if (!path.startsWith("/ecommerceapiv2/")) return null;
        String seg = path.substring("/ecommerceapiv2/".length());
        if (seg.startsWith("web/")) return web(seg.substring(4), r);
        if (seg.equals("uisettings")) {
            if (uiSettings != null && r.f.containsKey("algoliaSearchFlag")) uiSettings.addProperty("algoliaSearchFlag", f(r, "algoliaSearchFlag"));
            return uiSettings != null ? uiSettings : err("No UI settings");
        }
        if (seg.equals("devices")) return o("customerId", devices.get(f(r, "deviceId")), "firebaseToken", tokens.get(f(r, "deviceId")));
        if (seg.equals("deviceregister")) {
            devices.put(f(r, "deviceId"), f(r, "customerId"));
            tokens.put(f(r, "deviceId"), f(r, "firebaseToken"));
            return ok("Device registered");
        }
        String key = routes.getOrDefault(seg.toLowerCase(Locale.ROOT), seg).toLowerCase(Locale.ROOT);
        Customer c = customers.get(f(r, "customerId"));
        curId = f(r, "curId");
        switch (key) {
            case "labels": return labels(f(r, "langId"));
            case "signin": return signIn(r);
            case "signup": return signUp(r);
            case "forgotpassword":
                return byEmail(f(r, "email")) == null ? err("No account uses this e-mail address.") : ok("We sent a link to reset your password to " + f(r, "email") + ".");
            case "changepwd": return changePassword(c, r);
            case "logout":
                devices.values().removeIf(v -> v.equals(f(r, "customerId")));
                return ok("You are signed out.");
            case "myprofile": return myProfile(c);
            case "updateaccountdetails": return updateAccount(c, r);
            case "updateuser": return updateUser(c, r);
            case "guestaccount": return guestAccount(r);
            case "home": return home(c);
            case "category": return categoryPage(c);
            case "subscreen": return subScreen(c, f(r, "id"));
            case "productlist": return listPage(c, r, new JsonArray());
            case "applyfilter": return listPage(c, r, r.j.has("filterQuery") ? r.j.getAsJsonArray("filterQuery") : new JsonArray());
            case "filter": return filterPage(r);
            case "search": return search(c, f(r, "productName"));
            case "productdetail": return productPage(c, r);
            case "selectvarient": return selectVariant(r);
            case "applyvarient": return applyVariant(c, r);
            case "productdescription": return descriptionPage(r);
            case "allreviews": return allReviews(r);
            case "addreview": return addReview(c, r);
            case "myreviews": return myReviews(c, r);
            case "sharedurl": return ok("", "sharedUrl", BASE + "web/product?pId=" + f(r, "productId"));
            case "addtocart": return addToCart(c, r);
            case "checkquantity": return checkQuantity(c, r);
            case "checkquantitybulk": return checkQuantityBulk(c, r);
            case "mycart": return cartPage(c, r);
            case "applypromocode": return applyPromo(c, f(r, "couponCode"));
            case "promocode": return promoList(c);
            case "movewish": return moveWish(c, r);
            case "wishlist": return wishlistPage(c, r);
            case "addtowishlist": return addToWishlist(c, r);
            case "selectaddress": return selectAddress(c);
            case "addaddress": return addAddress(c, r);
            case "defalutaddress": return selectDelivery(c, f(r, "addressId"));
            case "addressdelete": return deleteAddress(c, f(r, "addressId"));
            case "payment": return paymentPage(c);
            case "createorder": return createOrder(c, f(r, "paymentId"));
            case "myorders": return myOrders(c);
            case "myorderdetails": return orderPage(c, r, false);
            case "singleitemorderdetailsscreen": return orderPage(c, r, true);
            case "notificatoin": return notifications(c);
            case "mypolicies": return policies(c);
            case "myloyalty": return loyalty(c);
            case "myaccount": return myAccount(c);
            case "contactus": return contactUs(r);
            default: return null;
        }
    }

    // --- JSON helpers

    static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) if (kv[i + 1] != null) r.add((String) kv[i], tree(kv[i + 1]));
        return r;
    }

    static JsonElement tree(Object v) {
        if (v instanceof JsonElement) return (JsonElement) v;
        if (v instanceof String) return new JsonPrimitive((String) v);
        if (v instanceof Number) return new JsonPrimitive((Number) v);
        if (v instanceof Boolean) return new JsonPrimitive((Boolean) v);
        JsonArray a = new JsonArray();
        for (Object x : (Collection<?>) v) a.add(tree(x));
        return a;
    }

    static String s(JsonElement o, String k) {
        JsonElement v = o.getAsJsonObject().get(k);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    static String f(Req r, String k) {
        return r.f.getOrDefault(k, "").trim();
    }

    static double d(JsonObject o, String k) {
        return o.has(k) ? o.get(k).getAsDouble() : 0;
    }

    /** The page of a list that the pageSize (default 30, at most 10 served) and page (from 1) fields ask for. */
    static List<JsonObject> slice(List<JsonObject> all, Req r) {
        int size = Math.min(10, f(r, "pageSize").isEmpty() ? 30 : Integer.parseInt(f(r, "pageSize"))), from = (f(r, "page").isEmpty() ? 0 : Integer.parseInt(f(r, "page")) - 1) * size;
        return all.subList(Math.min(all.size(), from), Math.min(all.size(), from + size));
    }

    static JsonObject ok(String message, Object... kv) {
        JsonObject r = o("statusCode", 200, "status", "success", "message", message);
        for (Map.Entry<String, JsonElement> e : o(kv).entrySet()) r.add(e.getKey(), e.getValue());
        return r;
    }

    static JsonObject err(String message) {
        return o("statusCode", 400, "status", "error", "message", message);
    }

    static String money(double v) {
        if (curId.equals("2")) return String.format(Locale.ROOT, "%.2f USD", v * 2.65);
        return String.format(Locale.ROOT, "%.3f %s", v, s(cat, "currency"));
    }

    static String img(String name) {
        return BASE + "img/" + name + ".png";
    }

    static String today() {
        return LocalDate.now().toString();
    }

    static String cid(Customer c) {
        return c == null ? "" : c.id;
    }

    static JsonElement expand(JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject r = new JsonObject();
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) r.add(x.getKey(), expand(x.getValue()));
            return r;
        }
        if (e.isJsonPrimitive() && e.getAsString().startsWith("@")) return ui.getAsJsonObject("styles").get(e.getAsString().substring(1)).deepCopy();
        return e.deepCopy();
    }

    static JsonObject uiOf(String id, Object... extra) {
        JsonObject r = ui.getAsJsonObject("base").deepCopy();
        JsonObject c = ui.getAsJsonObject("components").getAsJsonObject(id);
        if (c != null) for (Map.Entry<String, JsonElement> e : c.entrySet()) r.add(e.getKey(), e.getValue());
        for (Map.Entry<String, JsonElement> e : o(extra).entrySet()) r.add(e.getKey(), e.getValue());
        return (JsonObject) expand(r);
    }

    static JsonObject comp(String id, Object data, Object... uiExtra) {
        String dk = id + "Data", uk = id + "UISettings";
        if (id.equals("priceDetails")) uk = "priceDetailsUISetting";
        if (id.equals("payment")) uk = "paymentUISetting";
        if (id.equals("shippingMethods")) {
            dk = "active_methods";
            uk = "shippingUISettings";
        }
        return o("componentId", id, "isActive", "1", "isShadow", "0", dk, data, uk, uiOf(id, uiExtra));
    }

    static JsonObject page(Customer c, List<JsonObject> comps) {
        for (int i = 0; i < comps.size(); i++) comps.get(i).addProperty("sequenceId", String.valueOf(i + 1));
        return ok("", "id", cid(c), "generalUISettings", expand(ui.get("general")), "component", comps, "cartCount", cartCount(c),
                "wishlistCount", c == null ? "0" : String.valueOf(c.wish.size()), "notificationFlag", "1", "updateFlagAndroid", "0",
                "appUnderMaintainenceFlag", "0", "pageLoadUrl", "", "repeatAfter", "0", "changeBanner", "0", "outOfStockFlag", "0");
    }

    static JsonObject empty(String message) {
        return o("statusCode", 201, "message", message);
    }

    static String cartCount(Customer c) {
        return c == null ? "0" : String.valueOf(c.cart.size());
    }

    // --- catalogue

    static double price(JsonObject p) {
        return d(p, "price");
    }

    static JsonObject option(JsonObject p, String attributeId, String optionId) {
        if (p.has("attributes")) for (JsonElement a : p.getAsJsonArray("attributes"))
            if (s(a, "id").equals(attributeId)) for (JsonElement op : a.getAsJsonObject().getAsJsonArray("options"))
                if (s(op, "id").equals(optionId)) return op.getAsJsonObject();
        return null;
    }

    static double delta(JsonObject p, JsonArray variant) {
        double d = 0;
        for (JsonElement v : variant) {
            JsonObject op = option(p, s(v, "attributeId"), s(v, "optionId"));
            if (op != null) d += d(op, "price");
        }
        return d;
    }

    static double unit(JsonObject p, JsonArray variant) {
        return (p.has("special") ? d(p, "special") : price(p)) + delta(p, variant);
    }

    static int stock(JsonObject p, JsonArray variant) {
        int n = p.get("stock").getAsInt();
        for (JsonElement v : variant) {
            JsonObject op = option(p, s(v, "attributeId"), s(v, "optionId"));
            if (op != null && op.has("stock")) n = Math.min(n, op.get("stock").getAsInt());
        }
        return n;
    }

    static JsonObject extra(JsonObject p, String kind, String id) {
        if (!id.isEmpty() && p.has(kind)) for (JsonElement e : p.getAsJsonArray(kind)) if (s(e, "id").equals(id)) return e.getAsJsonObject();
        return null;
    }

    static double extras(JsonObject p, Line l) {
        JsonObject w = extra(p, "warranty", l.warrantyId), i = extra(p, "installation", l.installationId);
        return (w == null ? 0 : d(w, "price")) + (i == null ? 0 : d(i, "price"));
    }

    static String rating(String productId) {
        List<JsonObject> rs = reviewsOf(productId);
        return rs.isEmpty() ? "0" : String.format(Locale.ROOT, "%.1f", rs.stream().mapToDouble(x -> d(x, "rating")).average().orElse(0));
    }

    static List<JsonObject> reviewsOf(String productId) {
        return reviews.stream().filter(x -> s(x, "productId").equals(productId)).collect(Collectors.toList());
    }

    static boolean inCategory(JsonObject p, String categoryId) {
        for (String c = s(p, "category"); !c.isEmpty(); c = parents.getOrDefault(c, "")) if (c.equals(categoryId)) return true;
        return false;
    }

    static String path(JsonObject p) {
        List<String> titles = new ArrayList<>();
        for (String c = s(p, "category"); !c.isEmpty(); c = parents.getOrDefault(c, "")) titles.add(0, s(categories.get(c), "title"));
        return String.join(" / ", titles);
    }

    static boolean matches(JsonObject p, String text) {
        String hay = (s(p, "name") + " " + s(brands.get(s(p, "brand")), "name") + " " + path(p)).toLowerCase(Locale.ROOT);
        for (String w : text.toLowerCase(Locale.ROOT).split("\\s+")) if (!hay.contains(w)) return false;
        return true;
    }

    static JsonArray normalize(JsonElement v) {
        JsonArray r = new JsonArray();
        if (v != null && v.isJsonArray()) for (JsonElement e : v.getAsJsonArray())
            if (!s(e, "attributeId").isEmpty() && !s(e, "optionId").isEmpty())
                r.add(o("attributeId", s(e, "attributeId"), "optionId", s(e, "optionId")));
        return r;
    }

    static String key(JsonArray variant) {
        List<String> k = new ArrayList<>();
        for (JsonElement e : variant) k.add(s(e, "attributeId") + "=" + s(e, "optionId"));
        k.sort(null);
        return String.join(";", k);
    }

    static List<JsonObject> variantView(JsonObject p, JsonArray variant) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement v : variant) {
            JsonObject op = option(p, s(v, "attributeId"), s(v, "optionId"));
            if (op == null) continue;
            String title = "";
            for (JsonElement a : p.getAsJsonArray("attributes")) if (s(a, "id").equals(s(v, "attributeId"))) title = s(a, "title");
            r.add(o("title", title, "value", s(op, "value"), "attributeId", s(v, "attributeId"), "optionId", s(v, "optionId")));
        }
        return r;
    }

    static String productUrl(JsonObject p, Customer c) {
        return BASE + api("productDetail") + "?productId=" + s(p, "id") + "&customerId=" + cid(c) + "&recentId=";
    }

    static String listUrl(String categoryId, String brandId, Customer c) {
        return BASE + api("productList") + "?categoryId=" + enc(categoryId) + "&brandId=" + brandId + "&customerId=" + cid(c);
    }

    static String subUrl(String id, Customer c) {
        return BASE + api("subScreen") + "?id=" + id + "&customerId=" + cid(c);
    }

    static boolean liked(Customer c, String productId) {
        return c != null && c.wish.stream().anyMatch(w -> w.productId.equals(productId));
    }

    static JsonObject card(JsonObject p, Customer c) {
        String id = s(p, "id");
        return o("id", id, "image", img(id), "type", "2", "navigationFlag", "1", "query", productUrl(p, c), "title", s(p, "name"),
                "price", money(price(p)), "discountedPrice", p.has("special") ? money(d(p, "special")) : "", "rating", rating(id),
                "likeFlag", liked(c, id) ? "1" : "0", "cartFlag", c != null && c.cart.stream().anyMatch(l -> l.productId.equals(id)) ? "1" : "0");
    }

    static List<JsonObject> cards(Collection<JsonObject> ps, Customer c) {
        return ps.stream().map(p -> card(p, c)).collect(Collectors.toList());
    }

    static JsonObject link(String id, String title, String image, String type, String query) {
        return o("id", id, "title", title, "name", title, "image", image, "type", type, "navigationFlag", "1", "query", query, "isSortFilter", "1");
    }

    static List<JsonObject> children(String parent) {
        return categories.values().stream().filter(x -> parents.get(s(x, "id")).equals(parent)).collect(Collectors.toList());
    }

    // --- pages

    static JsonObject home(Customer c) {
        List<JsonObject> comps = new ArrayList<>(), level1 = children(""), level2 = new ArrayList<>();
        for (JsonObject l1 : level1) level2.addAll(children(s(l1, "id")));
        List<JsonObject> all = new ArrayList<>(products.values()), deals = all.stream().filter(p -> p.has("special")).collect(Collectors.toList());
        String dealsUrl = listUrl("deals", "", c);
        if (c != null && !c.guest) comps.add(comp("pointsComponent", o("name", "Hello " + c.first, "points", c.points + " points")));
        comps.add(comp("banner", o("list", Arrays.asList(link("1", "Deals", img("banner-deals"), "1", dealsUrl),
                link("2", "Phones", img("banner-phones"), "1", listUrl("c11", "", c)), link("3", s(all.get(0), "name"), img("banner-k7"), "2", productUrl(all.get(0), c)), link("4", "About the store", img("banner-about"), "4", BASE + "web/about")))));
        List<JsonObject> tiles = level1.stream().map(x -> link(s(x, "id"), s(x, "title"), img(s(x, "id")), "5", listUrl(s(x, "id"), "", c))).collect(Collectors.toList());
        tiles.add(link("all", "All categories", img("categories"), "3", subUrl("categories", c)));
        comps.add(comp("category", o("list", tiles)));
        comps.add(comp("componentSlider", o("title", "Deals of the day", "list", cards(deals, c)), "type", "1", "navigationFlag", "1", "query", dealsUrl));
        comps.add(comp("brand", o("title", "Shop by brand", "list", brands.values().stream()
                .map(b -> link(s(b, "id"), s(b, "name"), img(s(b, "id")), "1", listUrl("", s(b, "id"), c))).collect(Collectors.toList()))));
        List<JsonObject> top = all.stream().sorted(Comparator.comparing((JsonObject p) -> Double.parseDouble(rating(s(p, "id")))).reversed()).limit(4).collect(Collectors.toList());
        comps.add(comp("fourComponent", o("title", "Top rated", "list", cards(top, c)), "type", "1", "navigationFlag", "1", "query", listUrl("", "", c)));
        comps.add(comp("singleImage", o("list", Arrays.asList(link("s1", "All categories", img("banner-categories"), "3", subUrl("categories", c))))));
        List<JsonObject> newest = new ArrayList<>(all);
        java.util.Collections.reverse(newest);
        comps.add(comp("imageSliderComponent", o("title", "New arrivals", "list", newest.stream().limit(6)
                .map(p -> link(s(p, "id"), s(p, "name"), img(s(p, "id")), "2", productUrl(p, c))).collect(Collectors.toList()))));
        comps.add(comp("fourImageComponent", o("title", "Popular categories", "list", level2.stream().limit(4)
                .map(x -> link(s(x, "id"), s(x, "title"), img(s(x, "id")), "1", listUrl(s(x, "id"), "", c))).collect(Collectors.toList()))));
        comps.add(comp("twoImageComponent", o("title", "Explore", "list", Arrays.asList(link("t1", "All categories", img("categories"), "3", subUrl("categories", c)),
                link("t2", "All brands", img("brands"), "3", subUrl("brands", c))))));
        comps.add(comp("threeImageComponent", o("list", level1.stream().limit(3)
                .map(x -> link(s(x, "id"), s(x, "title"), img(s(x, "id")), "1", listUrl(s(x, "id"), "", c))).collect(Collectors.toList()))));
        comps.add(comp("bigBanner", o("list", level1.stream().map(x -> link(s(x, "id"), s(x, "title"), img("big-" + s(x, "id")), "1", listUrl(s(x, "id"), "", c)))
                .collect(Collectors.toList()))));
        comps.add(comp("brands", o("title", "Our brands", "list", brands.values().stream()
                .map(b -> link(s(b, "id"), s(b, "name"), img(s(b, "id")), "1", listUrl("", s(b, "id"), c))).collect(Collectors.toList()))));
        comps.add(comp("productList", o("title", "Recommended", "list", cards(all.subList(0, 6), c))));
        return maintenance(page(c, comps));
    }

    static JsonObject maintenance(JsonObject home) {
        if (maintenance) {
            home.addProperty("appUnderMaintainenceFlag", "1");
            home.addProperty("pageLoadUrl", BASE + "web/maintenance");
        }
        return home;
    }

    static JsonObject categoryPage(Customer c) {
        List<JsonObject> comps = new ArrayList<>();
        for (JsonObject l1 : children("")) {
            List<JsonObject> l2s = new ArrayList<>();
            for (JsonObject l2 : children(s(l1, "id"))) {
                List<JsonObject> l3s = children(s(l2, "id")).stream().map(l3 -> o("title", s(l3, "title"), "query", listUrl(s(l3, "id"), "", c),
                        "type", "1", "navigationFlag", "1")).collect(Collectors.toList());
                l2s.add(o("title", s(l2, "title"), "query", listUrl(s(l2, "id"), "", c), "type", "1", "navigationFlag", l3s.isEmpty() ? "1" : "0", "level3List", l3s));
            }
            comps.add(comp("categoryTab", o("title", s(l1, "title"), "subTitle", s(l1, "subTitle"), "categoryId", s(l1, "id"), "backgroundImage", img("bg-" + s(l1, "id")),
                    "query", listUrl(s(l1, "id"), "", c), "type", "1", "navigationFlag", "0", "level2List", l2s)));
        }
        comps.add(comp("singleImage", o("list", Arrays.asList(link("deals", "Deals", img("banner-deals"), "1", listUrl("deals", "", c))))));
        return page(c, comps);
    }

    static JsonObject subScreen(Customer c, String id) {
        List<JsonObject> comps = new ArrayList<>();
        if (id.equals("brands")) {
            comps.add(comp("brands", o("title", "All brands", "list", brands.values().stream()
                    .map(b -> link(s(b, "id"), s(b, "name"), img(s(b, "id")), "1", listUrl("", s(b, "id"), c))).collect(Collectors.toList()))));
        } else {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject l1 : children("")) {
                rows.add(o("title", s(l1, "title"), "subTitle", s(l1, "subTitle"), "imageHeight", "1", "imageWidth", "3", "image", img("bg-" + s(l1, "id")),
                        "query", listUrl(s(l1, "id"), "", c), "navigationFlag", "1", "type", "1"));
                for (JsonObject l2 : children(s(l1, "id")))
                    rows.add(o("title", s(l2, "title"), "subTitle", s(l1, "title"), "imageHeight", "1", "imageWidth", "3", "image", "",
                            "query", listUrl(s(l2, "id"), "", c), "navigationFlag", "1", "type", "1"));
            }
            comps.add(comp("subCategory", o("list", rows)));
        }
        return page(c, comps);
    }

    /** Products of a list scope: a category id, "deals", "search:<text>", or all; and a brand. */
    static List<JsonObject> scope(String categoryId, String brandId, String text) {
        return products.values().stream().filter(p -> categoryId.isEmpty() || (categoryId.equals("deals") ? p.has("special")
                        : categoryId.startsWith("search:") ? matches(p, categoryId.substring(7)) : inCategory(p, categoryId)))
                .filter(p -> brandId.isEmpty() || s(p, "brand").equals(brandId))
                .filter(p -> text.isEmpty() || matches(p, text)).collect(Collectors.toList());
    }

    static Predicate<JsonObject> filterOf(String attributeId, String optionIds) {
        List<String> ids = Arrays.asList(optionIds.split(","));
        switch (attributeId) {
            case "brand": return p -> ids.contains(s(p, "brand"));
            case "stock": return p -> p.get("stock").getAsInt() > 0;
            case "price": return p -> ids.stream().anyMatch(r -> {
                String[] b = r.split("-", -1);
                double u = unit(p, new JsonArray());
                return u >= Double.parseDouble(b[0]) && (b[1].isEmpty() || u < Double.parseDouble(b[1]));
            });
            default: return p -> ids.stream().anyMatch(id -> option(p, attributeId, id) != null);
        }
    }

    static JsonObject listPage(Customer c, Req r, JsonArray filterQuery) {
        String categoryId = f(r, "categoryId"), brandId = f(r, "brandId"), text = f(r, "productName");
        if (!text.isEmpty() && categoryId.isEmpty() && brandId.isEmpty()) categoryId = "search:" + text;
        List<JsonObject> ps = scope(categoryId, brandId, "");
        for (JsonElement q : filterQuery) ps = ps.stream().filter(filterOf(s(q, "attributeId"), s(q, "optionId"))).collect(Collectors.toList());
        String sort = f(r, "sortId");
        if (sort.equals("newest")) java.util.Collections.reverse(ps);
        if (sort.equals("price_asc")) ps.sort(Comparator.comparingDouble(p -> unit(p, new JsonArray())));
        if (sort.equals("price_desc")) ps.sort(Comparator.comparingDouble((JsonObject p) -> unit(p, new JsonArray())).reversed());
        if (sort.equals("rating")) ps.sort(Comparator.comparing((JsonObject p) -> Double.parseDouble(rating(s(p, "id")))).reversed());
        if (ps.isEmpty()) return empty("No products match.");
        List<JsonObject> slice = slice(ps, r);
        String title = categoryId.equals("deals") ? "Deals" : categoryId.startsWith("search:") ? categoryId.substring(7)
                : !categoryId.isEmpty() ? s(categories.get(categoryId), "title") : !brandId.isEmpty() ? s(brands.get(brandId), "name") : "All products";
        JsonObject res = page(c, Arrays.asList(comp("productList", o("title", title, "list", cards(slice, c))),
                comp("singleImage", o("list", Arrays.asList(link("b1", "Deals", img("banner-deals"), "1", listUrl("deals", "", c)),
                        link("b2", "All brands", img("banner-brands"), "3", subUrl("brands", c)))))));
        List<JsonObject> sorts = new ArrayList<>();
        for (String[] x : SORTS) sorts.add(o("id", x[0], "sort", x[1], "query", ""));
        res.getAsJsonObject("generalUISettings").getAsJsonObject("sortText").add("sortTitleData", tree(sorts));
        res.addProperty("brandId", brandId);
        res.addProperty("categoryId", categoryId);
        res.addProperty("productName", categoryId.startsWith("search:") ? title : "");
        res.addProperty("titleNavigationBar", title);
        res.addProperty("noOfItems", ps.size() + (ps.size() == 1 ? " item" : " items"));
        res.addProperty("repeatAfter", "6");
        res.addProperty("changeBanner", "1");
        return res;
    }

    static JsonObject filterPage(Req r) {
        String categoryId = f(r, "categoryId"), brandId = f(r, "brandId");
        List<JsonObject> ps = scope(categoryId, brandId, categoryId.isEmpty() && brandId.isEmpty() ? f(r, "productName") : "");
        List<JsonObject> groups = new ArrayList<>();
        List<JsonObject> items = new ArrayList<>();
        for (JsonObject b : brands.values()) {
            long n = ps.stream().filter(p -> s(p, "brand").equals(s(b, "id"))).count();
            if (n > 0) items.add(o("id", s(b, "id"), "title", s(b, "name"), "count", String.valueOf(n), "type", "MS", "itemSelectedFlag", "0"));
        }
        groups.add(o("filterId", "brand", "filterTypeName", "Brand", "selectedFlag", "1", "filtertype", "MS", "data", items));
        items = new ArrayList<>();
        for (String[] x : PRICES) {
            long n = ps.stream().filter(filterOf("price", x[0])).count();
            if (n > 0) items.add(o("id", x[0], "title", x[1], "count", String.valueOf(n), "type", "SS", "itemSelectedFlag", "0"));
        }
        groups.add(o("filterId", "price", "filterTypeName", "Price", "selectedFlag", "0", "filtertype", "SS", "data", items));
        Map<String, JsonObject> attrs = new LinkedHashMap<>();
        for (JsonObject p : ps)
            if (p.has("attributes")) for (JsonElement a : p.getAsJsonArray("attributes")) {
                JsonObject g = attrs.computeIfAbsent(s(a, "id"), k -> o("filterId", k, "filterTypeName", s(a, "title"), "selectedFlag", "0", "filtertype", "MS", "data", new JsonArray()));
                for (JsonElement op : a.getAsJsonObject().getAsJsonArray("options")) {
                    JsonObject item = null;
                    for (JsonElement x : g.getAsJsonArray("data")) if (s(x, "id").equals(s(op, "id"))) item = x.getAsJsonObject();
                    if (item == null) g.getAsJsonArray("data").add(item = o("id", s(op, "id"), "title", s(op, "value"), "count", "0", "type", "MS", "itemSelectedFlag", "0"));
                    item.addProperty("count", String.valueOf(Integer.parseInt(s(item, "count")) + 1));
                }
            }
        groups.addAll(attrs.values());
        long inStock = ps.stream().filter(p -> p.get("stock").getAsInt() > 0).count();
        groups.add(o("filterId", "stock", "filterTypeName", "Availability", "selectedFlag", "0", "filtertype", "SS",
                "data", Arrays.asList(o("id", "in", "title", "In stock only", "count", String.valueOf(inStock), "type", "SS", "itemSelectedFlag", "0"))));
        JsonObject filter = o("componentId", "filter", "sequenceId", "1", "isActive", "1", "filterUISetting", uiOf("filter"), "filterData", o("list", groups));
        return ok("", "generalUISettings", expand(ui.get("general")), "component", Arrays.asList(filter));
    }

    static JsonObject search(Customer c, String text) {
        List<JsonObject> ps = scope("", "", text);
        if (text.isEmpty() || ps.isEmpty()) return err("No products match \"" + text + "\".");
        if (ps.size() == 1) return ok("", "type", "2", "navigationFlag", "1", "query", productUrl(ps.get(0), c));
        return ok("", "type", "1", "navigationFlag", "1", "query", listUrl("search:" + text, "", c));
    }

    /** On the detail page a product with several attributes has them chosen on the select-variant screen. */
    static JsonObject attributesComp(JsonObject p, JsonArray selected, boolean detail) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement a : p.getAsJsonArray("attributes")) {
            List<JsonObject> opts = new ArrayList<>();
            for (JsonElement op : a.getAsJsonObject().getAsJsonArray("options")) {
                boolean on = false;
                for (JsonElement v : selected) on |= s(v, "attributeId").equals(s(a, "id")) && s(v, "optionId").equals(s(op, "id"));
                opts.add(o("optionId", s(op, "id"), "value", s(op, "value"), "defaultSelected", on ? "1" : "0", "image", "", "colorCode", s(op, "colorCode")));
            }
            list.add(o("attributeId", s(a, "id"), "title", s(a, "title"), "type", "SS", "options", opts));
        }
        return comp("attributes", o("list", list), "multiAttributeFlag", detail && list.size() > 1 ? "1" : "0");
    }

    static JsonObject detailsComp(JsonObject p, JsonArray variant) {
        int n = stock(p, variant);
        double delta = delta(p, variant), u = unit(p, variant);
        return comp("productDetails", o("productName", s(p, "name"), "subTitleText", s(brands.get(s(p, "brand")), "name"), "price", money(price(p) + delta),
                "discountedPrice", p.has("special") ? money(u) : "", "rating", rating(s(p, "id")),
                "additionalText", n == 0 ? "Out of stock" : n <= 5 ? "Only " + n + " left" : "", "productId", s(p, "id"), "cartFlag", "0",
                "taxText", "Prices include VAT", "loyaltyText", "Earn " + (int) u + " loyalty points"));
    }

    static JsonObject productPage(Customer c, Req r) {
        JsonObject p = products.get(f(r, "productId"));
        if (p == null) return err("This product does not exist.");
        String id = s(p, "id");
        List<JsonObject> comps = new ArrayList<>();
        List<JsonObject> similar = products.values().stream().filter(x -> x != p && s(x, "category").substring(0, 2).equals(s(p, "category").substring(0, 2)))
                .collect(Collectors.toList());
        JsonObject image = comp("productImage", o("id", id, "likeFlag", liked(c, id) ? "1" : "0", "isSimilerProduct", similar.isEmpty() ? "0" : "1",
                "list", Arrays.asList(o("image", img(id + "-1")), o("image", img(id + "-2")), o("image", img(id + "-3")))));
        image.add("similarProducts", o("isActive", "1", "componentId", "similarProducts", "similarProductsUISettings", uiOf("similarProducts"),
                "similarProductsData", o("title", "Similar products", "list", cards(similar, c))));
        comps.add(image);
        comps.add(detailsComp(p, new JsonArray()));
        if (p.has("attributes")) comps.add(attributesComp(p, new JsonArray(), true));
        if (p.has("warranty")) comps.add(comp("extendedWarranty", o("title", "Extended warranty", "additional", extrasView(p, "warranty", "warrantyId"))));
        if (p.has("installation")) comps.add(comp("extendedInstallation", o("title", "Installation", "additional", extrasView(p, "installation", "installationId"))));
        if (p.has("file")) comps.add(comp("fileComponent", o("fileType", "image", "printServices", s(p, "file"), "extensions", "jpg,png", "file", "", "isFileUploaded", false)));
        List<JsonObject> bullets = new ArrayList<>();
        for (JsonElement b : p.getAsJsonArray("bullets")) bullets.add(o("text", b.getAsString()));
        comps.add(comp("productDescription", o("title", "Product details", "acticonText", "All details", "type", "", "navigationFlag", "1",
                "query", BASE + api("ProductDescription") + "?productId=" + id, "list", bullets)));
        List<JsonObject> rs = reviewsOf(id);
        comps.add(comp("review", o("rating", rating(id), "reviewCount", rs.size() + (rs.size() == 1 ? " review" : " reviews"),
                "list", rs.stream().limit(3).map(StoreServer::reviewView).collect(Collectors.toList()))));
        List<JsonObject> recent = Arrays.stream(f(r, "recentId").split(",")).map(products::get).filter(x -> x != null && x != p).collect(Collectors.toList());
        if (!recent.isEmpty()) comps.add(comp("componentSlider", o("title", "Recently viewed", "list", cards(recent, c)), "viewAllButtonFlag", "0",
                "type", "1", "navigationFlag", "0", "query", ""));
        JsonObject res = page(c, comps);
        res.addProperty("sharedUrl", BASE + "web/product?pId=" + id);
        res.addProperty("outOfStockFlag", p.get("stock").getAsInt() == 0 ? "1" : "0");
        return res;
    }

    static List<JsonObject> extrasView(JsonObject p, String kind, String idKey) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : p.getAsJsonArray(kind))
            r.add(o("title", s(e, "title"), idKey, s(e, "id"), "type", kind, "price", d(e.getAsJsonObject(), "price") == 0 ? "Free" : "+ " + money(d(e.getAsJsonObject(), "price")),
                    "installFlag", "0", "isChecked", false));
        return r;
    }

    static JsonObject reviewView(JsonObject x) {
        return o("rating", String.format(Locale.ROOT, "%.1f", d(x, "rating")), "reviewTitle", s(x, "title"), "reviewContent", s(x, "detail"),
                "reviewFromText", "By " + s(x, "nickname"), "reviewDate", s(x, "date"));
    }

    static JsonObject selectVariant(Req r) {
        JsonObject p = products.get(f(r, "productId"));
        if (p == null || !p.has("attributes")) return err("This product has no options.");
        return ok("", "generalUISettings", expand(ui.get("general")), "component", Arrays.asList(attributesComp(p, new JsonArray(), false)));
    }

    static JsonObject applyVariant(Customer c, Req r) {
        JsonObject p = products.get(f(r, "productId"));
        if (p == null) return err("This product does not exist.");
        JsonArray variant = normalize(r.j.get("varientQuery"));
        for (JsonElement v : variant)
            if (option(p, s(v, "attributeId"), s(v, "optionId")) == null) return err("This option is not available.");
        return ok("", "outOfStockFlag", stock(p, variant) == 0 ? "1" : "0", "productDetails", Arrays.asList(detailsComp(p, variant), attributesComp(p, variant, true)));
    }

    static JsonObject descriptionPage(Req r) {
        JsonObject p = products.get(f(r, "productId"));
        if (p == null) return err("This product does not exist.");
        List<JsonObject> specs = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : p.getAsJsonObject("specs").entrySet()) specs.add(o("title", e.getKey(), "value", e.getValue().getAsString()));
        StringBuilder html = new StringBuilder("<p>" + s(p, "description") + "</p><ul>");
        for (JsonElement b : p.getAsJsonArray("bullets")) html.append("<li>").append(b.getAsString()).append("</li>");
        JsonObject tab = (JsonObject) expand(ui.getAsJsonObject("components").get("descriptionTab"));
        return ok("", "generalUISettings", expand(ui.get("general")), "component", Arrays.asList(
                o("data", o("title", "Description", "desc", html + "</ul>", "link", "", "attributes", new JsonArray()), "uiSetting", tab),
                o("data", o("title", "Specifications", "desc", "", "link", "", "attributes", specs), "uiSetting", tab.deepCopy())));
    }

    static JsonObject allReviews(Req r) {
        List<JsonObject> rs = reviewsOf(f(r, "productId"));
        List<JsonObject> slice = slice(rs, r);
        if (slice.isEmpty()) return empty("No reviews yet.");
        return page(customers.get(f(r, "customerId")), Arrays.asList(comp("allReview",
                o("list", slice.stream().map(StoreServer::reviewView).collect(Collectors.toList())))));
    }

    static JsonObject addReview(Customer c, Req r) {
        if (c == null) return err("Please sign in to write a review.");
        if (!products.containsKey(f(r, "productId"))) return err("This product does not exist.");
        double rating;
        try {
            rating = Double.parseDouble(f(r, "optionIds"));
        } catch (NumberFormatException e) {
            rating = 0;
        }
        if (rating < 1 || rating > 5) return err("Please give a rating from 1 to 5 stars.");
        if (f(r, "nickname").isEmpty() || f(r, "title").isEmpty() || f(r, "detail").isEmpty()) return err("Please fill in nickname, title and review.");
        reviews.add(o("id", "R" + (++seq), "productId", f(r, "productId"), "customerId", c.id, "nickname", f(r, "nickname"), "title", f(r, "title"),
                "detail", f(r, "detail"), "rating", rating, "date", today()));
        return ok("Thank you for your review.");
    }

    static JsonObject myReviews(Customer c, Req r) {
        if (c == null) return err("Please sign in.");
        List<JsonObject> mine = reviews.stream().filter(x -> s(x, "customerId").equals(c.id)).collect(Collectors.toList());
        List<JsonObject> slice = slice(mine, r);
        if (slice.isEmpty()) return empty("You have not written any reviews yet.");
        return page(c, Arrays.asList(comp("myReviews", o("list", slice.stream().map(x -> o("reviewID", s(x, "id"),
                "productName", s(products.get(s(x, "productId")), "name"), "image", img(s(x, "productId")), "myRating", String.format(Locale.ROOT, "%.1f", d(x, "rating")),
                "reviewTitle", s(x, "title"), "reviewDescription", s(x, "detail"), "reviewDate", s(x, "date"))).collect(Collectors.toList())))));
    }

    // --- customers

    static Customer byEmail(String email) {
        return email.isEmpty() ? null : customers.values().stream().filter(x -> !x.guest && x.email.equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    static Customer newCustomer() {
        Customer c = new Customer();
        c.id = String.valueOf(++seq);
        customers.put(c.id, c);
        return c;
    }

    static JsonObject signIn(Req r) {
        String type = f(r, "isType"), email = f(r, "email");
        Customer c;
        if (type.equals("1") || type.equals("2")) {
            String social = f(r, type.equals("1") ? "gmailUserId" : "fbUserId");
            if (social.isEmpty()) return err("The sign-in with that account failed.");
            c = customers.values().stream().filter(x -> social.equals(type.equals("1") ? x.gmail : x.fb)).findFirst().orElse(byEmail(email));
            if (c == null) {
                c = newCustomer();
                c.first = f(r, "firstname");
                c.last = f(r, "lastname");
                c.email = email;
            }
            if (type.equals("1")) c.gmail = social;
            else c.fb = social;
        } else {
            c = byEmail(email);
            if (c == null) return err("No account uses this e-mail address.");
            if (c.password.isEmpty() || !c.password.equals(f(r, "password"))) return err("The password is wrong.");
        }
        return ok("Welcome, " + c.first + ".", "customerId", c.id, "firstname", c.first, "lastname", c.last, "countryCode", c.code, "mobile", c.mobile,
                "email", c.email, "redirectFlag", c.email.isEmpty() || c.mobile.isEmpty() ? 1 : 0);
    }

    static JsonObject signUp(Req r) {
        if (f(r, "email").isEmpty() || !f(r, "email").contains("@")) return err("Please enter a valid e-mail address.");
        if (f(r, "password").length() < 8) return err("The password needs at least 8 characters.");
        if (byEmail(f(r, "email")) != null) return err("An account with this e-mail address already exists.");
        Customer c = newCustomer();
        c.first = f(r, "firstname");
        c.last = f(r, "lastname");
        c.email = f(r, "email");
        c.password = f(r, "password");
        c.code = f(r, "country_code");
        c.mobile = f(r, "mobile_number");
        c.loyalty = f(r, "loyalty_number");
        c.fb = f(r, "FbUserId");
        return ok("Your account is ready: please sign in.", "customerId", c.id);
    }

    static JsonObject changePassword(Customer c, Req r) {
        if (c == null) return err("Please sign in.");
        if (!c.password.equals(f(r, "oldPassword"))) return err("The old password is wrong.");
        if (f(r, "password").length() < 8) return err("The new password needs at least 8 characters.");
        c.password = f(r, "password");
        return ok("Your password has been changed.");
    }

    static JsonObject myProfile(Customer c) {
        if (c == null) return err("Please sign in.");
        JsonObject res = page(c, new ArrayList<>());
        res.add("myProfileUISettings", expand(ui.get("profile")));
        res.add("myProfileData", o("firstName", c.first, "lastName", c.last, "mobile", c.mobile, "countryCode", c.code, "email", c.email, "loyaltyCardNumber", c.loyalty));
        res.addProperty("notice", "");
        return res;
    }

    static JsonObject updateAccount(Customer c, Req r) {
        if (c == null) return err("Please sign in.");
        if (f(r, "firstname").isEmpty()) return err("Please enter your first name.");
        Customer other = byEmail(f(r, "email"));
        if (other != null && other != c) return err("An account with this e-mail address already exists.");
        c.first = f(r, "firstname");
        c.last = f(r, "lastname");
        c.loyalty = f(r, "loyalty_number");
        c.code = f(r, "country_code");
        c.mobile = f(r, "mobile_number");
        if (!f(r, "email").isEmpty()) c.email = f(r, "email");
        return ok("Your details have been saved.");
    }

    static JsonObject updateUser(Customer c, Req r) {
        if (c == null) return err("Please sign in.");
        if (!f(r, "email").isEmpty()) c.email = f(r, "email");
        if (!f(r, "mobile_number").isEmpty()) c.mobile = f(r, "mobile_number");
        if (!f(r, "country_code").isEmpty()) c.code = f(r, "country_code");
        JsonObject res = ok("", "firstName", c.first, "lastName", c.last, "countryCode", c.code, "number", c.mobile, "emailId", c.email);
        if (c.email.isEmpty() || c.mobile.isEmpty()) {
            res.addProperty("statusCode", 300);
            res.addProperty("message", "Please give your e-mail address and mobile number.");
        }
        return res;
    }

    static JsonObject guestAccount(Req r) {
        if (!f(r, "email").contains("@") || f(r, "mobile_number").isEmpty()) return err("Please enter your e-mail address and mobile number.");
        if (byEmail(f(r, "email")) != null) return err("This e-mail address has an account: please sign in.");
        Customer c = newCustomer();
        c.guest = true;
        c.first = "Guest";
        c.email = f(r, "email");
        c.code = f(r, "country_code");
        c.mobile = f(r, "mobile_number");
        return ok("", "id", c.id, "firstName", c.first, "lastName", "", "countryCode", c.code, "mobileNumber", c.mobile, "email", c.email);
    }

    static JsonObject deleteUser(Req r) {
        JsonObject a = r.j.has("requestArray") ? r.j.getAsJsonObject("requestArray") : new JsonObject();
        Customer c = customers.remove(s(a, "customerId"));
        if (c == null) return err("This account does not exist.");
        reviews.removeIf(x -> s(x, "customerId").equals(c.id));
        devices.values().removeIf(v -> v.equals(c.id));
        return ok("Your account has been deleted.");
    }

    static JsonObject contactUs(Req r) {
        if (!f(r, "email").contains("@") || f(r, "comment").isEmpty()) return err("Please enter your e-mail address and your message.");
        messages.add(o("name", f(r, "name"), "email", f(r, "email"), "telephone", f(r, "country_code") + f(r, "telephone"), "comment", f(r, "comment")));
        return ok("Thank you: we will get back to you soon.");
    }

    static JsonObject myAccount(Customer c) {
        List<String[]> rows = new ArrayList<>();
        boolean in = c != null;
        if (!in) rows.add(new String[]{"Sign in or register", "NATIVE", "UserManagmentVc"});
        if (in) rows.add(new String[]{"My profile", "NATIVE", "UpdateIInformationVC"});
        if (in) rows.add(new String[]{"My orders", "NATIVE", "MyOrdersVC"});
        rows.add(new String[]{"My wishlist", "NATIVE", "MyWishListVC"});
        rows.add(new String[]{"Notifications", "NATIVE", "NotificationVC"});
        if (in) rows.add(new String[]{"My reviews", "NATIVE", "MyReviewListVC"});
        if (in && !c.guest) rows.add(new String[]{"My loyalty", "NATIVE", "MyLoyaltyVc"});
        rows.add(new String[]{"Language", "NATIVE", "LanguageVc"});
        rows.add(new String[]{"Contact us", "NATIVE", "ContactusVc"});
        rows.add(new String[]{"Legal policies", "NATIVE", "LegalPoliciesVC"});
        rows.add(new String[]{"About the store", "WEB", BASE + "web/about"});
        rows.add(new String[]{"Clear history", "NATIVE", "popup"});
        if (in) rows.add(new String[]{"Logout", "NATIVE", "popup"});
        if (in && !c.guest) rows.add(new String[]{"Delete Account", "NATIVE", "popup"});
        return page(c, Arrays.asList(comp("myAccount", o("list", rows.stream().map(x -> o("title", x[0], "type", x[1], "navigation", x[2]))
                .collect(Collectors.toList())))));
    }

    // --- cart

    static Line line(JsonElement e) {
        Line l = new Line();
        l.productId = s(e, "productId");
        l.tempId = s(e, "tempProductId");
        l.itemId = s(e, "itemId");
        l.warrantyId = s(e, "warrantyId");
        l.installationId = s(e, "installationId");
        l.image = s(e, "image");
        l.flag = s(e, "cartFlag");
        l.variant = normalize(e.getAsJsonObject().get("varientQuery"));
        try {
            l.qty = Math.max(1, Integer.parseInt(s(e, "qty")));
        } catch (NumberFormatException x) {
            l.qty = 1;
        }
        return l;
    }

    static List<Line> lines(Req r) {
        List<Line> r2 = new ArrayList<>();
        if (r.j.has("productQuery")) for (JsonElement e : r.j.getAsJsonArray("productQuery")) r2.add(line(e));
        return r2;
    }

    static boolean same(Line a, Line b) {
        return a.productId.equals(b.productId) && key(a.variant).equals(key(b.variant)) && a.warrantyId.equals(b.warrantyId)
                && a.installationId.equals(b.installationId) && a.image.isEmpty() && b.image.isEmpty();
    }

    /** The stock problem of qty pieces of a line, or null. */
    static String stockProblem(JsonObject p, JsonArray variant, int qty) {
        if (p.has("attributes"))
            for (JsonElement a : p.getAsJsonArray("attributes"))
                if (variant.asList().stream().noneMatch(v -> s(v, "attributeId").equals(s(a, "id")))) return "Please select " + s(a, "title") + ".";
        int n = stock(p, variant);
        if (n == 0) return s(p, "name") + " is out of stock.";
        if (qty > n) return "Only " + n + " of " + s(p, "name") + " left in stock.";
        return null;
    }

    static JsonObject addToCart(Customer c, Req r) {
        if (c == null) return err("Please sign in.");
        List<Line> all = lines(r);
        for (Line in : all) {
            if (in.productId.isEmpty() && in.itemId.isEmpty()) continue;
            Line old = c.cart.stream().filter(l -> l.id.equals(in.itemId) || same(l, in)).findFirst().orElse(null);
            if (in.flag.equals("0")) {
                if (old == null) return err("This item is not in your cart.");
                c.cart.remove(old);
                continue;
            }
            JsonObject p = products.get(in.productId);
            String problem = p == null ? "This product does not exist." : p.has("file") && in.image.isEmpty() ? "Please upload the picture to print."
                    : stockProblem(p, in.variant, in.qty + (old == null ? 0 : old.qty));
            // a guest cart sent whole after sign-in keeps the lines that can be had
            if (problem != null && all.size() > 1) continue;
            if (problem != null) return err(problem);
            if (old != null) old.qty += in.qty;
            else {
                in.id = "L" + (++seq);
                in.tempId = "";
                c.cart.add(in);
            }
        }
        return ok("Your cart has been updated.", "cartCount", cartCount(c));
    }

    static JsonObject checkQuantity(Customer c, Req r) {
        for (Line in : lines(r)) {
            JsonObject p = products.get(in.productId);
            if (p == null) return err("This product does not exist.");
            Line old = c == null || in.itemId.isEmpty() ? null : c.cart.stream().filter(l -> l.id.equals(in.itemId)).findFirst().orElse(null);
            String problem = stockProblem(p, old == null ? in.variant : old.variant, in.qty);
            if (problem != null) return err(problem);
            if (old != null) old.qty = in.qty;
        }
        return ok("");
    }

    static JsonObject checkQuantityBulk(Customer c, Req r) {
        List<JsonObject> res = new ArrayList<>();
        for (Line in : lines(r)) {
            Line l = c == null ? in : c.cart.stream().filter(x -> x.id.equals(in.itemId)).findFirst().orElse(in);
            JsonObject p = products.get(l.productId);
            res.add(o("id", l.productId, "itemId", in.itemId, "outOfStockFlag", p == null || stock(p, l.variant) < l.qty ? "1" : "0"));
        }
        return ok("", "productQty", res);
    }

    static double[] totals(List<Line> lines, String promo, JsonObject ship) {
        double sub = 0, ext = 0;
        int count = 0;
        for (Line l : lines) {
            JsonObject p = products.get(l.productId);
            sub += l.qty * unit(p, l.variant);
            ext += l.qty * extras(p, l);
            count += l.qty;
        }
        double disc = 0;
        JsonObject code = promo(promo);
        if (code != null && sub + ext >= d(code, "minimum")) disc = code.has("percent") ? (sub + ext) * d(code, "percent") / 100 : Math.min(d(code, "amount"), sub + ext);
        double shipping = ship == null ? 0 : d(ship, "amount");
        return new double[]{sub, ext, disc, shipping, sub + ext - disc + shipping, count};
    }

    static JsonObject promo(String code) {
        for (JsonElement e : cat.getAsJsonArray("promoCodes")) if (s(e, "code").equalsIgnoreCase(code)) return e.getAsJsonObject();
        return null;
    }

    static JsonObject priceComp(List<Line> lines, String promo, JsonObject ship, String paymentMode) {
        double[] t = totals(lines, promo, ship);
        List<JsonObject> rows = new ArrayList<>();
        rows.add(o("leftText", "Price (" + (int) t[5] + (t[5] == 1 ? " item)" : " items)"), "rightText", money(t[0])));
        if (t[1] > 0) rows.add(o("leftText", "Warranty and installation", "rightText", money(t[1])));
        if (t[2] > 0) rows.add(o("leftText", "Promo code " + promo.toUpperCase(Locale.ROOT), "rightText", "- " + money(t[2])));
        if (ship != null) rows.add(o("leftText", "Delivery: " + s(ship, "method_title"), "rightText", money(t[3])));
        return comp("priceDetails", o("title", "Price details", "payableAmountLable", "Amount payable", "payableAmount", money(t[4]), "listData", rows,
                "paymentMode", paymentMode, "otherOptionData", new JsonArray()));
    }

    static JsonObject lineView(Line l, Customer c, String status) {
        JsonObject p = products.get(l.productId);
        int n = stock(p, l.variant), max = Math.max(l.qty, Math.max(1, Math.min(n, 10)));
        List<JsonObject> qty = new ArrayList<>();
        for (int i = 1; i <= max; i++) qty.add(o("count", String.valueOf(i)));
        JsonObject w = extra(p, "warranty", l.warrantyId), in = extra(p, "installation", l.installationId);
        double d = delta(p, l.variant);
        return o("id", l.productId, "tempProductId", l.tempId, "itemId", l.id.isEmpty() ? l.itemId : l.id, "image", img(l.productId), "title", s(p, "name"),
                "subTitle", s(brands.get(s(p, "brand")), "name"), "price", money(l.qty * (price(p) + d)),
                "discountedPrice", p.has("special") ? money(l.qty * unit(p, l.variant)) : "", "additionalText", l.image.isEmpty() ? "" : "Your picture is attached",
                "qty", qty, "selectedQuantity", String.valueOf(l.qty), "warranty", w == null ? "" : "Warranty: " + s(w, "title") + " (+" + money(d(w, "price")) + ")",
                "installation", in == null ? "" : s(in, "title") + " (+" + money(d(in, "price")) + ")", "type", "2", "navigationFlag", "1", "query", productUrl(p, c),
                "variant", variantView(p, l.variant), "installationId", l.installationId, "warrantyId", l.warrantyId, "status", status,
                "statusColor", statusColor(status), "outOfStockFlag", status.isEmpty() && n < l.qty ? "1" : "0");
    }

    static String statusColor(String status) {
        return status.equals("Cancelled") ? "#C62828" : status.equals("Paid") || status.equals("Delivered") ? "#2E7D32" : "#F9A825";
    }

    static JsonObject addressComp(JsonObject a, boolean fromOrders) {
        return comp("address", o("address", Arrays.asList(a)), "isFromMyorders", fromOrders ? "1" : "0");
    }

    static JsonObject selectedAddress(Customer c) {
        return c.addresses.stream().filter(a -> s(a, "addressId").equals(c.address)).findFirst().orElse(null);
    }

    static JsonObject shipping(String carrier) {
        for (JsonElement e : cat.getAsJsonArray("shipping")) if (s(e, "carrier_code").equals(carrier)) return e.getAsJsonObject();
        return null;
    }

    static JsonObject cartPage(Customer c, Req r) throws Exception {
        List<Line> lines = c == null ? lines(r).stream().filter(l -> products.containsKey(l.productId)).collect(Collectors.toList()) : c.cart;
        if (c != null && !f(r, "carrier_code").isEmpty()) c.shipping = shipping(f(r, "carrier_code"));
        if (lines.isEmpty()) return empty("Your cart is empty.");
        String promo = c == null ? guestPromo : c.promo;
        // the last quantity choice lets a person type any number ("More" in the labels)
        JsonObject more = o("count", s(labels(f(r, "langId")).getAsJsonObject().getAsJsonObject("general"), "MORE"));
        List<JsonObject> comps = new ArrayList<>();
        comps.add(comp("purchasedProduct", o("list", lines.stream().map(l -> {
            JsonObject v = lineView(l, c, "");
            v.getAsJsonArray("qty").add(more);
            return v;
        }).collect(Collectors.toList()))));
        comps.add(comp("promoCode", o("list", promo.toUpperCase(Locale.ROOT))));
        comps.add(priceComp(lines, promo, c == null ? null : c.shipping, ""));
        if (c != null) {
            JsonObject a = selectedAddress(c);
            List<JsonObject> methods = new ArrayList<>();
            for (JsonElement e : cat.getAsJsonArray("shipping")) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                m.addProperty("amount", String.format(Locale.ROOT, "%.3f", d(m, "amount")));
                m.addProperty("formatedAmount", money(d(m, "amount")));
                m.addProperty("is_selected", c.shipping != null && s(c.shipping, "carrier_code").equals(s(m, "carrier_code")) ? "1" : "0");
                methods.add(m);
            }
            // the order the cart screen shows them in: address first, shipping methods above the price details
            comps.add(comps.size() - 1, comp("shippingMethods", methods));
            if (a != null) comps.add(0, addressComp(a, false));
        }
        JsonObject res = page(c, comps);
        res.addProperty("cartCount", String.valueOf(lines.size()));
        return res;
    }

    static JsonObject applyPromo(Customer c, String code) {
        List<Line> lines = c == null ? new ArrayList<>() : c.cart;
        if (!code.isEmpty()) {
            JsonObject p = promo(code);
            if (p == null) return err("The promo code " + code + " is not valid.");
            double[] t = totals(lines, "", null);
            if (c != null && lines.isEmpty()) return err("Your cart is empty.");
            if (c != null && t[0] + t[1] < d(p, "minimum")) return err("The promo code " + code + " needs a cart total of " + money(d(p, "minimum")) + ".");
        }
        if (c == null) guestPromo = code;
        else c.promo = code;
        return ok(code.isEmpty() ? "The promo code has been removed." : "The promo code " + code.toUpperCase(Locale.ROOT) + " has been applied.");
    }

    static JsonObject promoList(Customer c) {
        String applied = c == null ? guestPromo : c.promo;
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray("promoCodes"))
            list.add(o("promoTitle", s(e, "code"), "promoDescription", s(e, "description"), "isSelected", s(e, "code").equalsIgnoreCase(applied)));
        return page(c, Arrays.asList(comp("promoCodeList", o("list", list))));
    }

    // --- wishlist

    static JsonObject moveWish(Customer c, Req r) {
        if (c == null) return err("Please sign in.");
        for (Line in : lines(r)) {
            Line fromCart = in.itemId.isEmpty() ? null : c.cart.stream().filter(l -> l.id.equals(in.itemId)).findFirst().orElse(null);
            Line w = fromCart != null ? fromCart : in;
            if (fromCart != null) c.cart.remove(fromCart);
            if (!products.containsKey(w.productId)) continue;
            if (c.wish.stream().noneMatch(x -> x.productId.equals(w.productId) && key(x.variant).equals(key(w.variant)))) {
                Line n = new Line();
                n.id = "W" + (++seq);
                n.productId = w.productId;
                n.variant = w.variant;
                c.wish.add(n);
            }
        }
        return ok("Moved to your wishlist.", "wishlistCount", String.valueOf(c.wish.size()), "cartCount", cartCount(c));
    }

    static JsonObject addToWishlist(Customer c, Req r) {
        if (c == null) return err("Please sign in.");
        String productId = f(r, "productId"), itemId = f(r, "WishlistItemId");
        if (f(r, "flag").equals("1")) {
            if (!products.containsKey(productId)) return err("This product does not exist.");
            if (!liked(c, productId)) {
                Line n = new Line();
                n.id = "W" + (++seq);
                n.productId = productId;
                c.wish.add(n);
            }
        } else if (!c.wish.removeIf(w -> itemId.isEmpty() ? w.productId.equals(productId) : w.id.equals(itemId)))
            return err("This product is not in your wishlist.");
        return ok(f(r, "flag").equals("1") ? "Added to your wishlist." : "Removed from your wishlist.", "wishlistCount", String.valueOf(c.wish.size()));
    }

    static JsonObject wishlistPage(Customer c, Req r) {
        List<Line> items = c != null ? c.wish : lines(r).stream().filter(l -> products.containsKey(l.productId)).collect(Collectors.toList());
        if (items.isEmpty()) return empty("Your wishlist is empty.");
        List<JsonObject> list = new ArrayList<>();
        for (Line w : items) {
            JsonObject p = products.get(w.productId);
            double d = delta(p, w.variant);
            int n = stock(p, w.variant);
            list.add(o("type", "2", "navigationFlag", "1", "id", w.productId, "tempProductId", w.tempId, "wishlistItemId", w.id, "image", img(w.productId),
                    "query", productUrl(p, c), "title", s(p, "name"), "price", money(price(p) + d), "discountedPrice", p.has("special") ? money(unit(p, w.variant)) : "",
                    "rating", rating(w.productId), "outOfStockFlag", n == 0 ? "1" : "0", "additionalText", n > 0 && n <= 5 ? "Only " + n + " left" : "",
                    "variant", variantView(p, w.variant)));
        }
        return page(c, Arrays.asList(comp("productWishList", o("list", list))));
    }

    // --- addresses

    static JsonObject selectAddress(Customer c) {
        if (c == null) return err("Please sign in.");
        if (c.addresses.isEmpty()) return err("You have no saved address yet.");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject a : c.addresses) {
            JsonObject x = a.deepCopy();
            x.addProperty("isSelected", s(a, "addressId").equals(c.address) ? "1" : "0");
            list.add(x);
        }
        return ok("", "component", list);
    }

    static JsonObject addAddress(Customer c, Req r) {
        if (c == null) return err("Please sign in.");
        if (f(r, "firstname").isEmpty() || f(r, "street2").isEmpty() || f(r, "city").isEmpty()) return err("Please fill in name, road and city.");
        String id = f(r, "addressId");
        JsonObject a = c.addresses.stream().filter(x -> s(x, "addressId").equals(id)).findFirst().orElse(null);
        if (!id.isEmpty() && a == null) return err("This address does not exist.");
        if (a == null) {
            a = o("addressId", "A" + (++seq));
            a.addProperty("id", s(a, "addressId"));
            c.addresses.add(a);
            c.address = s(a, "addressId");
        }
        String[][] keys = {{"firstname", "firstname"}, {"lastName", "lastname"}, {"block", "street1"}, {"street", "street2"}, {"building", "street3"},
                {"flat", "street4"}, {"postCode", "postcode"}, {"country", "countryId"}, {"region", "region"}, {"city", "city"}};
        for (String[] k : keys) a.addProperty(k[0], f(r, k[1]));
        return ok(id.isEmpty() ? "The address has been added." : "The address has been updated.");
    }

    static JsonObject selectDelivery(Customer c, String id) {
        if (c == null) return err("Please sign in.");
        if (c.addresses.stream().noneMatch(a -> s(a, "addressId").equals(id))) return err("This address does not exist.");
        c.address = id;
        return ok("The delivery address has been selected.");
    }

    static JsonObject deleteAddress(Customer c, String id) {
        if (c == null) return err("Please sign in.");
        if (!c.addresses.removeIf(a -> s(a, "addressId").equals(id))) return err("This address does not exist.");
        if (c.address.equals(id)) c.address = c.addresses.isEmpty() ? "" : s(c.addresses.get(0), "addressId");
        return ok("The address has been deleted.");
    }

    // --- checkout and orders

    static JsonObject paymentPage(Customer c) {
        if (c == null) return err("Please sign in.");
        if (c.cart.isEmpty()) return err("Your cart is empty.");
        List<JsonObject> methods = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray("payments"))
            methods.add(o("paymentId", s(e, "paymentId"), "title", s(e, "title"), "cardImage", img("pay-" + s(e, "paymentId")), "isSelected", methods.isEmpty()));
        return page(c, Arrays.asList(comp("payment", o("list", methods)), priceComp(c.cart, c.promo, c.shipping, "")));
    }

    static JsonObject createOrder(Customer c, String paymentId) {
        if (c == null) return err("Please sign in.");
        if (c.cart.isEmpty()) return err("Your cart is empty.");
        JsonObject address = selectedAddress(c);
        if (address == null) return err("Please choose a delivery address.");
        JsonObject pay = null;
        for (JsonElement e : cat.getAsJsonArray("payments")) if (s(e, "paymentId").equals(paymentId)) pay = e.getAsJsonObject();
        if (pay == null) return err("Please choose a payment method.");
        for (Line l : c.cart) {
            String problem = stockProblem(products.get(l.productId), l.variant, l.qty);
            if (problem != null) return err(problem);
        }
        Order o = new Order();
        o.id = String.valueOf(100000 + (++seq));
        o.customerId = c.id;
        o.date = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
        o.payment = s(pay, "title");
        o.address = address.deepCopy();
        o.shippingMethod = c.shipping == null ? cat.getAsJsonArray("shipping").get(0).getAsJsonObject() : c.shipping;
        o.promo = c.promo;
        o.lines = new ArrayList<>(c.cart);
        o.status = paymentId.equals("card") ? "Awaiting payment" : "Processing";
        o.points = (int) totals(o.lines, o.promo, o.shippingMethod)[4];
        takeStock(o.lines, 1);
        c.points += o.points;
        c.orders.add(0, o);
        orders.put(o.id, o);
        c.cart = new ArrayList<>();
        c.promo = "";
        c.shipping = null;
        c.notes.add(0, o("titleText", "Order #" + o.id + " placed", "subTitleText", "Total " + money(totals(o.lines, o.promo, o.shippingMethod)[4]),
                "time", o.date, "type", "6", "query", orderUrl(o, "")));
        return ok("Your order #" + o.id + " has been placed.", "orderId", o.id, "url", paymentId.equals("card") ? BASE + "web/pay?orderId=" + o.id : "");
    }

    static void takeStock(List<Line> lines, int sign) {
        for (Line l : lines) {
            JsonObject p = products.get(l.productId);
            p.addProperty("stock", p.get("stock").getAsInt() - sign * l.qty);
            for (JsonElement v : l.variant) {
                JsonObject op = option(p, s(v, "attributeId"), s(v, "optionId"));
                if (op != null && op.has("stock")) op.addProperty("stock", op.get("stock").getAsInt() - sign * l.qty);
            }
        }
    }

    static String orderUrl(Order o, String itemId) {
        return BASE + api(itemId.isEmpty() ? "myOrderDetails" : "singleItemOrderDetailsScreen") + "?orderId=" + o.id + "&itemId=" + itemId + "&customerId=" + o.customerId;
    }

    static JsonObject myOrders(Customer c) {
        if (c == null) return err("Please sign in.");
        if (c.orders.isEmpty()) return empty("You have no orders yet.");
        List<JsonObject> list = new ArrayList<>();
        for (Order o : c.orders) {
            double[] t = totals(o.lines, o.promo, o.shippingMethod);
            list.add(o("orderId", o.id, "orderIdText", "Order #" + o.id, "subText", (int) t[5] + (t[5] == 1 ? " item, " : " items, ") + money(t[4]),
                    "orderDate", o.date, "status", o.status, "statusColor", statusColor(o.status), "Orderdetails", orderUrl(o, ""),
                    "items", o.lines.stream().map(l -> o("statusCode", "200", "image", img(l.productId), "itemId", l.id, "itemName", s(products.get(l.productId), "name"),
                            "status", o.status, "statusColor", statusColor(o.status), "navigationFlag", "1", "query", orderUrl(o, l.id), "type", "6"))
                            .collect(Collectors.toList())));
        }
        return page(c, Arrays.asList(comp("myOrders", list)));
    }

    static JsonObject orderPage(Customer c, Req r, boolean single) {
        Order o = orders.get(f(r, "orderId"));
        if (o == null || c == null || !o.customerId.equals(c.id)) return err("This order does not exist.");
        List<Line> lines = single ? o.lines.stream().filter(l -> l.id.equals(f(r, "itemId"))).collect(Collectors.toList()) : o.lines;
        if (lines.isEmpty()) return err("This item is not in the order.");
        List<JsonObject> comps = new ArrayList<>();
        comps.add(comp("orderId", o("orderId", "Order #" + o.id, "createdAt", o.date, "status", o.status, "statusColor", statusColor(o.status))));
        comps.add(comp("purchasedProduct", o("list", lines.stream().map(l -> {
            JsonObject v = lineView(l, c, o.status);
            if (!single) v.addProperty("query", orderUrl(o, l.id));
            return v;
        }).collect(Collectors.toList())), "isFromMyOrders", "1"));
        comps.add(addressComp(o.address, true));
        comps.add(priceComp(lines, single ? "" : o.promo, single ? null : o.shippingMethod, o.payment));
        if (!single) comps.add(comp("royaltyPoints", o("title", "Loyalty points earned", "subTitle", String.valueOf(o.points), "img", img("points"))));
        return page(c, comps);
    }

    static JsonObject notifications(Customer c) {
        List<JsonObject> list = new ArrayList<>();
        if (c != null) for (JsonObject n : c.notes) list.add(n.deepCopy());
        for (JsonElement e : cat.getAsJsonArray("notifications")) {
            JsonObject n = e.getAsJsonObject();
            list.add(o("titleText", s(n, "titleText"), "subTitleText", s(n, "subTitleText"), "time", s(n, "time"), "type", s(n, "type"),
                    "query", s(n, "type").equals("2") ? productUrl(products.get(s(n, "product")), c) : listUrl(s(n, "list"), "", c), "image", img("note-" + list.size())));
        }
        for (int i = 0; i < list.size(); i++) {
            JsonObject n = list.get(i);
            n.addProperty("id", String.valueOf(i + 1));
            n.addProperty("navigationFlag", "1");
            n.addProperty("imageWidth", "16");
            n.addProperty("imageHeight", "9");
            if (!n.has("image")) n.addProperty("image", "");
        }
        return page(c, Arrays.asList(comp("notification", o("list", list))));
    }

    static JsonObject policies(Customer c) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : cat.getAsJsonArray("policies")) list.add(o("title", s(e, "title"), "type", "WEB", "navigation", "", "data", s(e, "data")));
        return page(c, Arrays.asList(comp("policy", o("list", list))));
    }

    static JsonObject loyalty(Customer c) {
        if (c == null || c.guest) return err("Please sign in to see your loyalty points.");
        return page(c, Arrays.asList(comp("myLoyalty", o("customerName", (c.first + " " + c.last).trim(),
                        "loyaltyNumber", c.loyalty.isEmpty() ? "LY" + c.id : c.loyalty, "availablePoints", c.points + " points",
                        "lastUpdate", "Updated " + today(), "barcodeData", img("barcode-" + c.id))),
                comp("singleImage", o("list", Arrays.asList(link("deals", "Deals", img("banner-deals"), "1", listUrl("deals", "", c)))))));
    }

    // --- web pages and Algolia

    static String web(String name, Req r) {
        Order o = orders.get(f(r, "orderId"));
        String body;
        if (name.equals("pay") && o != null)
            body = "<h2>Pay order #" + o.id + "</h2><p>" + money(totals(o.lines, o.promo, o.shippingMethod)[4]) + "</p><p><a href=\"" + BASE + "web/pay/success?orderId=" + o.id
                    + "\">Pay now</a></p><p><a href=\"" + BASE + "web/pay/cancel?orderId=" + o.id + "\">Cancel</a></p>";
        else if (name.startsWith("pay/") && o != null) {
            if (o.status.equals("Awaiting payment")) {
                o.status = name.endsWith("success") ? "Paid" : "Cancelled";
                if (o.status.equals("Cancelled")) takeStock(o.lines, -1);
            }
            body = "<h2>Order #" + o.id + ": " + o.status + "</h2>";
        } else if (name.equals("product") && products.containsKey(f(r, "pId")))
            body = "<h2>" + s(products.get(f(r, "pId")), "name") + "</h2><p>" + s(products.get(f(r, "pId")), "description") + "</p>";
        else body = "<h2>Shop</h2><p>The stand-in store of this app.</p>";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Shop</title></head><body>" + body + "</body></html>";
    }

    /**
     * Every index name answers from the same catalogue, and the name is only echoed in "index"; in
     * Algolia each index holds its own records.
     */
    static JsonObject algolia(String path, Req r) {
        Map<String, String> params = new HashMap<>(r.f);
        query(f(r, "params"), params);
        String text = params.getOrDefault("query", "").trim();
        int perPage = Integer.parseInt(params.getOrDefault("hitsPerPage", "20")), pageNo = Integer.parseInt(params.getOrDefault("page", "0"));
        algoliaPages.add(text + ":" + pageNo);
        // A hit needs each query word as a substring of name, brand or category path, and hits
        // keep catalogue order; Algolia also matches with typos and ranks by relevance.
        List<JsonObject> ps = scope("", "", text);
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject p : ps.subList(Math.min(ps.size(), pageNo * perPage), Math.min(ps.size(), (pageNo + 1) * perPage))) {
            double u = unit(p, new JsonArray());
            hits.add(o("objectID", s(p, "id"), "name", s(p, "name"), "imageUrl", img(s(p, "id")), "categoriesWithoutPath", Arrays.asList(path(p).split(" / ")),
                    "priceWithTax", o("bhd", o("default", u, "defaultFormatted", money(u)))));
        }
        // processingTimeMS is always 1 and exhaustiveNbHits always true here, while Algolia
        // reports the real values.
        return o("hits", hits, "nbHits", ps.size(), "page", pageNo, "nbPages", (ps.size() + perPage - 1) / perPage, "hitsPerPage", perPage,
                "exhaustiveNbHits", true, "query", text, "params", f(r, "params"), "processingTimeMS", 1, "index", path.split("/")[3]);
    }
}
