/*
 * Stand-in for the app's own servers (every *.example host in the code). Not the real servers:
 * one small HTTP server on an ephemeral 127.0.0.1 port that answers the requests the app sends,
 * from the data files in stubs/server/data, through the handlers listed in Handlers.
 *
 * The setting: -Dhs.server=local. With it, startIfSet() (called by the start command) starts this
 * server and points the app at it; tests that need the server call start(). Either way the
 * server becomes the JVM's proxy for *.example hosts and the outside hosts in OUTSIDE
 * (ProxySelector.setDefault), tunnels https (CONNECT) into TLS with the certificate in
 * data/server.p12 (its names are those hosts), and
 * that certificate becomes the trusted one. No address in the code changes; without the setting
 * nothing here runs and the app sends to its own addresses.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.Security;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

public final class LocalServer {
    public static final String SETTING = "hs.server";
    static final String DATA_DIR = System.getProperty("hs.server.data", "stubs/server/data");
    private static final String KEYSTORE = "server.p12";
    private static final char[] PASSWORD = "changeit".toCharArray();
    /**
     * Outside servers that the app opens and that can't be had, answered here: the news search,
     * the points mall (ShopActivity).
     */
    private static final List<String> OUTSIDE = Arrays.asList("yz.m.sm.cn", "activity.m.duiba.com.cn");

    private static LocalServer running;

    private final ServerSocket socket;
    private final Map<String, SSLContext[]> tls = new ConcurrentHashMap<>();
    private final Routes routes = new Routes();
    private final ExecutorService workers = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "hs-server");
        t.setDaemon(true);
        return t;
    });

    /** The start command: starts the server only when -Dhs.server=local is given. */
    public static synchronized LocalServer startIfSet() throws IOException {
        return "local".equals(System.getProperty(SETTING)) ? start() : null;
    }

    /** Tests: the same as running with -Dhs.server=local. Starts once; later calls return it. */
    public static synchronized LocalServer start() throws IOException {
        if (running == null) {
            System.setProperty(SETTING, "local");
            running = new LocalServer();
            running.pointAppHere();
        }
        return running;
    }

    private LocalServer() throws IOException {
        Handlers.registerAll(routes);
        socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, "hs-server-accept");
        accept.setDaemon(true);
        accept.start();
    }

    public int port() {
        return socket.getLocalPort();
    }

    public Routes routes() {
        return routes;
    }

    private void pointAppHere() {
        final Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), port()));
        final ProxySelector before = ProxySelector.getDefault();
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                String host = uri.getHost();
                if (host != null && (host.toLowerCase(Locale.ROOT).endsWith(".example") || OUTSIDE.contains(host.toLowerCase(Locale.ROOT)))) {
                    return Collections.singletonList(proxy);
                }
                return before != null ? before.select(uri) : Collections.singletonList(Proxy.NO_PROXY);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        // Trust this server's certificate: OkHttp's default trust manager reads these properties,
        // the JDK's own https (Volley's HurlStack) takes the socket factory below.
        String store = new File(DATA_DIR, KEYSTORE).getAbsolutePath();
        System.setProperty("javax.net.ssl.trustStore", store);
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        HttpsURLConnection.setDefaultSSLSocketFactory(new SSLSocketFactory() {
            private SSLSocketFactory now() {
                return tls(false).getSocketFactory();
            }

            @Override
            public String[] getDefaultCipherSuites() {
                return now().getDefaultCipherSuites();
            }

            @Override
            public String[] getSupportedCipherSuites() {
                return now().getSupportedCipherSuites();
            }

            @Override
            public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
                return now().createSocket(s, host, port, autoClose);
            }

            @Override
            public Socket createSocket(String host, int port) throws IOException {
                return now().createSocket(host, port);
            }

            @Override
            public Socket createSocket(String host, int port, InetAddress local, int localPort) throws IOException {
                return now().createSocket(host, port, local, localPort);
            }

            @Override
            public Socket createSocket(InetAddress host, int port) throws IOException {
                return now().createSocket(host, port);
            }

            @Override
            public Socket createSocket(InetAddress host, int port, InetAddress local, int localPort) throws IOException {
                return now().createSocket(host, port, local, localPort);
            }
        });
    }

    /**
     * TLS for the server side (with this server's key) or the app's side (trusting this server).
     * Robolectric puts Conscrypt first in each test, and then the JDK's own TLS fails: so this
     * uses Conscrypt whenever it is installed, and is made for the provider in use at each call.
     */
    private SSLContext tls(boolean server) {
        String provider = Security.getProvider("Conscrypt") != null ? "Conscrypt" : "SunJSSE";
        return tls.computeIfAbsent(provider, p -> {
            try {
                KeyStore keys = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(new File(DATA_DIR, KEYSTORE))) {
                    keys.load(in, PASSWORD);
                }
                KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
                kmf.init(keys, PASSWORD);
                TrustManagerFactory tmf = TrustManagerFactory.getInstance("PKIX", "SunJSSE");
                tmf.init(keys);
                SSLContext serverSide = SSLContext.getInstance("TLS", p);
                serverSide.init(kmf.getKeyManagers(), null, null);
                SSLContext appSide = SSLContext.getInstance("TLS", p);
                appSide.init(null, tmf.getTrustManagers(), null);
                return new SSLContext[]{appSide, serverSide};
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        })[server ? 1 : 0];
    }

    private void acceptLoop() {
        while (!socket.isClosed()) {
            try {
                Socket client = socket.accept();
                workers.execute(() -> serve(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One request per connection: a proxy request, a CONNECT tunnel, or a direct request. */
    private void serve(Socket client) {
        try (Socket s = client) {
            InputStream in = s.getInputStream();
            String[] line = readLine(in).split(" ");
            Map<String, String> headers = readHeaders(in);
            if ("CONNECT".equals(line[0])) {
                OutputStream out = s.getOutputStream();
                out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                out.flush();
                String host = line[1].substring(0, line[1].lastIndexOf(':'));
                try (SSLSocket ssl = (SSLSocket) tls(true).getSocketFactory().createSocket(s, host, s.getPort(), true)) {
                    ssl.setUseClientMode(false);
                    InputStream tin = ssl.getInputStream();
                    String[] inner = readLine(tin).split(" ");
                    answer(inner[0], "https", inner[1], readHeaders(tin), tin, ssl.getOutputStream());
                }
            } else {
                answer(line[0], "http", line[1], headers, in, s.getOutputStream());
            }
        } catch (Exception e) {
            // The client went away or sent no request; nothing to answer.
        }
    }

    private void answer(String method, String scheme, String target, Map<String, String> headers,
                        InputStream in, OutputStream out) throws IOException {
        URI uri = URI.create(target.startsWith("/") ? scheme + "://" + headers.get("host") + target : target);
        Exchange ex = new Exchange(method, uri, headers, readBody(in, headers));
        Exchange.Reply reply;
        try {
            reply = routes.dispatch(ex);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Exchange.Reply.status(500, "{\"resultCode\":-1,\"resultMsg\":\"" + e + "\"}");
        }
        int status = reply.status;
        int from = 0;
        int to = reply.body.length - 1;
        String contentRange = null;
        // A download asks for part of a file ("Range: bytes=a-b", "a-", "-n") and reads the
        // whole size from Content-Range: answer 206 with that part, or 416 when it lies outside.
        String range = headers.get("range");
        if (status == 200 && range != null && range.startsWith("bytes=") && !range.contains(",")) {
            String[] ends = range.substring(6).trim().split("-", -1);
            try {
                int total = reply.body.length;
                if (ends[0].isEmpty()) {
                    from = Math.max(0, total - Integer.parseInt(ends[1].trim()));
                } else {
                    from = Integer.parseInt(ends[0].trim());
                    to = ends[1].isEmpty() ? total - 1 : Math.min(total - 1, Integer.parseInt(ends[1].trim()));
                }
                status = from < total && from <= to ? 206 : 416;
                contentRange = status == 206 ? "bytes " + from + "-" + to + "/" + total : "bytes */" + total;
            } catch (NumberFormatException e) {
                // Not a range this server reads: the whole reply, as HTTP allows.
            }
        }
        int length = status == 416 ? 0 : to - from + 1;
        StringBuilder head = new StringBuilder("HTTP/1.1 ").append(status).append(status < 400 ? " OK" : " Error")
                .append("\r\nContent-Type: ").append(reply.contentType)
                .append("\r\nContent-Length: ").append(length)
                .append("\r\nAccept-Ranges: bytes");
        if (contentRange != null) {
            head.append("\r\nContent-Range: ").append(contentRange);
        }
        head.append("\r\nConnection: close\r\n\r\n");
        out.write(head.toString().getBytes(StandardCharsets.US_ASCII));
        if (!"HEAD".equals(method)) {
            out.write(reply.body, from, length);
        }
        out.flush();
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) != -1 && c != '\n') {
            if (c != '\r') {
                line.write(c);
            }
        }
        if (c == -1 && line.size() == 0) {
            throw new IOException("no request");
        }
        return line.toString("UTF-8");
    }

    private static Map<String, String> readHeaders(InputStream in) throws IOException {
        Map<String, String> headers = new LinkedHashMap<>();
        for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
            int colon = h.indexOf(':');
            if (colon > 0) {
                headers.put(h.substring(0, colon).trim().toLowerCase(Locale.ROOT), h.substring(colon + 1).trim());
            }
        }
        return headers;
    }

    private static byte[] readBody(InputStream in, Map<String, String> headers) throws IOException {
        if ("chunked".equalsIgnoreCase(headers.get("transfer-encoding"))) {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            for (int n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16); n > 0;
                 n = Integer.parseInt(readLine(in).split(";")[0].trim(), 16)) {
                body.write(in.readNBytes(n));
                readLine(in);
            }
            readLine(in);
            return body.toByteArray();
        }
        String length = headers.get("content-length");
        return length == null ? new byte[0] : in.readNBytes(Integer.parseInt(length));
    }
}
