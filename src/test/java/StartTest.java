/*
 * Starts the MIDlet directly instead of through Phone.start. It checks that /res/cfg gives null
 * before the MIDlet runs and opens from the splash (state 1) on, and that the intro sprite's image
 * is dropped before the sound prompt (state 15), which the left soft key then answers.
 */
import static org.junit.Assert.*;

import org.junit.Test;

/** The start: CMidlet, the splash and its resource gate, the intro and the sound prompt. */
public class StartTest
{
    @Test
    public void splashThenIntroThenSoundPromptAnsweredByAKey() throws Exception
    {
        assertNull("resources stay shut before the splash", g._m(null, "/res/cfg"));
        org.microemu.app.Headless.main(new String[] { "--rms", "memory", "--appclassloader", "system", "CMidlet" });
        Phone.waitFor(() -> g.state == 1);
        assertNotNull(g._m(null, "/res/cfg"));
        h intro = g.menu;
        assertSame(g.spriteDefs[11], intro.a);
        Phone.waitFor(() -> g.state == 2);
        Phone.waitFor(() -> g.state == 15);
        assertNull("the intro's image is dropped", g.images[g.spriteDefs[11].a]);
        Phone.canvas = (e)javax.microedition.lcdui.Display.getDisplay(org.microemu.MIDletBridge.getCurrentMIDlet()).getCurrent();
        Phone.press(Phone.SOFT_LEFT);
        Phone.waitFor(() -> g.state == 4);
    }
}
