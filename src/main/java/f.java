import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;

/**
 * A bitmap font: one frame of a sheet per character. Read from /res/cfg as five shorts: the
 * sheet's index in g.spriteDefs, the first character, the character count, the first character's
 * frame and the gap between characters. A character outside the font leaves a blank as wide as the
 * first.
 */
public final class f
{
    int[] b;
    j a;
    private final int[] box = new int[4];

    public static f a(DataInputStream dis, j[] sheets) throws IOException
    {
        f font = new f();
        font.b = new int[5];
        for (int k = 0; k < font.b.length; k++)
            font.b[k] = dis.readShort();
        font.a(sheets[font.b[0]]);
        return font;
    }

    public void a(j sheet)
    {
        a = sheet;
    }

    private int frame(char ch)
    {
        return ch >= b[1] && ch < b[1] + b[2] ? b[3] + ch - b[1] : -1;
    }

    private int width(int frame)
    {
        a.a(box, frame < 0 ? b[3] : frame);
        return box[2] + b[4];
    }

    public void a(String str, Graphics gr, int x, int y, int anchor)
    {
        int w = 0;
        for (int k = 0; k < str.length(); k++)
            w += width(frame(str.charAt(k)));
        a.a(box, b[3]);
        int h = box[3];
        if ((anchor & Graphics.HCENTER) != 0)
            x -= w >> 1;
        else if ((anchor & Graphics.RIGHT) != 0)
            x -= w;
        if ((anchor & Graphics.VCENTER) != 0)
            y -= h >> 1;
        else if ((anchor & (Graphics.BOTTOM | Graphics.BASELINE)) != 0)
            y -= h;
        for (int k = 0; k < str.length(); k++)
        {
            int frame = frame(str.charAt(k));
            if (frame >= 0)
            {
                a.a(box, frame);
                a.b(gr, frame, x - box[0], y - box[1], false);
            }
            x += width(frame);
        }
    }
}
