/*
 * Follows level 0's spawns as the view moves: near objects are linked into h.r (chained through s)
 * and far ones are not. An object that goes out of view may come back, while a collected one is
 * marked used (spawnState 2) and stays gone. The pause menu's restart brings it back, and quitting
 * through the confirm screen (state 16) empties the list.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** The level's objects as the view moves, used objects, and the pause menu. */
public class SpawnTest
{
    private static boolean live(h object)
    {
        for (h o = h.r; o != null; o = o.s)
            if (o == object)
                return true;
        return false;
    }

    @Test
    public void objectsComeIntoViewLeaveItAndUsedOnesStayGone() throws Exception
    {
        Phone.start();
        Phone.menu(0);
        Phone.play(0);
        Phone.frames(2);
        h item = Phone.spawned(0);
        assertNotNull("the coin by the start is in view", item);
        assertNull("the far coin is not", Phone.spawned(3));

        Phone.teleport(400, 300);
        assertFalse(live(item));
        assertEquals("out of view it may come back", 0, d.spawnState[0]);
        assertNotNull(Phone.spawned(3));
        Phone.teleport(40, 40);
        assertNotNull(Phone.spawned(0));
        assertNull(Phone.spawned(3));

        // Walking right for 25 frames collects coin 0, which counts 1 in i.O[0].
        Phone.walk(Phone.RIGHT, 25);
        assertEquals(1, i.O[0]);
        assertNull(Phone.spawned(0));
        assertEquals("a used object", 2, d.spawnState[0]);
        Phone.teleport(400, 300);
        Phone.teleport(40, 40);
        assertNull("stays gone", Phone.spawned(0));

        // Pause: restart brings it back; quit asks, No returns to the pause menu, Yes to the main menu.
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitFor(() -> g.state == 8);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        Phone.waitFor(() -> g.state == 7);
        Phone.frames(2);
        assertNotNull(Phone.spawned(0));
        assertEquals(0, i.O[0]);
        assertEquals(40, i.M.l);
        Phone.press(Phone.SOFT_LEFT);
        Phone.waitFor(() -> g.state == 8);
        Phone.frames(2);
        // The pause menu keeps its selection: it stood on restart (1), so one DOWN reaches quit
        // (2), which the check after No confirms.
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        Phone.waitFor(() -> g.state == 16);
        assertEquals(Phone.text(39), Phone.shown());
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitFor(() -> g.state == 8);
        Phone.frames(2);
        assertEquals(2, ((a)Phone.get(g.class, null, "textBox")).c_2);
        Phone.press(Phone.UP);
        Phone.press(Phone.UP);
        Phone.press(Phone.FIRE);
        Phone.waitFor(() -> g.state == 7);
        Phone.press(Phone.SOFT_LEFT);
        Phone.waitFor(() -> g.state == 8);
        // Resuming left the selection on 0, so reaching quit now takes two presses.
        Phone.press(Phone.DOWN);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        Phone.waitFor(() -> g.state == 16);
        Phone.press(Phone.SOFT_LEFT);
        Phone.waitFor(() -> g.state == 4);
        assertNull("every object is back in the pool", h.r);
    }
}
