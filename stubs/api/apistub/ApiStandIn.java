package apistub;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the app's own API server, which can't be had: it serves the domain lookup, the
 * localized texts, the version check, the push-key and the payment endpoints on localhost,
 * computing each answer from the request, the data file beside it and what earlier requests stored.
 */
public final class ApiStandIn extends Dispatcher {
    private static final JsonAdapter<Object> JSON = new Moshi.Builder().build().adapter(Object.class);

    public final MockWebServer server = new MockWebServer();
    public Map<String, Object> data;
    /** How many domain lookups still get the default domain before the real one. */
    public int defaultDomainAnswers;
    /** Endpoints (path without the leading slash) set to fail with an HTTP code. */
    public final Map<String, Integer> failures = new LinkedHashMap<>();
    /** The push keys and consents, by access token. */
    public final Map<String, String> pushKeys = new LinkedHashMap<>();
    public final Map<String, Map<String, Object>> consents = new LinkedHashMap<>();
    /** The trades, by trade id: what was reserved, and the transaction once it is reported. */
    public final Map<String, Map<String, Object>> trades = new LinkedHashMap<>();

    public ApiStandIn() throws IOException, InterruptedException {
        server.setDispatcher(this);
        server.start();
        reset();
    }

    /** Back to the data file, with nothing stored. */
    @SuppressWarnings("unchecked")
    public void reset() throws IOException, InterruptedException {
        try (InputStream in = ApiStandIn.class.getResourceAsStream("data.json")) {
            data = (Map<String, Object>) JSON.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        defaultDomainAnswers = 0;
        failures.clear();
        pushKeys.clear();
        consents.clear();
        trades.clear();
        while (server.takeRequest(0, TimeUnit.SECONDS) != null) {
            // Drops the requests recorded before.
        }
    }

    public String url() {
        return server.url("/").toString();
    }

    @Override
    @SuppressWarnings("unchecked")
    public MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        List<String> path = url.pathSegments();
        String joined = String.join("/", path);
        String route = request.getMethod() + " " + joined;
        Map<String, Object> body;
        try {
            body = request.getBodySize() > 0 ? (Map<String, Object>) JSON.fromJson(request.getBody().readUtf8()) : new LinkedHashMap<>();
        } catch (IOException e) {
            return error(400, "The body is no JSON object.");
        }
        if (failures.containsKey(joined)) {
            return error(failures.get(joined), "The stand-in was set to fail here.");
        }
        if (route.matches("GET [^/]+/domain\\.json")) {
            return answer(200, Map.of("domain", defaultDomainAnswers-- > 0 ? "https://www.app.example/" : url()));
        }
        if (route.equals("GET api/localized")) {
            return answer(200, Map.of("localized", data.get("localized")));
        }
        if (route.equals("GET studio-api/app/version")) {
            return version(url.queryParameter("version"));
        }
        if (route.startsWith("GET v1/app/") && route.endsWith("/inquiry")) {
            return inquiry(path.get(2));
        }
        if (route.equals("POST v1/app/payment")) {
            return reserve(body);
        }
        if (route.equals("POST v1/app/android/transaction")) {
            return transaction(body);
        }
        if (route.startsWith("POST studio-api/app/push") || route.equals("DELETE studio-api/app/push")) {
            return push(route, request.getHeader("Authorization"), body);
        }
        return error(404, "Unknown endpoint " + route);
    }

    private MockResponse version(String version) {
        if (version == null || version.isEmpty()) {
            return error(400, "The app's version is missing.");
        }
        boolean hasNewApp = compare(version, (String) data.get("latestVersion")) < 0;
        boolean forced = compare(version, (String) data.get("minimumVersion")) < 0;
        Map<String, Object> answer = new LinkedHashMap<>((Map<String, Object>) data.get("update"));
        answer.put("hasNewApp", hasNewApp);
        answer.put("version", data.get("latestVersion"));
        answer.put("isCancelable", !forced);
        return answer(200, Map.of("result", "success", "data", answer));
    }

    private MockResponse push(String route, String authorization, Map<String, Object> body) {
        String token = authorization == null ? null : authorization.replaceFirst("^Bearer ", "");
        if (token == null || !((Map<String, Object>) data.get("users")).containsKey(token)) {
            return error(401, "Unknown access token.");
        }
        if (route.startsWith("DELETE")) {
            pushKeys.remove(token);
        } else if (route.endsWith("/agree")) {
            consents.put(token, body);
        } else {
            pushKeys.put(token, String.valueOf(body.get("pushKey")));
        }
        return answer(200, Map.of("result", "success", "data", true));
    }

    private MockResponse reserve(Map<String, Object> body) {
        String productCode = String.valueOf(body.get("productCode"));
        Map<String, Object> product = (Map<String, Object>) ((Map<String, Object>) data.get("products")).get(productCode);
        if (product == null) {
            return error(404, "Unknown product " + productCode);
        }
        String tradeId = "T" + (trades.size() + 1);
        Map<String, Object> trade = new LinkedHashMap<>();
        trade.put("tradeId", tradeId);
        trade.put("productId", product.get("productId"));
        trade.put("productName", product.get("productName"));
        trade.put("productCode", productCode);
        trade.put("amount", product.get("amount"));
        trade.put("userId", ((Map<String, Object>) data.get("users")).getOrDefault(String.valueOf(body.get("accessKey")), 0));
        trade.put("userEmail", String.valueOf(body.get("userEmail")));
        trade.put("currency", product.get("currency"));
        trade.put("paymentProviderName", "google");
        trade.put("paymentProviderMethod", "inapp");
        trades.put(tradeId, trade);
        return answer(200, Map.of("result", "success", "data", trade));
    }

    private MockResponse transaction(Map<String, Object> body) {
        Map<String, Object> trade = trades.get(String.valueOf(body.get("tradeId")));
        if (trade == null || !String.valueOf(body.get("productCode")).equals(trade.get("productCode"))) {
            return error(404, "Unknown trade.");
        }
        Map<String, Object> product = (Map<String, Object>) ((Map<String, Object>) data.get("products")).get(trade.get("productCode"));
        Map<String, Object> done = new LinkedHashMap<>();
        done.put("userId", trade.get("userId"));
        done.put("redirectUrl", url() + "payment/complete?tradeId=" + trade.get("tradeId"));
        done.put("amount", trade.get("amount"));
        done.put("currency", trade.get("currency"));
        done.put("tradeId", trade.get("tradeId"));
        done.put("tradeSeq", "1");
        done.put("paymentProviderName", "google");
        done.put("transactionId", String.valueOf(body.get("purchaseToken")));
        done.put("paymentMenu", "coin");
        done.put("chargeCoin", product.get("chargeCoin"));
        done.put("chargeBonusCoin", product.get("chargeBonusCoin"));
        done.put("chargeMileage", 0);
        done.put("coinExpiredAt", 0);
        done.put("bonusCoinExpiredAt", 0);
        done.put("mileageExpiredAt", 0);
        done.put("serviceId", "webcomics");
        trade.put("transaction", done);
        return answer(200, Map.of("result", "success", "data", done));
    }

    private MockResponse inquiry(String tradeId) {
        Map<String, Object> trade = trades.get(tradeId);
        if (trade == null || !trade.containsKey("transaction")) {
            return error(404, "No paid trade " + tradeId);
        }
        Map<String, Object> answer = new LinkedHashMap<>((Map<String, Object>) trade.get("transaction"));
        answer.put("status", "paid");
        answer.put("paymentProviderMethod", trade.get("paymentProviderMethod"));
        answer.put("productCode", trade.get("productCode"));
        return answer(200, Map.of("result", "success", "data", answer));
    }

    /** Compares dotted version numbers part by part. */
    static int compare(String first, String second) {
        String[] a = first.split("\\.");
        String[] b = second.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int diff = (i < a.length ? Integer.parseInt(a[i]) : 0) - (i < b.length ? Integer.parseInt(b[i]) : 0);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static MockResponse answer(int code, Object body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(JSON.toJson(body));
    }

    private static MockResponse error(int code, String message) {
        return answer(code, Map.of("result", "fail", "message", message));
    }
}
