/*
 * Clears level 0 and then level 1 by moving the player onto each exit, and checks after each clear
 * that the stored best rises (-1, 0, 1). It also checks that the cleared screen (state 11) leads
 * through the next level's intro (14) into play (7), and that after the last level it stays put.
 * Replaying level 0 afterwards leaves the best at 1.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;

/** The exit: level cleared, the best level stored, the next level, and the last level. */
public class ExitTest
{
    private static int best()
    {
        byte[] record = new byte[4];
        // A zero return from e.a counts as nothing stored and gives -1; otherwise the first byte
        // read is the best level, which is 0 after the first clear.
        return e.a("pk1", false, 1, record, 0, 0) == 0 ? -1 : record[0];
    }

    /** Each shipped level has an item, a checkpoint, a talk, an exit and harmful ground. */
    private static void assertLevelComplete()
    {
        boolean[] rules = new boolean[5];
        // Spawns come in triples (definition, x, y). h.kinds has four entries per definition, and
        // the third one is the rule index that gets marked here.
        for (int k = 0; k < d.spawns.length; k += 3)
            rules[h.kinds[d.spawns[k] * 4 + 2]] = true;
        assertTrue(rules[i.ITEM] && rules[i.CHECKPOINT] && rules[i.EXIT] && rules[i.TALK]);
        boolean harm = false;
        for (int k = 0; k < d.tiles.length; k++)
            harm |= c.a(c.harmful, d.tiles[k]);
        assertTrue(harm);
    }

    private static void toExit() throws Exception
    {
        // Teleports to every exit spawn it finds, then waits for the cleared state.
        for (int k = 0; k < d.spawns.length; k += 3)
            if (h.kinds[d.spawns[k] * 4 + 2] == i.EXIT)
                Phone.teleport(d.spawns[k + 1], d.spawns[k + 2]);
        Phone.waitFor(() -> g.state == 11);
    }

    @Test
    public void clearingLevelsStoresTheBestAndOffersTheNext() throws Exception
    {
        Phone.start();
        Phone.menu(0);
        Phone.play(0);
        assertLevelComplete();
        assertEquals(-1, best());
        Image objects = g.images[4];
        toExit();
        assertEquals(0, best());
        assertNull(h.r);
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitFor(() -> g.state == 14);
        assertEquals(1, g.levelIndex);
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitFor(() -> g.state == 7);
        assertEquals(40, d.a);
        assertNotNull("the level's own tiles", g.images[6]);
        assertNotSame("the loader's first step drops the images it loads again", objects, g.images[4]);
        assertLevelComplete();
        toExit();
        assertEquals(1, best());
        Phone.press(Phone.SOFT_RIGHT);
        // State 11 must still hold after three frames, because no level follows level 1.
        Phone.frames(3);
        assertEquals("no level after the last", 11, g.state);
        Phone.press(Phone.SOFT_LEFT);
        Phone.waitFor(() -> g.state == 4);

        // Level select offers both levels now; clearing the first again is no new best.
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        Phone.waitFor(() -> g.state == 6);
        Phone.frames(2);
        assertEquals(2, Phone.rows());
        Phone.press(Phone.SOFT_LEFT);
        Phone.waitFor(() -> g.state == 4);
        Phone.press(Phone.UP);
        Phone.play(0);
        toExit();
        assertEquals(1, best());
    }
}
