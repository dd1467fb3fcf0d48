import static org.junit.Assert.*;

import org.junit.Test;

/** The main menu, level select, the help, about and level intro pages, and exit. */
public class MenuTest
{
    @Test
    public void menuPagesListsAndExitByKeysAndPresses() throws Exception
    {
        Phone.start();
        Phone.menu(0);
        Phone.press(Phone.UP);
        assertEquals("up wraps to the last entry", 5, Phone.entry());
        Phone.press(Phone.RIGHT);
        assertEquals(0, Phone.entry());

        // Help, then About, each back to the entry that opened it.
        Phone.press(Phone.DOWN);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        Phone.waitFor(() -> g.state == 9);
        Phone.frames(2);
        assertEquals(Phone.text(51).replace('+', ' '), Phone.shown());
        Phone.press(Phone.SOFT_LEFT);
        Phone.waitFor(() -> g.state == 4);
        assertEquals(3, Phone.entry());
        // The menu's touch zones: right of centre moves on, the centre chooses.
        Phone.tap(e.d + 50, e.c_2 - 10);
        assertEquals(4, Phone.entry());
        Phone.tap(e.d, e.c_2 - 10);
        Phone.waitFor(() -> g.state == 10);
        Phone.frames(2);
        assertEquals(Phone.text(50).replace('+', ' '), Phone.shown());
        Phone.press(Phone.FIRE);
        Phone.waitFor(() -> g.state == 4);
        assertEquals(4, Phone.entry());

        // Level select: one row with nothing stored; a pressed row opens its intro.
        Phone.tap(e.d - 50, e.c_2 - 10);
        Phone.press(Phone.LEFT);
        Phone.press(Phone.LEFT);
        Phone.press(Phone.FIRE);
        Phone.waitFor(() -> g.state == 6);
        Phone.frames(2);
        assertEquals(1, Phone.rows());
        assertEquals(Phone.text(1), Phone.shown());
        Phone.tap(e.d, 40);
        Phone.waitFor(() -> g.state == 14);
        assertEquals(0, g.levelIndex);
        Phone.frames(2);
        assertEquals(Phone.text(40).replace('+', ' '), Phone.shown());
        Phone.press(Phone.SOFT_LEFT);
        Phone.waitFor(() -> g.state == 6);
        Phone.press(Phone.SOFT_LEFT);
        Phone.waitFor(() -> g.state == 4);
        assertEquals(1, Phone.entry());

        // Exit: No goes back to the menu, Yes (the bottom left corner) ends the MIDlet.
        Phone.press(Phone.UP);
        Phone.press(Phone.UP);
        Phone.press(Phone.FIRE);
        Phone.waitFor(() -> g.state == 13);
        assertEquals(Phone.text(29), Phone.shown());
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitFor(() -> g.state == 4);
        assertEquals(0, Phone.entry());
        Phone.press(Phone.UP);
        Phone.press(Phone.FIRE);
        Phone.waitFor(() -> g.state == 13);
        Phone.tap(5, e.c_2 - 5);
        Phone.waitFor(() -> !e.a);
    }
}
