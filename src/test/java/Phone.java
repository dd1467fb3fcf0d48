import javax.microedition.lcdui.Display;

import org.microemu.MIDletBridge;

/**
 * Starts the game in MicroEmulator with no window, as org.microemu.app.Headless does, and works
 * its keys. Each test class runs in a JVM of its own, so each starts the MIDlet afresh.
 */
final class Phone
{
    static final int UP = 50, DOWN = 56, LEFT = 52, RIGHT = 54, FIRE = 53, SOFT_LEFT = -6, SOFT_RIGHT = -7;
    static e canvas;

    interface Condition
    {
        boolean holds() throws Exception;
    }

    /** Starts the MIDlet and waits for the sound prompt, after the splash and the intro. */
    static void start() throws Exception
    {
        org.microemu.app.Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "CMidlet" });
        waitFor(() -> g.i_2 == 15);
        canvas = (e)Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
    }

    static void waitFor(Condition condition) throws Exception
    {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.holds())
        {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out");
            Thread.sleep(10);
        }
    }

    /** Presses and releases a key, and waits until a frame has seen it. */
    static void press(int key) throws Exception
    {
        hold(key, 3);
    }

    static void hold(int key, int frames) throws Exception
    {
        canvas.keyPressed(key);
        frames(frames);
        canvas.keyReleased(key);
        frames(1);
    }

    static void frames(int n) throws Exception
    {
        Thread.sleep(n * 60L);
    }

    static void tap(int x, int y) throws Exception
    {
        canvas.pointerPressed(x, y);
        frames(3);
    }

    /** From the sound prompt, with sound off, to the main menu's entry n. */
    static void menu(int n) throws Exception
    {
        press(SOFT_LEFT);
        waitFor(() -> g.i_2 == 4);
        for (int k = 0; k < n; k++)
            press(DOWN);
    }
}
