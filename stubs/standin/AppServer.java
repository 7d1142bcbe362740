// Stand-in for the app's SOAP back end, which is not rebuilt here: a small HTTP server on 127.0.0.1
// (the JDK's com.sun.net.httpserver, each request on a thread of its own) that answers each SOAP method the app calls, computing each answer
// from the request. The app's first request agrees a key with it (KeyExchange: ECDH on secp521r1, the
// JDK's own EC), under which it encrypts the replies that the app reads under that key. Sign-in (Login) issues a one-time code for the phone number and a token
// (a request with no number is refused with a fault); Verify
// checks the code sent with that token; ResendCode issues a new one; Codes lists the codes waiting, each after its token; RequestCode (the code request of a number) issues
// a token and code as Login does (the code in the reply too, when its field codeInReply is set); Page answers a plain page naming the country asked for. The start's check (Package) answers the APK hash
// that the app sent under its signing identity, read with the identity the stand-in is given. Licence (Config) and
// activation requests (of a content item, or by a code) are always refused; reports are acknowledged with the number of fields received;
// a plain GET (the app's reachability probe) is answered with 200, or with the bytes of the file at that path
// in the folder `files`, when one is set (404 for a file it lacks). Sync answers the catalogue that the
// folder `catalogue` holds, read afresh for each request: companies, their products, sections and files, one folder level
// each, every entry named "<key> <name>" (a file's extension gives its kind), the access keys given in each folder's ".keys";
// with no `files` set, a GET serves its files under their content key (the file list's downloads).
// Start it with: java -cp target/classes standin.AppServer [port]   (port 8089 by default)
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.math.BigInteger;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import javax.crypto.Cipher;
import javax.crypto.KeyAgreement;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.xml.parsers.DocumentBuilderFactory;

public final class AppServer {
    // Result codes of the sign-in steps (app.result.ResultCode).
    static final String CODE_NOT_FOUND = "2";
    static final String CODE_EXPIRED = "5";
    static final String VERIFIED = "7";
    // Refusals of a licence check (codes.ResultCodes.DENIED) and of a play request (app.result.ResultCodes.ACCESS_DENIED)
    static final String LICENCE_DENIED = "2";
    static final String ACCESS_DENIED = "3";
    // Refusals of an activation by code (app.result.ResultCodes.INVALID, NOT_FOUND)
    static final String CODE_INVALID = "4";
    static final String CODE_UNKNOWN = "7";
    // Methods whose reply values the app reads under the agreed key (CipherUtil.encodeWithAppKey)
    static final List<String> SEALED = List.of("Login", "ResendCode", "Verify", "Activation", "Config", "Package", "RequestCode", "Page");

    // The AES key agreed with the app (SHA-256 of its two halves as the app joins them). One client, the app
    // on this machine, which keeps its key for the life of its process: so it outlives a restart of the stand-in.
    private static volatile byte[] appKey;

    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    // sign-in token -> its phone number, and the code issued for it
    private final Map<String, String> phones = new ConcurrentHashMap<>();
    private final Map<String, String> issued = new ConcurrentHashMap<>();
    public final List<String> calls = new ArrayList<>();
    // The fields of the last request of each method, by name.
    public final Map<String, Map<String, String>> received = new ConcurrentHashMap<>();
    // Folder whose files a GET serves, by their path under it (a path it lacks: 404); none by default.
    public volatile java.io.File files;
    // When set, a file's GET stops after its first 64 KB until this opens: a stalled network, while a download is paused.
    public volatile java.util.concurrent.CountDownLatch hold;
    // Folder of the catalogue that Sync answers (see above); none by default: an empty catalogue.
    public volatile java.io.File catalogue;
    // The app's signing identity (as app.identity.DeviceIdentity gives it), which a server of the genuine app knows; none by default.
    public volatile String signer;
    // When set, a new code (RequestCode, ResendCode) comes in the reply too, as its third value; off by default.
    public volatile boolean codeInReply;

    private AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(java.util.concurrent.Executors.newCachedThreadPool());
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
            // a file of the folder `files`, else the app's reachability probe
            java.io.File root = files != null ? files : catalogue;
            String path = exchange.getRequestURI().getPath().substring(1);
            Path file = root == null ? null : files != null ? root.toPath().resolve(path).normalize() : withKey(path);
            byte[] body = file != null && file.startsWith(root.toPath()) && java.nio.file.Files.isRegularFile(file)
                    ? java.nio.file.Files.readAllBytes(file) : null;
            boolean probe = root == null || "/".equals(exchange.getRequestURI().getPath());
            exchange.sendResponseHeaders(body != null || probe ? 200 : 404, body == null ? -1 : body.length);
            if (body != null) {
                // the first 64 KB, then the rest once `hold` (a stalled network) lets it go
                int first = Math.min(body.length, 65536);
                exchange.getResponseBody().write(body, 0, first);
                exchange.getResponseBody().flush();
                java.util.concurrent.CountDownLatch stalled = hold;
                if (stalled != null) {
                    try {
                        stalled.await();
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                exchange.getResponseBody().write(body, first, body.length - first);
            }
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
            received.put(name, params);
            List<String> values = answer(name, params);
            reply = envelope(soap12, "<" + name + "Response xmlns=\"" + method.getNamespaceURI() + "\">"
                    + values(SEALED.contains(name) ? seal(values) : values) + "</" + name + "Response>");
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
    List<String> answer(String method, Map<String, String> params) throws Exception {
        List<String> values = new ArrayList<>();
        switch (method) {
            case "KeyExchange":
                return agree(new BigInteger(params.get("keyX")), new BigInteger(params.get("keyY")));
            case "Activation": {
                // a JSON array led by its code, as the app's requests read it: a play request is refused access; an activation
                // by code (the code-entry screen) is refused as invalid unless the code has four digits, else as unknown
                String code = params.get("code");
                values.add("[\"" + (code == null ? ACCESS_DENIED : code.matches("[0-9]{4}") ? CODE_UNKNOWN : CODE_INVALID) + "\"]");
                break;
            }
            case "Config":
                values.add(LICENCE_DENIED);
                break;
            case "Package": {
                // The start's check (PackageReporter): the hash in `token` comes under the signing identity (CipherUtil.decodeWithKey);
                // read with the identity known here, it goes back; unreadable (no identity, another signer's app), "0".
                String hash = open(signer, params.getOrDefault("token", ""));
                values.add(hash == null ? "0" : hash);
                break;
            }
            case "Login": {
                String phone = params.getOrDefault("phone", "");
                if (phone.isEmpty()) {
                    // no number to send a code to: refused, as a fault
                    throw new IllegalArgumentException("no phone number");
                }
                values.add(signIn(phone));
                break;
            }
            case "RequestCode": {
                // the code request for a number (sourceId): a new sign-in token, answered as a new code is
                String number = params.getOrDefault("sourceId", "");
                if (number.isEmpty()) {
                    throw new IllegalArgumentException("no number");
                }
                String token = signIn(number);
                values.add(VERIFIED);
                values.add(token);
                values.add(codeInReply ? issued.get(token) : null); // the code itself, when the replies carry it
                break;
            }
            case "Page":
                // the page of a country: a plain one naming it
                values.add("<html><body><p>" + params.getOrDefault("countryCode", "") + "</p></body></html>");
                break;
            case "ResendCode": {
                String token = params.getOrDefault("token", "");
                if (phones.containsKey(token)) {
                    issue(token);
                    values.add(VERIFIED);
                    values.add(token);
                    values.add(codeInReply ? issued.get(token) : null); // else it goes out by "SMS" (here the console)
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
            case "Codes":
                // the codes waiting to be verified, each after the token of its sign-in
                issued.forEach((token, code) -> {
                    values.add(token);
                    values.add(code);
                });
                break;
            case "Sync":
                values.add(catalogue == null ? "[]" : entries(catalogue));
                break;
            default: {
                long received = params.values().stream().filter(v -> !v.isEmpty()).count();
                values.add(String.valueOf(received));
            }
        }
        return values;
    }

    // The entries of one catalogue folder as a JSON array: key and name from "<key> <name>", a folder's entries under
    // "items", a file's size in bytes and content key ("fileKey", under which a GET serves it); the access key that the
    // folder's ".keys" (properties, not an entry) gives an entry by its key, and a product's per-file flag ("<key>.perItemKey").
    private String entries(File dir) throws IOException {
        File[] children = dir.listFiles(child -> !child.getName().startsWith("."));
        children = children == null ? new File[0] : children;
        Arrays.sort(children);
        Properties keys = new Properties();
        File keyFile = new File(dir, ".keys");
        if (keyFile.isFile()) {
            try (Reader in = Files.newBufferedReader(keyFile.toPath())) {
                keys.load(in);
            }
        }
        StringBuilder json = new StringBuilder("[");
        for (File child : children) {
            String name = child.getName();
            int space = name.indexOf(' ');
            String key = name.substring(0, Math.max(space, 0));
            json.append(json.length() > 1 ? "," : "").append("{\"key\":").append(quote(key))
                    .append(",\"name\":").append(quote(name.substring(space + 1)));
            if (keys.containsKey(key)) {
                json.append(",\"accessKey\":").append(quote(keys.getProperty(key)));
            }
            if (Boolean.parseBoolean(keys.getProperty(key + ".perItemKey"))) {
                json.append(",\"perItemKey\":true");
            }
            if (child.isDirectory()) {
                json.append(",\"items\":").append(entries(child));
            } else {
                json.append(",\"size\":").append(child.length()).append(",\"fileKey\":").append(quote(contentKey(child.toPath())));
            }
            json.append('}');
        }
        return json.append(']').toString();
    }

    // A file's content key, as the app's import takes it (app.security.FileHasher): SHA-256 of its first and last 8 KB (its
    // two halves under 16 KB), in upper-case hex
    private static String contentKey(Path file) throws IOException {
        byte[] data = Files.readAllBytes(file);
        int part = data.length < 16384 ? data.length / 2 : 8192;
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            sha.update(data, 0, part);
            sha.update(data, data.length - part, part);
            return String.format("%064X", new BigInteger(1, sha.digest()));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    // The catalogue's file whose content key is this, or null
    private Path withKey(String key) throws IOException {
        try (Stream<Path> all = Files.walk(catalogue.toPath())) {
            for (Path file : (Iterable<Path>) all::iterator) {
                if (Files.isRegularFile(file) && !file.getFileName().toString().startsWith(".") && contentKey(file).equals(key)) {
                    return file;
                }
            }
        }
        return null;
    }

    private static String quote(String text) {
        StringBuilder quoted = new StringBuilder("\"");
        for (char c : text.toCharArray()) {
            quoted.append(c == '"' || c == '\\' ? "\\" + c : c < ' ' ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return quoted.append('"').toString();
    }

    // ECDH with the app's public point: the shared X coordinate, as the app takes its bytes (BigInteger.toByteArray),
    // gives its two 16-byte halves; the server's own public point is the answer.
    private static List<String> agree(BigInteger x, BigInteger y) throws GeneralSecurityException {
        AlgorithmParameters curve = AlgorithmParameters.getInstance("EC");
        curve.init(new ECGenParameterSpec("secp521r1"));
        ECParameterSpec spec = curve.getParameterSpec(ECParameterSpec.class);
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(spec);
        KeyPair pair = generator.generateKeyPair();
        KeyAgreement agreement = KeyAgreement.getInstance("ECDH");
        agreement.init(pair.getPrivate());
        agreement.doPhase(KeyFactory.getInstance("EC").generatePublic(new ECPublicKeySpec(new ECPoint(x, y), spec)), true);
        byte[] secret = new BigInteger(1, agreement.generateSecret()).toByteArray();
        Base64.Encoder base64 = Base64.getEncoder();
        String joined = base64.encodeToString(Arrays.copyOfRange(secret, 0, 16)) + base64.encodeToString(Arrays.copyOfRange(secret, 16, 32));
        appKey = MessageDigest.getInstance("SHA-256").digest(joined.getBytes(StandardCharsets.UTF_8));
        ECPoint own = ((ECPublicKey) pair.getPublic()).getW();
        return List.of(own.getAffineX().toString(), own.getAffineY().toString());
    }

    // AES/CBC under the agreed key, the random IV in front, in Base64: as the app's Checks.encode reads it.
    private List<String> seal(List<String> values) throws GeneralSecurityException {
        if (appKey == null) {
            throw new GeneralSecurityException("no key agreed");
        }
        List<String> sealed = new ArrayList<>();
        for (String value : values) {
            if (value == null) {
                sealed.add(null);
                continue;
            }
            byte[] iv = new byte[16];
            random.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(appKey, "AES"), new IvParameterSpec(iv));
            byte[] text = cipher.doFinal(value.getBytes(StandardCharsets.UTF_8));
            byte[] out = Arrays.copyOf(iv, 16 + text.length);
            System.arraycopy(text, 0, out, 16, text.length);
            sealed.add(Base64.getEncoder().encodeToString(out));
        }
        return sealed;
    }

    // The inverse of the app's Checks.decode: AES/CBC under SHA-256 of the key, the IV in front, in Base64; null if it can't be read.
    private static String open(String key, String data) {
        if (key == null) {
            return null;
        }
        try {
            byte[] in = Base64.getDecoder().decode(data);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] secret = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(secret, "AES"), new IvParameterSpec(in, 0, 16));
            return new String(cipher.doFinal(in, 16, in.length - 16), StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return null;
        }
    }

    // A new sign-in of a number: its token, with a code issued for it.
    private String signIn(String number) throws NoSuchAlgorithmException {
        String token = token(number, String.valueOf(random.nextLong()));
        phones.put(token, number);
        issue(token);
        return token;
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
            if (values.get(i) == null) {
                xml.append("<value").append(i).append(" xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\" i:nil=\"true\"/>");
                continue;
            }
            xml.append("<value").append(i).append('>').append(values.get(i).replace("&", "&amp;").replace("<", "&lt;")).append("</value").append(i).append('>');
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
