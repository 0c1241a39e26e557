/*
 * Manages one Python stub server process shared by all tests in the JVM. start reuses the running
 * process when it is alive on the same data file, and only empties the bookings file. Otherwise it
 * stops the process and launches a new one, then waits until ports 80 and 443 accept connections.
 * bookings reads the stored bookings back as one JSON object per line. start and stop are
 * synchronized over the static process state, and a shutdown hook stops the server when the JVM
 * exits.
 */
package com.ralsavia.myapplication;

import java.io.File;
import java.io.IOException;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Runs the stub booking server (stubs/booking_server.py) for the tests, in its own process, on
 * the data file that a test asks for; its bookings file is emptied at each start.
 */
final class StubServer {
    static final String DATA = "stubs/booking_data.json";
    /**
     * The state folder comes from the stub.dir system property, defaulting to target/stub, and is
     * passed to the server.
     */
    static final File STATE = new File(System.getProperty("stub.dir", "target/stub"));
    static final File BOOKINGS = new File(STATE, "bookings.txt");
    private static Process process;
    private static String data;

    static {
        // Makes sure the child process does not outlive the test JVM.
        Runtime.getRuntime().addShutdownHook(new Thread(StubServer::stop));
    }

    static synchronized void start(String dataFile) throws Exception {
        // Restarting is skipped when nothing changed; deleting the bookings file still gives each
        // test an empty start.
        if (process != null && process.isAlive() && dataFile.equals(data)) {
            BOOKINGS.delete();
            return;
        }
        stop();
        STATE.mkdirs();
        BOOKINGS.delete();
        File log = new File(STATE, "server.log");
        // Output and errors are merged and appended to server.log, which is put into the exception
        // message if startup fails.
        process = new ProcessBuilder("python3", "stubs/booking_server.py", "--state", STATE.getPath(),
                "--bookings", BOOKINGS.getPath(), "--data", dataFile)
                .redirectErrorStream(true).redirectOutput(ProcessBuilder.Redirect.appendTo(log)).start();
        data = dataFile;
        // Loops until both ports connect and the process is still alive, sleeping 50 ms each time.
        // It gives up when the process dies or after about 200 tries, roughly ten seconds.
        for (int tries = 0; !(listening(80) && listening(443)) || !process.isAlive(); tries++) {
            if (!process.isAlive() || tries > 200) {
                throw new IllegalStateException("the stub server did not start: " + Files.readString(log.toPath()));
            }
            Thread.sleep(50);
        }
    }

    static synchronized void stop() {
        if (process != null) {
            // Waits for the process to end after destroy so its ports are free before the next
            // start; an interrupt is restored rather than lost.
            process.destroy();
            try {
                process.waitFor();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            process = null;
        }
    }

    /** The bookings that the server stored, oldest first. */
    static List<JSONObject> bookings() throws Exception {
        List<JSONObject> stored = new ArrayList<>();
        // No file gives an empty list, and a folder in its place is not a file either; every line
        // must hold one JSON object.
        if (BOOKINGS.isFile()) {
            for (String line : Files.readAllLines(BOOKINGS.toPath())) {
                stored.add(new JSONObject(line));
            }
        }
        return stored;
    }

    private static boolean listening(int port) {
        // A successful connect on localhost counts as listening, and the socket is closed again at
        // once.
        try (Socket socket = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
