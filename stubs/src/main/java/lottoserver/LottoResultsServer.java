// Stand-in for the lotto results server at https://www.dhlottery.co.kr/common.do, reached as a tunnel proxy.
package lottoserver;

import com.google.gson.Gson;

import java.io.Closeable;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * Answers GET /common.do?method=getLottoNumber&drwNo=N over TLS for www.dhlottery.co.kr after a
 * CONNECT. start() also points this JVM at it (proxy and trust store properties); close() stops it
 * and puts the properties back. main() serves standalone and prints the JVM options for the app.
 */
public final class LottoResultsServer implements Closeable {
    private static final String HOST = "www.dhlottery.co.kr";
    private static final LocalDate DRAW_1000 = LocalDate.of(2022, 1, 29);
    private static final String PASSWORD = "lottoserver";

    /** A test may set these: a status to answer every GET with, and the date taken as today. */
    public volatile int forcedStatus;
    public volatile LocalDate today;

    private final MockWebServer server = new MockWebServer();
    private final AtomicInteger answered = new AtomicInteger();
    private final Map<String, String> settings = new LinkedHashMap<>();
    private final Map<String, String> previous = new HashMap<>();
    private Path trustStore;

    public static LottoResultsServer start() throws Exception {
        LottoResultsServer s = new LottoResultsServer();
        s.serve();
        return s;
    }

    private void serve() throws Exception {
        HeldCertificate root = new HeldCertificate.Builder().certificateAuthority(0)
                .commonName("Lotto stand-in root").build();
        HeldCertificate leaf = new HeldCertificate.Builder().commonName(HOST)
                .addSubjectAlternativeName(HOST).signedBy(root).build();
        HandshakeCertificates certs = new HandshakeCertificates.Builder()
                .heldCertificate(leaf, root.certificate()).build();
        // Unlike the real host, whose certificate chains to a public authority, this one is signed
        // by a root made here and trusted only through the temporary trust store set below.
        server.useHttps(certs.sslSocketFactory(), true);
        server.setProtocols(List.of(Protocol.HTTP_1_1));
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if ("CONNECT".equals(request.getMethod())) {
                    return peek();
                }
                answered.incrementAndGet();
                return answer(request.getRequestUrl());
            }

            @Override
            public MockResponse peek() {
                // Every connection opens with CONNECT, then turns to TLS.
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        keyStore.load(null, null);
        keyStore.setCertificateEntry("root", root.certificate());
        trustStore = Files.createTempFile("lotto-trust", ".p12");
        trustStore.toFile().deleteOnExit();
        try (OutputStream out = Files.newOutputStream(trustStore)) {
            keyStore.store(out, PASSWORD.toCharArray());
        }
        settings.put("https.proxyHost", "127.0.0.1");
        settings.put("https.proxyPort", String.valueOf(server.getPort()));
        settings.put("javax.net.ssl.trustStore", trustStore.toString());
        settings.put("javax.net.ssl.trustStorePassword", PASSWORD);
        settings.put("javax.net.ssl.trustStoreType", "PKCS12");
        for (Map.Entry<String, String> e : settings.entrySet()) {
            previous.put(e.getKey(), System.setProperty(e.getKey(), e.getValue()));
        }
    }

    private MockResponse answer(HttpUrl url) {
        // Unlike the real service, any nonzero forcedStatus answers every GET with that bare
        // status and no body.
        if (forcedStatus != 0) {
            return new MockResponse().setResponseCode(forcedStatus);
        }
        if (!"/common.do".equals(url.encodedPath()) || !"getLottoNumber".equals(url.queryParameter("method"))) {
            return new MockResponse().setResponseCode(404);
        }
        // A success here carries only the draw number, date and seven balls, while the real
        // service also returns sales and prize amount fields.
        Map<String, Object> json = new LinkedHashMap<>();
        int n;
        try {
            n = Integer.parseInt(url.queryParameter("drwNo"));
        } catch (NumberFormatException e) {
            n = 0;
        }
        LocalDate now = today != null ? today : LocalDate.now();
        if (n < 1 || drawDate(n).isAfter(now)) {
            json.put("returnValue", "fail");
        } else {
            int[] numbers = drawNumbers(n);
            json.put("returnValue", "success");
            json.put("drwNo", n);
            json.put("drwNoDate", drawDate(n).toString());
            for (int i = 0; i < 6; i++) {
                json.put("drwtNo" + (i + 1), numbers[i]);
            }
            json.put("bnusNo", numbers[6]);
        }
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8")
                .setBody(new Gson().toJson(json));
    }

    /** Draw n falls on 2022-01-29 plus (n - 1000) weeks. */
    public static LocalDate drawDate(int n) {
        return DRAW_1000.plus(n - 1000L, ChronoUnit.WEEKS);
    }

    /** The six numbers of draw n in ascending order, then its bonus: a shuffle seeded by n. */
    public static int[] drawNumbers(int n) {
        List<Integer> balls = new ArrayList<>();
        for (int i = 1; i <= 45; i++) {
            balls.add(i);
        }
        // Unlike real draws, the balls come from a shuffle seeded by n, so a given draw number
        // always yields the same pseudo-random set.
        Collections.shuffle(balls, new Random(n));
        int[] numbers = new int[7];
        for (int i = 0; i < 7; i++) {
            numbers[i] = balls.get(i);
        }
        Arrays.sort(numbers, 0, 6);
        return numbers;
    }

    /** How many requests were answered after their tunnel. */
    public int answered() {
        return answered.get();
    }

    @Override
    public void close() throws IOException {
        server.shutdown();
        for (Map.Entry<String, String> e : previous.entrySet()) {
            if (e.getValue() == null) {
                System.clearProperty(e.getKey());
            } else {
                System.setProperty(e.getKey(), e.getValue());
            }
        }
        Files.deleteIfExists(trustStore);
    }

    public static void main(String[] args) throws Exception {
        LottoResultsServer s = start();
        StringBuilder options = new StringBuilder();
        for (Map.Entry<String, String> e : s.settings.entrySet()) {
            options.append(" -D").append(e.getKey()).append('=').append(e.getValue());
        }
        System.out.println("Serving " + HOST + " through proxy 127.0.0.1:" + s.server.getPort()
                + ". Start the app with:" + options);
        Thread.currentThread().join();
    }
}
