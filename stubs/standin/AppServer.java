// Stand-in for the app's SOAP back end, which is not rebuilt here: a small HTTP server on 127.0.0.1
// (the JDK's com.sun.net.httpserver) that answers each SOAP method the app calls, computing each answer
// from the request. Sign-in (Login) issues a one-time code for the phone number and a token; Verify
// checks the code sent with that token; ResendCode issues a new one. Licence and
// activation requests are always refused; reports are acknowledged with the number of fields received;
// a plain GET (the app's reachability probe) is answered with 200.
// Start it with: java -cp target/classes standin.AppServer [port]   (port 8089 by default)
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.parsers.DocumentBuilderFactory;

public final class AppServer {
    // Result codes of the sign-in steps (app.result.ResultCode).
    static final String CODE_NOT_FOUND = "2";
    static final String CODE_EXPIRED = "5";
    static final String VERIFIED = "7";
    static final String REFUSED = "0";

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    // sign-in token -> its phone number, and the code issued for it
    private final Map<String, String> phones = new ConcurrentHashMap<>();
    private final Map<String, String> issued = new ConcurrentHashMap<>();
    public final List<String> calls = new ArrayList<>();

    private AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
    }

    public static AppServer start(int port) throws IOException {
        AppServer server = new AppServer(port);
        server.http.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("App server stand-in on " + server.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    // The code last issued for a phone number: the stand-in's "SMS", read by whoever signs in.
    public String issuedCode(String phone) {
        for (Map.Entry<String, String> entry : phones.entrySet()) {
            if (entry.getValue().equals(phone)) {
                return issued.get(entry.getKey());
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        if ("GET".equals(exchange.getRequestMethod())) {
            // the app's reachability probe
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            return;
        }
        byte[] reply;
        int status = 200;
        boolean soap12 = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type")).contains("soap+xml");
        try {
            Element method = methodOf(exchange.getRequestBody().readAllBytes());
            Map<String, String> params = new LinkedHashMap<>();
            for (Node node = method.getFirstChild(); node != null; node = node.getNextSibling()) {
                if (node instanceof Element) {
                    params.put(node.getLocalName(), node.getTextContent());
                }
            }
            String name = method.getLocalName();
            synchronized (calls) {
                calls.add(name);
            }
            reply = envelope(soap12, "<" + name + "Response xmlns=\"" + method.getNamespaceURI() + "\">"
                    + values(answer(name, params)) + "</" + name + "Response>");
        } catch (Exception e) {
            status = 500;
            reply = envelope(soap12, "<v:Fault><faultstring>" + e.getMessage() + "</faultstring></v:Fault>");
        }
        exchange.getResponseHeaders().set("Content-Type", soap12 ? "application/soap+xml; charset=utf-8" : "text/xml; charset=utf-8");
        exchange.sendResponseHeaders(status, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    // What the server answers, by method (the names of app.params.ServiceMethods and ParamNames).
    List<String> answer(String method, Map<String, String> params) throws NoSuchAlgorithmException {
        List<String> values = new ArrayList<>();
        switch (method) {
            case "Activation":
                values.add(REFUSED);
                break;
            case "Login": {
                String phone = params.getOrDefault("phone", "");
                String token = token(phone, String.valueOf(random.nextLong()));
                phones.put(token, phone);
                issue(token);
                values.add(token);
                break;
            }
            case "ResendCode": {
                String token = params.getOrDefault("token", "");
                if (phones.containsKey(token)) {
                    issue(token);
                    values.add(VERIFIED);
                    values.add(token);
                } else {
                    values.add(CODE_EXPIRED);
                }
                break;
            }
            case "Verify": {
                String token = params.getOrDefault("token", "");
                String expected = issued.get(token);
                if (expected == null) {
                    values.add(CODE_EXPIRED);
                } else if (!expected.equals(params.get("code"))) {
                    values.add(CODE_NOT_FOUND);
                } else {
                    issued.remove(token);
                    values.add(VERIFIED);
                }
                break;
            }
            default: {
                long received = params.values().stream().filter(v -> !v.isEmpty()).count();
                values.add(String.valueOf(received));
            }
        }
        return values;
    }

    private void issue(String token) {
        String code = String.format("%06d", random.nextInt(1000000));
        issued.put(token, code);
        System.out.println("One-time code for " + phones.get(token) + ": " + code);
    }

    private static String token(String phone, String code) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest((phone + ":" + code).getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            hex.append(String.format("%02x", digest[i]));
        }
        return hex.toString();
    }

    private static String values(List<String> values) {
        StringBuilder xml = new StringBuilder();
        for (int i = 0; i < values.size(); i++) {
            xml.append("<value").append(i).append('>').append(values.get(i)).append("</value").append(i).append('>');
        }
        return xml.toString();
    }

    private static Element methodOf(byte[] request) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element root = factory.newDocumentBuilder().parse(new ByteArrayInputStream(request)).getDocumentElement();
        Element body = child(root, "Body");
        Element method = body == null ? null : child(body, null);
        if (method == null) {
            throw new IOException("no SOAP body");
        }
        return method;
    }

    private static Element child(Element parent, String localName) {
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element && (localName == null || localName.equals(node.getLocalName()))) {
                return (Element) node;
            }
        }
        return null;
    }

    private static byte[] envelope(boolean soap12, String body) {
        String ns = soap12 ? "http://www.w3.org/2003/05/soap-envelope" : "http://schemas.xmlsoap.org/soap/envelope/";
        return ("<?xml version=\"1.0\" encoding=\"utf-8\"?><v:Envelope xmlns:v=\"" + ns + "\"><v:Body>" + body
                + "</v:Body></v:Envelope>").getBytes(StandardCharsets.UTF_8);
    }
}
