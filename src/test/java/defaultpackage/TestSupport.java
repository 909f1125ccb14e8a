package defaultpackage;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

/** Shared by the tests: photo files to work on, and waiting for background work. */
public class TestSupport {

    /** Writes a 32x32 PNG: a base colour with a gradient whose steepness is spread. */
    public static String png(File dir, String name, int rgb, int spread) throws Exception {
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 32; y++) {
            for (int x = 0; x < 32; x++) {
                image.setRGB(x, y, rgb + x * (y + 1) * spread / 1056 * 0x010101);
            }
        }
        File file = new File(dir, name);
        ImageIO.write(image, "png", file);
        return file.getPath();
    }

    /**
     * Clicks once the screen is laid out, then runs the main looper: butterknife's debounced
     * buttons ignore every click, app-wide, until the looper has run.
     */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Robolectric's clock is fake: waits in real time, running the main looper, up to 10 s. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("not done within 10 s", done.getAsBoolean());
    }
}
