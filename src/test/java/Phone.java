import java.lang.reflect.Field;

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
        waitFor(() -> g.state == 15);
        canvas = (e)Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
    }

    static void waitFor(Condition condition) throws Exception
    {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.holds())
        {
            if (System.currentTimeMillis() > end)
                throw new AssertionError("timed out in state " + g.state);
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

    static Object get(Class<?> owner, Object of, String name) throws Exception
    {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(of);
    }

    /** The chosen entry of the main menu. */
    static int entry() throws Exception
    {
        return (Integer)get(g.class, null, "selection");
    }

    static String text(int index) throws Exception
    {
        return ((String[])get(g.class, null, "texts"))[index];
    }

    /** What the text box shows, its lines joined by spaces. */
    static String shown() throws Exception
    {
        a box = (a)get(g.class, null, "textBox");
        String[] lines = (String[])get(a.class, box, "lines");
        StringBuffer all = new StringBuffer();
        for (int k = 0; k < (Integer)get(a.class, box, "count"); k++)
            all.append(k > 0 ? " " : "").append(lines[k]);
        return all.toString();
    }

    static int rows() throws Exception
    {
        return (Integer)get(a.class, get(g.class, null, "textBox"), "rows");
    }

    /** From the main menu's entry n, the level's intro then loading to play. */
    static void play(int entry) throws Exception
    {
        for (int k = 0; k < entry; k++)
            press(DOWN);
        press(FIRE);
        waitFor(() -> g.state == 14);
        press(SOFT_RIGHT);
        waitFor(() -> g.state == 7);
    }

    static void walk(int key, int frames) throws Exception
    {
        Phone.hold(key, frames);
        Phone.frames(2);
    }

    static h spawned(int id)
    {
        for (h o = h.r; o != null; o = o.s)
            if (o.t == id)
                return o;
        return null;
    }

    /** Moves the player while the game is paused, then plays on. */
    static void teleport(int x, int y) throws Exception
    {
        press(SOFT_LEFT);
        waitFor(() -> g.state == 8);
        i.M.b(x, y);
        press(SOFT_LEFT);
        waitFor(() -> g.state != 8);
        frames(3);
    }

    /** From the sound prompt, with sound off, to the main menu's entry n. */
    static void menu(int n) throws Exception
    {
        press(SOFT_LEFT);
        waitFor(() -> g.state == 4);
        for (int k = 0; k < n; k++)
            press(DOWN);
    }
}
