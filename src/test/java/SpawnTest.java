import static org.junit.Assert.*;

import org.junit.Test;

/** The level's objects as the view moves, used objects, and the pause menu. */
public class SpawnTest
{
    private static void walk(int key, int frames) throws Exception
    {
        Phone.hold(key, frames);
        Phone.frames(2);
    }

    private static boolean live(h object)
    {
        for (h o = h.r; o != null; o = o.s)
            if (o == object)
                return true;
        return false;
    }

    private static h spawned(int id)
    {
        for (h o = h.r; o != null; o = o.s)
            if (o.t == id)
                return o;
        return null;
    }

    /** Moves the player while the game is paused, then plays on. */
    private static void teleport(int x, int y) throws Exception
    {
        Phone.press(Phone.SOFT_LEFT);
        Phone.waitFor(() -> g.i_2 == 8);
        i.M.b(x, y);
        Phone.press(Phone.SOFT_LEFT);
        Phone.waitFor(() -> g.i_2 == 7);
        Phone.frames(3);
    }

    @Test
    public void objectsComeIntoViewLeaveItAndUsedOnesStayGone() throws Exception
    {
        Phone.start();
        Phone.menu(0);
        Phone.play(0);
        Phone.frames(2);
        h item = spawned(0);
        assertNotNull("the coin by the start is in view", item);
        assertNull("the far coin is not", spawned(3));

        teleport(400, 300);
        assertFalse(live(item));
        assertEquals("out of view it may come back", 0, d.spawnState[0]);
        assertNotNull(spawned(3));
        teleport(40, 40);
        assertNotNull(spawned(0));
        assertNull(spawned(3));

        walk(Phone.RIGHT, 25);
        assertEquals(1, i.O[0]);
        assertNull(spawned(0));
        assertEquals("a used object", 2, d.spawnState[0]);
        teleport(400, 300);
        teleport(40, 40);
        assertNull("stays gone", spawned(0));

        // Pause: restart brings it back; quit asks, No returns to the pause menu, Yes to the main menu.
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitFor(() -> g.i_2 == 8);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        Phone.waitFor(() -> g.i_2 == 7);
        Phone.frames(2);
        assertNotNull(spawned(0));
        assertEquals(0, i.O[0]);
        assertEquals(40, i.M.l);
        Phone.press(Phone.SOFT_LEFT);
        Phone.waitFor(() -> g.i_2 == 8);
        Phone.frames(2);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        Phone.waitFor(() -> g.i_2 == 16);
        assertEquals(Phone.text(39), Phone.shown());
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitFor(() -> g.i_2 == 8);
        Phone.frames(2);
        assertEquals(2, ((a)Phone.get(g.class, null, "K")).c_2);
        Phone.press(Phone.UP);
        Phone.press(Phone.UP);
        Phone.press(Phone.FIRE);
        Phone.waitFor(() -> g.i_2 == 7);
        Phone.press(Phone.SOFT_LEFT);
        Phone.waitFor(() -> g.i_2 == 8);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        Phone.waitFor(() -> g.i_2 == 16);
        Phone.press(Phone.SOFT_LEFT);
        Phone.waitFor(() -> g.i_2 == 4);
        assertNull("every object is back in the pool", h.r);
    }
}
