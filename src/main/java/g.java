/*
 * Runs a J2ME game's screens as a state machine on a full-screen Canvas, plus a timed splash that
 * has to finish before any game resource can be read. init() reads configuration, texts, sprite
 * definitions, fonts and sounds from /res. Each process(Graphics) call advances tick, draws the
 * screen for state and, past the intro, changes screens through changeState(), which also picks
 * the active touch-zone row. A chapter loads across several frames in state 5 through loadStep(),
 * and play (state 7) updates actors, copies the map out of a wrap-around tile buffer and draws a
 * status overlay and an optional dialogue on top. The g(MIDlet) constructor decrypts an embedded
 * byte table with RC4 keyed by a SHA-1 digest, checks a second digest, and keeps an image and 20
 * strings from the result; run() shows that image for 2048 ms of visible time and then raises _s,
 * which lets _m, _n and _b() return real values.
 */
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * Extends Canvas for drawing and key input, and implements Runnable so that run() can drive the
 * timed splash on the thread that _e() starts.
 */
public final class g extends Canvas implements Runnable
{
    /**
     * Number of image slots, read from /res/cfg. It sizes images and the rows of imageFlags, and
     * sets how long loadStep runs, at 4 steps per image.
     */
    static int imageCount;
    /**
     * Cache indexed by image id, where a null slot means not loaded. loadImage fills slots from
     * /res/i<id>.png on demand, and unloadImage and loadStep's step 0 clear them.
     */
    static Image[] images;
    /**
     * Flag table read by c.a from /res/cfg, with imageCount * levelCount entries. c.a(imageFlags,
     * n) tests entry n.
     */
    static int[] imageFlags;
    /**
     * Number of j definitions stored back to back in /res/a, taken from the first byte of
     * /res/cfg.
     */
    private static int spriteDefCount;
    /**
     * Sprite definitions indexed by id. init creates the array, but its slots stay null until
     * loadSpriteDefs runs, so fonts built in readFonts see only nulls.
     */
    static j[] spriteDefs;
    /**
     * All display strings from /res/t. process, fillTextBox and openDialog address them by fixed
     * indexes.
     */
    private static String[] texts;
    /**
     * Holds one string's chars while loadTexts reads it. The second static block creates it with
     * 256 chars, before init can run.
     */
    private static char[] charBuf;
    /**
     * Number of chapters, read from /res/cfg. It is the column count of imageFlags and the upper
     * bound of the chapter list.
     */
    static int levelCount;
    /**
     * Chapter being played or about to load, -1 until one is picked. loadStep sets it to the
     * chapter only after the chapter file has been read.
     */
    static int levelIndex = -1;
    /**
     * Highest chapter finished, as stored in the "pk1" record, or -1 when nothing is stored.
     * changeState(11) raises it and writes it back.
     */
    private static int maxLevel;
    /**
     * h object that plays the intro in states 0 to 2 and is recreated in changeState(4). Its
     * sprite definition menu.a then draws every frame, label, arrow and bar piece.
     */
    static h menu;
    /**
     * Menu background. It is loaded lazily on entering state 4 and dropped when a chapter starts
     * loading.
     */
    private static Image splashImage;
    /**
     * Buffer for the persistent record. Only byte 0, the saved chapter, is written or read here.
     */
    private static byte[] recordBuf = new byte[4];
    /**
     * Bitmap fonts from /res/cfg. This stays null if the stored font count is zero.
     */
    static f[] fonts;
    /**
     * Current screen. process assigns it directly only for the intro steps 0 and 1, and every
     * other change goes through changeState.
     */
    static int state;
    private static int tick;
    /**
     * Screen to return to from text screens 9, 10 and 14, saved by changeState as it enters them.
     */
    private static int returnState;
    /**
     * Set whenever a screen is entered or its rows change. drawList, drawTextPage and drawMessage
     * then rebuild textBox's content once and clear the flag.
     */
    private static boolean redraw;
    /**
     * Cursor of the main menu in state 4, kept between 0 and optionCount - 1.
     */
    private static int selection;
    /**
     * Entry count of the current menu or list: 6 in the main menu, 5 in the pause list, and up to
     * levelCount in the chapter list.
     */
    private static int optionCount;
    /**
     * Pairs of a Canvas key code and an action code, registered with e by index in init.
     */
    private static int[][] keyMap;
    /**
     * Sound setting. It starts false, and only the state 15 prompt or the menu toggle turns it on.
     * playSound returns at once while it is false.
     */
    private static boolean soundOn;
    /**
     * One Player slot per sound. playSound builds a slot's Player when switching to that sound.
     */
    private static Player[] players;
    /**
     * Raw bytes of each sound from /res/snd. Every Player is created from these arrays.
     */
    private static byte[][] soundData;
    /**
     * Index of the last sound started, or -1 before any has been started.
     */
    private static int currentSound;
    /**
     * Byte length of each sound in /res/snd, in file order.
     */
    private static int[] soundSizes;
    /**
     * Index lists handed to j.a: row 0 for the full-screen frame in drawFrame and row 1 for the
     * dialogue panel.
     */
    public static int[][] layouts;
    /**
     * Entries 0 to 3 hold x, y, width and height of the area the last frame call left for content.
     * In state 5, entry 4 also keeps the full width of the loading bar.
     */
    private static int[] contentBox;
    /**
     * Receives sizes and positions back from j.a. drawFrame and drawLabel both overwrite it.
     */
    static int[] partBox;
    /**
     * Each group of six shorts is one zone, and its sixth value is the action code it reports,
     * such as 16389 or 16390, which process tests with e.b.
     */
    private static short[][] touchZones;
    /**
     * True while a dialogue covers play in state 7. openDialog sets it and closeDialog clears it.
     */
    private static boolean dialogOpen;
    /**
     * The i instance whose dialogue is showing. closeDialog restores its x flag and calls its l().
     */
    private static i dialogOwner;
    /**
     * Row of i.S holding the current dialogue's triples.
     */
    private static int dialogSection;
    /**
     * Offset of the current triple within that row, stepping by 3.
     */
    private static int dialogIndex;
    /**
     * True when bit 1024 of the current triple's first value is clear. The portrait is then drawn
     * at the left edge, unmirrored.
     */
    private static boolean dialogFlip;
    /**
     * Dialogue panel bounds: the full screen in entries 0 to 3 and the panel height in entry 5.
     */
    private static int[] dialogRect;
    /**
     * Text area shared by every list, text page, message and dialogue. Each screen lays it out
     * again before using it.
     */
    private static a textBox;

    static
    {
        // NUM2, NUM8, NUM4, NUM6 and NUM5 map to action codes 16384 to 16388. drawList also passes
        // 16388 to e.a when a touch lands on a list row.
        keyMap = new int[][] { { KEY_NUM2, 16384 }, { KEY_NUM8, 16385 }, { KEY_NUM4, 16386 }, { KEY_NUM6, 16387 }, { KEY_NUM5, 16388 } };
        // loadSounds reads soundSizes[i] bytes for sound i. Sound 0 is the clip that the menu
        // loops with playSound(0, -1).
        soundSizes = new int[] { 8192, 435, 86, 2538 };
        layouts = new int[][] { { 5, 10, 6, 8, 11, 9, 12, 13, 14 }, { 29, 33, 30, 31, 33, 32, 34, 34, 14 }, { 35, 36, 37, 38 } };
        // contentBox and partBox are shared scratch boxes for the drawing helpers, and their
        // contents change on every call.
        contentBox = new int[6];
        partBox = new int[6];
        // Rows are assigned to e.i by state: row 0 for 12, 13, 15 and 16, row 1 for the menu,
        // row 2 for lists and text screens, row 3 in play.
        touchZones = new short[][] { { 514, 0, -30, 30, 0, 16389, 4626, -30, -30, 0, 0, 16390 }, { 12850, -65, -23, -35, 0, 16386, 12850, 35, -23, 65, 0, 16387, 12850, -35, -23, 35, 0, 16388 }, { 514, 0, -30, 50, 0, 16389, 4626, -50, -30, 0, 0, 16390 }, { 514, 0, -30, 30, 0, 16389 } };
        // openDialog fills this each time a dialogue opens.
        dialogRect = new int[6];
    }

    /**
     * Sets up input, the scroll buffer and the game objects, then reads every resource. It depends
     * on _s being at least 1, because _m returns null before that and the first read would fail
     * into the catch.
     */
    public final void init()
    {
        // Hands the zone table to e. changeState later points e.i at one of its rows.
        e.a(touchZones);
        // A zero result leaves maxLevel at -1, meaning no chapter stored yet. Otherwise the first
        // stored byte is the highest chapter reached.
        maxLevel = e.a("pk1", false, 1, recordBuf, 0, 0) == 0 ? -1 : recordBuf[0];
        // Scroll buffer width is the screen width rounded up to whole 16-pixel tiles, plus at
        // least one spare tile, so a view that starts mid-tile still fits. A 176-pixel screen
        // gives 192. A 180-pixel screen gives (11 + 2) * 16 = 208.
        d.q = (e.b & 0xF) == 0 ? e.b + 16 : (e.b >> 4) + 2 << 4;
        // Same rounding, applied to the screen height.
        d.r = (e.c_2 & 0xF) == 0 ? e.c_2 + 16 : (e.c_2 >> 4) + 2 << 4;
        // Buffer size in tiles, used with d.o and d.p for the wrap-around map.
        d.s = d.q >> 4;
        d.t = d.r >> 4;
        d.o = Image.createImage(d.q, d.r);
        d.p = d.o.getGraphics();
        // The view the map is scrolled in has the size of the screen.
        d.f = e.b;
        d.g_2 = e.c_2;
        // h.c receives 40 and 10, and the loop then registers 40 i objects through h.a, one per
        // index from 0 to 39.
        h.c(40, 10);
        for (int i = 0; i < 40; i++)
            h.a(i, new i());
        // Registers each keyMap pair with e under its row index.
        for (int i = 0; i < keyMap.length; i++)
            e.a(i, keyMap[i]);
        try
        {
            // Reads must follow the file order: the three counts, then imageCount * levelCount
            // table entries, then the h, c and f sections.
            DataInputStream dis = new DataInputStream(_m(getClass(), "/res/cfg"));
            spriteDefCount = dis.readByte();
            spriteDefs = new j[spriteDefCount];
            imageCount = dis.readByte();
            images = new Image[imageCount];
            levelCount = dis.readByte();
            imageFlags = c.a(dis, imageCount * levelCount);
            h.a(dis);
            c.a(dis);
            readFonts(dis);
            dis.close();
            // loadSpriteDefs() needs spriteDefCount. The spriteDefs array handed to f.a by
            // readFonts holds only nulls until loadSpriteDefs() fills it.
            loadTexts();
            loadSpriteDefs();
            loadSounds();
            // Binds each font to the sprite definition its b[0] names, which loadSpriteDefs has
            // filled by now, and loads that definition's image so the text can be drawn.
            for (int i = 0; i < fonts.length; i++)
            {
                fonts[i].a(spriteDefs[fonts[i].b[0]]);
                loadImage(fonts[i].a.a);
            }
        }
        catch (Exception ex)
        {
            // Any failure stops the remaining loads and is only printed, so tables read later in
            // the sequence may stay null.
            ex.printStackTrace();
        }
    }

    /**
     * Reads /res/t: an unsigned 16-bit count, then for each string an unsigned 16-bit length and
     * that many 16-bit chars. Each length must fit charBuf's 256 chars.
     */
    private void loadTexts() throws IOException
    {
        DataInputStream dis = new DataInputStream(_m(getClass(), "/res/t"));
        texts = new String[dis.readShort() & 65535];
        for (int i = 0; i < texts.length; i++)
        {
            int len = dis.readShort() & 65535;
            for (int j = 0; j < len; j++)
                charBuf[j] = dis.readChar();
            // new String copies the chars, so charBuf can be refilled for the next string.
            texts[i] = new String(charBuf, 0, len);
        }
        dis.close();
    }

    /**
     * Creates one j per definition and lets each one read its own part of /res/a in turn. The
     * order has to match the file.
     */
    private void loadSpriteDefs() throws IOException
    {
        DataInputStream dis = new DataInputStream(_m(getClass(), "/res/a"));
        for (int i = 0; i < spriteDefCount; i++)
        {
            spriteDefs[i] = new j();
            spriteDefs[i].a(dis);
        }
        dis.close();
    }

    private static void readFonts(DataInputStream dis) throws IOException
    {
        // & 255 makes the count 0..255. Zero leaves fonts null, and the main menu handles that.
        int read = dis.readByte() & 255;
        if (read <= 0)
            return;
        fonts = new f[read];
        for (int i = 0; i < read; i++)
            fonts[i] = f.a(dis, spriteDefs);
    }

    /**
     * Ids 0 and 18 are never read here, and a filled slot is kept, so repeated calls cost nothing.
     * Id 7 reads /res/i7.png.
     */
    public static void loadImage(int id)
    {
        if (images[id] == null && id != 0 && id != 18)
            images[id] = e.a("/res/i" + id + ".png");
    }

    public static void unloadImage(int id)
    {
        // Only the reference is dropped; loadImage(id) reloads the image on next use.
        images[id] = null;
    }

    // Loads a chapter step by step; returns the next step, 100 when finished.
    private static int loadStep(int chapter, int step)
    {
        try
        {
            // Step -1 runs every step at once. The loop adds 1 after each return, as the frame
            // counter tick does in state 5: step 0 returns 9, then 10; step 10 returns 13, then 14.
            if (step == -1)
            {
                for (int i = 0; i <= 100; i = loadStep(chapter, i), i++);
                return 100;
            }
            // Step 0 calls d.c(), drops every cached image whose flag in column levelIndex is set,
            // and requests a collection before the image steps reload what the chapter needs.
            if (step == 0)
            {
                d.c();
                for (int i = 0; i < imageCount; i++)
                    if (c.a(imageFlags, i * levelCount + levelIndex))
                        images[i] = null;
                System.gc();
                return 9;
            }
            // Steps 1–9 do nothing but advance the progress bar. The last step, 10 + 4 *
            // imageCount, must be at most 100: with imageCount = 22 it is 98, and a larger count
            // moves past 100 before the chapter file is read.
            if (step < 10 || step >= 10 + (imageCount << 2))
            {
                if (step >= 10 + (imageCount << 2))
                {
                    // Chapter 2 reads /res/l2. _m asks the String class for the resource, and the
                    // path is already absolute.
                    DataInputStream dis = new DataInputStream(_m("".getClass(), "/res/l" + chapter));
                    d.a(dis);
                    dis.close();
                    // levelIndex changes only after d.a has read the whole chapter file.
                    levelIndex = chapter;
                    return 100;
                }
                return step;
            }
            // One image per 4 steps. Step 14 gives image 1, step 18 image 2. With 5 images, step 30
            // reads the chapter file.
            int r = step - 10 >> 2;
            // imageFlags is a table of imageCount rows by levelCount columns. The entry at r *
            // levelCount + chapter says whether image r belongs to that chapter.
            if (c.a(imageFlags, r * levelCount + chapter))
                loadImage(r);
            // Adding 3 here, plus the 1 the caller adds, gives the 4-step stride per image.
            return step + 3;
        }
        catch (Exception ex)
        {
            // On failure the bar returns to 0. The next frame's tick++ makes it 1, so step 0's
            // clearing is not repeated, and the image steps run again.
            return 0;
        }
    }

    /**
     * Runs one frame of the screen in state: draws it into g1, reads actions from e, and moves on
     * through changeState. It always returns true.
     */
    public final boolean process(Graphics g1)
    {
        // tick doubles as the frame counter, the loader step in state 5 and the auto-scroll timer
        // in state 14, and changeState() sets it on entry to those states.
        tick++;
        switch (state)
        {
            case 0:
                // Creates the intro h and places it at (e.d, e.e), the point the other screens
                // centre their content on.
                menu = h.b(11, 0, 0, 0);
                menu.b(e.d, e.e);
                state = 1;
                break;
            case 1:
                e.c(16777215);
                menu.b(g1, 0, 0);
                // Waits for menu to finish its sequence before switching it to sequence 15.
                if (menu.d_2)
                {
                    menu.b(e.d, e.e);
                    menu.a(1, 15);
                    state = 2;
                }
                break;
            case 2:
                e.c(16777215);
                menu.b(g1, 0, 0);
                // When the second sequence ends, the image of the intro's sprite definition and
                // the h object are both released before the sound prompt in state 15.
                if (menu.d_2)
                {
                    int id = menu.a.a;
                    images[id] = null;
                    menu.a(true);
                    menu = null;
                    System.gc();
                    changeState(15, 0);
                }
                break;
            case 4:
                if (e.b(32768) || e.b(32770))
                {
                    // The cursor wraps in both directions within the optionCount entries.
                    if (--selection < 0)
                        selection = optionCount - 1;
                }
                else if ((e.b(32769) || e.b(32771)) && ++selection >= optionCount)
                    selection = 0;
                g1.drawImage(splashImage, 0, e.c_2, Graphics.BOTTOM | Graphics.LEFT);
                // Entry labels are texts[13] to texts[18], so selection 3 shows texts[16].
                String title = texts[13 + selection];
                // Entry 2 is the sound toggle, and its label is followed by texts[19] or texts[20]
                // depending on soundOn.
                if (selection == 2)
                    title = title + (soundOn ? texts[19] : texts[20]);
                // Without fonts, the platform font draws the label instead of fonts[0].
                if (fonts == null)
                    g1.drawString(title, e.d, e.c_2 - 20, Graphics.TOP | Graphics.HCENTER);
                else
                    fonts[0].a(title, g1, e.d, e.c_2 - 20, Graphics.TOP | Graphics.HCENTER);
                // (tick & 3) > 1 swaps between +1 and -1 every two frames, so the arrows bob by a
                // pixel.
                menu.a.b(g1, 28, e.d + 35 + ((tick & 3) > 1 ? 1 : -1), e.c_2 - 19, false);
                menu.a.b(g1, 28, e.d - (35 + ((tick & 3) > 1 ? 1 : -1)), e.c_2 - 19, true);
                // Action 32772 picks the entry under the cursor. Entry 0 starts chapter 0 with its
                // intro text, 1 opens the chapter list, 2 toggles sound, 3 and 4 open text pages 9
                // and 10, and 5 opens message 13.
                if (e.b(32772))
                    switch (selection)
                    {
                        case 0:
                            levelIndex = 0;
                            changeState(14, 0);
                            break;
                        case 2:
                            // Turning sound on starts the menu loop at once, because soundOn is
                            // already true when playSound checks it. Turning it off stops the
                            // current Player.
                            soundOn = !soundOn;
                            if (soundOn)
                                playSound(0, -1);
                            else
                                stopSound();
                            break;
                        case 3:
                            changeState(9, 0);
                            break;
                        case 4:
                            changeState(10, 0);
                            break;
                        case 5:
                            changeState(13, 0);
                            break;
                        case 1:
                            changeState(6, 0);
                            break;
                    }
                break;
            case 5:
                // tick was already incremented this frame, which supplies the loader's +1 between
                // steps.
                tick = loadStep(levelIndex, tick);
                e.c(0);
                // Frame 21 is drawn at both ends of the bar, once mirrored, and its height is the
                // bar height. The 70-pixel bar is centred on (e.d, e.e): with e.d = 88, its left
                // edge is 53.
                menu.a.a(partBox, 21);
                contentBox[2] = 70;
                contentBox[3] = partBox[3];
                contentBox[0] = e.d - (contentBox[2] >> 1);
                contentBox[1] = e.e - (contentBox[3] >> 1);
                menu.a.a(g1, 22, contentBox, true, false, true);
                // The full width is kept so the right-hand piece stays at the bar's end after
                // entry 2 shrinks to the fill width.
                contentBox[4] = contentBox[2];
                // Bar fill. With a 70-pixel bar and tick = 50 the width is 35.
                contentBox[2] = contentBox[2] * tick / 100;
                menu.a.a(g1, 23, contentBox, true, false, true);
                menu.a.b(g1, 21, contentBox[0], contentBox[1], false);
                menu.a.b(g1, 21, contentBox[0] + contentBox[4], contentBox[1], true);
                // loadStep returns 100 only after the chapter file is read, so play starts with
                // the map in place. i.N is set to -1, and state 12 later tests whether it is
                // non-negative.
                if (tick == 100)
                {
                    i.N = -1;
                    d.b();
                    changeState(7, 0);
                }
                break;
            case 6:
                drawList(g1);
                if (e.b(32772) || e.b(16390))
                {
                    // textBox.c_2 is the chosen list row, which is the chapter number.
                    levelIndex = textBox.c_2;
                    changeState(14, 0);
                }
                else if (e.b(16389))
                {
                    // Set after changeState() because it resets selection to its substate argument.
                    // Entry 1 is the one that opened this list.
                    changeState(4, 0);
                    selection = 1;
                }
                break;
            case 7:
                // Walks the actor list from h.r along s. An actor with v = 1 stays while w is set
                // and d.a(p, 0) holds. Otherwise bot.a(true) runs and returns the actor to
                // continue with, so the loop does not also follow s.
                h bot = h.r;
                while (bot != null)
                {
                    // While d.c_2 is set, i() is called on each actor whose x is set, as the list
                    // is walked.
                    if (d.c_2 && bot.x)
                        bot.i();
                    if (bot.v == 1)
                    {
                        if (bot.w && d.a(bot.p, 0))
                            bot = bot.s;
                        else
                            bot = bot.a(true);
                        continue;
                    }
                    // An actor with v = 0, t >= 0 and E failing d.a(E, 0) goes through
                    // bot.a(false), which likewise returns the next actor to visit.
                    if (bot.v == 0 && bot.t >= 0 && !d.a(bot.E, 0))
                        bot = bot.a(false);
                    else
                        bot = bot.s;
                }
                // Once d.v is set, play has ended, and the map and overlay are no longer updated
                // or drawn.
                if (!d.v)
                {
                    // With d.n present, d.a receives its l and its m plus i.Q or i.P, depending on
                    // i.T, before the view range is computed.
                    if (d.n != null)
                        d.a(d.n.l, d.n.m + (i.T ? i.Q : i.P));
                    h.f();
                    // Visible tile range from the pixel scroll d.d, d.e and the view size. With
                    // d.d = 40 and d.f = 176, sc = 2 and ec = 2 + (191 >> 4) = 13. The ends are
                    // then clamped to the map's d.a columns and d.b rows.
                    int sc = d.d >> 4;
                    int ec = sc + (d.f + 16 - 1 >> 4);
                    int sr = d.e >> 4;
                    int er = sr + (d.g_2 + 16 - 1 >> 4);
                    if (ec >= d.a)
                        ec = d.a - 1;
                    if (er >= d.b)
                        er = d.b - 1;
                    // redraw the tiles newly exposed by scrolling
                    if (sc != d.h_2 || sr != d.i_2)
                    {
                        boolean sup = false;
                        int start = 0;
                        int end = 0;
                        int first = sr;
                        int last = er;
                        // Rows above the old top are redrawn across all columns from sr to the old
                        // top row. Scrolling down from rows 5..17 to 6..18 takes the second
                        // branch: rows 17 and 18 are redrawn whole, and rows 6 to 16 go to the
                        // column pass.
                        if (sr < d.i_2)
                        {
                            sup = true;
                            start = sr;
                            end = er < d.i_2 ? er : d.i_2;
                            first = end + 1;
                            last = er;
                        }
                        else if (er > d.k)
                        {
                            sup = true;
                            end = er;
                            start = sr > d.k ? sr : d.k;
                            first = sr;
                            last = start - 1;
                        }
                        if (sup)
                            for (int row = start; row <= end; row++)
                                for (int col = sc; col <= ec; col++)
                                    d.b(col, row);
                        // Newly exposed columns are redrawn only in rows the row pass did not
                        // cover. With no vertical move, first and last span every visible row.
                        if (last >= first)
                        {
                            sup = false;
                            if (sc < d.h_2)
                            {
                                sup = true;
                                start = sc;
                                end = ec < d.h_2 ? ec : d.h_2;
                            }
                            else if (ec > d.j)
                            {
                                sup = true;
                                end = ec;
                                start = sc > d.j ? sc : d.j;
                            }
                            if (sup)
                                for (int col = start; col <= end; col++)
                                    for (int row = first; row <= last; row++)
                                        d.b(col, row);
                        }
                        // Stores the drawn range for the next frame's comparison.
                        d.h_2 = sc;
                        d.i_2 = sr;
                        d.j = ec;
                        d.k = er;
                    }
                    // d.o wraps in both directions: scroll x lands at x % d.q in the buffer, so a
                    // view crossing the buffer edge is copied in two or four pieces. With d.q =
                    // 192, d.d = 150 and d.f = 176, vsx = 150 and vdx = 134, so 42 pixels come
                    // from x = 150 and 134 from x = 0, drawn at 42.
                    int vsx = d.d % d.q;
                    int vsy = d.e % d.r;
                    int vdx = (d.d + d.f) % d.q;
                    int vdy = (d.e + d.g_2) % d.r;
                    // vdx > vsx means the view does not wrap horizontally, and vdy > vsy means it
                    // does not wrap vertically.
                    if (vdx > vsx)
                    {
                        if (vdy > vsy)
                            g1.drawRegion(d.o, vsx, vsy, d.f, d.g_2, Sprite.TRANS_NONE, 0, 0, Graphics.TOP | Graphics.LEFT);
                        else
                        {
                            g1.drawRegion(d.o, vsx, vsy, d.f, d.g_2 - vdy, Sprite.TRANS_NONE, 0, 0, Graphics.TOP | Graphics.LEFT);
                            g1.drawRegion(d.o, vsx, 0, d.f, vdy, Sprite.TRANS_NONE, 0, d.g_2 - vdy, Graphics.TOP | Graphics.LEFT);
                        }
                    }
                    else if (vdy > vsy)
                    {
                        g1.drawRegion(d.o, vsx, vsy, d.f - vdx, d.g_2, Sprite.TRANS_NONE, 0, 0, Graphics.TOP | Graphics.LEFT);
                        g1.drawRegion(d.o, 0, vsy, vdx, d.g_2, Sprite.TRANS_NONE, d.f - vdx, 0, Graphics.TOP | Graphics.LEFT);
                    }
                    else
                    {
                        g1.drawRegion(d.o, vsx, vsy, d.f - vdx, d.g_2 - vdy, Sprite.TRANS_NONE, 0, 0, Graphics.TOP | Graphics.LEFT);
                        g1.drawRegion(d.o, vsx, 0, d.f - vdx, vdy, Sprite.TRANS_NONE, 0, d.g_2 - vdy, Graphics.TOP | Graphics.LEFT);
                        g1.drawRegion(d.o, 0, vsy, vdx, d.g_2 - vdy, Sprite.TRANS_NONE, d.f - vdx, 0, Graphics.TOP | Graphics.LEFT);
                        g1.drawRegion(d.o, 0, 0, vdx, vdy, Sprite.TRANS_NONE, d.f - vdx, d.g_2 - vdy, Graphics.TOP | Graphics.LEFT);
                    }
                    // Actors with w set are drawn offset by the negative scroll, so map
                    // coordinates land in screen space.
                    for (h actor = h.r; actor != null; actor = actor.s)
                        if (actor.w)
                            actor.b(g1, -d.d, -d.e);
                    // The overlay is drawn only while i.T is clear and i.M exists. Its position
                    // depends on whether the screen is taller than 128 pixels.
                    if (!i.T)
                    {
                        i mi = i.M;
                        if (mi != null)
                        {
                            menu.a(0, 1024);
                            if (e.c_2 > 128)
                                menu.a(0, 0, true);
                            else
                                menu.a(-34, -30, true);
                            menu.b(g1, 0, 0);
                            // The gauge is drawn with menu.p[2] cut to R tenths of the span from
                            // p[0]. With p[0] = 10, p[2] = 60 and R = 4, the value becomes 20, and
                            // the old value is restored after drawing.
                            if (mi.R > 0)
                            {
                                short full = menu.p[2];
                                menu.p[2] = (short)((menu.p[2] - menu.p[0]) * mi.R / 10);
                                menu.a.a(g1, 1, menu.p, true, false, true);
                                menu.p[2] = full;
                            }
                            menu.a.b(g1, 3, 0, 0, false);
                            // i.O[0] is drawn in yellow (0xFFFF00) at (64, 2).
                            g1.setColor(16776960);
                            g1.drawString(String.valueOf(i.O[0]), 64, 2, Graphics.TOP | Graphics.LEFT);
                            menu.a.b(g1, 4, 0, e.c_2, false);
                        }
                    }
                }
                // The dialogue is drawn after the map, over it, and reads its own actions while it
                // is open.
                if (dialogOpen)
                {
                    j box = menu.a;
                    // The panel is anchored bottom-left on dialogRect, and the call leaves its
                    // inner area in contentBox for the label drawn next.
                    box.a(g1, dialogRect, layouts[1], Graphics.BOTTOM | Graphics.LEFT, null, contentBox, -1);
                    g1.setColor(7091719);
                    textBox.a(g1);
                    e.a(g1);
                    drawLabel("\u8df3\u5bf8", g1, contentBox, Graphics.BOTTOM | Graphics.RIGHT);
                    // i.S[dialogSection] is read in triples: bit 1024 of the first value picks the
                    // side, the second is the frame drawn, and the third indexes texts.
                    if (i.S[dialogSection][dialogIndex] >= 0)
                        if (dialogFlip)
                            box.b(g1, i.S[dialogSection][dialogIndex + 1], 0, dialogRect[3] - dialogRect[5], false);
                        else
                            box.b(g1, i.S[dialogSection][dialogIndex + 1], e.b, dialogRect[3] - dialogRect[5], true);
                    // Frame 39 is drawn at (e.d, e.c_2 - 10) while textBox.b() is false or more
                    // triples follow.
                    if (!textBox.b() || dialogIndex < i.S[dialogSection].length - 3)
                        box.b(g1, 39, e.d, e.c_2 - 10, false);
                    // When textBox.b() is true, the action moves to the next triple or closes
                    // after the last, so a row of length 9 closes when confirmed at index 6.
                    // Otherwise textBox.b receives textBox.a + textBox.h, one two-line page
                    // further.
                    if (e.b(32769) || e.b(32772) || e.b(63))
                    {
                        if (textBox.b())
                            if (dialogIndex == i.S[dialogSection].length - 3)
                                closeDialog();
                            else
                            {
                                // Lays textBox out for the next triple the same way openDialog
                                // does for the first.
                                dialogIndex += 3;
                                textBox.a();
                                textBox.h = textBox.d << 1;
                                textBox.g_2 = false;
                                textBox.a(texts[i.S[dialogSection][dialogIndex + 2]]);
                                dialogFlip = (i.S[dialogSection][dialogIndex] & 1024) == 0;
                            }
                        else
                            textBox.b(textBox.a + textBox.h);
                    }
                    if (e.b(16390))
                        closeDialog();
                }
                // At the end of play, d.w = -2 chooses message 12 and any other value the
                // chapter-end screen 11. While play continues, 16389 or 16390 opens the pause list
                // 8.
                if (d.v)
                    changeState(d.w == -2 ? 12 : 11, 0);
                else if (e.b(16390) || e.b(16389))
                    changeState(8, 0);
                break;
            case 8:
                drawList(g1);
                // Pause list rows: 0 resumes, 1 calls d.b() and resumes, 2 asks for confirmation
                // in 16, 3 toggles soundOn and rebuilds the rows, and 4 opens text page 9.
                if (e.b(32772) || e.b(16390))
                    switch (textBox.c_2)
                    {
                        case 0:
                            changeState(7, 0);
                            break;
                        case 1:
                            d.b();
                            changeState(7, 0);
                            break;
                        case 2:
                            changeState(16, 0);
                            break;
                        case 3:
                            soundOn = !soundOn;
                            redraw = true;
                            break;
                        case 4:
                            changeState(9, 0);
                            break;
                    }
                else if (e.b(16389))
                    changeState(7, 0);
                break;
            case 9:
            case 10:
                drawTextPage(g1, texts[27], null, -1);
                if (e.b(16389) || e.b(32772))
                    changeState(returnState, (returnState == 4) ? ((state == 9) ? 3 : 4) : 4);
                break;
            case 11:
                // Another chapter follows only while levelIndex < levelCount - 1.
                boolean nline = levelIndex < levelCount - 1;
                drawFrame(g1, texts[27], nline ? texts[37] : null);
                if (nline)
                    fonts[0].a(texts[1 + levelIndex] + texts[36], g1, e.d, e.e - 20, Graphics.TOP | Graphics.HCENTER);
                else
                    fonts[0].a(texts[35], g1, e.d, e.e - 40, Graphics.TOP | Graphics.HCENTER);
                if (e.b(16390))
                {
                    if (nline)
                    {
                        levelIndex++;
                        changeState(14, 0);
                    }
                }
                else if (e.b(16389))
                    changeState(4, 0);
                break;
            case 12:
                // i.N, set to -1 before play, chooses between texts[31] and texts[30]. 16390 calls
                // d.b() and resumes play, and 16389 calls d.c() and returns to the menu.
                drawMessage(g1, i.N >= 0 ? texts[31] : texts[30], texts[34], texts[33]);
                if (e.b(16390))
                {
                    d.b();
                    changeState(7, 0);
                }
                else if (e.b(16389))
                {
                    d.c();
                    changeState(4, 0);
                }
                break;
            case 13:
                drawMessage(g1, texts[29], texts[33], texts[34]);
                if (e.b(16390))
                    changeState(4, 0);
                else if (e.b(16389))
                    e.a = false;
                break;
            case 14:
                // The text holds still for 30 frames, then scrolls one step per frame. Once past
                // textBox.b, keys take over.
                drawTextPage(g1, texts[27], texts[28], tick < 30 ? 0 : tick - 30);
                if (e.b(16389))
                    changeState(returnState == 6 ? 6 : 4, 0);
                else if (e.b(32772) || e.b(16390))
                    changeState(5, 0);
                break;
            case 15:
                // Shown once after the intro. soundOn is set before changeState(4), so the
                // playSound(0, -1) there starts the music. The other action leaves sound off.
                drawMessage(g1, texts[38], texts[34], texts[33]);
                if (e.b(16390) || e.b(32772))
                {
                    soundOn = true;
                    changeState(4, 0);
                }
                else if (e.b(16389))
                    changeState(4, 0);
                break;
            case 16:
                drawMessage(g1, texts[39], texts[33], texts[34]);
                // 16389 calls d.c() and returns to the menu. 16390 goes back to the pause list
                // with selection 2.
                if (e.b(16389))
                {
                    d.c();
                    changeState(4, 0);
                }
                else if (e.b(16390))
                    changeState(8, 2);
                break;
        }
        return true;
    }

    /**
     * Prepares whatever nextState needs, then switches to it. Every transition after the intro
     * passes through here.
     */
    private static void changeState(int nextState, int substate)
    {
        // selection is the menu cursor for the new state, and e.i is cleared so each state sets
        // only its own row of touchZones.
        selection = substate;
        e.i = null;
        switch (nextState)
        {
            // Main menu with six entries. textBox, menu and the splash are created only when
            // missing, and the menu sound loops, since a loop count of -1 repeats without end.
            case 4:
                tick = 0;
                optionCount = 6;
                if (textBox == null)
                    textBox = new a(20, 0, e.f);
                if (menu == null)
                    menu = h.b(18, -1, 0, 0);
                if (splashImage == null)
                    splashImage = e.a("/res/splash.png");
                playSound(0, -1);
                e.i = touchZones[1];
                break;
            case 5:
                // Before chapter images load, the music stops and the splash is dropped to free
                // memory.
                stopSound();
                splashImage = null;
                System.gc();
                // The frame's tick++ turns -1 into 0, so the loader starts at step 0.
                tick = -1;
                break;
            case 6:
                redraw = true;
                textBox.a(0, false);
                // One chapter beyond the highest reached, capped at the chapter count. maxLevel =
                // -1 gives 1 entry; maxLevel = 2 with levelCount = 6 gives 4.
                optionCount = Math.min(levelCount, maxLevel + 2);
                e.i = touchZones[2];
                break;
            case 7:
                e.i = touchZones[3];
                break;
            case 8:
                redraw = true;
                textBox.a(0, false);
                optionCount = 5;
                e.i = touchZones[2];
                break;
            case 9:
            case 10:
            case 14:
                returnState = state;
                redraw = true;
                tick = 0;
                e.i = touchZones[2];
                break;
            // Chapter finished: d.c() runs, and a new best chapter is written to "pk1" straight
            // away, where init reads it back on the next start.
            case 11:
                d.c();
                if (maxLevel < levelIndex)
                {
                    maxLevel = levelIndex;
                    recordBuf[0] = (byte)maxLevel;
                    e.a("pk1", true, 1, recordBuf, 0, 1);
                }
                e.i = touchZones[2];
                break;
            // The message screens all share row 0 of touchZones.
            case 12:
            case 13:
            case 15:
            case 16:
                redraw = true;
                e.i = touchZones[0];
                break;
        }
        // state is assigned last because states 9, 10 and 14 save the previous one above.
        state = nextState;
        e.a();
    }

    /**
     * Builds textBox's rows for the current state. It runs once per entry to a state, since redraw
     * is cleared at the end.
     */
    private static void fillTextBox(int[] r)
    {
        textBox.a();
        // r is contentBox as drawFrame left it, so the rows fit inside the frame's inner area.
        textBox.a(r[0], r[1], r[2], r[3], 15);
        textBox.e = Graphics.TOP | Graphics.HCENTER;
        textBox.f_2 = 43;
        // State 14 shows the intro text for chapter levelIndex, which is texts[40 + levelIndex].
        if (state == 14)
            textBox.a(texts[40 + levelIndex]);
        else if (state == 6)
            for (int i = 0; i < optionCount; i++)
                textBox.a(texts[i + 1]);
        else if (state == 8)
            for (int i = 0; i < optionCount; i++)
                if (i == 3)
                    textBox.a(texts[i + 22] + (soundOn ? texts[19] : texts[20]));
                else
                    textBox.a(texts[i + 22]);
        else
            textBox.a(texts[state == 9 ? 51 : 50]);
        redraw = false;
    }

    private static void drawList(Graphics g)
    {
        // drawFrame runs first because it sets contentBox to the inner area that fillTextBox lays
        // the rows into.
        drawFrame(g, texts[27], texts[28]);
        if (redraw)
            fillTextBox(contentBox);
        // 32768/32770 and 32769/32771 move textBox's row cursor by one. A touch (action 63) that
        // textBox.a finds on a row at (e.g_2, e.h) passes 16388, KEY_NUM5's action code, to e.a.
        if (e.b(32768) || e.b(32770))
            textBox.c(-1);
        else if (e.b(32769) || e.b(32771))
            textBox.c(1);
        else if (e.b(63) && textBox.a(e.g_2, e.h))
            e.a(2, 16388);
        textBox.a(g);
    }

    /**
     * Reads /res/snd: an unsigned 16-bit count, one int, then each sound's bytes in turn, with
     * lengths from soundSizes. Errors are printed, and the arrays keep whatever was read.
     */
    private void loadSounds()
    {
        try
        {
            // currentSound = -1 means no Player exists yet, and stopSound() checks for that.
            currentSound = -1;
            DataInputStream dis = new DataInputStream(_m(getClass(), "/res/snd"));
            // The count read here must not exceed the four sizes in soundSizes.
            players = new Player[dis.readShort() & 65535];
            soundData = new byte[players.length][];
            // This int is read and discarded.
            dis.readInt();
            for (int i = 0; i < soundData.length; i++)
            {
                soundData[i] = new byte[soundSizes[i]];
                // readFully throws EOFException if the file ends before soundSizes[i] bytes have
                // been read.
                dis.readFully(soundData[i], 0, soundData[i].length);
            }
            dis.close();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Same as playSound(snd, times).
     */
    public static void play(int snd, int times)
    {
        playSound(snd, times);
    }

    /**
     * Starts sound snd with times as the loop count. A request for the sound already playing does
     * nothing. A request for the current but stopped sound restarts its existing Player. Any other
     * sound replaces the Player: the old one is stopped and closed, and a new one is built from
     * soundData.
     */
    public static void playSound(int snd, int times)
    {
        if (!soundOn)
            return;
        try
        {
            if (snd == currentSound && players[snd] != null)
            {
                if (players[snd].getState() == Player.STARTED)
                    return;
                players[snd].setLoopCount(times);
                players[snd].start();
                return;
            }
            stopSound();
            if (currentSound >= 0 && players[currentSound] != null)
                players[currentSound].close();
            ByteArrayInputStream is = new ByteArrayInputStream(soundData[snd]);
            // Ids 0 to 3 are opened as MIDI and higher ids as WAV.
            players[snd] = Manager.createPlayer(is, snd <= 3 ? "audio/midi" : "audio/x-wav");
            players[snd].realize();
            players[snd].setLoopCount(times);
            players[snd].start();
            // currentSound changes only after start has succeeded. After an exception, it still
            // names the previous sound.
            currentSound = snd;
            is.close();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Stops the current Player but keeps it, so playSound can restart the same sound without
     * building it again. Errors are ignored.
     */
    public static void stopSound()
    {
        if (currentSound < 0)
            return;
        try
        {
            players[currentSound].stop();
        }
        catch (Exception ex)
        {
        }
    }

    /**
     * Draws the full-screen frame, its side pieces and the top frame 17, and puts the title and
     * help labels in the bottom band. It leaves in contentBox the area below frame 17, minus that
     * band.
     */
    private static void drawFrame(Graphics gr, String title, String help)
    {
        e.a(gr);
        j box = menu.a;
        contentBox[0] = 0;
        contentBox[1] = 0;
        contentBox[2] = e.b;
        contentBox[3] = e.c_2;
        contentBox[4] = 0;
        contentBox[5] = 0;
        box.a(gr, contentBox, layouts[0], Graphics.TOP | Graphics.LEFT, null, contentBox, -1);
        // Frame 7's height is doubled and 10 added, and the piece is centred vertically and drawn
        // at all four anchors. A 20-pixel frame gives 50, placed at y = (208 - 50) >> 1 = 79 on a
        // 208-pixel screen.
        box.a(partBox, 7);
        partBox[0] = 0;
        partBox[4] = 0;
        partBox[5] = 0;
        partBox[2] = e.b;
        partBox[3] = (partBox[3] << 1) + 10;
        partBox[1] = e.c_2 - partBox[3] >> 1;
        box.a(gr, 7, partBox, Graphics.TOP | Graphics.LEFT, null);
        box.a(gr, 7, partBox, Graphics.BOTTOM | Graphics.LEFT, null);
        box.a(gr, 7, partBox, Graphics.TOP | Graphics.RIGHT, null);
        box.a(gr, 7, partBox, Graphics.BOTTOM | Graphics.RIGHT, null);
        // Clips to the content column, so frame 17 is cut to its width.
        gr.setClip(contentBox[0], 0, contentBox[2], contentBox[3]);
        box.b(gr, 17, e.d, -20, false);
        box.a(partBox, 17);
        int h = partBox[3] - 20;
        // Moves the top edge to h while keeping contentBox[1] + contentBox[3] fixed. With
        // contentBox[1] = 0, contentBox[3] = 208 and h = 30, contentBox[3] becomes 178.
        contentBox[3] += contentBox[1] - h;
        contentBox[1] = h;
        e.a(gr);
        // used is what box.a returns for frame 20. It comes off contentBox's height only after the
        // labels have been anchored to the box's bottom.
        int used = box.a(gr, 20, contentBox, true, false, false);
        if (title != null)
            drawLabel(title, gr, contentBox, Graphics.BOTTOM | Graphics.LEFT);
        if (help != null)
            drawLabel(help, gr, contentBox, Graphics.BOTTOM | Graphics.RIGHT);
        contentBox[3] -= used;
    }

    /**
     * Draws frame 18 anchored in box by align, reads its placed bounds back into partBox, and
     * centres str 2 pixels above their middle.
     */
    private static void drawLabel(String str, Graphics gr, int[] box, int align)
    {
        menu.a.a(gr, 18, box, align, partBox);
        fonts[0].a(str, gr, partBox[0] + (partBox[2] >> 1), partBox[1] + (partBox[3] >> 1) - 2, Graphics.HCENTER | Graphics.VCENTER);
    }

    /**
     * Full-screen message with optional labels in the bottom corners. textBox is laid out only
     * when redraw is set.
     */
    private static void drawMessage(Graphics gl, String bg, String lsk, String rsk)
    {
        if (redraw)
        {
            redraw = false;
            if (textBox == null)
                textBox = new a(20, 0, e.f);
            // 10-pixel margins, with textBox.d pixels left at the bottom for the soft-key labels.
            textBox.a(10, 10, e.b - 20, e.c_2 - textBox.d - 20, 10);
            textBox.a();
            textBox.e = Graphics.TOP | Graphics.HCENTER;
            textBox.a(bg);
        }
        // e.c(0) runs first, then the text is drawn in white (0xFFFFFF).
        e.c(0);
        gl.setColor(16777215);
        textBox.a(gl);
        e.a(gl);
        if (lsk != null)
            gl.drawString(lsk, 2, e.c_2 - textBox.d, Graphics.TOP | Graphics.LEFT);
        if (rsk != null)
            gl.drawString(rsk, e.b - 2, e.c_2 - textBox.d, Graphics.TOP | Graphics.RIGHT);
    }

    /**
     * Draws a framed page of textBox text. While sk is between 0 and textBox.b, the text is placed
     * at sk. Beyond that, 32768 and 32769 scroll by 4, and a touch is handled as in drawList.
     * States 9 and 10 pass -1, so the actions work at once.
     */
    private static void drawTextPage(Graphics gl, String bg, String lsk, int sk)
    {
        drawFrame(gl, bg, lsk);
        if (redraw)
            fillTextBox(contentBox);
        textBox.a(gl);
        if (sk >= 0 && sk <= textBox.b)
            textBox.b(sk);
        else if (e.a(32768))
            textBox.a(-4);
        else if (e.a(32769))
            textBox.a(4);
        else if (e.b(63) && textBox.a(e.g_2, e.h))
            e.a(2, 16388);
    }

    public static void openDialog(int id, i manager)
    {
        dialogOwner = manager;
        // The owner's x flag is cleared while the dialogue shows, and closeDialog() sets it again
        // and calls l().
        manager.x = false;
        dialogOpen = true;
        // The dialogue starts at the first triple of row id in i.S.
        dialogSection = id;
        dialogIndex = 0;
        dialogRect[0] = 0;
        dialogRect[1] = 0;
        dialogRect[2] = e.b;
        dialogRect[3] = e.c_2;
        dialogRect[4] = 0;
        // The panel is tall enough for two text lines plus 30 pixels; textBox's box sits 6 pixels
        // inside it.
        dialogRect[5] = (textBox.d << 1) + 30;
        // Text area with 8-pixel side margins, 6 pixels below the panel top, and two lines tall.
        textBox.a(dialogRect[0] + 8, dialogRect[3] - dialogRect[5] + 6, dialogRect[2] - 16, textBox.d << 1, 0);
        textBox.a();
        // h is a page of two lines, the step that the dialogue's advance action moves by.
        textBox.h = textBox.d << 1;
        textBox.g_2 = false;
        textBox.a(texts[i.S[dialogSection][2]]);
        dialogFlip = (i.S[dialogSection][0] & 1024) == 0;
    }

    /**
     * d.c_2 is set, so the next play frame calls i() on each actor whose x is set.
     */
    private static void closeDialog()
    {
        dialogOpen = false;
        d.c_2 = true;
        dialogOwner.x = true;
        dialogOwner.l();
    }

    /**
     * Creates the canvas without the splash setup. Static fields such as _d keep whatever an
     * earlier g(MIDlet) stored.
     */
    public g()
    {
    }

    /**
     * Splash frame period in milliseconds, set to 64 by g(MIDlet).
     */
    private int _a;

    /**
     * Splash length in milliseconds. run() loops until _c reaches it, which at 64 ms per frame is
     * 32 shown frames.
     */
    private long _b;

    /**
     * Milliseconds of splash shown so far. It grows only while the canvas is shown, and _a0, _a1
     * and _a2 subtract it.
     */
    private static long _c;

    /**
     * The MIDlet given to g(MIDlet). It is used to reach the Display, to end the application, and
     * for _i's follow-up calls.
     */
    private static MIDlet _d;

    /**
     * Image taken from the decrypted payload, drawn centred while _s < 1.
     */
    private Image _e;

    /**
     * Format byte that the payload's first byte must equal.
     */
    private byte _f = 2;

    /**
     * RC4 permutation of the 256 byte values.
     */
    private final byte[] _g = new byte[256];

    /**
     * _h and _i keep the RC4 indices between calls to _y. _j to _n are the five SHA-1 state words.
     */
    private int _h, _i, _j, _k, _l, _m, _n;

    /**
     * Bits hashed so far in whole 64-byte blocks.
     */
    private long _o;

    /**
     * Number of bytes waiting in _q for a full block.
     */
    private int _p;

    /**
     * Partial-block buffer. It is null once _u has finished a digest, so _x must run before the
     * next one.
     */
    private byte[] _q;

    /**
     * 80-word message schedule that _t works in.
     */
    private int[] _r;

    /**
     * Stage counter: 0 during the splash and raised by _f() when run() ends. _m, _n and _b()
     * return their real values only from 1 on.
     */
    private static int _s;

    /**
     * Runs after the first static block in source order. It creates charBuf and zeroes _c.
     */
    static
    {
        charBuf = new char[256];
        _c = 0l;
    }

    // RC4 key schedule
    private void _z(byte[] key)
    {
        // RC4 key schedule: starts from the identity permutation and swaps each position with j,
        // cycling through the key bytes. Because + binds tighter than &, the signed bytes are
        // summed first and & 255 wraps the total into 0..255. The indices _h and _i restart at 0
        // for _y.
        for (int i = 0; i < 256; i++)
            _g[i] = (byte)i;
        int j = 0;
        for (int i = 0; i < 256; i++)
        {
            j = j + _g[i] + key[i % key.length] & 255;
            byte tmp = _g[i];
            _g[i] = _g[j];
            _g[j] = tmp;
        }
        _h = 0;
        _i = 0;
    }

    private static final int _l(String key)
    {
        // Hashes the string's default-encoding bytes from last to first as ret = ret * 147 ^ b,
        // starting at 147, with int overflow. For "A" (65): 147 * 147 = 21609, and 21609 ^ 65 =
        // 21544.
        byte[] arr = key.getBytes();
        int ret = 147;
        try
        {
            int len = arr.length;
            while (len > 0)
                ret = ret * 147 ^ arr[--len];
            return ret;
        }
        catch (Exception exception)
        {
            return ret;
        }
    }

    public static long _n()
    {
        // Returns 0 until _s reaches 1, and the current time in milliseconds after that.
        return _s >= 1 ? System.currentTimeMillis() : 0l;
    }

    public static InputStream _m(Class cls, String s)
    {
        // Every request yields null until _s reaches 1, so resource loading works only after the
        // splash. With a null class, a leading '/' is added, so "res/t" becomes "/res/t", and the
        // String class looks it up.
        if (_s >= 1)
            if (cls != null)
                return cls.getResourceAsStream(s);
            else
            {
                if (!s.startsWith("/"))
                    s = "/" + s;
                return "".getClass().getResourceAsStream(s);
            }
        return null;
    }

    private String _o(String s)
    {
        // Each char becomes (c - 1) XOR its position: 'A' at position 0 gives 64, and at position
        // 1 gives 65. The output is as long as the input.
        char chars[] = new char[s.length()];
        s.getChars(0, s.length(), chars, 0);
        char c = '\0';
        for (int j = 0; j < chars.length; j++)
            chars[j] = (char)((chars[j] - 1) ^ c++);

        return new String(chars);
    }

    // RC4 keystream applied to the input
    private void _y(byte[] input, int in, byte[] output, int out,
            int len)
    {
        // RC4 output: continues from the saved indices, swaps as it goes, and XORs each input byte
        // with one keystream byte into output. Storing i and j back lets one stream span several
        // calls.
        int i = _h, j = _i;
        for (int cnt = 0; cnt < len; cnt++)
        {
            i = i + 1 & 255;
            j = j + _g[i] & 255;
            byte tmp = _g[i];
            _g[i] = _g[j];
            _g[j] = tmp;

            output[out + cnt] = (byte)(input[in + cnt] ^ _g
                    [_g[i] + _g[j] & 0xff]);
        }
        _h = i;
        _i = j;
    }

    private final void _x()
    {
        // Starts a new SHA-1 digest with the standard initial state and fresh buffers. _n is
        // zeroed and then given the fifth start value.
        _j = 1732584193;
        _k = -271733879;
        _l = -1732584194;
        _m = 271733878;
        _n = 0;
        _o = 0l;
        _p = 0;
        _n = -1009589776;
        _q = new byte[64];
        _r = new int[80];
    }

    private static void _s(byte[] buf, int ofs, int val)
    {
        // Writes val big-endian, so 0x01020304 becomes the bytes 1, 2, 3, 4.
        buf[ofs] = (byte)(val >>> 24);
        buf[ofs + 1] = (byte)(val >>> 16);
        buf[ofs + 2] = (byte)(val >>> 8);
        buf[ofs + 3] = (byte) val;
    }

    // SHA-1 block transform
    private void _t(byte block[], int ofs)
    {
        // SHA-1 compression of the 64-byte block at ofs. The 16 big-endian words are expanded to
        // 80 with a 1-bit left rotation, then four groups of 20 rounds, each with its own function
        // and constant, are added into the state.
        int words[] = _r;
        for (int j = 0; j < 16; j++)
        {
            words[j] = block[ofs] << 24 | (block[ofs + 1] & 0xff) << 16
                    | (block[ofs + 2] & 0xff) << 8
                    | block[ofs + 3] & 0xff;
            ofs += 4;
        }

        for (int k = 16; k < 80; k++)
        {
            int tmp = words[k - 3] ^ words[k - 8] ^ words[k - 14] ^ words[k - 16];
            words[k] = tmp << 1 | tmp >>> 31;
        }

        int va = _j;
        int vb = _k;
        int vc = _l;
        int vd = _m;
        int ve = _n;
        int round = 0;
        for (; round < 20; round++)
        {
            // vb ^ 0xffffffff is ~vb, which gives the choose function used in rounds 0 to 19.
            int next = (va << 5 | va >>> 27)
                    + ((vb & vc) | (vb ^ 0xffffffff) & vd) + ve
                    + words[round] + 0x5a827999;
            ve = vd;
            vd = vc;
            vc = vb << 30 | vb >>> 2;
            vb = va;
            va = next;
        }

        for (; round < 40; round++)
        {
            int next = (va << 5 | va >>> 27) + (vb ^ vc ^ vd) + ve
                    + words[round] + 0x6ed9eba1;
            ve = vd;
            vd = vc;
            vc = vb << 30 | vb >>> 2;
            vb = va;
            va = next;
        }

        for (; round < 60; round++)
        {
            int next = (va << 5 | va >>> 27)
                    + ((vb & vc) | (vb & vd) | (vc & vd)) + ve
                    + words[round] + 0x8f1bbcdc;
            ve = vd;
            vd = vc;
            vc = vb << 30 | vb >>> 2;
            vb = va;
            va = next;
        }

        for (; round < 80; round++)
        {
            int next = (va << 5 | va >>> 27) + (vb ^ vc ^ vd) + ve
                    + words[round] + 0xca62c1d6;
            ve = vd;
            vd = vc;
            vc = vb << 30 | vb >>> 2;
            vb = va;
            va = next;
        }

        _j += va;
        _k += vb;
        _l += vc;
        _m += vd;
        _n += ve;
        // Each block adds 512 bits to the length used later for padding.
        _o += 512L;
    }

    private final void _u(byte out[], int ofs)
    {
        // Finishes the digest once. It appends 0x80, zeroes up to byte 56 (through an extra block
        // if more than 56 bytes were buffered), writes the bit length big-endian and hashes the
        // result. For 23 buffered bytes and no full blocks, l = 184, the marker goes at byte 23
        // and the length at byte 56. Later calls skip straight to copying the state.
        if (_q != null)
        {
            int i = _p;
            // l is computed before padding is added, so it counts message bits only.
            long l = _o + (i << 3);
            _q[i++] = -128;
            if (i > 56)
            {
                for (; i < 64; i++)
                    _q[i] = 0;
                _t(_q, 0);
                i = 0;
            }
            for (; i < 56; i++)
                _q[i] = 0;
            _s(_q, 56, (int) (l >> 32));
            _s(_q, 60, (int) l);
            _t(_q, 0);
            _q = null;
            _r = null;
        }
        // Writes the 20-byte digest as five big-endian words.
        _s(out, ofs, _j);
        _s(out, ofs + 4, _k);
        _s(out, ofs + 8, _l);
        _s(out, ofs + 12, _m);
        _s(out, ofs + 16, _n);
    }

    private final byte[] _v()
    {
        // Finishes the digest into a new 20-byte array.
        byte[] signature = new byte[20];
        _u(signature, 0);
        return signature;
    }

    private final void _w(byte[] msg, int start,
            int count)
    {
        // Adds count bytes. It first tops up a partly filled block, then hashes whole 64-byte
        // blocks straight from msg, then buffers the rest. With _p = 7 and count = 100, 57 bytes
        // fill the block and 43 are buffered, leaving _p = 43. When count is smaller than the gap,
        // all of it is buffered.
        if (_p > 0)
        {
            int i = 64 - _p;
            if (count >= i)
            {
                System.arraycopy(msg, start, _q, _p, i);
                _t(_q, 0);
                _p = 0;
                start += i;
                count -= i;
            }
        }
        for (; count >= 64; count -= 64)
        {
            _t(msg, start);
            start += 64;
        }

        System.arraycopy(msg, start, _q, _p, count);
        _p += count;
    }

    public static Displayable _b()
    {
        // Returns the Display's current screen once _s is at least 1, and null before that.
        return Display.getDisplay(_d).getCurrent() == null ? null
                : _s < 1 ? null : Display.getDisplay(_d).getCurrent();
    }

    public static boolean _a0()
    {
        // True when _DD7 differs from _l(_BB[7]) - _c. _a1 and _a2 do the same with index 4 and
        // index 10. The result depends on _BB having been filled by _g and transformed by paint,
        // and on the value of _c.
        return _DD7 != _l(_BB[7]) - _c;
    }

    public static boolean _a1()
    {
        return _DD4 != _l(_BB[4]) - _c;
    }

    public static boolean _a2()
    {
        return _DD10 != _l(_BB[10]) - _c;
    }

    private void _f()
    {
        // run() calls this once after the splash loop, which unlocks _m, _n and _b().
        _s++;
    }

    private static int _p(byte[] bytes, int idx)
    {
        // Reads a big-endian int, so the bytes 0, 0, 1, 0 give 256.
        return (bytes[idx] & 0xff) << 24 | (bytes[idx + 1] & 0xff) << 16
                | (bytes[idx + 2] & 0xff) << 8
                | bytes[idx + 3] & 0xff;
    }

    // Decrypts the embedded payload and checks its SHA-1 signature.
    private byte[] _q(byte[] key, byte[] input)
    {
        // The input must be at least 36 bytes, covering an 8-byte header, an 8-byte size and flag,
        // and a 20-byte digest, and it must start with _f.
        int len = input.length;
        if (len < 36 || input[0] != _f)
            throw new IllegalArgumentException();
        // The RC4 key is the SHA-1 of header bytes 1 to 7 followed by key.
        _x();
        _w(input, 1, 7);
        _w(key, 0, key.length);
        _z(_v());
        byte[] bytes = new byte[len - 8];
        // Everything after the 8-byte header is decrypted.
        _y(input, 8, bytes, 0, len - 8);
        // A second SHA-1 covers the 8 header bytes and all decrypted bytes except the last 20, and
        // those 20 bytes must equal it. For the 1203-byte table, 1195 bytes are decrypted, the
        // digest covers 8 + 1175 bytes, and it is compared with bytes 1175 to 1194.
        _x();
        _w(input, 0, 8);
        _w(bytes, 0, len - 28);
        byte[] sign = _v();
        for (int i = 0; i < 20; i++)
            if (sign[i] != bytes[len - 28 + i])
                throw new IllegalArgumentException();

        // The first decrypted int sizes the result, and the second must be -1.
        int len_ = _p(bytes, 0);
        int flg = _p(bytes, 4);
        byte[] ret = new byte[len_];
        if (flg != -1)
            throw new IllegalArgumentException();

        // len - 36 bytes are copied from offset 8, which is 1167 for the table here, so the stored
        // size must be at least that or arraycopy throws.
        System.arraycopy(bytes, 8, ret, 0, len - 36);
        return ret;
    }

    private byte[] _r()
    {
        // Builds a 16-byte key from two 8-byte halves, each taken from the bytes of an
        // _o-transformed literal, and decrypts data with it. Any exception, including a failed
        // check in _q, returns null.
        try
        {
            byte[] key = new byte[16];
            System.arraycopy(_o("badhb3c2").getBytes(), 0, key,
                    0, 8);
            System.arraycopy(_o("3782h863").getBytes(), 0, key,
                    8, 8);
            return _q(key, data);
        }
        catch (Exception ex)
        {
            return null;
        }
    }

    private void _g()
    {
        // Replaces data with the plaintext, turns its first 80 bytes into 20 decimal strings in
        // _BB, and decodes the remainder as an image. A null image or any exception ends the
        // MIDlet through notifyDestroyed, and data is dropped in every case.
        try
        {
            data = _r();
            int idx = 0;
            for (int i = 0; i < _BB.length; i++)
            {
                // Entry k comes from bytes 4k to 4k+3, so the int 256 becomes the string "256".
                _BB[i] = "" + (((data[idx] & 0xff) << 24)
                        | ((data[idx + 1] & 0xff) << 16)
                        | ((data[idx + 2] & 0xff) << 8)
                        | (data[idx + 3] & 0xff));
                idx += 4;
            }
            _e = Image.createImage(
                    data, 80, data.length - 80);
            data = null;
            if (_e == null)
                _d.notifyDestroyed();
        }
        catch (Exception ex)
        {
            data = null;
            _d.notifyDestroyed();
        }
    }

    private static final void DrawEffect(Graphics g, String str, int x,
            int y)
    {
        // Draws str in black at the four one-pixel neighbours and then in white on top, giving a
        // one-pixel outline. Anchor 20 is TOP | LEFT.
        g.setColor(0x0);
        g.drawString(str, x, y - 1, 20);
        g.drawString(str, x - 1, y, 20);
        g.drawString(str, x + 1, y, 20);
        g.drawString(str, x, y + 1, 20);
        g.setColor(0xffffff);
        g.drawString(str, x, y, 20);
    }

    /**
     * Per-frame hook of the splash loop; its body does nothing.
     */
    private void _h()
    {
    }

    /**
     * Calls _a_a and then _b_b on _d as a CMidlet. If _d is not a CMidlet, the cast throws and
     * run() discards the exception.
     */
    public void _i() throws Exception
    {
        ((CMidlet) _d)._a_a();
        ((CMidlet) _d)._b_b();
    }

    public g(MIDlet midlet)
    {
        // Sets a 2048 ms splash at 64 ms per frame and resets _c. The payload is decoded before
        // this canvas becomes current, so _e is ready for the first paint. The splash thread
        // starts only when _e() is called.
        _a = 64;
        _b = 2048l;
        _c = 0l;
        _d = midlet;
        _g();
        setFullScreenMode(true);
        Display.getDisplay(_d).setCurrent(this);
    }

    public void run()
    {
        // Counts time only while the canvas is shown. Each pass repaints, waits for paint to
        // finish, sleeps for what remains of _a, and adds _a to _c, so 2048 ms end after 32 shown
        // frames. While hidden, the loop tests isShown again at once, without sleeping.
        while (_c < _b)
            if (isShown())
            {
                long i = System.currentTimeMillis();
                _h();
                repaint();
                serviceRepaints();
                int j = (int) (System.currentTimeMillis() - i);
                if (j < _a)
                    try
                    {
                        Thread.sleep(_a - j);
                    }
                    catch (Exception ignored)
                    {
                    }
                _c += _a;
            }
        // _s is raised next, which unlocks resource access, and then the MIDlet's two follow-up
        // calls run with their exceptions ignored.
        _f();
        try
        {
            _i();
        }
        catch (Exception ex)
        {
        }
    }

    public void _e()
    {
        // Runs run() on a new thread.
        new Thread(this).start();
    }

    /**
     * Number of _BB entries that paint has transformed so far, at most 20.
     */
    private int _CC = 0;

    public void paint(Graphics g)
    {
        // Only the splash is drawn here, while _s < 1. Each call transforms the next _BB entry
        // with _o until all 20 are done, fills the screen black and centres _e (anchor 3 is
        // HCENTER | VCENTER). From _s = 1 on, this method draws nothing.
        if (_s < 1)
        {
            if (_CC < 20)
            {
                _BB[_CC] = _o(_BB[_CC]);
                _CC++;
            }
            g.setColor(0);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(0xffffff);
            if (_e != null)
                g.drawImage(_e, getWidth() / 2, getHeight() / 2,
                        3);
        }
    }
    /**
     * Int constants for the checks: _a1 compares _DD4 and _a2 compares _DD10, each widened to long
     * against _l(...) - _c.
     */
    private static int _DD0 = 466668252, _DD2 = 1188838793,
            _DD4 = 11038906, _DD6 = 1304850268, _DD8 = -1757983097,
     _DD10 = -278977838, _DD12 = -1905196879, _DD14 = -1042405006,
     _DD16 = -1512844567, _DD18 = -1357924649;

    /**
     * Long constants. _a0 compares _DD7 with _l(_BB[7]) - _c.
     */
    private static long _DD1 = 1788025160l, _DD3 = 1779230842l,
            _DD5 = -1634563036l, _DD7 = -1634563036l,
            _DD9 = 1788025160l, _DD11 = -2046393683l,
            _DD13 = 1402502940l, _DD15 = -270746416l,
            _DD17 = -763953063l, _DD19 = 19526l;

    /**
     * 20 strings, filled by _g from the plaintext's first 80 bytes, then each changed once by _o
     * inside paint.
     */
    private static String[] _BB = new String[20];
    /**
     * Encrypted payload of 1203 bytes, filled by the static block below. _g replaces it with the
     * plaintext and then sets it to null.
     */
    private static byte[] data = new byte[1203];
    /**
     * Fills data one byte at a time. _q decrypts and checks these bytes, so an edited byte is
     * expected to fail the digest compare and end the MIDlet in _g.
     */
    static
    {
        // The first byte is the one _q compares with _f. Bytes 1 to 7 feed the key digest, and the
        // ciphertext follows.
        data[0] = 2;
        data[1] = 64;
        data[2] = -41;
        data[3] = -18;
        data[4] = 72;
        data[5] = -117;
        data[6] = 36;
        data[7] = -52;
        data[8] = 26;
        data[9] = 61;
        data[10] = 21;
        data[11] = -118;
        data[12] = 54;
        data[13] = -31;
        data[14] = 102;
        data[15] = 125;
        data[16] = -46;
        data[17] = -52;
        data[18] = -71;
        data[19] = -34;
        data[20] = -80;
        data[21] = 47;
        data[22] = -53;
        data[23] = 116;
        data[24] = -62;
        data[25] = 100;
        data[26] = 74;
        data[27] = 97;
        data[28] = 2;
        data[29] = -76;
        data[30] = -18;
        data[31] = -64;
        data[32] = -113;
        data[33] = 70;
        data[34] = -42;
        data[35] = -117;
        data[36] = 40;
        data[37] = -82;
        data[38] = -3;
        data[39] = 14;
        data[40] = 84;
        data[41] = -65;
        data[42] = 21;
        data[43] = 78;
        data[44] = 90;
        data[45] = -84;
        data[46] = -94;
        data[47] = 39;
        data[48] = -2;
        data[49] = -78;
        data[50] = -35;
        data[51] = 20;
        data[52] = 68;
        data[53] = -121;
        data[54] = 105;
        data[55] = 40;
        data[56] = -41;
        data[57] = -41;
        data[58] = -113;
        data[59] = -78;
        data[60] = 29;
        data[61] = 71;
        data[62] = -64;
        data[63] = -78;
        data[64] = -125;
        data[65] = 81;
        data[66] = 103;
        data[67] = -10;
        data[68] = 112;
        data[69] = -93;
        data[70] = -29;
        data[71] = -109;
        data[72] = 78;
        data[73] = -85;
        data[74] = 5;
        data[75] = -56;
        data[76] = 33;
        data[77] = -54;
        data[78] = 15;
        data[79] = -61;
        data[80] = -57;
        data[81] = 106;
        data[82] = -51;
        data[83] = 15;
        data[84] = -1;
        data[85] = -29;
        data[86] = 127;
        data[87] = 127;
        data[88] = 72;
        data[89] = 12;
        data[90] = 122;
        data[91] = 34;
        data[92] = 58;
        data[93] = -51;
        data[94] = 22;
        data[95] = -128;
        data[96] = 70;
        data[97] = -51;
        data[98] = 58;
        data[99] = 66;
        data[100] = 52;
        data[101] = 67;
        data[102] = -116;
        data[103] = 50;
        data[104] = -56;
        data[105] = 26;
        data[106] = 123;
        data[107] = -24;
        data[108] = 37;
        data[109] = 102;
        data[110] = -109;
        data[111] = -57;
        data[112] = 121;
        data[113] = 92;
        data[114] = 0;
        data[115] = -45;
        data[116] = -8;
        data[117] = -20;
        data[118] = -70;
        data[119] = -113;
        data[120] = 26;
        data[121] = -111;
        data[122] = -74;
        data[123] = -26;
        data[124] = 44;
        data[125] = 8;
        data[126] = -77;
        data[127] = 100;
        data[128] = 59;
        data[129] = 101;
        data[130] = 104;
        data[131] = 9;
        data[132] = -29;
        data[133] = -32;
        data[134] = -2;
        data[135] = 73;
        data[136] = -2;
        data[137] = 106;
        data[138] = -52;
        data[139] = -111;
        data[140] = -53;
        data[141] = -100;
        data[142] = -78;
        data[143] = -89;
        data[144] = 54;
        data[145] = -81;
        data[146] = -94;
        data[147] = 56;
        data[148] = -114;
        data[149] = 4;
        data[150] = 23;
        data[151] = -113;
        data[152] = -47;
        data[153] = -91;
        data[154] = 70;
        data[155] = -38;
        data[156] = 16;
        data[157] = 83;
        data[158] = 28;
        data[159] = 30;
        data[160] = -45;
        data[161] = 91;
        data[162] = -54;
        data[163] = -39;
        data[164] = 52;
        data[165] = -46;
        data[166] = -35;
        data[167] = 105;
        data[168] = -9;
        data[169] = 11;
        data[170] = 23;
        data[171] = -74;
        data[172] = -33;
        data[173] = 90;
        data[174] = 119;
        data[175] = -46;
        data[176] = 47;
        data[177] = -55;
        data[178] = -103;
        data[179] = -28;
        data[180] = 26;
        data[181] = -30;
        data[182] = -88;
        data[183] = 37;
        data[184] = -46;
        data[185] = 16;
        data[186] = -15;
        data[187] = -49;
        data[188] = -72;
        data[189] = 22;
        data[190] = -79;
        data[191] = -111;
        data[192] = -16;
        data[193] = -112;
        data[194] = 51;
        data[195] = -98;
        data[196] = -58;
        data[197] = -127;
        data[198] = -16;
        data[199] = 89;
        data[200] = -95;
        data[201] = -22;
        data[202] = 53;
        data[203] = -7;
        data[204] = 59;
        data[205] = 1;
        data[206] = 58;
        data[207] = 104;
        data[208] = -25;
        data[209] = -49;
        data[210] = -96;
        data[211] = 96;
        data[212] = -1;
        data[213] = -91;
        data[214] = 57;
        data[215] = -45;
        data[216] = 109;
        data[217] = 8;
        data[218] = 109;
        data[219] = 74;
        data[220] = -18;
        data[221] = -59;
        data[222] = -9;
        data[223] = 120;
        data[224] = -44;
        data[225] = -82;
        data[226] = 96;
        data[227] = -79;
        data[228] = -53;
        data[229] = 50;
        data[230] = -96;
        data[231] = -47;
        data[232] = 110;
        data[233] = 45;
        data[234] = -77;
        data[235] = 29;
        data[236] = 66;
        data[237] = -40;
        data[238] = -119;
        data[239] = 5;
        data[240] = 118;
        data[241] = -98;
        data[242] = -127;
        data[243] = 85;
        data[244] = -82;
        data[245] = 62;
        data[246] = 71;
        data[247] = -100;
        data[248] = 5;
        data[249] = -106;
        data[250] = 1;
        data[251] = 11;
        data[252] = -103;
        data[253] = 80;
        data[254] = 72;
        data[255] = -60;
        data[256] = -36;
        data[257] = 95;
        data[258] = 115;
        data[259] = -3;
        data[260] = 97;
        data[261] = 23;
        data[262] = -57;
        data[263] = 12;
        data[264] = 5;
        data[265] = -70;
        data[266] = -47;
        data[267] = -26;
        data[268] = 54;
        data[269] = 65;
        data[270] = 72;
        data[271] = 93;
        data[272] = 28;
        data[273] = -28;
        data[274] = 3;
        data[275] = -56;
        data[276] = 27;
        data[277] = -61;
        data[278] = -81;
        data[279] = -35;
        data[280] = -68;
        data[281] = 69;
        data[282] = 52;
        data[283] = 113;
        data[284] = 107;
        data[285] = -115;
        data[286] = -105;
        data[287] = -100;
        data[288] = 126;
        data[289] = 109;
        data[290] = 75;
        data[291] = -108;
        data[292] = -74;
        data[293] = -51;
        data[294] = 74;
        data[295] = -114;
        data[296] = -48;
        data[297] = 84;
        data[298] = 100;
        data[299] = -108;
        data[300] = 35;
        data[301] = -5;
        data[302] = 14;
        data[303] = 85;
        data[304] = 83;
        data[305] = 8;
        data[306] = -42;
        data[307] = 83;
        data[308] = 66;
        data[309] = 10;
        data[310] = 61;
        data[311] = 10;
        data[312] = 76;
        data[313] = -126;
        data[314] = 85;
        data[315] = -40;
        data[316] = -26;
        data[317] = -40;
        data[318] = -28;
        data[319] = 35;
        data[320] = 65;
        data[321] = 41;
        data[322] = -102;
        data[323] = 109;
        data[324] = -117;
        data[325] = -29;
        data[326] = 54;
        data[327] = -114;
        data[328] = -121;
        data[329] = 11;
        data[330] = -42;
        data[331] = -16;
        data[332] = -75;
        data[333] = 90;
        data[334] = 6;
        data[335] = -66;
        data[336] = -3;
        data[337] = 80;
        data[338] = 28;
        data[339] = 5;
        data[340] = -122;
        data[341] = 99;
        data[342] = -67;
        data[343] = -111;
        data[344] = -5;
        data[345] = 35;
        data[346] = 33;
        data[347] = -77;
        data[348] = -52;
        data[349] = 68;
        data[350] = 19;
        data[351] = 25;
        data[352] = 46;
        data[353] = -80;
        data[354] = 41;
        data[355] = -77;
        data[356] = -10;
        data[357] = 120;
        data[358] = -66;
        data[359] = 119;
        data[360] = -46;
        data[361] = -125;
        data[362] = 78;
        data[363] = 98;
        data[364] = 67;
        data[365] = -68;
        data[366] = -73;
        data[367] = 49;
        data[368] = 106;
        data[369] = -47;
        data[370] = 37;
        data[371] = 87;
        data[372] = 94;
        data[373] = 53;
        data[374] = 21;
        data[375] = -58;
        data[376] = -127;
        data[377] = -28;
        data[378] = -23;
        data[379] = -30;
        data[380] = -65;
        data[381] = -20;
        data[382] = 17;
        data[383] = 21;
        data[384] = -100;
        data[385] = -86;
        data[386] = 1;
        data[387] = 39;
        data[388] = -59;
        data[389] = 60;
        data[390] = 88;
        data[391] = 14;
        data[392] = 9;
        data[393] = -65;
        data[394] = -74;
        data[395] = 5;
        data[396] = 37;
        data[397] = -67;
        data[398] = -50;
        data[399] = 69;
        data[400] = -96;
        data[401] = -127;
        data[402] = -35;
        data[403] = 110;
        data[404] = -6;
        data[405] = 54;
        data[406] = 7;
        data[407] = -95;
        data[408] = -9;
        data[409] = -103;
        data[410] = 29;
        data[411] = 7;
        data[412] = 115;
        data[413] = -34;
        data[414] = 64;
        data[415] = -128;
        data[416] = -67;
        data[417] = -57;
        data[418] = -114;
        data[419] = -64;
        data[420] = -99;
        data[421] = -43;
        data[422] = 40;
        data[423] = -4;
        data[424] = -118;
        data[425] = -28;
        data[426] = -40;
        data[427] = 46;
        data[428] = -38;
        data[429] = -121;
        data[430] = 60;
        data[431] = 17;
        data[432] = -127;
        data[433] = 45;
        data[434] = -76;
        data[435] = -10;
        data[436] = 108;
        data[437] = 61;
        data[438] = 114;
        data[439] = 28;
        data[440] = 96;
        data[441] = 109;
        data[442] = 42;
        data[443] = -2;
        data[444] = -53;
        data[445] = -42;
        data[446] = 58;
        data[447] = 9;
        data[448] = 69;
        data[449] = -122;
        data[450] = 82;
        data[451] = 73;
        data[452] = -14;
        data[453] = -124;
        data[454] = 60;
        data[455] = 84;
        data[456] = 65;
        data[457] = 100;
        data[458] = -8;
        data[459] = 82;
        data[460] = 98;
        data[461] = 28;
        data[462] = 95;
        data[463] = 57;
        data[464] = -90;
        data[465] = -104;
        data[466] = -89;
        data[467] = -80;
        data[468] = -124;
        data[469] = -53;
        data[470] = 105;
        data[471] = -49;
        data[472] = -76;
        data[473] = 94;
        data[474] = -88;
        data[475] = -3;
        data[476] = 124;
        data[477] = -11;
        data[478] = -16;
        data[479] = -29;
        data[480] = -53;
        data[481] = 62;
        data[482] = 35;
        data[483] = 88;
        data[484] = -83;
        data[485] = 92;
        data[486] = -62;
        data[487] = 90;
        data[488] = -48;
        data[489] = -56;
        data[490] = -110;
        data[491] = -41;
        data[492] = -71;
        data[493] = 66;
        data[494] = 104;
        data[495] = -42;
        data[496] = -65;
        data[497] = -124;
        data[498] = 117;
        data[499] = 71;
        data[500] = 56;
        data[501] = -125;
        data[502] = -93;
        data[503] = 49;
        data[504] = 55;
        data[505] = -9;
        data[506] = -127;
        data[507] = -58;
        data[508] = -1;
        data[509] = -18;
        data[510] = -84;
        data[511] = -18;
        data[512] = 32;
        data[513] = -111;
        data[514] = 26;
        data[515] = -118;
        data[516] = 111;
        data[517] = 93;
        data[518] = -112;
        data[519] = 121;
        data[520] = 65;
        data[521] = -118;
        data[522] = 113;
        data[523] = 52;
        data[524] = -6;
        data[525] = -120;
        data[526] = 74;
        data[527] = 59;
        data[528] = -123;
        data[529] = 20;
        data[530] = -62;
        data[531] = 90;
        data[532] = -80;
        data[533] = 100;
        data[534] = 62;
        data[535] = -7;
        data[536] = -30;
        data[537] = -61;
        data[538] = 63;
        data[539] = -17;
        data[540] = 124;
        data[541] = 86;
        data[542] = 7;
        data[543] = -34;
        data[544] = 52;
        data[545] = 88;
        data[546] = -105;
        data[547] = -46;
        data[548] = 15;
        data[549] = 76;
        data[550] = 30;
        data[551] = 86;
        data[552] = 96;
        data[553] = 66;
        data[554] = -65;
        data[555] = 99;
        data[556] = -4;
        data[557] = 8;
        data[558] = -116;
        data[559] = -9;
        data[560] = 79;
        data[561] = 77;
        data[562] = -48;
        data[563] = 114;
        data[564] = -122;
        data[565] = 111;
        data[566] = -57;
        data[567] = 125;
        data[568] = 19;
        data[569] = -50;
        data[570] = -117;
        data[571] = 123;
        data[572] = -85;
        data[573] = -59;
        data[574] = 21;
        data[575] = 55;
        data[576] = -104;
        data[577] = 37;
        data[578] = -35;
        data[579] = -45;
        data[580] = -82;
        data[581] = -116;
        data[582] = 24;
        data[583] = -29;
        data[584] = -118;
        data[585] = -63;
        data[586] = -72;
        data[587] = -115;
        data[588] = 68;
        data[589] = 61;
        data[590] = 102;
        data[591] = -87;
        data[592] = -114;
        data[593] = 63;
        data[594] = -92;
        data[595] = -25;
        data[596] = 34;
        data[597] = -118;
        data[598] = 125;
        data[599] = 92;
        data[600] = -121;
        data[601] = 122;
        data[602] = -50;
        data[603] = -52;
        data[604] = -2;
        data[605] = 97;
        data[606] = -127;
        data[607] = 33;
        data[608] = -94;
        data[609] = -91;
        data[610] = -48;
        data[611] = 5;
        data[612] = 42;
        data[613] = 14;
        data[614] = 39;
        data[615] = -50;
        data[616] = -56;
        data[617] = 57;
        data[618] = -14;
        data[619] = -11;
        data[620] = -31;
        data[621] = 42;
        data[622] = -44;
        data[623] = -112;
        data[624] = 37;
        data[625] = 67;
        data[626] = -54;
        data[627] = 89;
        data[628] = -106;
        data[629] = -81;
        data[630] = 78;
        data[631] = -29;
        data[632] = 17;
        data[633] = -126;
        data[634] = 89;
        data[635] = 117;
        data[636] = 91;
        data[637] = -52;
        data[638] = -43;
        data[639] = 100;
        data[640] = -76;
        data[641] = 22;
        data[642] = -71;
        data[643] = -119;
        data[644] = -71;
        data[645] = 65;
        data[646] = 104;
        data[647] = -111;
        data[648] = 14;
        data[649] = -115;
        data[650] = -5;
        data[651] = -20;
        data[652] = 94;
        data[653] = -38;
        data[654] = -127;
        data[655] = 43;
        data[656] = -64;
        data[657] = -20;
        data[658] = -95;
        data[659] = -71;
        data[660] = -52;
        data[661] = -119;
        data[662] = 54;
        data[663] = -42;
        data[664] = 102;
        data[665] = 66;
        data[666] = 39;
        data[667] = -46;
        data[668] = -47;
        data[669] = -69;
        data[670] = -24;
        data[671] = 118;
        data[672] = 113;
        data[673] = 63;
        data[674] = -115;
        data[675] = 13;
        data[676] = -51;
        data[677] = -71;
        data[678] = 39;
        data[679] = -86;
        data[680] = 43;
        data[681] = 72;
        data[682] = -2;
        data[683] = 65;
        data[684] = -69;
        data[685] = -17;
        data[686] = 40;
        data[687] = 19;
        data[688] = -18;
        data[689] = 25;
        data[690] = 30;
        data[691] = 8;
        data[692] = 62;
        data[693] = -3;
        data[694] = -79;
        data[695] = 112;
        data[696] = -119;
        data[697] = -23;
        data[698] = 86;
        data[699] = -82;
        data[700] = -123;
        data[701] = -8;
        data[702] = 46;
        data[703] = -116;
        data[704] = 13;
        data[705] = -91;
        data[706] = -79;
        data[707] = -11;
        data[708] = -58;
        data[709] = 48;
        data[710] = 31;
        data[711] = -107;
        data[712] = 59;
        data[713] = -103;
        data[714] = -80;
        data[715] = -35;
        data[716] = -113;
        data[717] = -116;
        data[718] = -37;
        data[719] = 111;
        data[720] = 46;
        data[721] = -22;
        data[722] = -97;
        data[723] = -78;
        data[724] = -42;
        data[725] = 89;
        data[726] = -49;
        data[727] = 3;
        data[728] = 118;
        data[729] = 119;
        data[730] = -89;
        data[731] = -83;
        data[732] = -94;
        data[733] = 115;
        data[734] = -119;
        data[735] = -77;
        data[736] = -10;
        data[737] = -127;
        data[738] = 58;
        data[739] = -44;
        data[740] = 100;
        data[741] = 92;
        data[742] = -7;
        data[743] = 48;
        data[744] = 18;
        data[745] = 22;
        data[746] = 51;
        data[747] = -79;
        data[748] = 72;
        data[749] = 52;
        data[750] = 9;
        data[751] = -90;
        data[752] = -36;
        data[753] = 33;
        data[754] = -63;
        data[755] = 91;
        data[756] = 74;
        data[757] = -54;
        data[758] = -51;
        data[759] = 34;
        data[760] = 36;
        data[761] = 86;
        data[762] = -86;
        data[763] = -41;
        data[764] = 46;
        data[765] = 45;
        data[766] = 55;
        data[767] = -57;
        data[768] = 72;
        data[769] = 102;
        data[770] = -67;
        data[771] = 113;
        data[772] = 25;
        data[773] = 78;
        data[774] = 9;
        data[775] = -77;
        data[776] = 27;
        data[777] = 112;
        data[778] = 35;
        data[779] = -102;
        data[780] = -50;
        data[781] = 0;
        data[782] = -75;
        data[783] = -115;
        data[784] = 39;
        data[785] = -4;
        data[786] = 126;
        data[787] = -58;
        data[788] = 61;
        data[789] = -22;
        data[790] = -84;
        data[791] = -103;
        data[792] = -62;
        data[793] = -9;
        data[794] = 76;
        data[795] = 80;
        data[796] = 80;
        data[797] = -112;
        data[798] = 47;
        data[799] = -69;
        data[800] = -65;
        data[801] = -57;
        data[802] = 23;
        data[803] = -46;
        data[804] = 50;
        data[805] = -115;
        data[806] = -16;
        data[807] = 47;
        data[808] = -70;
        data[809] = 49;
        data[810] = -83;
        data[811] = -4;
        data[812] = -35;
        data[813] = 65;
        data[814] = 90;
        data[815] = -118;
        data[816] = 92;
        data[817] = -83;
        data[818] = 120;
        data[819] = 27;
        data[820] = -66;
        data[821] = 8;
        data[822] = -57;
        data[823] = 10;
        data[824] = 95;
        data[825] = -112;
        data[826] = -83;
        data[827] = -107;
        data[828] = -93;
        data[829] = 26;
        data[830] = -46;
        data[831] = -122;
        data[832] = -118;
        data[833] = 78;
        data[834] = -35;
        data[835] = 70;
        data[836] = 112;
        data[837] = 52;
        data[838] = -37;
        data[839] = 84;
        data[840] = 19;
        data[841] = 69;
        data[842] = 83;
        data[843] = -34;
        data[844] = -84;
        data[845] = 30;
        data[846] = 90;
        data[847] = 49;
        data[848] = -36;
        data[849] = 48;
        data[850] = -39;
        data[851] = -60;
        data[852] = -121;
        data[853] = -37;
        data[854] = 97;
        data[855] = 76;
        data[856] = -104;
        data[857] = -84;
        data[858] = 118;
        data[859] = -72;
        data[860] = 91;
        data[861] = -74;
        data[862] = -44;
        data[863] = -95;
        data[864] = -26;
        data[865] = -63;
        data[866] = 127;
        data[867] = 44;
        data[868] = -111;
        data[869] = -58;
        data[870] = 3;
        data[871] = -28;
        data[872] = -89;
        data[873] = 58;
        data[874] = 10;
        data[875] = 30;
        data[876] = 119;
        data[877] = 58;
        data[878] = -121;
        data[879] = 125;
        data[880] = -29;
        data[881] = -116;
        data[882] = 81;
        data[883] = 57;
        data[884] = -2;
        data[885] = -24;
        data[886] = -23;
        data[887] = 122;
        data[888] = -11;
        data[889] = -42;
        data[890] = -35;
        data[891] = 111;
        data[892] = -35;
        data[893] = -51;
        data[894] = 114;
        data[895] = -98;
        data[896] = -91;
        data[897] = 31;
        data[898] = -28;
        data[899] = 117;
        data[900] = 25;
        data[901] = -45;
        data[902] = 6;
        data[903] = 74;
        data[904] = -2;
        data[905] = 85;
        data[906] = -89;
        data[907] = -44;
        data[908] = -74;
        data[909] = -16;
        data[910] = -50;
        data[911] = -48;
        data[912] = 127;
        data[913] = -75;
        data[914] = -62;
        data[915] = -95;
        data[916] = 26;
        data[917] = -33;
        data[918] = -59;
        data[919] = -116;
        data[920] = -70;
        data[921] = -108;
        data[922] = -6;
        data[923] = -4;
        data[924] = -14;
        data[925] = -82;
        data[926] = 39;
        data[927] = 13;
        data[928] = -72;
        data[929] = 72;
        data[930] = -14;
        data[931] = 14;
        data[932] = -23;
        data[933] = -109;
        data[934] = 97;
        data[935] = -125;
        data[936] = -14;
        data[937] = 62;
        data[938] = -75;
        data[939] = -55;
        data[940] = 34;
        data[941] = -112;
        data[942] = 92;
        data[943] = -56;
        data[944] = 91;
        data[945] = -65;
        data[946] = 59;
        data[947] = -20;
        data[948] = -8;
        data[949] = -24;
        data[950] = -110;
        data[951] = 42;
        data[952] = -6;
        data[953] = -14;
        data[954] = 13;
        data[955] = 76;
        data[956] = 34;
        data[957] = 52;
        data[958] = 64;
        data[959] = 23;
        data[960] = 90;
        data[961] = -82;
        data[962] = 44;
        data[963] = 126;
        data[964] = 12;
        data[965] = -46;
        data[966] = 72;
        data[967] = -68;
        data[968] = 9;
        data[969] = -38;
        data[970] = 121;
        data[971] = 109;
        data[972] = 112;
        data[973] = -121;
        data[974] = -46;
        data[975] = -94;
        data[976] = 32;
        data[977] = -24;
        data[978] = 86;
        data[979] = -105;
        data[980] = 94;
        data[981] = 30;
        data[982] = 65;
        data[983] = 64;
        data[984] = -43;
        data[985] = 73;
        data[986] = -68;
        data[987] = -119;
        data[988] = -65;
        data[989] = -60;
        data[990] = 79;
        data[991] = 39;
        data[992] = -127;
        data[993] = 89;
        data[994] = -100;
        data[995] = 0;
        data[996] = -72;
        data[997] = -36;
        data[998] = 77;
        data[999] = -19;
        data[1000] = -89;
        data[1001] = -97;
        data[1002] = 97;
        data[1003] = -124;
        data[1004] = -59;
        data[1005] = 36;
        data[1006] = -96;
        data[1007] = 9;
        data[1008] = -35;
        data[1009] = -122;
        data[1010] = -34;
        data[1011] = 122;
        data[1012] = -118;
        data[1013] = -121;
        data[1014] = 24;
        data[1015] = -5;
        data[1016] = -67;
        data[1017] = -4;
        data[1018] = 96;
        data[1019] = 18;
        data[1020] = 67;
        data[1021] = -117;
        data[1022] = -111;
        data[1023] = -103;
        data[1024] = 78;
        data[1025] = -60;
        data[1026] = 115;
        data[1027] = -10;
        data[1028] = 121;
        data[1029] = -73;
        data[1030] = 28;
        data[1031] = -103;
        data[1032] = -8;
        data[1033] = -24;
        data[1034] = -95;
        data[1035] = -12;
        data[1036] = 109;
        data[1037] = 26;
        data[1038] = 19;
        data[1039] = 52;
        data[1040] = -8;
        data[1041] = 121;
        data[1042] = -123;
        data[1043] = 17;
        data[1044] = -31;
        data[1045] = -68;
        data[1046] = 60;
        data[1047] = 26;
        data[1048] = 61;
        data[1049] = 79;
        data[1050] = -73;
        data[1051] = 56;
        data[1052] = 70;
        data[1053] = -29;
        data[1054] = -96;
        data[1055] = 46;
        data[1056] = 71;
        data[1057] = 70;
        data[1058] = 11;
        data[1059] = -85;
        data[1060] = 71;
        data[1061] = -16;
        data[1062] = 28;
        data[1063] = -89;
        data[1064] = 75;
        data[1065] = -123;
        data[1066] = -53;
        data[1067] = 0;
        data[1068] = -35;
        data[1069] = -11;
        data[1070] = -22;
        data[1071] = 51;
        data[1072] = -23;
        data[1073] = 93;
        data[1074] = -36;
        data[1075] = 106;
        data[1076] = 43;
        data[1077] = 41;
        data[1078] = -72;
        data[1079] = 92;
        data[1080] = 121;
        data[1081] = -20;
        data[1082] = -67;
        data[1083] = -98;
        data[1084] = -82;
        data[1085] = -81;
        data[1086] = -70;
        data[1087] = -76;
        data[1088] = 88;
        data[1089] = -87;
        data[1090] = 79;
        data[1091] = -65;
        data[1092] = 3;
        data[1093] = -15;
        data[1094] = -122;
        data[1095] = -38;
        data[1096] = -9;
        data[1097] = -49;
        data[1098] = 33;
        data[1099] = -66;
        data[1100] = -39;
        data[1101] = 21;
        data[1102] = 96;
        data[1103] = 71;
        data[1104] = -116;
        data[1105] = -4;
        data[1106] = -74;
        data[1107] = -38;
        data[1108] = 80;
        data[1109] = 98;
        data[1110] = 108;
        data[1111] = 19;
        data[1112] = 14;
        data[1113] = 127;
        data[1114] = -31;
        data[1115] = -63;
        data[1116] = 84;
        data[1117] = 49;
        data[1118] = 50;
        data[1119] = 71;
        data[1120] = 5;
        data[1121] = 42;
        data[1122] = 95;
        data[1123] = -46;
        data[1124] = -7;
        data[1125] = -52;
        data[1126] = 75;
        data[1127] = 122;
        data[1128] = 83;
        data[1129] = 11;
        data[1130] = 111;
        data[1131] = 53;
        data[1132] = -15;
        data[1133] = 107;
        data[1134] = 77;
        data[1135] = -87;
        data[1136] = -49;
        data[1137] = 0;
        data[1138] = 58;
        data[1139] = 113;
        data[1140] = -93;
        data[1141] = -123;
        data[1142] = -92;
        data[1143] = -38;
        data[1144] = -25;
        data[1145] = -84;
        data[1146] = -58;
        data[1147] = -89;
        data[1148] = 113;
        data[1149] = -27;
        data[1150] = 42;
        data[1151] = -19;
        data[1152] = 36;
        data[1153] = 93;
        data[1154] = 94;
        data[1155] = -117;
        data[1156] = 32;
        data[1157] = -42;
        data[1158] = 113;
        data[1159] = 27;
        data[1160] = -65;
        data[1161] = -124;
        data[1162] = 49;
        data[1163] = 21;
        data[1164] = 111;
        data[1165] = 85;
        data[1166] = 71;
        data[1167] = -81;
        data[1168] = -59;
        data[1169] = 16;
        data[1170] = -5;
        data[1171] = 60;
        data[1172] = -56;
        data[1173] = -80;
        data[1174] = -88;
        data[1175] = 97;
        data[1176] = -86;
        data[1177] = -98;
        data[1178] = -115;
        data[1179] = 12;
        data[1180] = -21;
        data[1181] = 98;
        data[1182] = 78;
        data[1183] = 19;
        data[1184] = 47;
        data[1185] = 14;
        data[1186] = 112;
        data[1187] = -88;
        data[1188] = 97;
        data[1189] = -52;
        data[1190] = -90;
        data[1191] = 23;
        data[1192] = -75;
        data[1193] = 101;
        data[1194] = -38;
        data[1195] = -101;
        data[1196] = 115;
        data[1197] = 35;
        data[1198] = 13;
        data[1199] = -38;
        data[1200] = -72;
        data[1201] = 100;
        data[1202] = 79;
    }
}
