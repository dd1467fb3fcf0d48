import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * A text box: rows of text wrapped to the box with the system font, scrolled in pixels. Each
 * a(String) adds one row; where there is more than one, the chosen row is framed, as in lists.
 */
public final class a
{
    // Scroll in pixels, and the largest scroll, at which the last line shows.
    int a;
    int b;
    int c_2;
    int d;
    // Anchor of the lines: HCENTER centres them in the box, else they start at its left.
    int e;
    // Breaks a line where it stands.
    char f_2 = '+';
    // b(int) glides there over a few frames when set, else jumps.
    boolean g_2 = true;
    int h;
    private final Font font;
    private String[] lines;
    private int[] rowOf;
    private int count;
    private int rows;
    private int x, y, w, height, gap;
    private int target;
    // The row last chosen; c_2 is this row within the rows shown now.
    private int chosen;

    public a(int capacity, int row, Font font)
    {
        this.font = font;
        lines = new String[capacity];
        rowOf = new int[capacity];
        c_2 = chosen = row;
        d = font.getHeight();
    }

    public void a()
    {
        count = 0;
        rows = 0;
        a = 0;
        b = 0;
        target = 0;
    }

    /** The box x, y, width, height, and the gap in pixels between rows. */
    public void a(int x, int y, int w, int h, int gap)
    {
        this.x = x;
        this.y = y;
        this.w = w;
        this.height = h;
        this.gap = gap;
        this.h = h;
    }

    public void a(String str)
    {
        int start = 0;
        while (start < str.length())
        {
            int end = start;
            int lastSpace = -1;
            while (end < str.length() && str.charAt(end) != f_2)
            {
                if (str.charAt(end) == ' ')
                    lastSpace = end;
                if (font.substringWidth(str, start, end - start + 1) > w && end > start)
                {
                    if (lastSpace > start)
                        end = lastSpace;
                    break;
                }
                end++;
            }
            line(str.substring(start, end));
            start = end < str.length() && (str.charAt(end) == f_2 || str.charAt(end) == ' ') ? end + 1 : end;
        }
        rows++;
        b = Math.max(0, top(rows) - gap - height);
    }

    private void line(String text)
    {
        if (count == lines.length)
        {
            String[] more = new String[count * 2];
            int[] moreRows = new int[count * 2];
            System.arraycopy(lines, 0, more, 0, count);
            System.arraycopy(rowOf, 0, moreRows, 0, count);
            lines = more;
            rowOf = moreRows;
        }
        lines[count] = text;
        rowOf[count++] = rows;
    }

    // The top of a row, from the top of the text.
    private int top(int row)
    {
        int lines = 0;
        while (lines < count && rowOf[lines] < row)
            lines++;
        return lines * d + row * gap;
    }

    public void a(Graphics gr)
    {
        if (a != target)
            a += target > a ? Math.max(1, target - a >> 1) : -Math.max(1, a - target >> 1);
        int cx = gr.getClipX(), cy = gr.getClipY(), cw = gr.getClipWidth(), ch = gr.getClipHeight();
        gr.clipRect(x, y, w, height);
        gr.setFont(font);
        boolean centre = (e & Graphics.HCENTER) != 0;
        int ly = y - a;
        for (int k = 0; k < count; k++)
        {
            if (k > 0 && rowOf[k] != rowOf[k - 1])
                ly += gap;
            gr.drawString(lines[k], centre ? x + (w >> 1) : x, ly, Graphics.TOP | (centre ? Graphics.HCENTER : Graphics.LEFT));
            ly += d;
        }
        // The row chosen in a longer list is kept for it, and shown here as the last row.
        c_2 = Math.max(0, Math.min(chosen, rows - 1));
        if (rows > 1)
            gr.drawRect(x, y - a + top(c_2) - 1, w - 1, top(c_2 + 1) - gap - top(c_2) + 1);
        gr.setClip(cx, cy, cw, ch);
    }

    /** Scrolls to the given pixel, gliding there when glide is set. The chosen row stays. */
    public void a(int to, boolean glide)
    {
        b(to);
        if (!glide)
            a = target;
    }

    public boolean b()
    {
        return a >= b;
    }

    public void b(int to)
    {
        target = Math.max(0, Math.min(b, to));
        if (!g_2)
            a = target;
    }

    public void a(int by)
    {
        b(target + by);
    }

    public void c(int by)
    {
        if (rows == 0)
            return;
        c_2 = chosen = (c_2 + by + rows) % rows;
        show(c_2);
    }

    private void show(int row)
    {
        int top = top(row);
        int bottom = top(row + 1) - gap;
        if (top < target)
            b(top);
        else if (bottom > target + height)
            b(bottom - height);
    }

    /** True when x, y is inside the box; the row there, if any, becomes the chosen one. */
    public boolean a(int px, int py)
    {
        if (px < x || py < y || px >= x + w || py >= y + height)
            return false;
        for (int row = 0; row < rows; row++)
            if (py + a - y < top(row + 1))
            {
                c_2 = chosen = row;
                break;
            }
        return true;
    }
}
