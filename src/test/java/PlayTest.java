/*
 * Loads level 0 and walks the player in each direction, checking after each walk that the camera
 * stays centred on the player. It also checks that every visible tile in the ring buffer d.o
 * matches the level's tile strip. Then it checks a wall stop and, while paused, that the camera is
 * clamped to the map edges.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/** Loading, play with the scrolling map and its objects, and the pause menu. */
public class PlayTest
{
    private static int pixel(Image image, int x, int y)
    {
        int[] rgb = new int[1];
        image.getRGB(rgb, 0, 1, x, y, 1, 1);
        // Drops the alpha byte so that only colours are compared.
        return rgb[0] & 0xFFFFFF;
    }

    /** Every tile in view stands in the ring buffer as the map has it. */
    private static void assertViewDrawn() throws Exception
    {
        Phone.frames(3);
        // Shifting the pixel offsets d.e and d.d right by 4 gives the first visible row and
        // column, clamped to the map's last ones. The buffer cell is (col % d.s, row % d.t), so
        // map column d.s + 3 lands in buffer column 3.
        for (int row = d.e >> 4; row <= Math.min(d.b - 1, (d.e + d.g_2 - 1) >> 4); row++)
            for (int col = d.d >> 4; col <= Math.min(d.a - 1, (d.d + d.f - 1) >> 4); col++)
                assertEquals("tile " + col + ", " + row, pixel(g.images[5], d.tiles[row * d.a + col] * 16 + 8, 8),
                        pixel(d.o, col % d.s * 16 + 8, row % d.t * 16 + 8));
    }

    @Test
    public void levelLoadsAndThePlayerWalksTheScrollingMap() throws Exception
    {
        Phone.start();
        Phone.menu(0);
        Phone.play(0);
        assertNotNull("the level's tiles", g.images[5]);
        assertNull("the other level's tiles", g.images[6]);
        assertEquals(30, d.a);
        assertSame(i.M, d.n);
        assertViewDrawn();

        int x = i.M.l, y = i.M.m;
        Phone.walk(Phone.DOWN, 55);
        assertTrue(i.M.m > y + 60);
        assertEquals(i.M.m - d.g_2 / 2, d.e);
        assertViewDrawn();
        Phone.walk(Phone.RIGHT, 50);
        assertTrue(i.M.l > x + 60);
        assertEquals(i.M.l - d.f / 2, d.d);
        assertViewDrawn();
        int left = d.d, top = d.e;
        Phone.walk(Phone.UP, 10);
        assertTrue(d.e < top);
        assertViewDrawn();
        Phone.walk(Phone.LEFT, 10);
        assertTrue(d.d < left);
        assertViewDrawn();

        // The wall in column 12 stops the player.
        Phone.walk(Phone.RIGHT, 50);
        assertEquals(12 * 16, i.M.p[2]);

        // The camera is kept inside the map.
        Phone.press(Phone.SOFT_LEFT);
        Phone.waitFor(() -> g.state == 8);
        // The game is paused so that play does not recentre the camera on the player between these
        // calls.
        d.a(0, 0);
        assertEquals(0, d.d);
        assertEquals(0, d.e);
        d.a(10000, 10000);
        assertEquals(30 * 16 - d.f, d.d);
        assertEquals(24 * 16 - d.g_2, d.e);
        d.a(200, 150);
        assertEquals(200 - d.f / 2, d.d);
        assertEquals(150 - d.g_2 / 2, d.e);
    }
}
