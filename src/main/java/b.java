import javax.microedition.lcdui.Graphics;

/** What can be drawn at an offset: the base of the game objects h. */
public abstract class b
{
    public abstract void b(Graphics gr, int dx, int dy);
}
