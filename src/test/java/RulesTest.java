/*
 * Fails level 0 on harmful ground without a checkpoint, which leads back to the menu. It fails
 * again after reaching a checkpoint, which restarts there with R reset to 10. It then opens a talk
 * and checks that the talk stops the world and is used up once closed.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** Harmful ground, failing with and without a checkpoint, and talks. */
public class RulesTest
{
    @Test
    public void harmAndFailureThenCheckpointRestartThenTalk() throws Exception
    {
        Phone.start();
        Phone.menu(0);
        Phone.play(0);
        Phone.teleport(160, 48);
        Phone.waitFor(() -> i.M.R < 10);
        // R has begun falling on the harmful ground; setting it to 1 brings the failure screen
        // (state 12) without waiting.
        i.M.R = 1;
        Phone.waitFor(() -> g.state == 12);
        Phone.frames(2);
        assertEquals("no checkpoint reached", Phone.text(30), Phone.shown());
        Phone.press(Phone.SOFT_LEFT);
        Phone.waitFor(() -> g.state == 4);
        assertNull(h.r);

        Phone.play(0);
        Phone.walk(Phone.DOWN, 25);
        assertEquals("the checkpoint's spawn id", 1, i.N);
        Phone.teleport(160, 48);
        i.M.R = 1;
        Phone.waitFor(() -> g.state == 12);
        Phone.frames(2);
        assertEquals(Phone.text(31), Phone.shown());
        // With a checkpoint reached, the right soft key on the failure screen restarts at it.
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitFor(() -> g.state == 7);
        assertEquals(40, i.M.l);
        assertEquals(104, i.M.m);
        assertEquals(10, i.M.R);

        // The talk: the world stops, its lines page on with fire, and it is gone once closed.
        Phone.walk(Phone.RIGHT, 30);
        assertTrue(i.T);
        assertFalse(d.c_2);
        int x = i.M.l;
        Phone.frames(2);
        assertEquals(Phone.text(52), Phone.shown());
        Phone.press(Phone.FIRE);
        assertEquals(Phone.text(53), Phone.shown());
        Phone.hold(Phone.RIGHT, 10);
        assertEquals("the world stands still", x, i.M.l);
        Phone.press(Phone.DOWN);
        assertEquals(Phone.text(54), Phone.shown());
        Phone.press(Phone.FIRE);
        assertFalse(i.T);
        assertTrue(d.c_2);
        Phone.frames(2);
        // Spawn 2, the talk, is marked used (2) and does not spawn again.
        assertEquals(2, d.spawnState[2]);
        assertNull(Phone.spawned(2));
    }
}
