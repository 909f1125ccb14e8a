package defaultpackage;

import com.components.CameraApp;
import com.fun.camera.R;

import java.io.File;
import java.net.Socket;
import java.net.URI;

/** Starts stubs/backend/BackendStub.java once per JVM at the address of the app's backend_url setting. */
public class BackendServer {

    /** Call inside a Robolectric test: returns once the stand-in answers, and stops it at JVM exit. */
    public static synchronized void start() throws Exception {
        URI url = URI.create(CameraApp.getContext().getString(R.string.backend_url));
        if (answers(url)) {
            return;
        }
        String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
        Process process = new ProcessBuilder(java, "stubs/backend/BackendStub.java", String.valueOf(url.getPort()))
                .redirectOutput(ProcessBuilder.Redirect.DISCARD).redirectError(ProcessBuilder.Redirect.INHERIT).start();
        Runtime.getRuntime().addShutdownHook(new Thread(process::destroy));
        long end = System.nanoTime() + 30_000_000_000L;
        while (!answers(url)) {
            if (System.nanoTime() > end || !process.isAlive()) {
                throw new IllegalStateException("the backend stand-in did not start");
            }
            Thread.sleep(100);
        }
    }

    private static boolean answers(URI url) {
        try (Socket socket = new Socket(url.getHost(), url.getPort())) {
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
