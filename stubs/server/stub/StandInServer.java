/*
 * Stand-in for the operator's servers, which can't be had here: the app's JSON web service (sign-up
 * by OTP, hotspots, packages, billing, hotspot accounts, profiles, error log), the Mikrotik
 * hotspot's login pages and the SOAP ad and IVR services. One small server on loopback; its
 * hotspots, packages, existing users and ads come from standin-data.json, the rest is kept in
 * memory. A transaction stays unpaid unless a test's own call marks it paid.
 */
package stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

public class StandInServer {
    /** The port the app's strings.xml names. */
    public static final int PORT = 8089;
    static final String BASE = "http://127.0.0.1:" + PORT;
    static final String MARK = "J@mes123$";
    private static StandInServer running;

    final JSONObject data;
    final SecureRandom random = new SecureRandom();
    final Map<String, String> otps = new ConcurrentHashMap<String, String>();
    final Map<String, JSONObject> transactions = new ConcurrentHashMap<String, JSONObject>();
    final Map<String, String> accounts = new ConcurrentHashMap<String, String>();
    final Map<String, JSONObject> profiles = new ConcurrentHashMap<String, JSONObject>();
    public final List<JSONObject> errorLog = new CopyOnWriteArrayList<JSONObject>();
    public final List<Map<String, String>> ivrCalls = new CopyOnWriteArrayList<Map<String, String>>();
    final HttpServer server;

    /** Starts the server once; later calls give the running one. */
    public static synchronized StandInServer start() throws Exception {
        if (running == null)
            running = new StandInServer();
        return running;
    }

    /** Takes the servers down, as when the operator's are off; start() brings them back. */
    public static synchronized void stop() {
        if (running != null)
            running.server.stop(0);
        running = null;
    }

    StandInServer() throws Exception {
        data = new JSONObject(new String(resource("standin-data.json"), "UTF-8"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        server.createContext("/", exchange -> {
            try {
                route(exchange);
            } catch (Exception e) {
                send(exchange, 500, "text/plain", String.valueOf(e));
            }
        });
        server.start();
        System.out.println("stand-in server on " + BASE);
    }

    /** What the SMS to this number would carry. */
    public String otpFor(String mobileNo) {
        return otps.get(mobileNo);
    }

    /** The billing service's word that a transaction is paid: tests alone call it. */
    public void markPaid(String transactionId) throws Exception {
        transactions.get(transactionId).put("Paid", true);
    }

    void route(HttpExchange exchange) throws Exception {
        String path = exchange.getRequestURI().getPath();
        byte[] body = readAll(exchange.getRequestBody());
        if (path.startsWith("/ws/")) {
            webService(exchange, path.substring(4), new JSONObject(new String(body, "UTF-8")));
        } else if (path.equals("/login") && exchange.getRequestMethod().equals("GET")) {
            JSONObject form = new JSONObject().put("link-login", BASE + "/login")
                    .put("chap-id", String.valueOf(random.nextInt(256))).put("chap-challenge", Long.toHexString(random.nextLong()));
            send(exchange, 200, "text/html", "<html><body>Hotspot login<div style=\"display:none\">" + MARK + form + MARK + "</div></body></html>");
        } else if (path.equals("/login")) {
            Map<String, String> form = formFields(new String(body, "UTF-8"));
            String password = accounts.get(String.valueOf(form.get("username")));
            if (password != null && password.equals(form.get("password")))
                send(exchange, 200, "text/html", "<html><body>\nYou are logged in\n</body></html>");
            else
                send(exchange, 200, "text/html", "<html><body>\n<input type=\"hidden\" name=\"error\" value=\"invalid username or password\">\n</body></html>");
        } else if (path.startsWith("/files/")) {
            byte[] file = resource(path.substring(1));
            send(exchange, file == null ? 404 : 200, path.endsWith(".png") ? "image/png" : "audio/wav", file == null ? new byte[0] : file);
        } else if (path.startsWith("/soap/")) {
            soap(exchange, body);
        } else if (path.equals("/")) {
            send(exchange, 200, "text/html", "<html><body>Welcome</body></html>");
        } else {
            send(exchange, 404, "text/plain", "no such page");
        }
    }

    void webService(HttpExchange exchange, String method, JSONObject request) throws Exception {
        String mobileNo = request.optString("MobileNo");
        Object answer;
        switch (method) {
            case "InsertPhoneDetails":
                String otp = String.format("%06d", random.nextInt(1000000));
                otps.put(mobileNo, otp);
                System.out.println("SMS to " + mobileNo + ": Welcome to WaveNet APP. Your OTP: " + otp + ". Thank you");
                answer = new JSONObject().put("Otp", md5Hex(otp))
                        .put("IsExisting", contains(data.getJSONArray("existingUsers"), mobileNo));
                break;
            case "GetSSIDList":
                answer = data.getJSONArray("hotspots");
                break;
            case "GetWiFiPackageList":
                answer = data.getJSONArray("packages");
                break;
            case "GetWiFiProfileData":
                JSONObject profile = new JSONObject().put("Package", "").put("ExpiryDate", "").put("ActiveStatus", "Inactive");
                for (JSONObject transaction : transactions.values())
                    if (transaction.getString("MobileNo").equals(mobileNo) && transaction.getBoolean("Paid"))
                        profile.put("Package", transaction.getString("PackageName")).put("ActiveStatus", "Active");
                answer = profile;
                break;
            case "GetTransactionId":
                String id = "TXN" + (transactions.size() + 1);
                transactions.put(id, new JSONObject().put("MobileNo", mobileNo)
                        .put("PackageName", request.optString("PackageName")).put("Paid", false));
                answer = new JSONObject().put("TransactionId", id);
                break;
            case "GetUserPasswordDetails":
                JSONObject transaction = transactions.get(request.optString("TransactionId"));
                if (isPaidPackage(request.optString("PackageName")) && (transaction == null || !transaction.getBoolean("Paid"))) {
                    send(exchange, 402, "application/json", new JSONObject().put("Message", "Payment not received").toString());
                    return;
                }
                String password = Long.toString(random.nextLong() & Long.MAX_VALUE, 36);
                accounts.put(mobileNo, password);
                answer = new JSONArray().put(new JSONObject().put("UserName", mobileNo).put("Password", password));
                break;
            case "InsertProfileData":
                profiles.put(request.optString("UserName"), request);
                answer = new JSONObject().put("status", "1").put("Message", "Profile updated successfully.");
                break;
            case "SendErrorLog":
                errorLog.add(request);
                answer = new JSONObject().put("status", "1");
                break;
            default:
                send(exchange, 404, "text/plain", "no such method: " + method);
                return;
        }
        send(exchange, 200, "application/json", answer.toString());
    }

    boolean isPaidPackage(String packageName) throws Exception {
        JSONArray packages = data.getJSONArray("packages");
        for (int i = 0; i < packages.length(); i++)
            if (packages.getJSONObject(i).getString("PackageName").equals(packageName))
                return packages.getJSONObject(i).getString("PackageType").equals("PAIDPACKAGE");
        return false;
    }

    void soap(HttpExchange exchange, byte[] body) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body));
        Element method = (Element) document.getElementsByTagNameNS("http://schemas.xmlsoap.org/soap/envelope/", "Body").item(0).getFirstChild();
        String name = method.getLocalName();
        String result;
        if (name.equals("GetNotification")) {
            String apId = text(method, "ApId");
            JSONArray ads = new JSONArray();
            JSONArray all = data.getJSONArray("ads");
            for (int i = 0; i < all.length(); i++) {
                JSONObject ad = new JSONObject(all.getJSONObject(i).toString());
                if (ad.getString("NASIdentifier").equalsIgnoreCase(apId)) {
                    if (ad.getString("FileUrl").startsWith("/"))
                        ad.put("FileUrl", BASE + ad.getString("FileUrl"));
                    ads.put(ad);
                }
            }
            JSONObject dataSet = new JSONObject();
            if (ads.length() > 0)
                dataSet.put("Notification", ads.length() == 1 ? ads.get(0) : ads);
            result = new JSONObject().put("NewDataSet", dataSet).toString();
        } else if (name.equals("CalltoCCStart")) {
            Map<String, String> call = new HashMap<String, String>();
            for (String field : new String[]{"CallerId", "ExtensionNo", "TrunkNo", "CallStart", "VendorCode", "UserName"})
                call.put(field, text(method, field));
            ivrCalls.add(call);
            result = "Call from " + call.get("CallerId") + " to " + call.get("ExtensionNo") + " recorded for " + call.get("UserName");
        } else {
            send(exchange, 500, "text/xml", envelope("<soap:Fault><faultcode>soap:Client</faultcode><faultstring>no such method: " + name + "</faultstring></soap:Fault>"));
            return;
        }
        String escaped = result.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        send(exchange, 200, "text/xml", envelope("<" + name + "Response xmlns=\"" + method.getNamespaceURI() + "\"><" + name + "Result>"
                + escaped + "</" + name + "Result></" + name + "Response>"));
    }

    static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + body + "</soap:Body></soap:Envelope>";
    }

    static String text(Element parent, String name) {
        return parent.getElementsByTagNameNS("*", name).getLength() == 0 ? "" : parent.getElementsByTagNameNS("*", name).item(0).getTextContent();
    }

    static boolean contains(JSONArray array, String value) throws Exception {
        for (int i = 0; i < array.length(); i++)
            if (array.getString(i).equals(value))
                return true;
        return false;
    }

    static Map<String, String> formFields(String form) throws IOException {
        Map<String, String> fields = new HashMap<String, String>();
        for (String pair : form.split("&")) {
            String[] parts = pair.split("=", 2);
            fields.put(URLDecoder.decode(parts[0], "UTF-8"), parts.length > 1 ? URLDecoder.decode(parts[1], "UTF-8") : "");
        }
        return fields;
    }

    static String md5Hex(String text) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8")))
            hex.append(String.format("%02x", b));
        return hex.toString();
    }

    static byte[] resource(String name) throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("/" + name);
        return in == null ? null : readAll(in);
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        for (int n; (n = in.read(chunk)) > 0; )
            out.write(chunk, 0, n);
        in.close();
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes("UTF-8"));
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type + (type.startsWith("text") || type.endsWith("json") ? "; charset=utf-8" : ""));
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }
}
