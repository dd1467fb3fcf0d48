import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * A game object from a pool that g.init() fills. The live ones form a list from r through s; h.f()
 * brings the level's objects in as they come into view. Its part of /res/cfg holds the object
 * kinds (unsigned byte count, each: byte sheet, byte sequence, byte rule, byte parameter) and the
 * talk table i.S (unsigned byte section count, each: unsigned byte length, then shorts).
 */
public class h extends b
{
    static h r;
    h s;
    j a;
    // The sequence has played to its end.
    boolean d_2;
    short[] p = new short[4];
    short[] E = new short[4];
    int t = -1;
    int v;
    boolean w;
    boolean x;
    int l;
    int m;

    // Object kinds, four bytes each: sheet, sequence, rule, parameter.
    static byte[] kinds;
    private static h[] pool;
    // Slots the level's objects leave free for the rest.
    private static int spare;
    private boolean taken;
    private boolean linked;
    private int sequence = -1;
    private int step;
    private int shown;
    private int hold;
    private static final int[] frameBox = new int[4];
    private static final short[] spawnBox = new short[4];

    public static void c(int size, int spare)
    {
        pool = new h[size];
        h.spare = spare;
    }

    public static void a(int slot, i object)
    {
        pool[slot] = object;
    }

    public static void a(DataInputStream dis) throws IOException
    {
        kinds = new byte[(dis.readByte() & 255) * 4];
        dis.readFully(kinds);
        i.S = new int[dis.readByte() & 255][];
        for (int k = 0; k < i.S.length; k++)
        {
            i.S[k] = new int[dis.readByte() & 255];
            for (int n = 0; n < i.S[k].length; n++)
                i.S[k][n] = dis.readShort();
        }
    }

    /** Takes a free object from the pool, showing sequence seq (-1: none) of sheet at x, y. */
    public static h b(int sheet, int seq, int x, int y)
    {
        for (int k = 0; k < pool.length; k++)
            if (!pool[k].taken)
            {
                h o = pool[k];
                o.taken = true;
                o.a = g.spriteDefs[sheet];
                g.loadImage(o.a.a);
                o.s = null;
                o.t = -1;
                o.v = 0;
                o.w = false;
                o.x = false;
                o.a(seq, 0);
                o.b(x, y);
                return o;
            }
        return null;
    }

    // Free slots in the pool.
    private static int free()
    {
        int n = 0;
        for (int k = 0; k < pool.length; k++)
            if (!pool[k].taken)
                n++;
        return n;
    }

    /** Brings in the level's objects that have come into view and are neither live nor used. */
    public static void f()
    {
        for (int k = 0; k < d.spawnState.length; k++)
            if (d.spawnState[k] == 0)
            {
                int kind = d.spawns[k * 3] * 4;
                int x = d.spawns[k * 3 + 1];
                int y = d.spawns[k * 3 + 2];
                j sheet = g.spriteDefs[kinds[kind]];
                box(spawnBox, sheet, sheet.sequences[kinds[kind + 1]][0], x, y);
                if (d.a(spawnBox, 0) && free() > spare)
                {
                    h o = b(kinds[kind], kinds[kind + 1], x, y);
                    o.t = k;
                    ((i)o).kind(kinds[kind + 2], kinds[kind + 3]);
                    d.spawnState[k] = 1;
                    o.link();
                }
            }
    }

    /** Puts the object at the head of the live list, drawn and updated. */
    void link()
    {
        s = r;
        r = this;
        linked = true;
        w = true;
        x = true;
    }

    public void b(int x, int y)
    {
        a(x, y, true);
    }

    /** Moves the object to x, y; its boxes follow at once when now, else at its next draw. */
    public void a(int x, int y, boolean now)
    {
        l = x;
        m = y;
        if (now)
            boxes();
    }

    // The box x1, y1, x2, y2 that a frame of sheet takes at x, y.
    private static void box(short[] out, j sheet, int frame, int x, int y)
    {
        sheet.a(frameBox, frame);
        out[0] = (short)(x + frameBox[0]);
        out[1] = (short)(y + frameBox[1]);
        out[2] = (short)(out[0] + frameBox[2]);
        out[3] = (short)(out[1] + frameBox[3]);
    }

    private void boxes()
    {
        box(p, a, sequence < 0 ? 0 : a.sequences[sequence][step], l, m);
        for (int k = 0; k < 4; k++)
            E[k] = (short)(p[k] + (k < 2 ? -16 : 16));
    }

    public void b(Graphics gr, int dx, int dy)
    {
        if (sequence < 0)
            return;
        boxes();
        a.b(gr, a.sequences[sequence][step], l + dx, m + dy, false);
        if (++shown < a.sequences[sequence][step + 1])
            return;
        if (step + 2 < a.sequences[sequence].length)
        {
            step += 2;
            shown = 0;
        }
        else if (shown >= a.sequences[sequence][step + 1] + hold)
            d_2 = true;
    }

    /** Starts sequence seq; when it has played, its last frame stays hold frames more. */
    public void a(int seq, int hold)
    {
        sequence = seq;
        this.hold = hold;
        step = 0;
        shown = 0;
        d_2 = false;
    }

    /**
     * Leaves the live list and goes back to the pool, returning the next live object. A dead one
     * does not come back until the level restarts; any other may when it is in view again.
     */
    public h a(boolean dead)
    {
        h next = s;
        if (linked)
        {
            if (r == this)
                r = s;
            else
                for (h o = r; o != null; o = o.s)
                    if (o.s == this)
                        o.s = s;
            linked = false;
        }
        if (t >= 0)
            d.spawnState[t] = (byte)(dead ? 2 : 0);
        s = null;
        taken = false;
        w = false;
        x = false;
        return next;
    }

    public void i()
    {
    }
}
