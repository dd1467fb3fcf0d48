import java.io.InputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.rms.RecordStore;

/**
 * The engine canvas: the frame loop that runs the game g, the screen figures, the keys and
 * pointer presses, image loading and the record store.
 */
public final class e extends javax.microedition.lcdui.game.GameCanvas implements Runnable
{
    static boolean a;
    static int b;
    static int c_2;
    static int d;
    static int e;
    static Font f;
    static int g_2;
    static int h;
    static short[] i;

    // Milliseconds each frame takes at least.
    private static final int FRAME = 50;
    // Codes are kept as bits: game action n at bit n, key code 0x4000 + n at bit 8 + n and the
    // pointer press (63) at bit 15.
    private static final int POINTER = 1 << 15;
    private static int pending;
    private static int pressed;
    private static int held;
    private static int[][] keys = new int[8][];
    private static Graphics screen;
    private final MIDlet midlet;

    public e(MIDlet midlet)
    {
        super(false);
        this.midlet = midlet;
        setFullScreenMode(true);
    }

    public void run()
    {
        b = getWidth();
        c_2 = getHeight();
        d = b >> 1;
        e = c_2 >> 1;
        f = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        a = true;
        g game = new g();
        game.init();
        while (a)
        {
            long start = System.currentTimeMillis();
            synchronized (keys)
            {
                pressed = pending;
                pending = 0;
            }
            // A new Graphics each frame starts with the default colour, font and clip.
            screen = getGraphics();
            game.process(screen);
            flushGraphics();
            long left = FRAME - (System.currentTimeMillis() - start);
            if (left > 0)
                try
                {
                    Thread.sleep(left);
                }
                catch (InterruptedException ex)
                {
                }
        }
        midlet.notifyDestroyed();
    }

    private static int bit(int code)
    {
        if (code >= 0x8000)
            return 1 << (code & 15);
        if (code >= 0x4000)
            return 1 << 8 + (code & 15);
        return code == 63 ? POINTER : 0;
    }

    // A game action is also true for its registered key, 0x4000 + n.
    private static int mask(int code)
    {
        return code >= 0x8000 ? bit(code) | bit(code - 0x4000) : bit(code);
    }

    /** Registers the touch zone rows, turning their corner anchors into screen positions. */
    public static void a(short[][] rows)
    {
        for (int r = 0; r < rows.length; r++)
            for (int z = 0; z < rows[r].length; z += 6)
            {
                short[] row = rows[r];
                int anchors = row[z];
                for (int corner = 0; corner < 2; corner++)
                {
                    int anchor = (corner == 0 ? anchors >> 8 : anchors) & 0xFF;
                    row[z + 1 + corner * 2] += base(anchor >> 4, b);
                    row[z + 2 + corner * 2] += base(anchor & 0xF, c_2);
                }
                row[z] = 0;
            }
    }

    // Anchor 0 is the left or top edge, 3 the centre and any other the right or bottom edge.
    private static int base(int anchor, int size)
    {
        return anchor == 0 ? 0 : anchor == 3 ? size >> 1 : size;
    }

    /** Registers a {MIDP key code, code} pair. */
    public static void a(int index, int[] pair)
    {
        keys[index] = pair;
    }

    public static boolean b(int code)
    {
        return (pressed & mask(code)) != 0;
    }

    public static boolean a(int code)
    {
        return (held & mask(code)) != 0;
    }

    public static void a()
    {
        pressed = 0;
    }

    /** Feeds a code as if it came from the device; flag 2 is a press in this frame. */
    public static void a(int flags, int code)
    {
        if ((flags & 2) != 0)
            pressed |= bit(code);
    }

    public static void c(int rgb)
    {
        screen.setColor(rgb);
        screen.fillRect(0, 0, b, c_2);
    }

    public static void a(Graphics gr)
    {
        gr.setClip(0, 0, b, c_2);
    }

    public static Image a(String name)
    {
        try
        {
            InputStream is = g._m(e.class, name);
            Image image = Image.createImage(is);
            is.close();
            return image;
        }
        catch (Exception ex)
        {
            return null;
        }
    }

    /**
     * Reads record `record` of `store` into buf at off and returns the bytes read, 0 when there is
     * none; or, when write is true, stores len bytes of buf there and returns len.
     */
    public static int a(String store, boolean write, int record, byte[] buf, int off, int len)
    {
        RecordStore rs = null;
        try
        {
            rs = RecordStore.openRecordStore(store, write);
            if (!write)
                return rs.getRecordSize(record) > 0 ? rs.getRecord(record, buf, off) : 0;
            if (rs.getNumRecords() >= record)
                rs.setRecord(record, buf, off, len);
            else
                rs.addRecord(buf, off, len);
            return len;
        }
        catch (Exception ex)
        {
            return 0;
        }
        finally
        {
            try
            {
                if (rs != null)
                    rs.closeRecordStore();
            }
            catch (Exception ex)
            {
            }
        }
    }

    private int codes(int keyCode)
    {
        int bits = 0;
        for (int k = 0; k < keys.length; k++)
            if (keys[k] != null && keys[k][0] == keyCode)
                bits |= bit(keys[k][1]);
        if (keyCode == -6)
            bits |= bit(16389);
        else if (keyCode == -7)
            bits |= bit(16390);
        else
        {
            int action = 0;
            try
            {
                action = getGameAction(keyCode);
            }
            catch (Exception ex)
            {
            }
            if (action == UP)
                bits |= bit(0x8000);
            else if (action == DOWN)
                bits |= bit(0x8001);
            else if (action == LEFT)
                bits |= bit(0x8002);
            else if (action == RIGHT)
                bits |= bit(0x8003);
            else if (action == FIRE)
                bits |= bit(0x8004);
        }
        return bits;
    }

    protected void keyPressed(int keyCode)
    {
        int bits = codes(keyCode);
        synchronized (keys)
        {
            pending |= bits;
            held |= bits;
        }
    }

    protected void keyReleased(int keyCode)
    {
        int bits = codes(keyCode);
        synchronized (keys)
        {
            held &= ~bits;
        }
    }

    protected void pointerPressed(int x, int y)
    {
        int bits = POINTER;
        short[] zones = i;
        for (int z = 0; zones != null && z < zones.length; z += 6)
            if (x >= zones[z + 1] && y >= zones[z + 2] && x < zones[z + 3] && y < zones[z + 4])
                bits |= bit(zones[z + 5]);
        synchronized (keys)
        {
            g_2 = x;
            h = y;
            pending |= bits;
        }
    }
}
