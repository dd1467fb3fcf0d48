import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * The level map, its objects and the camera. A level file /res/l<n> holds: byte tile image,
 * shorts width and height in 16-pixel tiles, the tiles row by row (a byte each, its column in the
 * tile image), shorts player start x and y in pixels, then a short object count and per object
 * shorts kind, x and y.
 */
public final class d
{
    // The ring buffer the tiles are drawn into, its size in pixels and in tiles.
    static Image o;
    static Graphics p;
    static int q;
    static int r;
    static int s;
    static int t;
    // View size.
    static int f;
    static int g_2;
    // Map size in tiles.
    static int a;
    static int b;
    // Camera.
    static int d;
    static int e;
    // The tile window drawn last: first column and row, last column and row.
    static int h_2;
    static int i_2;
    static int j;
    static int k;
    static boolean c_2;
    static h n;
    static boolean v;
    static int w;

    static byte[] tiles;
    private static int tileImage;
    private static int startX;
    private static int startY;
    // The level's objects as kind, x, y; and each one's state: 0 may come, 1 live, 2 used.
    static short[] spawns;
    static byte[] spawnState;

    public static void a(DataInputStream dis) throws IOException
    {
        tileImage = dis.readByte();
        a = dis.readShort();
        b = dis.readShort();
        tiles = new byte[a * b];
        dis.readFully(tiles);
        startX = dis.readShort();
        startY = dis.readShort();
        spawns = new short[dis.readShort() * 3];
        for (int m = 0; m < spawns.length; m++)
            spawns[m] = dis.readShort();
        spawnState = new byte[spawns.length / 3];
    }

    /** Starts the loaded level, at the checkpoint i.N when one was reached. */
    public static void b()
    {
        c();
        for (int m = 0; m < spawnState.length; m++)
            spawnState[m] = 0;
        i player = (i)h.b(h.kinds[0], h.kinds[1], i.N >= 0 ? spawns[i.N * 3 + 1] : startX, i.N >= 0 ? spawns[i.N * 3 + 2] : startY);
        player.kind(i.PLAYER, 0);
        player.link();
        player.R = 10;
        i.O[0] = 0;
        i.T = false;
        i.M = player;
        n = player;
        c_2 = true;
        v = false;
        w = 0;
        // A window past any map makes the next frame draw the whole view.
        h_2 = i_2 = j = k = Short.MAX_VALUE;
    }

    /** Ends the level: every object goes back to the pool. */
    public static void c()
    {
        for (h m = h.r; m != null;)
            m = m.a(false);
        n = null;
        i.M = null;
    }

    /** Centres the camera on x, y, kept inside the map. */
    public static void a(int x, int y)
    {
        d = Math.max(0, Math.min((a << 4) - f, x - (f >> 1)));
        e = Math.max(0, Math.min((b << 4) - g_2, y - (g_2 >> 1)));
    }

    /** Draws one tile into the ring buffer. */
    public static void b(int col, int row)
    {
        int x = col % s << 4;
        int y = row % t << 4;
        Image image = g.images[tileImage];
        if (image == null)
        {
            p.setColor(0);
            p.fillRect(x, y, 16, 16);
        }
        else
            p.drawRegion(image, tiles[row * a + col] << 4, 0, 16, 16, Sprite.TRANS_NONE, x, y, Graphics.TOP | Graphics.LEFT);
    }

    /** Whether the box x1, y1, x2, y2 is in view, widened by margin. */
    public static boolean a(short[] box, int margin)
    {
        return box[2] > d - margin && box[0] < d + f + margin && box[3] > e - margin && box[1] < e + g_2 + margin;
    }

    // The tile at a map position, -1 outside the map.
    static int kind(int x, int y)
    {
        return x < 0 || y < 0 || x >= a << 4 || y >= b << 4 ? -1 : tiles[(y >> 4) * a + (x >> 4)];
    }

    static boolean solid(int x, int y)
    {
        int kind = kind(x, y);
        return kind < 0 || c.a(c.solid, kind);
    }
}
