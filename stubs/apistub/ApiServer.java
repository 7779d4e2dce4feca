/*
 * Each request is parsed by read into a Req (path, a base address from the Host header, a bearer
 * token, parameters from the query, a form or multipart body, a JSON body, and a `data` value
 * decrypted whenever it does not start with "{"); handle then serves /files/, /contracts/ and
 * /pages/ itself and passes every other path to route while holding this object's lock, since the
 * cached thread pool may run requests side by side. route answers the endpoints that need no
 * sign-in and otherwise maps the token to a user record before routeUser. All per-user state lives
 * in that record's JSON, so calls depend on order: newLoanRe needs loanNode "2" from newLoanOrder
 * plus a bank card from newUserBank, and the lender endpoints need an order added by one of the
 * apply endpoints.
 */
package apistub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;

import unnamed.CipherUtils;

/**
 * Stands in for the app's back-end API (no such server is available here): every /api/... path the app
 * calls, answered from in-memory state (users by phone, SMS codes, tokens, flags, form progress, bank card,
 * orders, the in-house loan, agreements, contracts, uploads) and from the data file api-data.json (page
 * configs by moduleKey, a channel's own configs by channelId, products, the form, the OCR reader's card, the IP region).
 *
 * Web pages named in the data file (agreements, the lenders' apply pages) are served at /pages/NAME, uploads at
 * /files/NAME (and the images the data file names, img/NAME, from beside it), signed contracts at /contracts/ID;
 * "{base}" in the data file stands for this server's address.
 *
 * Envelope {status, msg, data}; status 1 = ok, 11 = missing, unknown or expired token, 4 = no product matched,
 * 0 = refused input (msg says why). The host is ignored; GET and POST (query, form or JSON body) alike.
 * selectModuleConfig and queryJpg take and give `data` encrypted with {@link CipherUtils}.
 *
 * Lenders have no back-end here: their side of a platform order (credit granted, loan paid out with its repayment
 * plan, a term repaid) is reported at /api/lender/credit, /api/lender/loan and /api/lender/repay, as their apply
 * page would; the plan endpoints (T3Plan, thisMonthPlan, loanDetails) read the orders' plans made there.
 *
 * SMS codes have no gateway: WebPage/yzmCode prints the code on this server's console.
 * One-click login: the JVerification stand-in's login token is "jv-" + the device's phone number;
 * OneKeyLogin resolves it to that phone.
 *
 * Start: {@code ApiServer.start(port)} (0 = a free port) → {@code port()}, {@code stop()}; or main [port].
 * The data file is read from the system property api.data, else stubs/apistub/api-data.json.
 */
public final class ApiServer {

    /** The data file unless the setting api.data names another; the images it names lie beside it. */
    private static final String DATA = "stubs/apistub/api-data.json";
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final String EXPIRED = "登录信息过期，请重新登录";

    private final HttpServer server;
    private final java.util.concurrent.ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "api-stand-in");
        t.setDaemon(true);
        return t;
    });
    private final JsonObject dataFile;
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    /** When each token expires (ms); its lifetime is the setting api.tokenSeconds, a day unless set. */
    private final Map<String, Long> tokenEnds = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, String> contracts = new HashMap<>();
    private final Random random = new Random();
    private int nextUserId = 10001;
    private int nextOrderId = 50001;

    private ApiServer(int port, JsonObject dataFile) throws IOException {
        this.dataFile = dataFile;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    public static ApiServer start(int port) {
        try {
            String path = System.getProperty("api.data", DATA);
            String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
            JsonObject data = JsonParser.parseString(text).getAsJsonObject();
            // The operator's home template, as a setting: -Dapi.templateProcess=N, -Dapi.isDistribute=N.
            JsonObject home = data.getAsJsonObject("modules").getAsJsonObject("normalHomePage");
            for (String key : new String[] {"templateProcess", "isDistribute"}) {
                String value = System.getProperty("api." + key);
                if (value != null) home.addProperty(key, Integer.parseInt(value));
            }
            return new ApiServer(port, data);
        } catch (IOException e) {
            throw new IllegalStateException("API stand-in cannot start: " + e, e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last SMS code issued to phone and not used yet, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** The page config served for moduleKey, live: a test that changes it restores it. */
    public synchronized JsonObject module(String moduleKey) {
        return dataFile.getAsJsonObject("modules").getAsJsonObject(moduleKey);
    }

    /** A copy of the user's record (flags, form, bank card, orders, loan, agreements...), or null. */
    public synchronized JsonObject user(String phone) {
        JsonObject u = users.get(phone);
        return u == null ? null : u.deepCopy();
    }

    public static void main(String[] args) throws InterruptedException {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("API stand-in on http://127.0.0.1:" + s.port());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP

    private static final class Req {
        String path;
        String base;
        String token;
        final Map<String, String> params = new HashMap<>();
        JsonObject body;
        JsonObject data;
        byte[] file;
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        int code = 200;
        try {
            Req r = read(ex);
            if (r.path.startsWith("/files/")) {
                synchronized (this) {
                    out = files.get(r.path.substring(7));
                }
                type = "image/jpeg";
                if (out == null) { // an image the data file names (img/NAME), from the folder beside it
                    Path image = Paths.get(System.getProperty("api.data", DATA)).resolveSibling(r.path.substring(7));
                    if (Files.isRegularFile(image)) out = Files.readAllBytes(image);
                }
                if (out == null) {
                    code = 404;
                    out = new byte[0];
                }
            } else if (r.path.startsWith("/contracts/")) {
                String html;
                synchronized (this) {
                    html = contracts.get(r.path.substring(11));
                }
                type = "text/html; charset=utf-8";
                if (html == null) {
                    code = 404;
                    html = "";
                }
                out = html.getBytes(StandardCharsets.UTF_8);
            } else if (r.path.startsWith("/pages/")) {
                JsonObject pages = dataFile.getAsJsonObject("pages");
                String name = r.path.substring(7);
                type = "text/html; charset=utf-8";
                if (!pages.has(name)) code = 404;
                out = (pages.has(name) ? pages.get(name).getAsString() : "").getBytes(StandardCharsets.UTF_8);
            } else {
                JsonObject reply;
                synchronized (this) {
                    reply = route(r);
                }
                out = GSON.toJson(reply).replace("{base}", r.base).getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            e.printStackTrace();
            out = GSON.toJson(envelope(0, "服务异常：" + e, JsonNull.INSTANCE)).getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.path = ex.getRequestURI().getPath();
        String host = ex.getRequestHeaders().getFirst("Host");
        r.base = "http://" + (host != null ? host : "127.0.0.1:" + port());
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth != null && auth.startsWith("Bearer ")) r.token = auth.substring(7).trim();
        parseQuery(ex.getRequestURI().getRawQuery(), r.params);
        byte[] raw = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        ct = ct == null ? "" : ct;
        if (ct.toLowerCase().startsWith("multipart/form-data")) {
            parseMultipart(raw, ct.substring(ct.indexOf("boundary=") + 9).replace("\"", ""), r);
        } else if (raw.length > 0) {
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                r.body = JsonParser.parseString(text).getAsJsonObject();
            } else {
                parseQuery(text, r.params);
            }
        }
        String data = r.params.get("data");
        if (data == null && r.body != null && r.body.has("data") && r.body.get("data").isJsonPrimitive()) {
            data = r.body.get("data").getAsString();
        }
        if (data != null && !data.isEmpty()) {
            if (!data.trim().startsWith("{")) {
                data = CipherUtils.decrypt(data, CipherUtils.encryptKey(CipherUtils.ENCRYPT_KEY));
            }
            r.data = JsonParser.parseString(data).getAsJsonObject();
        } else {
            r.data = r.body != null ? r.body : new JsonObject();
        }
        return r;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        return bos.toByteArray();
    }

    private static void parseQuery(String q, Map<String, String> into) throws IOException {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), "UTF-8");
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), "UTF-8");
            into.put(k, v);
        }
    }

    private static void parseMultipart(byte[] raw, String boundary, Req r) {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        for (String part : text.split(java.util.regex.Pattern.quote("--" + boundary))) {
            int head = part.indexOf("\r\n\r\n");
            if (head < 0) continue;
            String headers = part.substring(0, head);
            String value = part.substring(head + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            int ni = headers.indexOf("name=\"");
            if (ni < 0) continue;
            String name = headers.substring(ni + 6, headers.indexOf('"', ni + 6));
            if (headers.contains("filename=")) {
                r.file = value.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                r.params.put(name, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    // ---------------------------------------------------------------- envelope and helpers

    private static JsonObject envelope(int status, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        o.add("data", data == null ? JsonNull.INSTANCE : data);
        return o;
    }

    private static JsonObject ok(JsonElement data) {
        return envelope(1, "操作成功", data);
    }

    private static JsonObject ok(String data) {
        return ok(data == null ? JsonNull.INSTANCE : new com.google.gson.JsonPrimitive(data));
    }

    private static JsonObject refuse(String msg) {
        return envelope(0, msg, JsonNull.INSTANCE);
    }

    private static String str(JsonObject o, String key) {
        if (o == null || !o.has(key) || o.get(key).isJsonNull()) return "";
        JsonElement e = o.get(key);
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private JsonObject product(String id) {
        for (JsonElement e : dataFile.getAsJsonArray("products")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) return e.getAsJsonObject();
        }
        return null;
    }

    private JsonObject orderOf(JsonObject user, String platformId) {
        for (JsonElement e : user.getAsJsonArray("orders")) {
            if (str(e.getAsJsonObject(), "platformId").equals(platformId)) return e.getAsJsonObject();
        }
        return null;
    }

    /** The first attribute of a component of a page config, or null. */
    private JsonObject moduleAttribute(String moduleKey, String componentKey) {
        JsonObject module = dataFile.getAsJsonObject("modules").getAsJsonObject(moduleKey);
        if (module == null) return null;
        for (JsonElement c : module.getAsJsonArray("components")) {
            JsonObject comp = c.getAsJsonObject();
            if (str(comp, "componentKey").equals(componentKey) && comp.getAsJsonArray("componentAttributes").size() > 0) {
                return comp.getAsJsonArray("componentAttributes").get(0).getAsJsonObject();
            }
        }
        return null;
    }

    /** The user's record as UserInfoBean fields. */
    private static JsonObject userInfo(JsonObject u) {
        JsonObject o = new JsonObject();
        for (String k : new String[]{"id", "mobilePhone", "channelId", "cnName", "idNumberFull", "baseSub", "loanSub",
                "isFaced", "isOcr", "formStatus", "province", "city"}) {
            o.add(k, u.get(k));
        }
        return o;
    }

    private JsonObject newUser(String phone, String channelId) {
        JsonObject u = new JsonObject();
        u.addProperty("id", String.valueOf(nextUserId++));
        u.addProperty("mobilePhone", phone);
        u.addProperty("channelId", channelId.isEmpty() ? str(dataFile, "defaultChannel") : channelId);
        u.addProperty("cnName", "");
        u.addProperty("idNumberFull", "");
        u.addProperty("baseSub", "0");
        u.addProperty("loanSub", "0");
        u.addProperty("isFaced", 0);
        u.addProperty("isOcr", 0);
        u.addProperty("formStatus", 0);
        u.addProperty("formProgress", 0);
        u.addProperty("province", "");
        u.addProperty("city", "");
        u.addProperty("loanNode", "0");
        u.addProperty("cancellation", "0");
        u.addProperty("signed", false);
        u.add("userForm", new JsonObject());
        u.add("bank", JsonNull.INSTANCE);
        u.add("identity", JsonNull.INSTANCE);
        u.add("loan", JsonNull.INSTANCE);
        u.add("orders", new JsonArray());
        u.add("agreements", new JsonArray());
        u.add("messages", new JsonArray());
        u.add("device", new JsonObject());
        users.put(phone, u);
        return u;
    }

    private JsonObject login(String phone, JsonObject data) {
        JsonObject u = users.get(phone);
        if (u == null) u = newUser(phone, str(data, "channelId"));
        if (!str(data, "deviceId").isEmpty()) u.getAsJsonObject("device").addProperty("deviceId", str(data, "deviceId"));
        String token = UUID.randomUUID().toString().replace("-", "");
        long seconds = Long.getLong("api.tokenSeconds", 86400);
        tokens.put(token, phone);
        tokenEnds.put(token, System.currentTimeMillis() + seconds * 1000);
        JsonObject d = new JsonObject();
        d.add("user", userInfo(u));
        d.addProperty("access_token", token);
        d.addProperty("scope", "all");
        d.addProperty("token_type", "bearer");
        d.addProperty("expires_in", String.valueOf(seconds));
        return ok(d);
    }

    private static boolean isPhone(String s) {
        return s.matches("1\\d{10}");
    }

    // ---------------------------------------------------------------- routing

    private JsonObject route(Req r) {
        int at = r.path.indexOf("/api/");
        if (at < 0) return envelope(0, "未知接口：" + r.path, JsonNull.INSTANCE);
        String api = r.path.substring(at + 5);
        JsonObject d = r.data;
        switch (api) {
            case "user/engine/getPicturePath":
                return ok(dataFile.has("pictureHost") ? str(dataFile, "pictureHost") : r.base + "/files/");
            case "user/engine/selectModuleConfig": {
                String key = str(d, "moduleKey");
                JsonObject channel = dataFile.has("channelModules") && dataFile.getAsJsonObject("channelModules").has(str(d, "channelId"))
                        ? dataFile.getAsJsonObject("channelModules").getAsJsonObject(str(d, "channelId")) : new JsonObject();
                JsonObject module = channel.has(key) ? channel.getAsJsonObject(key) : dataFile.getAsJsonObject("modules").getAsJsonObject(key);
                if (module == null) return refuse("未找到页面配置：" + key);
                return ok(CipherUtils.encrypt(GSON.toJson(module).replace("{base}", r.base),
                        CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY)));
            }
            case "user/WebPage/yzmCode": {
                String phone = str(d, "mobile");
                if (!isPhone(phone)) return refuse("请输入正确的手机号");
                String code = String.format("%04d", random.nextInt(10000));
                smsCodes.put(phone, code);
                System.out.println("[api] SMS code for " + phone + ": " + code);
                return ok((String) null);
            }
            case "user/App/registerOrLoginForYzm": {
                String phone = str(d, "username");
                if (!isPhone(phone)) return refuse("请输入正确的手机号");
                String code = smsCodes.get(phone);
                if (code == null) return refuse("请先获取验证码");
                if (!code.equals(str(d, "yzmCode"))) return refuse("验证码错误");
                smsCodes.remove(phone);
                return login(phone, d);
            }
            case "user/OneKeyLogin": {
                // The JVerification stand-in's token is "jv-" + the device's phone number.
                String token = str(d, "token");
                String phone = token.startsWith("jv-") ? token.substring(3) : "";
                if (!isPhone(phone)) return refuse("一键登录失败，请使用验证码登录");
                return login(phone, d);
            }
            case "user/upload": {
                if (r.file == null || r.file.length == 0) return refuse("请选择要上传的图片");
                String name = UUID.randomUUID().toString().replace("-", "") + ".jpg";
                files.put(name, r.file);
                return ok(r.base + "/files/" + name);
            }
            default:
                break;
        }
        boolean expired = r.token == null || tokenEnds.getOrDefault(r.token, 0L) < System.currentTimeMillis();
        String phone = expired ? null : tokens.get(r.token);
        JsonObject u = phone == null ? null : users.get(phone);
        if (u == null) return envelope(11, EXPIRED, JsonNull.INSTANCE);
        return routeUser(api, r, d, u);
    }

    private JsonObject routeUser(String api, Req r, JsonObject d, JsonObject u) {
        switch (api) {
            case "user/selectUserInfo":
                return ok(userInfo(u));
            case "user/addDeviceId":
                if (str(d, "deviceId").isEmpty()) return refuse("设备号为空");
                u.getAsJsonObject("device").addProperty("deviceId", str(d, "deviceId"));
                return ok((String) null);
            case "user/App/logout":
                tokens.remove(r.token);
                return ok((String) null);
            case "user/App/add/userAgreement": {
                JsonArray list = r.body != null && r.body.has("voList") ? r.body.getAsJsonArray("voList") : new JsonArray();
                if (list.size() == 0) return refuse("协议列表为空");
                for (JsonElement e : list) {
                    JsonObject a = e.getAsJsonObject().deepCopy();
                    a.addProperty("id", String.valueOf(u.getAsJsonArray("agreements").size() + 1));
                    a.addProperty("userId", str(u, "id"));
                    a.addProperty("createTime", now("yyyy-MM-dd HH:mm:ss"));
                    u.getAsJsonArray("agreements").add(a);
                }
                return ok((String) null);
            }
            case "user/getUserAgreementListByOCR":
            case "user/getUserAgreementList": {
                String productId = api.endsWith("ByOCR") ? str(d, "platId") : str(d, "productId");
                JsonArray list = new JsonArray();
                for (JsonElement e : u.getAsJsonArray("agreements")) {
                    if (productId.isEmpty() || str(e.getAsJsonObject(), "productId").equals(productId)) list.add(e);
                }
                JsonObject o = new JsonObject();
                o.add(api.endsWith("ByOCR") ? "userAgreement" : "list", list);
                return ok(o);
            }
            case "user/position/queryIp": {
                if (str(d, "sign").isEmpty()) return refuse("签名缺失");
                JsonObject region = dataFile.getAsJsonObject("region").deepCopy();
                u.addProperty("province", str(region, "province"));
                u.addProperty("city", str(region, "city"));
                return ok(region);
            }
            case "user/queryFormProgressAndStaus": {
                u.addProperty("formFilling", true); // every caller opens the form at this progress next
                JsonObject o = new JsonObject();
                o.add("formProgress", u.get("formProgress"));
                o.add("formStatus", u.get("formStatus"));
                return ok(o);
            }
            case "user/queryFormStructure": {
                // The request names no step. Filling (the app asked for the progress, or sent a step, just before):
                // the page at the progress. Reviewing (the echo asks with neither), or a finished form: the answered pages.
                JsonArray pages = dataFile.getAsJsonArray("form");
                int page = u.get("formProgress").getAsInt();
                boolean filling = u.remove("formFilling") != null || page == 0;
                if (filling && page < pages.size()) return ok(pages.get(page));
                JsonArray all = new JsonArray();
                for (int i = 0; i < Math.min(page, pages.size()); i++) all.addAll(pages.get(i).getAsJsonArray());
                return ok(all);
            }
            case "user/updateUserForm":
            case "user/supplInfoSubmit": {
                if (!d.has("formProgress")) return refuse("表单步骤缺失");
                int step = d.get("formProgress").getAsInt();
                if (step > u.get("formProgress").getAsInt() + 1) return refuse("请先完成上一步");
                JsonObject form = u.getAsJsonObject("userForm");
                for (Map.Entry<String, JsonElement> e : d.entrySet()) {
                    switch (e.getKey()) {
                        case "baseSub":
                        case "loanSub":
                            u.addProperty(e.getKey(), e.getValue().getAsString());
                            break;
                        case "formStatus":
                            u.addProperty("formStatus", e.getValue().getAsInt());
                            break;
                        case "formProgress":
                        case "status":
                        case "formType":
                            break;
                        case "province":
                        case "city":
                            u.add(e.getKey(), e.getValue());
                            form.add(e.getKey(), e.getValue());
                            break;
                        default:
                            form.add(e.getKey(), e.getValue());
                    }
                }
                u.addProperty("formProgress", Math.max(step, u.get("formProgress").getAsInt()));
                if (api.equals("user/updateUserForm")) u.addProperty("formFilling", true); // steps 1-3: the next step opens
                return ok((String) null);
            }
            case "user/selectUserFormAndUser": {
                JsonObject o = new JsonObject();
                o.add("user", userInfo(u));
                o.add("userForm", u.get("userForm"));
                return ok(o);
            }
            case "user/faceAuth/OCRForChuangLan/idCard":
                return ocr(d);
            case "user/addFacedAndOcr": {
                if (!d.has("name") && d.has("isFaced")) {
                    // The liveness check's result alone.
                    u.addProperty("isFaced", Integer.parseInt(str(d, "isFaced")));
                    return ok((String) null);
                }
                if (str(d, "name").isEmpty() || !str(d, "idCard").matches("\\d{17}[\\dXx]")) return refuse("身份信息不完整，请重新识别");
                if (str(d, "certFrontImageUrl").isEmpty() || str(d, "certBackImageUrl").isEmpty()) return refuse("请上传身份证正反面照片");
                u.add("identity", d.deepCopy());
                u.addProperty("cnName", str(d, "name"));
                u.addProperty("idNumberFull", str(d, "idCard"));
                if (d.has("isOcr")) u.addProperty("isOcr", Integer.parseInt(str(d, "isOcr")));
                if (d.has("isFaced")) u.addProperty("isFaced", Integer.parseInt(str(d, "isFaced")));
                return ok((String) null);
            }
            case "user/queryMyFile": {
                JsonObject id = u.get("identity").isJsonNull() ? null : u.getAsJsonObject("identity");
                if (id == null) return refuse("暂无实名信息");
                JsonObject o = new JsonObject();
                o.addProperty("certFrontImageUrl", str(id, "certFrontImageUrl"));
                o.addProperty("certBackImageUrl", str(id, "certBackImageUrl"));
                return ok(o);
            }
            case "user/queryJpg": {
                JsonObject id = u.get("identity").isJsonNull() ? null : u.getAsJsonObject("identity");
                if (id == null) return refuse("暂无实名信息");
                JsonObject front = new JsonObject();
                front.addProperty("name", str(id, "name"));
                front.addProperty("idcard", str(id, "idCard"));
                front.addProperty("sex", str(id, "sex"));
                front.addProperty("nation", str(id, "ethnicity"));
                front.addProperty("address", str(id, "certAddress"));
                JsonObject back = new JsonObject();
                back.addProperty("authority", str(id, "signingOrganization"));
                back.addProperty("validDate", str(id, "certValidTimeBegin") + "-" + str(id, "certValidTimeEnd"));
                JsonObject o = new JsonObject();
                o.add("client", d.get("client"));
                o.addProperty("jpgZ", str(id, "certFrontImageUrl"));
                o.addProperty("jpgF", str(id, "certBackImageUrl"));
                o.add("idCZ", ocrPart(front));
                o.add("idCF", ocrPart(back));
                return ok(CipherUtils.encrypt(GSON.toJson(o), CipherUtils.decryptKey(CipherUtils.DECRYPT_KEY)));
            }
            case "user/queryNode":
                if (!"1".equals(str(d, "type"))) return refuse("未知的节点类型");
                return ok(u.get("bank").isJsonNull() ? "0" : "1");
            case "user/queryBank":
                return ok(u.get("bank"));
            case "user/newUserBank": {
                if (!isPhone(str(d, "mobilePhone"))) return refuse("请输入正确的手机号");
                if (!str(d, "bankCard").matches("\\d{15,19}")) return refuse("银行卡号不合法，请重新输入");
                JsonObject bank = new JsonObject();
                bank.addProperty("id", str(u, "id") + "01");
                bank.addProperty("userId", str(u, "id"));
                bank.addProperty("mobilePhone", str(d, "mobilePhone"));
                bank.addProperty("bankCard", str(d, "bankCard"));
                bank.addProperty("bankDeposit", str(d, "bankDeposit"));
                u.add("bank", bank);
                return ok((String) null);
            }
            case "user/queryOrderNode":
                return ok(str(u, "loanNode"));
            case "user/newLoanOrder": {
                if (!"0".equals(str(u, "loanNode"))) return refuse("您已有借款申请，请勿重复提交");
                // The assessment (setting api.assessment): ocr, the default, gives the quota to a user who passed
                // real-name OCR and refuses anyone else; refuse refuses everyone.
                boolean granted = u.get("isOcr").getAsInt() == 1 && !"refuse".equals(System.getProperty("api.assessment"));
                u.addProperty("loanNode", granted ? "2" : "1");
                return ok((String) null);
            }
            case "user/newLoanRe":
                return newLoan(d, u);
            case "user/queryLoanPlan": {
                if (u.get("loan").isJsonNull()) return refuse("暂无借款记录");
                JsonObject loan = u.getAsJsonObject("loan");
                JsonObject o = new JsonObject();
                o.add("loanAmount", loan.get("loanAmount"));
                o.add("repaymentStage", loan.get("loanStage"));
                o.add("repaymentTime", loan.get("repaymentTime"));
                o.add("repaymentAmount", loan.get("repaymentAmount"));
                o.add("bankCard", loan.get("bankCard"));
                o.add("repaymentType", loan.get("repaymentType"));
                return ok(o);
            }
            case "user/queryJjhLoanPlan": {
                if (u.get("loan").isJsonNull()) return refuse("暂无借款记录");
                JsonObject loan = u.getAsJsonObject("loan");
                JsonObject o = new JsonObject();
                o.add("loanAmount", loan.get("loanAmount"));
                o.add("platformName", loan.get("platformName"));
                o.add("platformIcon", loan.get("platformIcon"));
                o.add("createTime", loan.get("createTime"));
                return ok(o);
            }
            case "user/queryJjhLoanDetails": {
                JsonObject o = new JsonObject();
                JsonArray list = new JsonArray();
                double returned = 0;
                if (!u.get("loan").isJsonNull()) {
                    JsonObject loan = u.getAsJsonObject("loan");
                    for (JsonElement e : loan.getAsJsonArray("terms")) {
                        list.add(e);
                        returned += e.getAsJsonObject().get("repaymentAmount").getAsDouble();
                    }
                }
                o.addProperty("returned", money(returned));
                o.add("list", list);
                return ok(o);
            }
            case "user/queryUserCancellation":
                return ok(str(u, "cancellation"));
            case "user/insertUserCancellation":
                if ("1".equals(str(u, "cancellation"))) return refuse("注销申请已提交，请勿重复提交");
                u.addProperty("cancellation", "1");
                return ok((String) null);
            case "user/insertUserMessage": {
                String msg = str(d, "message");
                if (msg.replace("--", "").trim().isEmpty()) return refuse("请输入反馈内容");
                JsonObject m = new JsonObject();
                m.addProperty("channelId", str(d, "channelId"));
                m.addProperty("message", msg);
                m.addProperty("createTime", now("yyyy-MM-dd HH:mm:ss"));
                u.getAsJsonArray("messages").add(m);
                return ok((String) null);
            }
            case "user/bestSign/threeElements":
                return ok(!str(u, "cnName").isEmpty() && !str(u, "idNumberFull").isEmpty() ? "1" : "0");
            case "user/multiPush/querySignFlag":
                return ok(u.get("signed").getAsBoolean() ? "0" : "1");
            case "user/bestSign/signAgreement": {
                if (str(u, "cnName").isEmpty()) return refuse("请先完成实名认证");
                String platformId = str(d, "platformId");
                if (product(platformId) == null) return refuse("产品不存在");
                StringBuilder html = new StringBuilder("<html><body><h3>").append(str(d, "title")).append("</h3>");
                if (d.has("rules") && d.get("rules").isJsonArray()) {
                    for (JsonElement e : d.getAsJsonArray("rules")) {
                        html.append("<p>").append(str(e.getAsJsonObject(), "key")).append("：")
                                .append(str(e.getAsJsonObject(), "value")).append("</p>");
                    }
                }
                html.append("<p>").append(now("yyyy-MM-dd HH:mm:ss")).append("</p></body></html>");
                String id = str(u, "id") + "-" + platformId;
                contracts.put(id, html.toString());
                u.addProperty("signed", true);
                return ok(id);
            }
            case "user/bestSign/signDown": {
                String id = str(u, "id") + "-" + str(d, "platformId");
                return ok(contracts.containsKey(id) ? r.base + "/contracts/" + id : "");
            }
            case "user/selectPlatformById": {
                JsonObject p = product(str(d, "id"));
                if (p == null) return refuse("产品不存在");
                JsonObject o = new JsonObject();
                JsonObject plat = new JsonObject();
                plat.add("id", p.get("id"));
                plat.add("name", p.get("name"));
                plat.add("platformType", p.get("platformType"));
                o.add("nPlatDataBO", plat);
                JsonObject view = p.deepCopy();
                view.remove("agreements");
                o.add("nPlatViewCfgBO", view);
                return ok(o);
            }
            case "user/selectAgreementByPlatId": {
                JsonObject p = product(str(d, "platformId"));
                if (p == null) return refuse("产品不存在");
                return ok(p.getAsJsonArray("agreements"));
            }
            case "user/match/list":
                return matchList(d, u, false);
            case "user/multiPush/platformList":
                return matchList(d, u, true);
            case "user/insertOrderMatch":
            case "user/insertOrderPlatform": {
                JsonObject p = product(str(d, "platformId"));
                if (p == null) return refuse("产品不存在");
                addOrder(u, p);
                return ok(str(p, "url"));
            }
            case "platform/applyCorporation": {
                JsonObject p = product(str(d, "id"));
                if (p == null) return refuse("产品不存在");
                addOrder(u, p);
                return ok(str(p, "url"));
            }
            case "user/multiPush/oneKeyPush": {
                JsonArray ids = d.has("platformIdList") ? d.getAsJsonArray("platformIdList") : new JsonArray();
                if (ids.size() == 0) return refuse("请选择要申请的产品");
                for (JsonElement e : ids) {
                    if (product(e.getAsString()) == null) return refuse("产品不存在：" + e.getAsString());
                }
                for (JsonElement e : ids) addOrder(u, product(e.getAsString()));
                return ok(UUID.randomUUID().toString().replace("-", ""));
            }
            case "platform/insertPlatformUserInfo": {
                if (str(d, "platformId").isEmpty()) return refuse("请选择要申请的产品");
                JsonObject device = u.getAsJsonObject("device");
                for (Map.Entry<String, JsonElement> e : d.entrySet()) device.add(e.getKey(), e.getValue());
                return ok((String) null);
            }
            case "platform/applyAutoJump": {
                JsonArray open = new JsonArray();
                for (JsonElement e : dataFile.getAsJsonArray("products")) {
                    JsonObject p = e.getAsJsonObject();
                    if (!str(p, "url").isEmpty() && orderOf(u, str(p, "id")) == null) open.add(p);
                }
                if (open.size() == 0) return envelope(4, "暂无可申请产品", JsonNull.INSTANCE);
                JsonObject o = new JsonObject();
                if (open.size() == 1) {
                    addOrder(u, open.get(0).getAsJsonObject());
                    o.addProperty("url", str(open.get(0).getAsJsonObject(), "url"));
                    o.addProperty("type", "SINGLE");
                } else {
                    o.addProperty("url", "");
                    o.addProperty("type", "MULTIPLE");
                }
                return ok(o);
            }
            case "platform/applyResult": {
                JsonObject order = orderOf(u, str(d, "id"));
                if (order == null) return refuse("未找到该产品的申请记录");
                JsonObject o = order.deepCopy();
                o.addProperty("id", str(order, "orderId"));
                o.addProperty("status", order.get("orderStatus").getAsInt());
                return ok(o);
            }
            case "user/selectOrderInfoByPlatId": {
                JsonObject order = orderOf(u, str(d, "platformId"));
                if (order == null) return refuse("未找到该产品的申请记录");
                return ok(order);
            }
            case "user/order/getHasOrders/v1": {
                JsonObject o = new JsonObject();
                o.addProperty("flag", u.getAsJsonArray("orders").size() > 0);
                return ok(o);
            }
            case "user/order/getOrderByCondition":
                return ok(u.getAsJsonArray("orders"));
            case "user/orderProgressList": {
                String status = str(d, "status");
                JsonArray list = new JsonArray();
                for (JsonElement e : u.getAsJsonArray("orders")) {
                    // The tabs' stages: 2 审核进度 (orderStatus 1-6), 3 签约放款进度 (7-11), 4 还款进度 (12 on).
                    int orderStatus = e.getAsJsonObject().get("orderStatus").getAsInt();
                    String stage = orderStatus <= 6 ? "2" : orderStatus <= 11 ? "3" : "4";
                    if (status.isEmpty() || stage.equals(status)) list.add(e);
                }
                return ok(list);
            }
            case "user/norderThirdRepayPlan/T3Plan/v1":
            case "user/norderThirdRepayPlan/thisMonthPlan/v1": {
                JsonArray plans = new JsonArray();
                double total = 0;
                for (JsonElement e : u.getAsJsonArray("orders")) {
                    for (JsonElement p : e.getAsJsonObject().getAsJsonArray("plans")) {
                        if (settled(p.getAsJsonObject())) continue;
                        plans.add(p);
                        total += p.getAsJsonObject().get("totalAmt").getAsDouble();
                    }
                }
                JsonObject o = new JsonObject();
                o.addProperty("totalAmount", money(total));
                o.addProperty("startDate", now("yyyy-MM-01"));
                o.addProperty("cutoffDate", now("yyyy-MM-dd"));
                o.add("repayPlans", plans);
                return ok(o);
            }
            case "user/norderThirdRepayPlan/loanDetails/v1": {
                JsonObject order = null;
                for (JsonElement e : u.getAsJsonArray("orders")) {
                    String oid = r.params.containsKey("oid") ? r.params.get("oid") : str(d, "oid");
                    if (str(e.getAsJsonObject(), "orderId").equals(oid)) {
                        order = e.getAsJsonObject();
                    }
                }
                if (order == null) return refuse("订单不存在");
                JsonObject o = new JsonObject();
                o.add("order", order);
                o.add("planVos", order.getAsJsonArray("plans"));
                o.add("loanAmt", order.get("extraLoanAmount"));
                int residual = 0;
                double balance = 0;
                for (JsonElement p : order.getAsJsonArray("plans")) {
                    if (settled(p.getAsJsonObject())) continue;
                    residual++;
                    balance += p.getAsJsonObject().get("totalAmt").getAsDouble();
                }
                o.addProperty("residualNumber", residual);
                o.addProperty("repaymentBalance", money(balance));
                return ok(o);
            }
            // The lender's side of a platform order (its apply page at the order's extraMallUrl reports here):
            // the credit it granted, the loan it paid out with its repayment plan, each term repaid.
            case "lender/credit": {
                JsonObject order = orderOf(u, str(d, "platformId"));
                if (order == null) return refuse("未找到该产品的申请记录");
                if (!str(d, "creditAmount").matches("\\d+")) return refuse("授信额度有误");
                order.addProperty("orderStatus", 5);
                order.addProperty("nodeName", "审核通过");
                order.addProperty("extraCreditAmount", Integer.parseInt(str(d, "creditAmount")));
                return ok(order);
            }
            case "lender/loan": {
                JsonObject order = orderOf(u, str(d, "platformId"));
                if (order == null) return refuse("未找到该产品的申请记录");
                if (order.getAsJsonArray("plans").size() > 0) return refuse("该订单已放款");
                int amount;
                int stages;
                try {
                    amount = Integer.parseInt(str(d, "loanAmount"));
                    stages = Integer.parseInt(str(d, "loanStage"));
                } catch (NumberFormatException e) {
                    return refuse("借款金额或期数有误");
                }
                if (amount <= 0 || stages <= 0) return refuse("借款金额或期数有误");
                JsonObject p = product(str(order, "platformId"));
                double monthRate = Double.parseDouble(str(p, "yearRateLow")) / 100 / 12;
                JsonObject orderData = new JsonObject();
                for (String k : new String[]{"orderId", "platformId", "platformName", "platformType", "viewLogo", "viewCompanyName", "extraOrderNo"}) {
                    orderData.add(k, order.get(k));
                }
                Calendar cal = Calendar.getInstance();
                SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
                JsonArray plans = new JsonArray();
                for (int i = 1; i <= stages; i++) {
                    cal.add(Calendar.MONTH, 1);
                    double principal = (double) amount / stages;
                    double interest = amount * monthRate;
                    JsonObject plan = new JsonObject();
                    plan.addProperty("id", order.get("orderId").getAsInt() * 100 + i);
                    plan.addProperty("loanNo", str(order, "extraOrderNo"));
                    plan.addProperty("repayTerm", i);
                    plan.addProperty("totalRepayTerm", stages);
                    plan.addProperty("repayOwnbDate", f.format(cal.getTime()));
                    plan.addProperty("termRetPrin", money(principal));
                    plan.addProperty("termRetInt", money(interest));
                    plan.addProperty("termRetFint", "0");
                    plan.addProperty("termGuarantorFee", "0");
                    plan.addProperty("termServiceFee", "0");
                    plan.addProperty("totalAmt", money(principal + interest));
                    plan.addProperty("billStatus", 0);
                    plan.addProperty("paidAmt", "0");
                    plan.addProperty("datePay", "");
                    plan.add("orderData", orderData);
                    plans.add(plan);
                }
                order.add("plans", plans);
                order.addProperty("orderStatus", 9);
                order.addProperty("nodeName", "放款成功");
                order.addProperty("extraLoanAmount", amount);
                return ok(order);
            }
            case "lender/repay": {
                JsonObject order = orderOf(u, str(d, "platformId"));
                if (order == null) return refuse("未找到该产品的申请记录");
                for (JsonElement e : order.getAsJsonArray("plans")) {
                    JsonObject plan = e.getAsJsonObject();
                    if (settled(plan)) continue;
                    plan.addProperty("billStatus", 1);
                    plan.add("paidAmt", plan.get("totalAmt"));
                    plan.addProperty("datePay", now("yyyy-MM-dd"));
                    boolean all = true;
                    for (JsonElement q : order.getAsJsonArray("plans")) all &= settled(q.getAsJsonObject());
                    order.addProperty("orderStatus", all ? 13 : 12);
                    order.addProperty("nodeName", all ? "还款成功" : "还款中");
                    return ok(plan);
                }
                return refuse("该订单无待还账单");
            }
            default:
                return envelope(0, "未知接口：" + api, JsonNull.INSTANCE);
        }
    }

    /** A plan repaid (1 已结清) or repaid early (3 提前结清). */
    private static boolean settled(JsonObject plan) {
        int status = plan.get("billStatus").getAsInt();
        return status == 1 || status == 3;
    }

    private static String money(double amount) {
        return String.format(java.util.Locale.ROOT, "%.2f", amount);
    }

    private static JsonObject ocrPart(JsonObject result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "0");
        o.addProperty("msg", "success");
        o.add("result", result);
        return o;
    }

    /** The OCR reader: any decodable photo reads as the card in the data file (no OCR engine here). */
    private JsonObject ocr(JsonObject d) {
        JsonObject o = new JsonObject();
        byte[] image;
        try {
            image = java.util.Base64.getMimeDecoder().decode(str(d, "image"));
        } catch (IllegalArgumentException e) {
            image = new byte[0];
        }
        String side = str(d, "ocrType");
        if (!side.equals("0") && !side.equals("1")) return refuse("识别类型错误");
        if (image.length == 0) {
            o.addProperty("code", "400100");
            o.addProperty("message", "图片无法识别");
            return ok(o);
        }
        JsonObject card = dataFile.getAsJsonObject("ocrCard").getAsJsonObject(side.equals("0") ? "front" : "back").deepCopy();
        card.addProperty("tradeNo", UUID.randomUUID().toString().replace("-", ""));
        o.addProperty("code", "200000");
        o.addProperty("message", "识别成功");
        o.addProperty("chargeStatus", 1);
        o.add("data", card);
        return ok(o);
    }

    private JsonObject newLoan(JsonObject d, JsonObject u) {
        if (!"2".equals(str(u, "loanNode"))) return refuse("当前状态不可借款");
        if (u.get("bank").isJsonNull()) return refuse("请添加收款银行卡");
        long amount;
        int stages;
        try {
            amount = Long.parseLong(str(d, "loanAmount"));
            stages = Integer.parseInt(str(d, "loanStage").replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return refuse("借款金额或期数有误");
        }
        JsonObject credit = moduleAttribute("creditExtension", "creditExtFK");
        long max = credit == null ? 0 : credit.get("creditLine").getAsLong();
        if (amount < 1000 || amount % 100 != 0) return refuse("借款金额必须为100整数倍且不低于1000");
        if (amount > max) return refuse("最多可借" + max);
        if (str(d, "purpose").isEmpty()) return refuse("请选择借款用途");
        JsonObject bank = u.getAsJsonObject("bank");
        Calendar cal = Calendar.getInstance();
        int day = cal.get(Calendar.DAY_OF_MONTH);
        JsonObject loan = new JsonObject();
        loan.addProperty("loanAmount", String.valueOf(amount));
        loan.addProperty("loanStage", String.valueOf(stages));
        loan.addProperty("interestRate", str(d, "interestRate"));
        loan.addProperty("purpose", str(d, "purpose"));
        loan.addProperty("bankId", str(d, "bankId"));
        loan.addProperty("repaymentAmount", str(d, "repaymentAmount"));
        loan.addProperty("repaymentTime", "每月" + day + "日");
        loan.addProperty("repaymentType", "等额本息");
        loan.addProperty("bankCard", str(bank, "bankCard"));
        loan.addProperty("platformName", str(dataFile, "lenderName"));
        loan.addProperty("platformIcon", str(dataFile, "lenderIcon"));
        loan.addProperty("createTime", now("yyyy-MM-dd HH:mm:ss"));
        JsonArray terms = new JsonArray();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd");
        for (int i = 0; i < stages; i++) {
            cal.add(Calendar.MONTH, 1);
            JsonObject t = new JsonObject();
            t.addProperty("repaymentTime", f.format(cal.getTime()));
            t.addProperty("repaymentAmount", str(d, "repaymentAmount"));
            t.addProperty("bankCard", str(bank, "bankCard").substring(str(bank, "bankCard").length() - 4)); // 尾号
            t.addProperty("bankDeposit", str(bank, "bankDeposit"));
            t.addProperty("platformName", str(dataFile, "lenderName"));
            t.addProperty("platformIcon", str(dataFile, "lenderIcon"));
            terms.add(t);
        }
        loan.add("terms", terms);
        u.add("loan", loan);
        u.addProperty("loanNode", "3");
        return ok((String) null);
    }

    /** match/list and multiPush/platformList: the products of the asked types the user has not applied for. */
    private JsonObject matchList(JsonObject d, JsonObject u, boolean withCorporation) {
        String display = "," + str(d, "displayType") + ",";
        int retNum = d.has("retNum") ? d.get("retNum").getAsInt() : Integer.MAX_VALUE;
        JsonArray match = new JsonArray();
        JsonArray agreements = new JsonArray();
        JsonObject corporation = null;
        for (JsonElement e : dataFile.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (orderOf(u, str(p, "id")) != null) continue;
            if (p.has("corporation") && p.get("corporation").getAsBoolean()) {
                if (withCorporation && corporation == null) corporation = p;
                continue;
            }
            if (!display.contains("," + str(p, "displayType") + ",") || match.size() >= retNum) continue;
            match.add(p);
            JsonObject group = new JsonObject();
            group.add("platformId", p.get("id"));
            group.add("title", p.get("name"));
            group.addProperty("agreeType", 0);
            group.addProperty("agreeTypeName", "");
            group.addProperty("link", "");
            JsonArray vos = new JsonArray();
            for (JsonElement a : p.getAsJsonArray("agreements")) {
                JsonObject vo = a.getAsJsonObject().deepCopy();
                vo.add("platformId", p.get("id"));
                vos.add(vo);
            }
            group.add("agreementVoList", vos);
            agreements.add(group);
        }
        if (match.size() == 0 && corporation == null) return envelope(4, "暂无匹配产品", JsonNull.INSTANCE);
        JsonObject o = new JsonObject();
        o.add("corporation", corporation == null ? JsonNull.INSTANCE : corporation);
        o.add("matchList", match);
        o.add("agreementList", agreements);
        o.addProperty("viewType", withCorporation ? 1 : 0);
        return ok(o);
    }

    private void addOrder(JsonObject u, JsonObject p) {
        if (orderOf(u, str(p, "id")) != null) return;
        JsonObject o = new JsonObject();
        int id = nextOrderId++;
        o.addProperty("orderId", id);
        o.addProperty("userId", str(u, "id"));
        o.addProperty("channelId", str(u, "channelId"));
        o.add("platformId", p.get("id"));
        o.add("platformName", p.get("name"));
        o.add("platformType", p.get("platformType"));
        o.add("viewLogo", p.get("logo"));
        o.add("viewCompanyName", p.get("companyName"));
        o.add("viewCompanyInfo", p.get("companyInfo"));
        o.add("viewMonthIds", p.get("monthIds"));
        o.add("viewYearRateLow", p.get("yearRateLow"));
        o.add("viewYearRateHigh", p.get("yearRateHigh"));
        o.addProperty("orderStatus", 2);
        o.addProperty("nodeName", "审核中");
        o.addProperty("orderCreateTime", now("yyyy-MM-dd HH:mm:ss"));
        o.addProperty("createTime", now("yyyy-MM-dd HH:mm:ss"));
        o.addProperty("extraOrderNo", "WX" + id);
        o.addProperty("extraMallUrl", str(p, "url"));
        o.addProperty("extraCreditAmount", 0);
        o.addProperty("extraLoanAmount", 0);
        o.add("plans", new JsonArray());
        u.getAsJsonArray("orders").add(o);
    }
}
