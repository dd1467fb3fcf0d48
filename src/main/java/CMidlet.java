import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The phone starts the game here: the splash g(MIDlet) runs first, and when it has ended it calls
 * _a_a() and _b_b(), which show the engine canvas e and start its frame loop.
 */
public class CMidlet extends MIDlet
{
    private e canvas;
    private boolean started;

    protected void startApp()
    {
        // startApp runs again after every pauseApp, and the splash is shown only once.
        if (started)
            return;
        started = true;
        final g splash = new g(this);
        // The splash counts only the frames it is shown, and its loop waits for that without a
        // pause: it starts once the display has shown it, after the setCurrent its constructor
        // made.
        Display.getDisplay(this).callSerially(new Runnable()
        {
            public void run()
            {
                splash._e();
            }
        });
    }

    protected void pauseApp()
    {
    }

    protected void destroyApp(boolean unconditional)
    {
    }

    public void _a_a()
    {
        canvas = new e(this);
        Display.getDisplay(this).setCurrent(canvas);
    }

    public void _b_b()
    {
        new Thread(canvas).start();
    }
}
