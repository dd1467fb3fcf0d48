import java.io.DataInputStream;
import java.io.IOException;

/**
 * Bit tables: flags packed 32 to an int. Its part of /res/cfg holds the tile kinds: an unsigned
 * byte count, then which kinds are solid and which are harmful.
 */
public final class c
{
    // Tile kinds that stop the player, and those that hurt it.
    static int[] solid;
    static int[] harmful;

    /** Reads n flags stored as ceil(n / 8) bytes, the first flag in the high bit. */
    public static int[] a(DataInputStream dis, int n) throws IOException
    {
        int[] bits = new int[n + 31 >> 5];
        for (int k = 0; k < n; k += 8)
        {
            int b = dis.readByte() & 255;
            for (int m = 0; m < 8 && k + m < n; m++)
                if ((b & 128 >> m) != 0)
                    bits[k + m >> 5] |= 1 << (k + m & 31);
        }
        return bits;
    }

    public static boolean a(int[] bits, int index)
    {
        return index >= 0 && index >> 5 < bits.length && (bits[index >> 5] & 1 << (index & 31)) != 0;
    }

    public static void a(DataInputStream dis) throws IOException
    {
        int kinds = dis.readByte() & 255;
        solid = a(dis, kinds);
        harmful = a(dis, kinds);
    }
}
