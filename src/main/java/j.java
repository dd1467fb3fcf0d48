import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

/**
 * A sprite sheet from /res/a: frames cut from image g.images[a] and the sequences that play them.
 * Format: byte image, unsigned byte frame count, each frame six shorts (x, y, width and height in
 * the image, then the point drawn at the given position), unsigned byte sequence count, each
 * sequence a byte step count and per step a byte frame and a byte number of frames it shows.
 */
public final class j
{
    int a;
    // Six shorts a frame: x, y, width, height, anchor x, anchor y.
    private short[] frames;
    // Per sequence: frame, frames shown, frame, frames shown, ...
    byte[][] sequences;

    public void a(DataInputStream dis) throws IOException
    {
        a = dis.readByte();
        frames = new short[(dis.readByte() & 255) * 6];
        for (int k = 0; k < frames.length; k++)
            frames[k] = dis.readShort();
        sequences = new byte[dis.readByte() & 255][];
        for (int k = 0; k < sequences.length; k++)
        {
            sequences[k] = new byte[(dis.readByte() & 255) * 2];
            dis.readFully(sequences[k]);
        }
    }

    private void draw(Graphics gr, int frame, int left, int top, boolean flip)
    {
        Image image = g.images[a];
        int f = frame * 6;
        if (image != null && f >= 0 && f < frames.length)
            gr.drawRegion(image, frames[f], frames[f + 1], frames[f + 2], frames[f + 3], flip ? Sprite.TRANS_MIRROR : Sprite.TRANS_NONE, left, top, Graphics.TOP | Graphics.LEFT);
    }

    /** Draws a frame with its anchor point at x, y, mirrored round it when flip. */
    public void b(Graphics gr, int frame, int x, int y, boolean flip)
    {
        int f = frame * 6;
        if (f < 0 || f >= frames.length)
            return;
        draw(gr, frame, flip ? x + frames[f + 4] - frames[f + 2] : x - frames[f + 4], y - frames[f + 5], flip);
    }

    /** Puts a frame's box, relative to its anchor point, into out: x, y, width, height. */
    public void a(int[] out, int frame)
    {
        int f = frame * 6;
        out[0] = -frames[f + 4];
        out[1] = -frames[f + 5];
        out[2] = frames[f + 2];
        out[3] = frames[f + 3];
    }

    /**
     * Fills the box x, y, width, height of rect with the frame, repeated across when acrossX and
     * down when acrossY, at its top when top, else at its bottom. Returns the height used.
     */
    public int a(Graphics gr, int frame, int[] rect, boolean acrossX, boolean acrossY, boolean top)
    {
        return fill(gr, frame, rect[0], rect[1], rect[2], rect[3], acrossX, acrossY, top);
    }

    /** The same for a box given by its corners x1, y1, x2, y2. */
    public int a(Graphics gr, int frame, short[] box, boolean acrossX, boolean acrossY, boolean top)
    {
        return fill(gr, frame, box[0], box[1], box[2] - box[0], box[3] - box[1], acrossX, acrossY, top);
    }

    private int fill(Graphics gr, int frame, int x, int y, int w, int h, boolean acrossX, boolean acrossY, boolean top)
    {
        int f = frame * 6;
        int fw = frames[f + 2];
        int fh = frames[f + 3];
        int used = acrossY ? h : Math.min(fh, h);
        int y0 = top ? y : y + h - used;
        int cx = gr.getClipX(), cy = gr.getClipY(), cw = gr.getClipWidth(), ch = gr.getClipHeight();
        gr.clipRect(x, y0, acrossX ? w : Math.min(fw, w), used);
        for (int ty = y0; ty < y0 + used; ty += fh)
            for (int tx = x; tx < x + w; tx += fw)
            {
                draw(gr, frame, tx, ty, false);
                if (!acrossX)
                    break;
            }
        gr.setClip(cx, cy, cw, ch);
        return used;
    }

    /**
     * Places a frame inside rect (x, y, width, height) by the anchor, and puts the box it takes
     * into out when out is given.
     */
    public void a(Graphics gr, int frame, int[] rect, int anchor, int[] out)
    {
        int f = frame * 6;
        int w = frames[f + 2];
        int h = frames[f + 3];
        int x = place(rect[0], rect[2], w, anchor, Graphics.RIGHT, Graphics.HCENTER);
        int y = place(rect[1], rect[3], h, anchor, Graphics.BOTTOM, Graphics.VCENTER);
        draw(gr, frame, x, y, false);
        if (out != null)
        {
            out[0] = x;
            out[1] = y;
            out[2] = w;
            out[3] = h;
        }
    }

    private static int place(int start, int size, int length, int anchor, int end, int centre)
    {
        if ((anchor & end) != 0)
            return start + size - length;
        return (anchor & centre) != 0 ? start + (size - length >> 1) : start;
    }

    /**
     * Draws a panel of the nine layout frames (corners, edges and middle, row by row) placed in
     * rect by the anchor, rect[4] by rect[5] in size (0: rect's own width or height), and puts the
     * inside of its border into out. The last two arguments are not used: callers pass null and
     * -1.
     */
    public void a(Graphics gr, int[] rect, int[] layout, int anchor, Object unused, int[] out, int none)
    {
        int w = rect[4] != 0 ? rect[4] : rect[2];
        int h = rect[5] != 0 ? rect[5] : rect[3];
        int x = place(rect[0], rect[2], w, anchor, Graphics.RIGHT, Graphics.HCENTER);
        int y = place(rect[1], rect[3], h, anchor, Graphics.BOTTOM, Graphics.VCENTER);
        int left = frames[layout[0] * 6 + 2];
        int right = frames[layout[2] * 6 + 2];
        int upper = frames[layout[0] * 6 + 3];
        int lower = frames[layout[6] * 6 + 3];
        int[] xs = { x, x + left, x + w - right, x + w };
        int[] ys = { y, y + upper, y + h - lower, y + h };
        for (int row = 0; row < 3; row++)
            for (int col = 0; col < 3; col++)
                fill(gr, layout[row * 3 + col], xs[col], ys[row], xs[col + 1] - xs[col], ys[row + 1] - ys[row], true, true, true);
        out[0] = x + left;
        out[1] = y + upper;
        out[2] = w - left - right;
        out[3] = h - upper - lower;
    }
}
