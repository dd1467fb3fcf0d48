/*
 * Answers the sound prompt with sound on, then toggles sound twice from main menu entry 2,
 * checking that the menu music player starts and stops with it. It then loads level 0 and toggles
 * sound from the pause menu.
 */
import static org.junit.Assert.*;

import javax.microedition.media.Player;

import org.junit.Test;

/** The sound setting: the prompt, the main menu's toggle, the pause menu's, and loading. */
public class SoundTest
{
    private static boolean on() throws Exception
    {
        return (Boolean)Phone.get(g.class, null, "soundOn");
    }

    private static Player menuMusic() throws Exception
    {
        return ((Player[])Phone.get(g.class, null, "players"))[0];
    }

    @Test
    public void soundToggledFromPromptMenuAndPause() throws Exception
    {
        Phone.start();
        // The right soft key answers yes here, unlike Phone.menu, which uses the left soft key for
        // sound off.
        Phone.press(Phone.SOFT_RIGHT);
        Phone.waitFor(() -> g.state == 4);
        assertTrue(on());
        assertEquals(Player.STARTED, menuMusic().getState());

        Phone.press(Phone.DOWN);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        assertFalse(on());
        assertNotEquals(Player.STARTED, menuMusic().getState());
        Phone.press(Phone.FIRE);
        assertTrue(on());
        assertEquals(Player.STARTED, menuMusic().getState());

        // Loading a level stops the music; the pause menu's toggle leaves the clip alone.
        Phone.press(Phone.UP);
        Phone.press(Phone.UP);
        Phone.play(0);
        Player music = menuMusic();
        assertNotEquals(Player.STARTED, music.getState());
        Phone.press(Phone.SOFT_LEFT);
        Phone.waitFor(() -> g.state == 8);
        Phone.frames(2);
        // While sound is on, the pause menu shows text 25 followed by text 19; once sound is off
        // it shows text 20 instead.
        assertTrue(Phone.shown().contains(Phone.text(25) + Phone.text(19)));
        Phone.press(Phone.DOWN);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        Phone.frames(2);
        assertFalse(on());
        assertTrue(Phone.shown().contains(Phone.text(25) + Phone.text(20)));
        // The pause toggle keeps the same player and does not restart it, so the clip stopped by
        // loading stays stopped.
        assertSame(music, menuMusic());
        assertNotEquals(Player.STARTED, music.getState());
    }
}
