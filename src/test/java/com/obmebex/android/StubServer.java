package com.obmebex.android;

import org.json.JSONObject;
import org.junit.rules.ExternalResource;

import java.io.File;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Runs the booking-server stand-in (stubs/server/server.py) with fresh data for one test class, on
 * the loopback address the build's hosts file gives the app's server names.
 */
public class StubServer extends ExternalResource {
    private final File dir = new File(System.getProperty("stub.dir", "target/stub"));
    private final File stateFile = new File(dir, "state.json");
    private Process process;

    @Override
    protected void before() throws Exception {
        String ip = System.getProperty("stub.ip", "127.0.0.1");
        process = new ProcessBuilder("python3", "stubs/server/server.py", "--ip", ip,
                "--cert", new File(dir, "cert.pem").getPath(), "--key", new File(dir, "key.pem").getPath(),
                "--state", stateFile.getPath())
                .redirectErrorStream(true).redirectOutput(new File(dir, "server.log")).start();
        for (int i = 0; i < 100; i++) {
            try (Socket ignored = new Socket(ip, 443)) {
                return;
            } catch (Exception notYet) {
                if (!process.isAlive()) {
                    throw new IllegalStateException("stub server stopped, see " + new File(dir, "server.log"));
                }
                Thread.sleep(50);
            }
        }
        throw new IllegalStateException("stub server did not start");
    }

    @Override
    protected void after() {
        process.destroy();
        try {
            process.waitFor();
        } catch (InterruptedException ignored) {
            Thread.currentThread().interrupt();
        }
    }

    /** The server's data as it stands after the calls made so far. */
    public JSONObject state() throws Exception {
        return new JSONObject(new String(Files.readAllBytes(stateFile.toPath()), StandardCharsets.UTF_8));
    }
}
