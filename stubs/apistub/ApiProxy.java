/*
 * The API stand-in as the HTTP and HTTPS proxy of the host names its answers give (the OSS bucket,
 * the log bucket, the media CDN, the SLS endpoint), so that clients which take a host name and
 * not a loopback address (the Aliyun OSS SDK, the H5 upload's https rewrite) reach the stand-in.
 * Plain requests go on to the stand-in as they came; a CONNECT to one of those hosts is answered
 * with TLS under a certificate for them (made with the JDK's keytool), which the device then
 * trusts. Other hosts are refused.
 */
package apistub;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.Locale;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

import okhttp3.internal.tls.OkHostnameVerifier;

final class ApiProxy {

    /** The hosts the stand-in's answers name. */
    static final String BUCKET_HOST = "media-bucket.oss.example";
    static final String[] HOSTS = {"oss.example", BUCKET_HOST, "media-cdn.example", "oss-log.example", "cn-shenzhen.log.example"};
    private static final char[] PASSWORD = "changeit".toCharArray();

    private final int target;
    private final ServerSocket server;
    private final KeyStore keys;
    private final File trustStore;
    private SSLContext tls;

    ApiProxy(int target) throws IOException {
        this.target = target;
        try {
            // the key and trust stores go when the JVM ends (deleted in reverse order: the files, then the directory)
            File dir = Files.createTempDirectory("apistub-tls").toFile();
            dir.deleteOnExit();
            File keyStore = new File(dir, "hosts.p12");
            keyStore.deleteOnExit();
            StringBuilder san = new StringBuilder();
            for (String host : HOSTS) {
                san.append(san.length() == 0 ? "SAN=" : ",").append("dns:").append(host);
            }
            Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                    "-genkeypair", "-alias", "hosts", "-keyalg", "RSA", "-keysize", "2048", "-validity", "30",
                    "-dname", "CN=" + HOSTS[0], "-ext", san.toString(),
                    "-keystore", keyStore.getPath(), "-storetype", "PKCS12", "-storepass", new String(PASSWORD))
                    .redirectErrorStream(true).start();
            String out = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool: " + out);
            }
            keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream(keyStore)) {
                keys.load(in, PASSWORD);
            }
            KeyStore trusted = KeyStore.getInstance("PKCS12");
            trusted.load(null, PASSWORD);
            trusted.setCertificateEntry("hosts", keys.getCertificate("hosts"));
            trustStore = new File(dir, "trust.p12");
            trustStore.deleteOnExit();
            try (OutputStream o = new FileOutputStream(trustStore)) {
                trusted.store(o, PASSWORD);
            }
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::accept, "apistub-proxy");
        accept.setDaemon(true);
        accept.start();
    }

    /**
     * Sets the device's proxies to this one (loopback stays direct) and has it trust the hosts'
     * certificate; the default host verifier becomes Android's own kind (the JVM's accepts no host).
     */
    void install() {
        for (String scheme : new String[]{"http", "https"}) {
            System.setProperty(scheme + ".proxyHost", "127.0.0.1");
            System.setProperty(scheme + ".proxyPort", String.valueOf(server.getLocalPort()));
        }
        System.setProperty("javax.net.ssl.trustStore", trustStore.getPath());
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        System.setProperty("javax.net.ssl.trustStorePassword", new String(PASSWORD));
        HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier.INSTANCE);
    }

    /**
     * The TLS side of the hosts, built at the first CONNECT: with the security providers of that
     * time (Robolectric installs its own when the Application starts, which may be after this proxy).
     */
    private synchronized SSLContext tls() throws IOException {
        if (tls == null) {
            try {
                KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keyManagers.init(keys, PASSWORD);
                tls = SSLContext.getInstance("TLS");
                tls.init(keyManagers.getKeyManagers(), null, null);
            } catch (GeneralSecurityException e) {
                throw new IOException(e);
            }
        }
        return tls;
    }

    private void accept() {
        while (!server.isClosed()) {
            try {
                Socket client = server.accept();
                Thread t = new Thread(() -> serve(client), "apistub-proxy-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** One client connection: a CONNECT turns into TLS, then all goes on to the stand-in. */
    private void serve(Socket client) {
        try {
            InputStream in = client.getInputStream();
            byte[] head = readHead(in);
            String line = new String(head, StandardCharsets.ISO_8859_1).split("\r\n", 2)[0];
            String[] parts = line.split(" ");
            boolean connect = parts[0].equals("CONNECT");
            String host = connect ? parts[1].replaceFirst(":\\d+$", "")
                    : parts.length > 1 ? parts[1].replaceFirst("^[a-zA-Z]+://", "").replaceFirst("[:/].*$", "") : "";
            if (!Arrays.asList(HOSTS).contains(host.toLowerCase(Locale.ROOT))) {
                System.out.println("[apistub] proxy refuses " + line);
                client.getOutputStream().write("HTTP/1.1 403 Forbidden\r\nContent-Length: 0\r\nConnection: close\r\n\r\n"
                        .getBytes(StandardCharsets.ISO_8859_1));
                client.close();
                return;
            }
            Socket front = client;
            if (connect) {
                client.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1));
                client.getOutputStream().flush();
                SSLSocket secure = (SSLSocket) tls().getSocketFactory().createSocket(client, host, client.getPort(), true);
                secure.setUseClientMode(false);
                secure.startHandshake();
                front = secure;
                head = new byte[0];
            }
            Socket back = new Socket(InetAddress.getLoopbackAddress(), target);
            back.getOutputStream().write(head);
            Socket f = front;
            Thread up = new Thread(() -> pipe(f, back), "apistub-proxy-up");
            up.setDaemon(true);
            up.start();
            pipe(back, front);
        } catch (IOException | RuntimeException e) {
            close(client);
        }
    }

    /** The request line and headers, up to the empty line. */
    private static byte[] readHead(InputStream in) throws IOException {
        ByteArrayOutputStream head = new ByteArrayOutputStream();
        int matched = 0;
        for (int b; matched < 4 && (b = in.read()) >= 0; ) {
            head.write(b);
            matched = (b == '\r' || b == '\n') && (matched % 2 == 0) == (b == '\r') ? matched + 1 : b == '\r' ? 1 : 0;
        }
        return head.toByteArray();
    }

    private static void pipe(Socket from, Socket to) {
        byte[] buf = new byte[16384];
        try {
            InputStream in = from.getInputStream();
            OutputStream out = to.getOutputStream();
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                out.flush();
            }
        } catch (IOException ignored) {
            // either side closed
        } finally {
            close(from);
            close(to);
        }
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
