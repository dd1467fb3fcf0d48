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
        Phone.waitFor(() -> g.i_2 == 1);
        assertNotNull(g._m(null, "/res/cfg"));
        h intro = g.g;
        assertSame(g.d_2[11], intro.a);
        Phone.waitFor(() -> g.i_2 == 2);
        Phone.waitFor(() -> g.i_2 == 15);
        assertNull("the intro's image is dropped", g.b[g.d_2[11].a]);
        Phone.canvas = (e)javax.microedition.lcdui.Display.getDisplay(org.microemu.MIDletBridge.getCurrentMIDlet()).getCurrent();
        Phone.press(Phone.SOFT_LEFT);
        Phone.waitFor(() -> g.i_2 == 4);
    }
}
