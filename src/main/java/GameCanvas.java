/*
 * Runs a MIDP game screen in two phases: a timed splash that decrypts an embedded blob and shows
 * the logo image it holds, then a frame-driven state machine in process that draws menus, level
 * loading, the scrolling tile view and dialogs. The constructor calls loadData, and run() counts
 * 32 shown frames of 64 ms before it sets started and calls startMidlet; openResource, now and
 * currentDisplayable return null or 0 until then. init fills the static image, text, sprite, font
 * and sound tables that every later state reads. States share static scratch rectangles and one
 * text box, and most transitions go through changeState, which resets selection and touch zones
 * before the new state's first frame.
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
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

/**
 * Implements Runnable only for the splash loop in run(); start() launches that loop on a new
 * thread.
 */
public final class GameCanvas extends Canvas implements Runnable {

    /**
     * Number of image slots, read from /res/cfg; images has this length and loadStep walks the
     * slots in order.
     */
    static int imageCount;
    static Image[] images;
    /**
     * Filled by c.a from cfg with imageCount * levelCount entries and tested by c.a at index k *
     * levelCount + level, so with 5 levels image 3 of level 2 is entry 17.
     */
    static int[] imageFlags;
    private static int spriteDefCount;
    /**
     * Filled by loadSpriteDefs after readFonts has already been handed the array, so fonts are
     * bound to their entries later in init.
     */
    static j[] spriteDefs;
    private static String[] texts;
    /**
     * Scratch for loadTexts; a text entry longer than 256 chars throws and ends init's loading
     * early.
     */
    private static char[] charBuf = new char[256];
    static int levelCount;
    /**
     * Stays -1 until a level is chosen; loadStep's step 0 reads it as the level being left, not
     * the one being loaded.
     */
    static int levelIndex = -1;
    /**
     * Highest finished level from record "pk1", or -1 when the record read returns 0 bytes; it
     * caps how many levels state 6 lists.
     */
    private static int maxLevel;
    static h menu;
    private static Image splashImage;
    /**
     * Only byte 0 is written and read, holding maxLevel as a byte.
     */
    private static byte[] recordBuf = new byte[4];
    static f[] fonts;
    static int state;
    /**
     * Incremented once per process call and reused by states: loading progress in state 5, scroll
     * delay in state 14, arrow blink in state 4.
     */
    private static int tick;
    /**
     * Set by changeState for states 9, 10 and 14 to the state that was active when they were
     * entered.
     */
    private static int returnState;
    /**
     * When true, the next drawList, drawTextPage or drawMessage call rebuilds textBox contents
     * before drawing.
     */
    private static boolean redraw;
    private static int selection;
    private static int optionCount;
    /**
     * Each pair is a MIDP key code (50, 56, 52, 54, 53 are Canvas.KEY_NUM2, 8, 4, 6, 5) and the
     * code init registers for it with e.a.
     */
    private static int[][] keyMap = new int[][] { { 50, 16384 }, { 56, 16385 }, { 52, 16386 }, { 54, 16387 },
            { 53, 16388 } };
    private static boolean soundOn;
    private static Player[] players;
    private static byte[][] soundData;
    private static int currentSound;
    /**
     * Byte lengths of the sounds in file order; loadSounds reads exactly these counts, so a file
     * declaring more than four sounds throws there.
     */
    private static int[] soundSizes = new int[] { 8192, 435, 86, 2538 };
    /**
     * Row 0 feeds drawFrame, row 1 the dialog box in state 7; row 2 is not read in this class.
     */
    public static int[][] layouts = new int[][] { { 5, 10, 6, 8, 11, 9, 12, 13, 14 },
            { 29, 33, 30, 31, 33, 32, 34, 34, 14 }, { 35, 36, 37, 38 } };
    /**
     * Six-int rectangles reused every frame; the first four are handled as x, y, width and height
     * by drawFrame and the bar in state 5.
     */
    private static int[] rectA = new int[6];
    static int[] rectB = new int[6];
    /**
     * Rows of six-short groups, each ending in a code from the same 16384-based range as keyMap;
     * changeState picks row 0 for message states, 1 for the main menu, 2 for lists and pages and 3
     * for play.
     */
    private static short[][] touchZones = new short[][] {
            { 514, 0, -30, 30, 0, 16389, 4626, -30, -30, 0, 0, 16390 },
            { 12850, -65, -23, -35, 0, 16386, 12850, 35, -23, 65, 0, 16387, 12850, -35, -23, 35, 0, 16388 },
            { 514, 0, -30, 50, 0, 16389, 4626, -50, -30, 0, 0, 16390 },
            { 514, 0, -30, 30, 0, 16389 } };
    /**
     * Dialog state set by openDialog and cleared by closeDialog; dialogIndex steps through
     * i.S[dialogSection] three entries at a time.
     */
    private static boolean dialogOpen;
    private static i dialogOwner;
    private static int dialogSection;
    private static int dialogIndex;
    private static boolean dialogFlip;
    /**
     * Dialog frame rectangle; index 5 holds the box height measured up from the bottom edge at
     * index 3.
     */
    private static int[] dialogRect = new int[6];
    /**
     * One text box shared by lists, pages, messages and dialogs; each user resizes and refills it
     * before drawing.
     */
    private static a textBox;
    /**
     * Twenty entries, each first filled by loadData as the decimal text of a 4-byte value, then
     * passed once through decodeString by paint.
     */
    private static String[] strings;
    /**
     * Holds ciphertext until loadData replaces it with the decrypted bytes and then sets it to
     * null.
     */
    private static byte[] blob;
    private int paintCount = 0;
    /**
     * 0 during the splash; enable raises it to 1, which unlocks openResource, now and
     * currentDisplayable.
     */
    private static int started;
    /**
     * check9, check10 and check16 are compared by the checkEntry methods with hashString of the
     * matching decoded string minus elapsed.
     */
    private static int check0;
    private static long check1;
    private static int check2;
    private static long check3;
    private static int check4;
    private static long check5;
    private static int check6;
    private static long check7;
    private static int check8;
    private static long check9;
    private static int check10;
    private static long check11;
    private static int check12;
    private static long check13;
    private static int check14;
    private static long check15;
    private static int check16;
    private static long check17;
    private static int check18;
    private static long check19;

    static {
        // Sizes strings to 20 entries because loadData reads 20 four-byte values, 80 bytes, before
        // the image data.
        strings = new String[20];

        check0 = -1874924638;
        check1 = -639770874L;
        check2 = -1882539868;
        check3 = -1905196879L;
        check4 = 521513640;
        check5 = 2096999213L;
        check6 = -1962140332;
        check7 = 464155345L;
        check8 = 1779230842;
        check9 = 1304850268L;
        check10 = 1779230842;
        check11 = -1867857405L;
        check12 = -163749453;
        check13 = 163930757L;
        check14 = 19526;
        check15 = 1478862808L;
        check16 = 464155345;
        check17 = 2016421267L;
        check18 = 36772585;
        check19 = 1491521540L;
        started = 0;

        // Encrypted payload: check values followed by the splash logo image
        blob = new byte[] {
                2, -82, -102, 33, -62, 59, 117, -122, 86, -95, -109, -53, -93, 119, 19, -73, 89, -118, -107, -128,
                56, 112, 43, -121, 35, 33, -23, -5, 109, 107, 91, -48, -37, 113, 18, 18, 39, -98, 52, 115,
                51, 121, 8, 109, 24, 76, -84, -47, -34, 44, -71, -34, -77, -4, -118, -41, -5, -115, 89, -24,
                53, 123, -90, -32, -33, 0, -64, -59, 20, 12, 6, -104, -128, -26, -9, 51, -55, -88, -19, -74,
                -8, 113, -67, -63, -20, -27, -13, -88, -48, 58, -108, 86, 87, -124, 123, 114, -81, 59, 76, 54,
                -13, 104, -91, 76, 105, -51, 74, 113, -127, -39, -32, -56, -32, 121, -27, -58, 108, -85, -92, -100,
                -93, 115, 74, 85, 6, -51, 118, 6, -93, 96, 59, 111, -11, -19, 39, 75, 108, -44, -122, -17,
                -12, -92, -75, 83, 55, 13, -106, 75, -15, -30, -122, -123, 64, 100, -78, 4, -126, 18, 59, 42,
                -23, 49, 96, 110, -3, -6, -1, 114, 42, -115, -98, -110, -125, 52, -108, -71, -33, -2, -40, 59,
                83, -2, -69, -38, 19, 1, 41, -5, 32, -63, 94, 90, -121, 125, 106, -50, 76, 14, -46, -46,
                -54, -111, 96, 9, -99, 125, -13, 69, 87, -67, 70, 95, -28, 112, -31, 120, -106, -116, 43, 5,
                -121, -118, 98, 8, -3, -93, -44, -111, -11, 80, -123, -105, -126, -115, -108, 19, 87, 59, 118, 121,
                -6, -27, -90, -120, 51, 87, -65, -34, 119, 35, 94, 72, 46, -105, 117, -26, -41, 46, 116, -117,
                -28, -33, -82, -21, 90, 94, 61, 59, 111, 24, 65, 58, 75, -90, -98, -17, 63, -9, -48, -103,
                26, -123, 64, -49, -28, -49, -92, 84, 56, -43, -76, -7, -72, 15, 57, -4, 57, -97, 105, -18,
                -95, -27, 114, -85, -31, 16, -48, -88, -85, 13, -82, -42, -11, 97, -51, -79, 68, 52, 78, -106,
                113, 33, 96, 84, 95, 89, 98, -122, 51, -32, -109, 21, -117, -99, 61, 21, 74, 51, 105, 63,
                -100, -100, -89, 58, -63, 126, 105, -107, -65, -6, 85, -41, -76, -126, -81, -124, -114, -52, -104, 30,
                16, -57, 76, 91, -106, 37, 80, 109, 127, 13, -104, -7, -16, -82, -81, -8, 81, 73, -128, -9,
                79, 45, 24, 91, -116, 97, -35, -4, -8, 76, 95, 108, -38, -49, -7, 127, 30, -114, -23, -50,
                -12, -123, -106, 74, 123, -121, 102, 29, 51, -37, -13, 48, -128, -20, -31, 112, -49, 127, -78, -112,
                72, 82, 102, -113, -20, 92, 4, 33, 121, 41, -13, -72, -72, 76, -11, -24, 110, 80, 84, -26,
                -31, 8, 125, -78, 78, -124, -104, -42, 23, -113, -13, -96, -95, -30, 43, 52, 79, -93, -114, 93,
                -42, -11, -79, 87, -26, 48, 24, 22, -76, 16, -15, -27, 106, 124, -111, -63, 68, 108, -42, 89,
                -92, 77, -18, 98, 69, -78, 3, 41, 9, -40, 31, -17, 120, 98, 95, -14, 75, -100, 12, -48,
                -71, -100, -65, -94, 20, 18, -97, -28, -45, 36, 34, -100, -80, 95, 122, 46, 74, 72, -60, -4,
                43, 17, -25, -66, -73, -39, 70, -112, -39, -48, 119, -108, -16, 28, 70, -122, -101, -30, -60, -33,
                90, 40, 6, -100, 84, -64, -51, 38, -106, 15, 96, 16, 2, -57, -118, -54, -23, 5, 77, -7,
                100, -106, 40, -123, 119, 32, 2, -16, 23, -53, 34, 60, 19, -73, 41, 40, -35, 46, 103, 34,
                -53, -37, -74, 70, 0, -17, 11, 71, 63, -75, 27, -81, -103, 32, -88, 10, 95, -9, 104, 7,
                -108, 101, 118, 19, 50, -4, 81, 54, -73, 4, -13, 69, 72, 104, -72, 49, -89, -1, 14, 64,
                -62, -16, -102, -53, -95, -44, -19, 87, -44, 26, 51, -5, -89, 24, 75, 65, -6, 43, 38, -29,
                -12, -61, 42, 107, -90, -31, 71, -29, -124, 127, 0, -115, 53, 27, 86, -21, -82, -25, -15, 59,
                65, 39, -40, -11, 65, -62, -29, 23, -75, 20, -2, 33, -49, -94, 99, 100, 80, -33, 31, 85,
                -100, 41, 99, 117, -105, -127, -111, 51, 17, 40, -46, -42, -12, 26, -77, -65, 115, 79, 29, -3,
                85, -42, -122, 93, -21, 106, 7, 45, -50, -56, -1, -26, -5, 114, 121, -13, 125, 10, 73, 8,
                100, -122, -68, 109, -44, -14, -102, 99, 51, 92, -62, 78, 108, -106, -19, 41, 122, 27, -97, -97,
                105, -37, -44, 27, -30, -65, -57, -54, 3, 112, -54, -52, -29, -11, 110, 108, -9, 99, -108, 14,
                -100, 55, -87, -120, -16, -86, 69, -11, -111, 110, -20, 93, -25, 84, 40, -122, 62, -115, 56, -54,
                24, -8, -53, 125, 82, 67, -20, 30, 125, 31, 116, 102, 2, -85, 13, -42, -92, 92, 25, -51,
                114, -79, -26, 11, -63, -56, -20, -100, 74, -30, -39, -49, 69, 95, -83, 65, 99, -121, -106, -27,
                95, 92, 40, -77, -19, 50, -113, 0, 62, 62, 106, 97, -116, 20, 62, 55, 78, -14, 97, 78,
                40, 64, -122, -41, -87, 75, -85, 8, 24, -91, 44, -11, 102, 60, 15, 28, -79, 79, 106, 90,
                -105, -66, 61, 56, -105, -53, -127, 10, 86, 15, -37, 29, 55, -128, -126, 75, -18, 9, -118, -28,
                -108, 38, -94, -87, 80, -47, 123, 116, 109, -127, 108, 10, 1, -112, 10, 0, 122, 24, 62, 15,
                -45, 96, -11, 123, 70, -121, -52, -43, -80, -59, 1, -114, 79, -120, 11, -22, 122, -1, 60, 21,
                57, -81, 66, 81, -128, 54, 52, 6, 95, -25, -26, 79, -77, -5, 96, 92, 2, -46, 47, 32,
                26, 64, -16, -107, 54, 14, -123, -45, -118, 66, 64, -20, -5, 47, -121, 8, -86, 33, 14, 17,
                -56, -9, -77, -75, -119, 109, 81, 65, 8, -71, -1, -7, 32, -92, 120, -37, 86, 15, -78, -88,
                66, -68, 69, 108, 26, 47, 49, -4, -117, 17, 22, -114, 28, 0, 90, 126, 44, -26, -64, 82,
                38, 99, 1, 41, -70, -55, -55, 111, -82, 61, -30, 93, -12, -74, -106, -51, -29, 81, 100, -122,
                -57, -11, 0, 69, -69, 17, -15, 42, 114, -123, 125, -102, -108, -26, -76, -104, -116, 20, 120, -88,
                -72, 28, -83, 46, -127, -44, -72, -80, -22, -64, -7, 63, 26, 77, 53, 117, 54, 59, 110, 57,
                69, 45, 38, 13, 68, 40, 83, 114, 37, -7, 63, 78, -88, 75, -44, -118, -80, 98, -71, -41,
                -84, 41, -81, -69, 61, -55, -79, 92, -29, 100, -55, 90, 11, -23, -91, 108, 44, -96, 98, 125,
                -83, 11, 62, 60, -68, -35, 72, 8, 61, -99, -52, -120, 67, -45, -28, -107, -25, 21, 49, -107,
                -65, 61, -109, -81, -69, -89, 67, 22, 32, 0, 93, -20, 124, -66, -18, -24, 34, 52, -114, 58,
                -61, -75, 80, -88, -36, 110, 38, -32, 50, 1, 50, 58, 26, 115, -21, 66, -11, -47, 48, 41,
                21, -107, 49, -8, 17, 67, -42, 21, -4, 10, 64, -36, -53, -25, -113, 14, 107, 111, 82, 64,
                -37, -55, 125, 54, -79, -40, -69, -19, -106, 58, -122, -23, -69, -127, -117, 59, -120, -127, -27, -40,
                37, 57, 91 };
    }

    /**
     * Sets no fields; the static midlet keeps whatever a GameCanvas(MIDlet) call stored.
     */
    public GameCanvas() {
    }

    /**
     * Casts the stored MIDlet to CMidlet, so it fails if the MIDlet passed to the constructor is
     * another type; run() swallows that exception.
     */
    public void startMidlet() throws Exception {
        ((CMidlet) midlet)._a_a();
        ((CMidlet) midlet)._b_b();
    }

    /**
     * Must run after the splash has set started, since openResource returns null before that and
     * the cfg read would then fail. Order matters: cfg counts size the arrays that loadTexts,
     * loadSpriteDefs and the font binding fill.
     */
    public final void init() {
        e.a(touchZones);
        // The returned byte count decides the default: 0 means no record yet and maxLevel becomes
        // -1.
        int readCount = e.a("pk1", false, 1, recordBuf, 0, 0);
        maxLevel = readCount == 0 ? -1 : recordBuf[0];

        int screenW = e.b;
        int screenH = e.c_2;

        // Back buffer rounded to whole 16px tiles with at least one spare tile
        d.q = (screenW & 0xF) == 0 ? screenW + 16 : ((screenW >> 4) + 2) << 4;
        // Same rounding as the width: 240 becomes 256, 176 becomes 192 and 130 becomes (8 + 2) *
        // 16 = 160.
        d.r = (screenH & 0xF) == 0 ? screenH + 16 : ((screenH >> 4) + 2) << 4;

        // Buffer size in 16-pixel tiles, e.g. 256 gives 16.
        d.s = d.q >> 4;
        d.t = d.r >> 4;
        // The back buffer is drawn with wrap-around in state 7, so its size must exceed the window
        // as computed above.
        d.o = Image.createImage(d.q, d.r);
        d.p = d.o.getGraphics();

        d.f = screenW;
        d.g_2 = screenH;

        // h.c(40, 10) runs before the 40 i objects are handed to h.a at indices 0 to 39.
        h.c(40, 10);
        for (int i = 0; i < 40; i++) {
            h.a(i, new i());
        }

        // Registers every keyMap pair with e.a, index by index.
        for (int i = 0; i < keyMap.length; i++) {
            e.a(i, keyMap[i]);
        }

        try {
            Class cls = getClass();
            String resPath = "/res/cfg";

            DataInputStream dis = new DataInputStream(openResource(cls, resPath));

            // Counts are read as signed bytes, so values above 127 come out negative and the array
            // creation throws.
            spriteDefCount = dis.readByte();
            spriteDefs = new j[spriteDefCount];

            imageCount = dis.readByte();
            images = new Image[imageCount];

            levelCount = dis.readByte();
            // Reads imageCount * levelCount flag entries, one per image per level.
            imageFlags = c.a(dis, imageCount * levelCount);

            h.a(dis);
            c.a(dis);
            // Fonts are read here, while spriteDefs still has only null entries; they are bound at
            // the end of init.
            readFonts(dis);

            dis.close();

            // These open their own resources after cfg is closed; the first exception skips
            // everything after it, including the font binding.
            loadTexts();
            loadSpriteDefs();
            loadSounds();

            // If cfg declared no fonts, fonts is null and this loop throws into the catch; state 4
            // checks for a null fonts array.
            for (int i = 0; i < fonts.length; i++) {
                // Binds each font to the sprite definition named by its b[0], then loads the image
                // that definition's a.a names.
                fonts[i].a(spriteDefs[fonts[i].b[0]]);
                loadImage(fonts[i].a.a);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Each entry is an unsigned 16-bit length followed by that many chars read with readChar.
     */
    private void loadTexts() throws IOException {
        Class cls = getClass();
        String resPath = "/res/t";

        DataInputStream dis = new DataInputStream(openResource(cls, resPath));
        int count = (dis.readShort() & 65535);
        texts = new String[count];
        for (int index = 0; index < count; index++) {
            int length = (dis.readShort() & 65535);
            for (int k = 0; k < length; k++) {
                charBuf[k] = dis.readChar();
            }
            texts[index] = new String(charBuf, 0, length);
        }
        dis.close();
    }

    private void loadSpriteDefs() throws IOException {
        Class cls = getClass();
        String resPath = "/res/a";

        DataInputStream dis = new DataInputStream(openResource(cls, resPath));

        for (int ind = 0; ind < spriteDefCount; ind++) {
            spriteDefs[ind] = new j();
            spriteDefs[ind].a(dis);
        }
        dis.close();
    }

    /**
     * Count is masked to 0–255; with 0 the fonts array is left null.
     */
    private static void readFonts(DataInputStream in) throws IOException {
        int count = in.readByte() & 0xFF;

        if (count > 0) {
            fonts = new f[count];
            for (int k = 0; k < count; k++) {
                fonts[k] = f.a(in, spriteDefs);
            }
        }
    }

    /**
     * Builds "/res/i" + index + ".png", e.g. index 5 reads "/res/i5.png"; slots 0 and 18 are never
     * loaded here, and a filled slot is kept.
     */
    public static void loadImage(final int index) {
        if (images[index] == null && index != 0 && index != 18) {
            String target = "/res/i";

            String num = String.valueOf(index);

            String ext = ".png";

            StringBuffer b = new StringBuffer(target);

            b.append(num);
            b.append(ext);

            images[index] = e.a(b.toString());
        }
    }

    /**
     * Clears only the slot; loadImage will read the file again on next use.
     */
    public static void unloadImage(final int index) {
        images[index] = null;
    }

    /**
     * Advances loading of a level by one step; returns the new progress (100 when done, 0 on failure).
     */
    private static int loadStep(final int level, final int progress) {
        // Progress schedule: 0 frees images, 10 onward loads one image per 4 units, and once past
        // the last image the map is read and 100 returned.
        try {
            // -1 runs every step in this call, for a load without frames.
            if (progress == -1) {
                // Each pass resumes at the returned value plus one, e.g. 0 returns 9, then 10
                // returns 13, then 14, until the map step returns 100 and the loop ends.
                for (int i = 0; i <= 100; i = loadStep(level, i) + 1) {
                }
                return 100;
            }
            if (progress == 0) {
                d.c();
                for (int k = 0; k < imageCount; ++k) {
                    // Uses levelIndex, the level loaded before, so images flagged for the old
                    // level are dropped before the new level's ones load.
                    if (c.a(imageFlags, k * levelCount + levelIndex)) {
                        images[k] = null;
                    }
                }
                System.gc();
                return 9;
            }
            // Image k is handled at progress 10 + 4k, e.g. with 12 images the range 10–57 covers
            // images 0–11.
            if (progress >= 10 && progress < 10 + (imageCount << 2)) {
                final int k = (progress - 10) >> 2;
                if (c.a(imageFlags, k * levelCount + level)) {
                    loadImage(k);
                }
                // Adds 3 here and process adds 1 to tick, so the next frame lands on the next
                // image's slot.
                return progress + 3;
            }
            // Progress 1–9 is returned unchanged, so each frame just moves it on by one.
            if (progress < 10 + (imageCount << 2)) {
                return progress;
            }

            // Resolves the map through String's class; the path is absolute, e.g. level 3 reads
            // "/res/l3".
            Class cls = "".getClass();

            String resPath = "/res/l";
            String levelStr = String.valueOf(level);

            StringBuffer b = new StringBuffer(resPath);
            b.append(levelStr);

            String mapPath = b.toString();

            DataInputStream dis = new DataInputStream(openResource(cls, mapPath));

            d.a(dis);
            dis.close();

            // levelIndex changes only after the map loads, so a failure leaves the previous value
            // for step 0 to read.
            levelIndex = level;
            return 100;
        } catch (Exception ex2) {
            return 0;
        }
    }

    /**
     * Handles one frame for the current state: reads codes through e.b, draws on g and may change
     * state; it always returns true.
     */
    public final boolean process(Graphics g) {

        tick++;
        switch (state) {

            // Creates the intro object and moves straight to state 1; there is no state 3 handler,
            // so that value draws nothing.
            case 0: {
                menu = h.b(11, 0, 0, 0);
                menu.b(e.d, e.e);
                state = 1;
                break;
            }

            // Draws the intro object each frame until its d_2 turns true, then restarts it with
            // menu.a(1, 15) for state 2.
            case 1: {
                e.c(16777215);

                b tGameObj = menu;
                Graphics graphics = g;
                tGameObj.b(graphics, 0, 0);

                if (menu.d_2) {
                    menu.b(e.d, e.e);
                    menu.a(1, 15);
                    state = 2;
                }

                break;
            }

            case 2: {
                e.c(16777215);

                b tGameObj = menu;
                Graphics graphics = g;
                tGameObj.b(graphics, 0, 0);

                // When the second phase ends, frees the image slot the object used and the object
                // itself, then asks about sound in state 15.
                if (menu.d_2) {
                    int anim = menu.a.a;
                    images[anim] = null;
                    menu.a(true);
                    menu = null;
                    System.gc();
                    changeState(15, 0);
                }

                break;
            }

            // Main menu with six entries; changeState(4) set optionCount and menu.
            case 4: {
                // Selection wraps: moving up from 0 gives 5, moving down from 5 gives 0.
                if (e.b(32768) || e.b(32770)) {
                    selection--;
                    if (selection < 0) {
                        selection = optionCount - 1;
                    }
                } else if (e.b(32769) || e.b(32771)) {
                    selection++;
                    if (selection >= optionCount) {
                        selection = 0;
                    }
                }
                Image img = splashImage;

                int imgX = 0;
                // Anchor 36 is Graphics.BOTTOM | LEFT, so the splash sits on the bottom edge.
                g.drawImage(img, imgX, e.c_2, 36);

                // Entry labels start at texts[13]; entry 2 also gets texts[19] or texts[20]
                // depending on soundOn.
                int textIdx = 13 + selection;
                String txt = texts[textIdx];

                if (selection == 2) {
                    int opt = soundOn ? 19 : 20;
                    txt = txt + texts[opt];
                }

                int strX = e.d;
                int strY = e.c_2 - 20;

                if (fonts == null) {
                    g.drawString(txt, strX, strY, 17);
                } else {
                    fonts[0].a(txt, g, strX, strY, 17);
                }

                // arrows move in and out every two frames
                int shift = ((tick & 3) > 1 ? 1 : -1) + 35;

                // The same frame 28 is drawn on both sides of the label, the left copy mirrored,
                // 34 or 36 px from the centre.
                menu.a.b(g, 28, e.d + shift, e.c_2 - 19, false);
                menu.a.b(g, 28, e.d - shift, e.c_2 - 19, true);

                if (e.b(32772)) {
                    switch (selection) {
                        case 0: {
                            // New game always starts at level 0 and shows the level intro first.
                            levelIndex = 0;
                            changeState(14, 0);
                            break;
                        }

                        case 1: {
                            changeState(6, 0);
                            break;
                        }

                        case 2:
                            // soundOn flips before playSound, whose first check would otherwise
                            // return at once.
                            soundOn = !soundOn;
                            boolean isOn = soundOn;

                            if (!isOn) {
                                stopSound();
                            } else {
                                playSound(0, -1);
                            }
                            break;

                        case 3: {
                            changeState(9, 0);
                            break;
                        }

                        case 4: {
                            changeState(10, 0);
                            break;
                        }

                        case 5: {
                            changeState(13, 0);
                            break;
                        }

                        default:
                            break;

                    }
                }
                break;

            }

            // Loading screen: each frame advances loadStep and draws a bar whose fill follows
            // tick.
            case 5: {
                // changeState(5) set tick to -1, so this first sees 0 and runs the image-freeing
                // step.
                tick = loadStep(levelIndex, tick);
                e.c(0);

                // Only the height of frame 21's bounds is used here, for the bar height.
                menu.a.a(rectB, 21);

                rectA[2] = 70;
                rectA[3] = rectB[3];

                {
                    // Centres a 70-px bar: it starts at e.d - 35 and, vertically, half the bar
                    // height above e.e.
                    int half = rectA[2];
                    rectA[0] = e.d - (half >> 1);
                }
                rectA[1] = e.e - (rectA[3] >> 1);

                menu.a.a(g, 22, rectA, true, false, true);

                // Keeps the full width in slot 4 for the end caps; the fill is 70 * tick / 100,
                // e.g. tick 50 gives 35 px.
                rectA[4] = rectA[2];
                rectA[2] = rectA[2] * tick / 100;

                menu.a.a(g, 23, rectA, true, false, true);

                int x1 = rectA[0];
                int x2 = rectA[0] + rectA[4];

                // Draws frame 21 at both ends of the full width, the right one mirrored.
                menu.a.b(g, 21, x1, rectA[1], false);
                menu.a.b(g, 21, x2, rectA[1], true);

                // At 100 the level is in; i.N is reset to -1, which state 12 tests later.
                if (tick == 100) {
                    i.N = -1;
                    d.b();
                    changeState(7, 0);
                }
                break;
            }

            // Level list; the index chosen becomes levelIndex.
            case 6: {
                drawList(g);

                if (e.b(32772) || e.b(16390)) {
                    levelIndex = textBox.c_2;
                    changeState(14, 0);
                } else if (e.b(16389)) {
                    // changeState sets selection to 0, so the back path restores 1, the menu entry
                    // that opened the list.
                    changeState(4, 0);
                    selection = 1;
                }
                break;
            }

            // Play: updates the linked objects, scrolls and draws the tile view, then draws the
            // HUD and any dialog.
            case 7: {
                Graphics g2 = g;
                h obj = h.r;

                // Walks the list from h.r through s; when an object is handled with a(...), its
                // return value is the next node.
                while (obj != null) {

                    // obj.i() runs only while d.c_2 and the object's x are true; openDialog clears
                    // x on the dialog owner.
                    if (d.c_2 && obj.x) {
                        obj.i();
                    }

                    // Objects with v == 1 go through a(true) unless w is set and d.a(obj.p, 0) is
                    // true; those stay and fall through.
                    if (obj.v == 1) {
                        if (obj.w) {
                            if (!d.a(obj.p, 0)) {
                                obj = obj.a(true);
                                continue;
                            }
                        } else {
                            obj = obj.a(true);
                            continue;
                        }
                    }

                    // Objects not at v == 0, or with negative t, are skipped; otherwise d.a(obj.E,
                    // 0) decides between keeping and a(false).
                    if (obj.v != 0 || obj.t < 0) {
                        obj = obj.s;
                        continue;
                    }

                    if (d.a(obj.E, 0)) {
                        obj = obj.s;
                        continue;
                    } else {
                        obj = obj.a(false);
                        continue;
                    }
                }

                // While d.v is true no scrolling or drawing happens; the checks at the end of this
                // case then change state.
                if (!d.v) {
                    // Centres on d.n, shifted vertically by i.Q or i.P depending on i.T.
                    if (d.n != null) {
                        int x = d.n.l;
                        int y = d.n.m;

                        boolean dir = i.T;
                        int offset = dir ? i.Q : i.P;

                        d.a(x, y + offset);
                    }

                    h.f();

                    Graphics g_ = g2;

                    // Visible tile span: with d.d at 100 and a 240-px window, columns run from 6
                    // to 6 + (255 >> 4) = 21, one tile past the window's edge.
                    int left = d.d;
                    int tileLeft = left >> 4;

                    int win = d.f;
                    int pad = 16;

                    int adv = win + pad;
                    int adj = adv - 1;

                    int right = tileLeft + (adj >> 4);

                    int top = d.e;
                    int lastTop = top >> 4;

                    int win2 = d.g_2;
                    int adv2 = win2 + 16;
                    int adj2 = adv2 - 1;

                    int down = lastTop + (adj2 >> 4);

                    // Clamps the span to the bounds in d.a and d.b so no tile past the last one is
                    // drawn.
                    if (right >= d.a) {
                        right = d.a - 1;
                    }
                    if (down >= d.b) {
                        down = d.b - 1;
                    }

                    // Tiles are redrawn only when the span's top-left tile changed; otherwise the
                    // back buffer already holds them.
                    if (tileLeft != d.h_2 || lastTop != d.i_2) {

                        boolean dirty = true;
                        int from;
                        int to;
                        int stripTop;
                        int stripBottom;

                        // Moving up: rows from the new top to the old top are fully redrawn, e.g.
                        // old 5–20, new 3–18 redraws rows 3–5 and leaves 6–18 for the column pass.
                        if (lastTop < d.i_2) {
                            from = lastTop;
                            to = down < d.i_2 ? down : d.i_2;
                            stripTop = to + 1;
                            stripBottom = down;
                        } else if (down > d.k) {
                            to = down;
                            from = lastTop > d.k ? lastTop : d.k;
                            stripTop = lastTop;
                            stripBottom = from - 1;
                        } else {
                            dirty = false;
                            from = 0;
                            to = 0;
                            stripTop = lastTop;
                            stripBottom = down;
                        }

                        // redraw the newly exposed rows
                        if (dirty) {
                            for (int row = from; row <= to; ++row) {
                                for (int col = tileLeft; col <= right; ++col) {
                                    d.b(col, row);
                                }
                            }
                        }

                        // redraw the newly exposed columns of the remaining rows
                        if (stripBottom >= stripTop) {
                            dirty = true;

                            // The same left or right test on columns, applied only to the strip
                            // rows so no tile is drawn twice by the two passes.
                            if (tileLeft < d.h_2) {
                                from = tileLeft;
                                to = right < d.h_2 ? right : d.h_2;
                            } else if (right > d.j) {
                                to = right;
                                from = tileLeft > d.j ? tileLeft : d.j;
                            } else {
                                dirty = false;
                            }

                            if (dirty) {
                                for (int col = from; col <= to; ++col) {
                                    for (int row = stripTop; row <= stripBottom; ++row) {
                                        d.b(col, row);
                                    }
                                }
                            }
                        }

                        // Saves the span so the next frame can compare against it.
                        d.h_2 = tileLeft;
                        d.i_2 = lastTop;
                        d.j = right;
                        d.k = down;
                    }

                    // The back buffer wraps, so the window starts at the camera position modulo
                    // its size; e.g. buffer 256, camera 200, width 240 gives a start of 200 and an
                    // end of 184.
                    int camX = d.d;
                    int sx1 = camX % d.q;

                    int camY = d.e;
                    int sy1 = camY % d.r;

                    int camRight = d.d;
                    int winW = d.f;
                    int sx2 = (camRight + winW) % d.q;

                    int camBottom = d.e;
                    int winH = d.g_2;
                    int sy2 = (camBottom + winH) % d.r;

                    // An end greater than the start means no wrap on that axis; the buffer is
                    // always larger than the window, so they are never equal.
                    if (sx2 > sx1) {
                        if (sy2 > sy1) {
                            int wTot = d.f;
                            int hTot = d.g_2;
                            g_.drawRegion(d.o, sx1, sy1, wTot, hTot, 0, 0, 0, 20);
                        } else {
                            int wTot = d.f;
                            int hPart = d.g_2 - sy2;
                            g_.drawRegion(d.o, sx1, sy1, wTot, hPart, 0, 0, 0, 20);

                            // Vertical wrap: the rows from the buffer top fill the screen below
                            // the first part.
                            g_.drawRegion(d.o, sx1, 0, d.f, sy2, 0, 0, d.g_2 - sy2, 20);
                        }
                    } else if (sy2 > sy1) {
                        int wPart = d.f - sx2;
                        int hTot = d.g_2;
                        // Horizontal wrap: with the example numbers the first copy is 256 - 200 =
                        // 56 px wide and the second 184 px wide at screen x 56.
                        g_.drawRegion(d.o, sx1, sy1, wPart, hTot, 0, 0, 0, 20);

                        g_.drawRegion(
                                d.o,
                                0,
                                sy1,
                                sx2, d.g_2,
                                0,
                                d.f - sx2,
                                0,
                                20);
                    } else {
                        // Wraps on both axes need four copies, one per corner of the buffer.
                        int wPart1 = d.f - sx2;
                        int hPart1 = d.g_2 - sy2;
                        g_.drawRegion(
                                d.o,
                                sx1,
                                sy1,
                                wPart1,
                                hPart1,
                                0,
                                0, 0, 20);

                        int wPart2 = d.f - sx2;
                        int hPart2 = sy2;
                        g_.drawRegion(
                                d.o,
                                sx1,
                                0,
                                wPart2,
                                hPart2,
                                0,
                                0,
                                d.g_2 - sy2, 20);

                        g_.drawRegion(
                                d.o,
                                0,
                                sy1,
                                sx2, d.g_2 - sy2,
                                0,
                                d.f - sx2,
                                0,
                                20);

                        g_.drawRegion(
                                d.o,
                                0,
                                0,
                                sx2, sy2,
                                0,
                                d.f - sx2,
                                d.g_2 - sy2,
                                20);
                    }

                    // Draws objects with w set, offset by the camera so their positions are
                    // relative to the screen.
                    for (h hs2 = h.r; hs2 != null; hs2 = hs2.s) {
                        if (hs2.w) {
                            hs2.b(g2, -d.d, -d.e);
                        }
                    }

                    // HUD is drawn only while i.T is false and i.M is set.
                    if (!i.T) {
                        i currentIntent = i.M;

                        if (currentIntent != null) {
                            menu.a(0, 1024);

                            // The offset handed to menu.a depends on whether e.c_2 exceeds 128.
                            if (e.c_2 > 128) {
                                menu.a(0, 0, true);
                            } else {
                                int xOff = -34;
                                int yOff = -30;
                                menu.a(xOff, yOff, true);
                            }

                            int mode = 0;
                            int timer = 0;

                            b tpl = menu;

                            Graphics gRef = g2;

                            tpl.b(gRef, mode, timer);

                            // Shrinks the bar end in p[2] to a share set by R, e.g. p[0] 10, p[2]
                            // 60, R 4 gives (60 - 10) * 4 / 10 = 20.
                            if (currentIntent.R > 0) {
                                int hpIndex = 2;
                                short orig = menu.p[hpIndex];

                                int l12 = menu.p[0];
                                int raw = orig - l12;

                                raw *= currentIntent.R;

                                int divisor = 10;
                                int scaled = raw / divisor;

                                menu.p[hpIndex] = (short) scaled;

                                Graphics gHp = g2;
                                int frameHp = 1;
                                boolean flipXHp = true, flipYHp = false, multiFrame = true;

                                menu.a.a(gHp, frameHp, menu.p, flipXHp, flipYHp, multiFrame);

                                // Restores p[2] so the next frame scales from the original value
                                // again.
                                menu.p[hpIndex] = (short) orig;
                            }

                            int topX = 0, topY = 0;
                            menu.a.b(g2, 3, topX, topY, false);

                            Graphics gLevel = g2;
                            gLevel.setColor(16776960);

                            // Draws i.O[0] as text at x 64, y 2 with anchor TOP | LEFT.
                            String counterStr = String.valueOf(i.O[0]);

                            int chartLeft = 64, padY = 2;
                            gLevel.drawString(counterStr, chartLeft, padY, 20);

                            menu.a.b(g2, 4, 0, e.c_2, false);
                        }

                    }
                }

                // Dialog layer over the play view; it reads i.S[dialogSection] as groups of three:
                // flags, frame and text index.
                if (dialogOpen) {
                    Graphics gd = g;
                    j dialog = menu.a;

                    dialog.a(gd, dialogRect, layouts[1], 36, null, rectA, -1);

                    gd.setColor(7091719);

                    a text = textBox;
                    text.a(gd);

                    e.a(gd);

                    String choiceLabel = "跳寸";
                    drawLabel(choiceLabel, gd, rectA, 40);

                    // A negative frame entry shows no picture for this step.
                    if (i.S[dialogSection][dialogIndex] >= 0) {
                        // Flag bit 1024 cleared means the picture is drawn at the left edge; set
                        // means mirrored at e.b.
                        if (dialogFlip) {
                            int dlgTop = dialogRect[3];
                            int dlgBottom = dialogRect[5];
                            dialog.b(gd, i.S[dialogSection][dialogIndex + 1], 0, dlgTop - dlgBottom, false);
                        } else {
                            int dlgRight = e.b;
                            int dlgBottom = dialogRect[3] - dialogRect[5];
                            dialog.b(gd, i.S[dialogSection][dialogIndex + 1], dlgRight, dlgBottom, true);
                        }
                    }

                    // The prompt frame 39 shows while text remains or more groups follow.
                    if (!text.b() || dialogIndex < i.S[dialogSection].length - 3) {
                        dialog.b(gd, 39, e.d, e.c_2 - 10, false);
                    }

                    if (e.b(32769) || e.b(32772) || e.b(63)) {
                        if (text.b()) {
                            // The last group starts at length - 3; finishing its text closes the
                            // dialog.
                            if (dialogIndex == i.S[dialogSection].length - 3) {
                                closeDialog();
                            } else {
                                // Moves to the next group, clears the box and fills it with that
                                // group's text, and picks the side from its flag.
                                dialogIndex += 3;
                                text.a();
                                text.h = text.d << 1;
                                text.g_2 = false;
                                int txtIdx = i.S[dialogSection][dialogIndex + 2];
                                text.a(texts[txtIdx]);
                                dialogFlip = (i.S[dialogSection][dialogIndex] & 1024) == 0;
                            }
                        } else {
                            // Text not finished yet: moves the box on by txt.h.
                            a txt = text;
                            txt.b(txt.a + txt.h);
                        }
                    }

                    // Code 16390 closes the dialog at any step.
                    if (e.b(16390)) {
                        closeDialog();
                    }
                }

                // End of level: d.w == -2 picks state 12, any other value state 11.
                if (d.v) {
                    int mode = d.w == -2 ? 12 : 11;
                    changeState(mode, 0);
                    break;
                }

                if (e.b(16390) || e.b(16389)) {
                    changeState(8, 0);
                    break;
                }

                break;
            }

            // Pause menu with five entries from texts[22].
            case 8: {
                drawList(g);

                if (e.b(32772) || e.b(16390)) {
                    int action = textBox.c_2;

                    switch (action) {
                        case 0: {
                            // Entry 0 returns to play; entry 1 calls d.b() first.
                            changeState(7, 0);
                            break;
                        }
                        case 1: {
                            d.b();
                            changeState(7, 0);
                            break;
                        }
                        case 2: {
                            changeState(16, 0);
                            break;
                        }
                        case 3:
                            // Only flips soundOn and sets redraw so fillTextBox rebuilds the
                            // labels with the new suffix.
                            soundOn = !soundOn;
                            redraw = true;
                            break;
                        case 4: {
                            changeState(9, 0);
                            break;
                        }
                    }

                    break;
                }

                if (e.b(16389)) {
                    changeState(7, 0);
                }

                break;
            }

            // Text pages 9 and 10 share drawing; fillTextBox chooses texts[51] or texts[50].
            case 9:
            case 10: {
                drawTextPage(g, texts[27], null, -1);

                if (e.b(16389) || e.b(32772)) {
                    int returnSelection;

                    // From the main menu the cursor returns to the entry that opened the page, 3
                    // or 4; from elsewhere to 4, the pause entry for state 9.
                    if (returnState == 4) {
                        returnSelection = (state == 9 ? 3 : 4);
                    } else {
                        returnSelection = 4;
                    }

                    changeState(returnState, returnSelection);
                }

                break;
            }

            // Level end: hasNext is true when another level follows, e.g. level 2 of 5.
            case 11: {
                int levelsTotal = levelCount;
                int currentLevel = levelIndex;
                boolean hasNext = currentLevel < levelsTotal - 1;
                String action;
                if (hasNext) {
                    action = texts[37];
                } else {
                    action = null;
                }

                drawFrame(g, texts[27], action);

                if (!hasNext) {
                    String allOver = texts[35];
                    f font = fonts[0];
                    Graphics g2 = g;
                    int centerX = e.d;
                    int baseY = e.e;
                    int y = baseY - 40;
                    font.a(allOver, g2, centerX, y, 17);
                } else {
                    // texts[levelIndex + 1] is the same label the level list shows for this level.
                    String currentLabel = texts[levelIndex + 1];
                    String nextLabel = texts[36];
                    String fullText = currentLabel + nextLabel;
                    f font = fonts[0];
                    Graphics g2 = g;
                    font.a(
                            fullText,
                            g2,
                            e.d,
                            e.e - 20,
                            17);
                }

                if (e.b(16390)) {
                    // Continue only works when a level follows; the last level shows texts[35] and
                    // offers only the other code.
                    if (hasNext) {
                        levelIndex += 1;
                        changeState(14, 0);
                    }
                } else if (e.b(16389)) {
                    changeState(4, 0);
                }

                break;
            }

            // Retry screen: the title depends on whether i.N was set since loading reset it to -1.
            case 12: {
                String title = i.N >= 0
                        ? texts[31]
                        : texts[30];

                String left = texts[34];
                String right = texts[33];

                drawMessage(g, title, left, right);

                // 16390 calls d.b() and resumes play; 16389 calls d.c() and returns to the menu.
                if (e.b(16390)) {
                    d.b();
                    changeState(7, 0);
                } else if (e.b(16389)) {
                    d.c();
                    changeState(4, 0);
                }

                break;
            }

            case 13: {
                String title = texts[29];
                String cancel = texts[33];
                String ok = texts[34];

                drawMessage(g, title, cancel, ok);

                if (e.b(16390)) {
                    changeState(4, 0);
                } else {
                    if (e.b(16389)) {
                        // 16389 only clears e.a; the screen stays in state 13.
                        e.a = false;
                    }
                }

                break;
            }

            case 14: {
                String label = texts[27];
                String hint = texts[28];
                int counter;

                // Waits 30 frames before passing a counter to drawTextPage, which then scrolls the
                // text.
                if (tick < 30) {
                    counter = 0;
                } else {
                    counter = tick - 30;
                }

                drawTextPage(g, label, hint, counter);

                if (e.b(16389)) {
                    // Back goes to the level list only when it opened this screen; from the menu
                    // or state 11 it goes to the menu.
                    int mode = (returnState == 6 ? 6 : 4);
                    changeState(mode, 0);
                } else if (e.b(16390) || e.b(32772)) {
                    changeState(5, 0);
                }

                break;
            }

            case 15: {
                String question = texts[38];
                String cancel = texts[33];
                String ok = texts[34];

                drawMessage(g, question, ok, cancel);

                if (e.b(16390) || e.b(32772)) {
                    // soundOn is set before changeState(4) so its playSound(0, -1) call is not
                    // skipped.
                    soundOn = true;
                    changeState(4, 0);
                } else if (e.b(16389)) {
                    changeState(4, 0);
                }

                break;
            }

            case 16: {
                String question = texts[39];
                String cancel = texts[33];
                String ok = texts[34];

                drawMessage(g, question, cancel, ok);

                if (e.b(16389)) {
                    d.c();
                    changeState(4, 0);
                } else if (e.b(16390)) {
                    // Returns to the pause menu with entry 2, the one that opened this question.
                    changeState(8, 2);
                }

                break;
            }

            default:
                break;

        }

        return true;
    }

    /**
     * Resets selection and touch zones, runs setup for nextState, then assigns state and calls
     * e.a().
     */
    private static void changeState(int nextState, int initialSelection) {
        selection = initialSelection;
        // States without their own case, such as 5, end up with no touch zones.
        e.i = null;

        switch (nextState) {

            // The text box, menu object and splash image are created only once and kept across
            // visits.
            case 4: {
                tick = 0;
                optionCount = 6;

                if (textBox == null) {
                    textBox = new a(20, 0, e.f);
                }

                if (menu == null) {
                    menu = h.b(18, -1, 0, 0);
                }

                if (splashImage == null) {
                    splashImage = e.a("/res/splash.png");
                }

                // Sound 0 with loop count -1 repeats until stopped.
                int loopCount = -1;
                int index = 0;

                playSound(index, loopCount);

                e.i = touchZones[1];
                break;
            }

            case 5: {
                stopSound();

                // Drops the splash image to free memory before level images load.
                splashImage = null;
                System.gc();
                // process increments tick to 0, so the first loadStep is step 0.
                tick = -1;
                break;
            }

            case 6: {
                redraw = true;
                a boxRef = textBox;
                boxRef.a(0, false);

                int total = levelCount;
                int reached = maxLevel;
                int cap = reached + 2;
                // Shows levels up to one past the best finished, e.g. maxLevel 2 lists 4 of 5
                // levels and no record lists 1.
                optionCount = Math.min(total, cap);

                e.i = touchZones[2];
                break;
            }

            case 7: {
                e.i = touchZones[3];
                break;
            }

            case 8: {
                redraw = true;
                a boxRef = textBox;
                boxRef.a(0, false);

                optionCount = 5;
                e.i = touchZones[2];
                break;
            }

            // state is assigned only after this switch, so returnState gets the state being left.
            case 9:
            case 10:
            case 14: {
                // remember the state to return to
                returnState = state;
                redraw = true;
                tick = 0;
                e.i = touchZones[2];
                break;
            }

            case 11: {
                // Records progress only when this level beats the stored best; the record holds
                // one byte.
                d.c();

                if (maxLevel < levelIndex) {
                    maxLevel = levelIndex;
                    recordBuf[0] = (byte) maxLevel;

                    e.a("pk1", true, 1, recordBuf, 0, 1);
                }

                e.i = touchZones[2];
                break;
            }

            case 12:
            case 13:
            case 15:
            case 16: {
                redraw = true;
                e.i = touchZones[0];
                break;
            }

            default:
                break;

        }

        // Assigned last so the cases above can still read the state being left.
        state = nextState;
        e.a();
    }

    /**
     * Refills the shared box inside rectangle r with the text for the current state.
     */
    private static void fillTextBox(int[] r) {
        textBox.a();
        int xFactor = r[0];
        int yFactor = r[1];
        int wFactor = r[2];
        int hFactor = r[3];
        textBox.a(xFactor, yFactor, wFactor, hFactor, 15);

        int anchor = 17;
        textBox.e = anchor;
        char sep = '+';
        textBox.f_2 = sep;

        // Level intro text for level n is texts[40 + n].
        if (state == 14) {
            int baseIdx = 40;
            int offset = levelIndex;
            int idx = baseIdx + offset;
            String label = texts[idx];
            textBox.a(label);

        } else if (state == 6) {

            // Level names are texts[1] onward, one per listed level.
            for (int i = 0; i < optionCount; i++) {
                int txtIdx = i + 1;
                String label = texts[txtIdx];

                textBox.a(label);
            }

        } else if (state == 8) {

            for (int i = 0; i < optionCount; i++) {
                int txtIdx = i + 22;
                String label = texts[txtIdx];

                // Entry 3 gets the texts[19] or texts[20] suffix, as the main menu's entry 2 does.
                if (i == 3) {

                    String optText = texts[19];
                    if (!soundOn) {
                        optText = texts[20];
                    }
                    label = label + optText;
                }

                textBox.a(label);
            }

        } else {
            // Pages use texts[51] for state 9 and texts[50] for anything else, including state 10.
            int idx = 50;

            if (state == 9) {
                idx = 51;
            }

            String label = texts[idx];
            textBox.a(label);
        }

        // Clears redraw so the box is rebuilt only when a state asks again.
        redraw = false;
    }

    /**
     * Draws the framed list and moves its cursor; states 6 and 8 read the result from textBox.c_2.
     */
    private static void drawList(Graphics g) {

        drawFrame(g, texts[27], texts[28]);

        if (redraw) {
            fillTextBox(rectA);
        }

        if (e.b(32768) || e.b(32770)) {
            textBox.c(-1);
        } else if (e.b(32769) || e.b(32771)) {
            textBox.c(1);
        } else {
            int mask = 63;

            // A hit inside the box for code 63 is passed to e.a as 16388, the code keyMap pairs
            // with key 53.
            boolean held = e.b(mask)
                    && textBox.a(e.g_2, e.h);

            if (held) {
                int flags = 2;
                int keyCode = 16388;
                e.a(flags, keyCode);
            }
        }

        a box = textBox;
        box.a(g);
    }

    /**
     * Reads an unsigned count and one skipped int, then each sound's bytes at its soundSizes
     * length; a failure leaves later entries null.
     */
    private void loadSounds() {

        try {
            currentSound = -1;

            Class cls = getClass();
            String resPath = "/res/snd";

            DataInputStream dis = new DataInputStream(openResource(cls, resPath));

            // Number of sounds
            int arrSize = dis.readShort() & 65535;
            players = new Player[arrSize];
            soundData = new byte[players.length][];

            dis.readInt();

            for (int i = 0; i < players.length; i++) {
                soundData[i] = new byte[soundSizes[i]];
                dis.readFully(soundData[i], 0, soundData[i].length);
            }

            dis.close();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as playSound.
     */
    public static void play(final int n, final int n2) {
        playSound(n, n2);
    }

    /**
     * Replays the current sound if its player exists and is not started (400 is Player.STARTED);
     * otherwise closes the old player and builds a new one.
     */
    public static void playSound(final int n, final int n2) {
        if (!soundOn) {
            return;
        }
        try {
            if (n == currentSound && players[n] != null) {
                if (players[n].getState() != 400) {
                    players[n].setLoopCount(n2);
                    players[n].start();
                }
                return;
            }

            stopSound();
            if (currentSound >= 0 && players[currentSound] != null) {
                players[currentSound].close();
            }

            final ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(soundData[n]);
            // Sounds 0–3 are played as MIDI and higher indexes as WAV.
            players[n] = Manager.createPlayer(byteArrayInputStream, (n <= 3) ? "audio/midi" : "audio/x-wav");
            players[n].realize();
            players[n].setLoopCount(n2);
            players[n].start();
            currentSound = n;
            byteArrayInputStream.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Exceptions are ignored, so a null or closed player does no harm here.
     */
    public static void stopSound() {
        if (currentSound < 0) {
            return;
        }
        try {
            players[currentSound].stop();
        } catch (Exception ex) {
        }
    }

    /**
     * Draws the background, the band frame in four corners, the header, and optional bottom labels
     * s and s2, leaving rectA as the free area.
     */
    private static void drawFrame(final Graphics graphics, final String s, final String s2) {
        e.a(graphics);

        final j sheet = menu.a;

        rectA[0] = 0;
        rectA[1] = 0;
        rectA[2] = e.b;
        rectA[3] = e.c_2;
        rectA[4] = 0;
        rectA[5] = 0;

        sheet.a(graphics, rectA, layouts[0], 20, null, rectA, -1);

        sheet.a(rectB, 7);

        rectB[0] = 0;
        rectB[4] = 0;
        rectB[5] = 0;
        rectB[2] = e.b;
        // The band is twice frame 7's height plus 10, centred vertically.
        rectB[3] = (rectB[3] << 1) + 10;
        rectB[1] = (e.c_2 - rectB[3]) >> 1;

        // Anchors 20, 36, 24, 40 are top-left, bottom-left, top-right and bottom-right.
        sheet.a(graphics, 7, rectB, 20, null);
        sheet.a(graphics, 7, rectB, 36, null);
        sheet.a(graphics, 7, rectB, 24, null);
        sheet.a(graphics, 7, rectB, 40, null);

        graphics.setClip(rectA[0], 0, rectA[2], rectA[3]);

        sheet.b(graphics, 17, e.d, -20, false);

        sheet.a(rectB, 17);

        final int headerBottom = rectB[3] - 20;

        // Moves the top down to the header's bottom and keeps the bottom edge in place.
        rectA[3] = rectA[3] + (rectA[1] - headerBottom);
        rectA[1] = headerBottom;

        e.a(graphics);

        final int used = sheet.a(graphics, 20, rectA, true, false, false);

        if (s != null) {
            drawLabel(s, graphics, rectA, 36);
        }

        if (s2 != null) {
            drawLabel(s2, graphics, rectA, 40);
        }

        // Takes the height the labels used off the free area.
        rectA[3] = rectA[3] - used;
    }

    /**
     * Lays frame 18 into rectB by anchor n within array and centres s on it, 2 px above the
     * middle.
     */
    private static void drawLabel(final String s, final Graphics graphics, final int[] array, final int n) {
        final j sheet = menu.a;

        sheet.a(graphics, 18, array, n, rectB);

        final f font = fonts[0];

        final int x = rectB[0] + (rectB[2] >> 1);
        final int y = rectB[1] + (rectB[3] >> 1) - 2;

        final int anchor = 3;

        font.a(s, graphics, x, y, anchor);
    }

    /**
     * Shows s in the text box with s2 at the bottom left and s3 at the bottom right; the box is
     * refilled only when redraw is set.
     */
    private static void drawMessage(final Graphics graphics, final String s, final String s2, final String s3) {
        if (redraw) {
            redraw = false;

            if (textBox == null) {
                textBox = new a(20, 0, e.f);
            }
            int x = 10;
            int y = 10;
            int width = e.b - 20;
            // The box spans the width minus 10 px each side and leaves one line plus 20 px at the
            // bottom for the labels.
            textBox.a(x, y, width, e.c_2 - textBox.d - 20, 10);

            textBox.a();
            a boxRef = textBox;

            boxRef.e = 17;
            textBox.a(s);
        }
        e.c(0);
        graphics.setColor(16777215);
        a box = textBox;
        box.a(graphics);
        e.a(graphics);
        if (s2 != null) {
            graphics.drawString(s2, 2, e.c_2 - textBox.d, 20);
        }
        if (s3 != null) {
            int x = e.b;
            int slot = 2;
            x = x - slot;
            graphics.drawString(
                    s3,
                    x,
                    e.c_2 - textBox.d, 24);
        }
    }

    /**
     * Draws a framed page and scrolls it either by selectedIndex or by input.
     */
    private static void drawTextPage(Graphics g, String title, String hint, int selectedIndex) {
        drawFrame(g, title, hint);

        if (redraw) {
            fillTextBox(rectA);
        }

        textBox.a(g);

        a box = textBox;

        // a valid index scrolls the text automatically
        int sel = selectedIndex;
        boolean isInRange = sel >= 0 && sel <= box.b;

        if (isInRange) {
            textBox.b(selectedIndex);
        } else if (e.a(32768)) {
            textBox.a(-4);
        } else if (e.a(32769)) {
            textBox.a(4);
        } else if (e.b(63) && textBox.a(e.g_2, e.h)) {
            int flags = 2;
            int keyCode = 16388;
            e.a(flags, keyCode);
        }
    }

    /**
     * Sets owner.x to false while the dialog is open. The box is two text lines plus 30 px tall at
     * the bottom of the screen, e.g. 12 px lines give 54. The text is inset 8 px at the sides and
     * 6 px from the box top.
     */
    public static void openDialog(int section, final i owner) {
        dialogOwner = owner;
        owner.x = false;

        dialogOpen = true;
        dialogSection = section;
        dialogIndex = 0;

        dialogRect[0] = 0;
        dialogRect[1] = 0;
        dialogRect[2] = e.b;
        dialogRect[3] = e.c_2;
        dialogRect[4] = 0;

        // Uses the current line height in textBox.d, so the box must exist; changeState(4) creates
        // it.
        int singleLineHeight = textBox.d;
        int doubled = singleLineHeight << 1;

        int boxH = doubled + 30;
        dialogRect[5] = boxH;

        int xMargin = 8;
        int x = dialogRect[0] + xMargin;

        int y = dialogRect[3] - dialogRect[5] + 6;

        int w = dialogRect[2] - 16;
        int h = textBox.d << 1;

        textBox.a(x, y, w, h, 0);
        textBox.a();

        textBox.h = textBox.d << 1;
        textBox.g_2 = false;

        // Starts with the first group's text; the rest are stepped through in state 7.
        int textIndex = i.S[dialogSection][2];
        String lead = texts[textIndex];
        textBox.a(lead);

        dialogFlip = (i.S[dialogSection][0] & 1024) == 0;
    }

    /**
     * Gives control back: the owner's x is set again and its l() is called.
     */
    private static void closeDialog() {
        // Sets d.c_2 so the play loop calls i() on objects again.
        dialogOpen = false;
        d.c_2 = true;
        dialogOwner.x = true;
        dialogOwner.l();
    }

    private void enable() {
        started++;
    }

    /**
     * Returns null during the splash even if a screen is shown.
     */
    public static Displayable currentDisplayable() {
        if (Display.getDisplay(midlet).getCurrent() == null) {
            return null;
        } else if (started < 1) {
            return null;
        } else {
            return Display.getDisplay(midlet).getCurrent();
        }
    }

    /**
     * Returns the current time once the splash has finished, otherwise 0.
     */
    public static long now() {
        if (started >= 1) {
            return System.currentTimeMillis();
        } else {
            return 0;
        }
    }

    /**
     * Uses the given class when not null; otherwise adds a leading slash and resolves through
     * String's class.
     */
    public static InputStream openResource(final Class clazz, final String s) {
        if (started >= 1) {
            if (clazz != null) {
                return clazz.getResourceAsStream(s);
            }
            String sl = s;
            if (!sl.startsWith("/")) {
                sl = new StringBuffer().append("/").append(sl).toString();
            }
            return "".getClass().getResourceAsStream(sl);
        } else {
            return null;
        }
    }

    /**
     * Each char becomes (char - 1) XOR its index, e.g. value 10 at index 3 gives 9 XOR 3 = 10.
     */
    private String decodeString(String encoded) {
        char[] chars = new char[encoded.length()];
        encoded.getChars(0, encoded.length(), chars, 0);
        int key = 0;
        for (int i = 0; i < chars.length; i++) {
            int decoded = chars[i];
            decoded = (decoded - 1) ^ key;
            int nextKey = key + 1;
            key = nextKey;
            chars[i] = (char) decoded;
        }
        return new String(chars);
    }

    /**
     * Reads four bytes big-endian, e.g. 0, 0, 1, 2 gives 258.
     */
    private static int readInt(byte[] b, int offset) {
        int val = (b[offset] & 0xFF) << 24;
        val |= (b[offset + 1] & 0xFF) << 16;
        val |= (b[offset + 2] & 0xFF) << 8;
        val |= (b[offset + 3] & 0xFF);
        return val;
    }

    /**
     * Folds bytes from last to first: sum = sum * 147 XOR byte, starting at 147, e.g. a single
     * byte 1 gives 21609 XOR 1 = 21608; bytes are signed and extend.
     */
    private static final int hashString(String s) {
        byte[] bytes = s.getBytes();
        int sum = 147;
        try {
            int i = bytes.length;
            while (i > 0) {
                i--;
                sum = (sum * 147) ^ bytes[i];
            }
        } catch (Exception e) {
            // ignore
        }
        return sum;
    }

    /**
     * Draws s in black one pixel up, left, right and down, then in white on top.
     */
    private static final void drawOutlined(Graphics g, String s,
            int x, int y) {
        g.setColor(0);
        g.drawString(s, x, y - 1, 20);
        g.drawString(s, x - 1, y, 20);
        g.drawString(s, x + 1, y, 20);
        g.drawString(s, x, y + 1, 20);

        g.setColor(16777215);
        g.drawString(s, x, y, 20);
    }

    /**
     * First byte decrypt requires in the blob.
     */
    private byte magic = 2;

    /**
     * RC4 state and indexes; rc4Crypt carries i and j over between calls.
     */
    private final byte[] rc4State = new byte[256];
    private int rc4I;
    private int rc4J;

    /**
     * SHA-1 chaining values and buffering; byteCount counts bits, adding 512 per block.
     */
    private int h0;
    private int h1;
    private int h2;
    private int h3;
    private int h4;
    private long byteCount;
    private int bufferLen;
    private byte[] buffer;
    private int[] words;

    private void rc4Init(byte[] key) {
        int keyLen = key.length;
        for (int i = 0; i < 256; i++) {
            rc4State[i] = (byte) i;
        }
        int j = 0;
        for (int i = 0; i < 256; i++) {
            // Bytes are signed, but masking the sum with 0xFF gives the same result as unsigned
            // arithmetic modulo 256.
            int sum = j + rc4State[i] + key[i % keyLen];
            j = sum & 0xFF;
            byte temp = rc4State[i];
            rc4State[i] = rc4State[j];
            rc4State[j] = temp;
        }
        rc4I = 0;
        rc4J = 0;
    }

    /**
     * XORs length bytes with the keystream; the same call both encrypts and decrypts.
     */
    private void rc4Crypt(byte[] input, int inOffset, byte[] output, int outOffset, int length) {
        final byte[] s = rc4State;
        int i = rc4I;
        int j = rc4J;
        for (int k = 0; k < length; k++) {
            i = (i + 1) & 0xFF;
            j = (j + s[i]) & 0xFF;
            byte swapTemp = s[i];
            s[i] = s[j];
            s[j] = swapTemp;
            byte keyByte = s[(s[i] + s[j]) & 0xFF];
            output[outOffset + k] = (byte) (input[inOffset + k] ^ keyByte);
        }
        rc4I = i;
        rc4J = j;
    }

    /**
     * Loads the SHA-1 start values and new buffers; shaFinish clears them, so this must run before
     * each hash.
     */
    private final void shaReset() {
        h0 = 1732584193; // 0x67452301
        h1 = -271733879; // 0xEFCDAB89
        h2 = -1732584194; // 0x98BADCFE
        h3 = 271733878; // 0x10325476
        h4 = 0;

        byteCount = 0;
        bufferLen = 0;

        h4 = -1009589776; // 0xC3D2E1F0

        buffer = new byte[64];
        words = new int[80];
    }

    /**
     * Tops up a partly filled buffer first, e.g. 7 held plus 16 new makes 23 held with no block
     * run.
     */
    private final void shaUpdate(byte[] input, int offset, int length) {
        if (bufferLen > 0) {
            int needed = 64 - bufferLen;
            if (length >= needed) {
                System.arraycopy(input, offset, buffer, bufferLen, needed);
                shaBlock(buffer, 0);
                bufferLen = 0;
                offset += needed;
                length -= needed;
            }
        }
        while (length >= 64) {
            shaBlock(input, offset);
            offset += 64;
            length -= 64;
        }
        System.arraycopy(input, offset, buffer, bufferLen, length);
        bufferLen += length;
    }

    private final byte[] shaDigest() {
        byte[] res = new byte[20];
        shaFinish(res, 0);
        return res;
    }

    private static void putInt(byte[] dest, int offset, int val) {
        dest[offset] = (byte) (val >>> 24);
        dest[offset + 1] = (byte) (val >>> 16);
        dest[offset + 2] = (byte) (val >>> 8);
        dest[offset + 3] = (byte) (val);
    }

    /**
     * One 64-byte block: 16 big-endian words, expanded to 80 by XOR and rotate left by one.
     */
    private void shaBlock(byte[] input, int offset) {
        int[] w = words;
        int i;
        for (i = 0; i < 16; i++) {
            w[i] = (input[offset] << 24) | ((input[offset + 1] & 0xFF) << 16)
                    | ((input[offset + 2] & 0xFF) << 8) | (input[offset + 3] & 0xFF);
            offset += 4;
        }

        for (i = 16; i < 80; i++) {
            int x = w[i - 3] ^ w[i - 8] ^ w[i - 14] ^ w[i - 16];
            w[i] = (x << 1) | (x >>> 31);
        }
        int a1 = h0, b1 = h1, c1 = h2, d1 = h3, e1 = h4;
        // Four rounds of 20 steps, each with its own function and constant.
        for (i = 0; i < 20; i++) {
            int t = ((a1 << 5) | (a1 >>> 27))
                    + ((b1 & c1) | (~b1 & d1)) + e1 + w[i] + 1518500249;
            e1 = d1;
            d1 = c1;
            c1 = (b1 << 30) | (b1 >>> 2);
            b1 = a1;
            a1 = t;
        }
        for (; i < 40; i++) {
            int t = ((a1 << 5) | (a1 >>> 27))
                    + (b1 ^ c1 ^ d1) + e1 + w[i] + 1859775393;
            e1 = d1;
            d1 = c1;
            c1 = (b1 << 30) | (b1 >>> 2);
            b1 = a1;
            a1 = t;
        }

        for (; i < 60; i++) {
            int t = ((a1 << 5) | (a1 >>> 27))
                    + ((b1 & c1) | (b1 & d1) | (c1 & d1)) + e1 + w[i] - 1894007588;
            e1 = d1;
            d1 = c1;
            c1 = (b1 << 30) | (b1 >>> 2);
            b1 = a1;
            a1 = t;
        }
        for (; i < 80; i++) {
            int t = ((a1 << 5) | (a1 >>> 27))
                    + (b1 ^ c1 ^ d1) + e1 + w[i] - 899497514;
            e1 = d1;
            d1 = c1;
            c1 = (b1 << 30) | (b1 >>> 2);
            b1 = a1;
            a1 = t;
        }
        h0 += a1;
        h1 += b1;
        h2 += c1;
        h3 += d1;
        h4 += e1;

        byteCount += 512;
    }

    /**
     * Pads with 0x80, zeros and the 64-bit bit count; when more than 56 bytes are in use an extra
     * block is needed.
     */
    private final void shaFinish(byte[] output, int outOffset) {
        byte[] buf = buffer;
        if (buf != null) {
            int pos = bufferLen;
            // 23 bytes held with no full block gives 184 bits.
            long totalBits = byteCount + (pos << 3);
            buf[pos++] = (byte) 0x80;
            if (pos > 56) {
                while (pos < 64) {
                    buf[pos++] = 0;
                }
                shaBlock(buf, 0);
                pos = 0;
            }
            while (pos < 56) {
                buf[pos++] = 0;
            }
            putInt(buf, 56, (int) (totalBits >> 32));
            putInt(buf, 60, (int) totalBits);
            shaBlock(buf, 0);
            // Once buffers are cleared a second call only writes the same digest.
            buffer = null; // finished
            words = null;
        }
        // Dump 5 ints into output (20 bytes)
        putInt(output, outOffset, h0);
        putInt(output, outOffset + 4, h1);
        putInt(output, outOffset + 8, h2);
        putInt(output, outOffset + 12, h3);
        putInt(output, outOffset + 16, h4);
    }

    /**
     * Layout: magic byte, 7 salt bytes, then a body whose last 20 bytes are a SHA-1 over header
     * and body; 36 is the smallest size this allows.
     */
    private byte[] decrypt(byte[] key, byte[] data) {
        int dataLen = data.length;
        if (dataLen < 36 || data[0] != magic) {
            throw new IllegalArgumentException();
        }
        // Derive RC4 key: SHA1(header bytes 1..7 || key)
        shaReset();
        shaUpdate(data, 1, 7);
        shaUpdate(key, 0, key.length);
        byte[] rc4Key = shaDigest();

        rc4Init(rc4Key);
        // A 100-byte blob gives 92 decrypted bytes, a digest over 8 + 72 bytes and 64 bytes of
        // payload.
        byte[] decrypted = new byte[dataLen - 8];
        rc4Crypt(data, 8, decrypted, 0, dataLen - 8);

        // Verify checksum: SHA1(header || decrypted body)
        shaReset();
        shaUpdate(data, 0, 8);
        shaUpdate(decrypted, 0, dataLen - 28);
        byte[] digest = shaDigest();
        for (int i = 0; i < 20; i++) {
            if (digest[i] != decrypted[dataLen - 28 + i]) {
                throw new IllegalArgumentException();
            }
        }

        // Unpack length prefix
        int length = readInt(decrypted, 0);
        // The second word must be -1; the first sizes the result, and a size below dataLen - 36
        // makes arraycopy throw.
        int prefix = readInt(decrypted, 4);
        byte[] result = new byte[length];
        if (prefix == -1) {
            System.arraycopy(decrypted, 8, result, 0, dataLen - 36);
            return result;
        }
        throw new IllegalArgumentException();
    }

    /**
     * Builds a 16-byte key from two decoded strings; any exception, including a failed check,
     * returns null.
     */
    private byte[] decryptData() {
        try {
            byte[] keyBuf = new byte[16];
            {
                byte[] enc = decodeString("bd861=85").getBytes();
                System.arraycopy(enc, 0, keyBuf, 0, 8);
            }
            {
                byte[] enc = decodeString("8e;<=3ae").getBytes();
                System.arraycopy(enc, 0, keyBuf, 8, 8);
            }

            return decrypt(keyBuf, blob);

        } catch (Exception e) {

            return null;

        }
    }

    /**
     * Splits the decrypted bytes into 20 decimal strings from bytes 0–79 and an image from byte
     * 80; any failure ends the MIDlet.
     */
    private void loadData() {
        try {
            blob = decryptData();
            int pos = 0;
            for (int i = 0; i < strings.length; i++) {

                StringBuffer b = new StringBuffer("");
                // Each entry is the decimal text of a big-endian int, e.g. bytes 0, 0, 1, 2 give
                // "258".
                b.append((blob[pos] & 0xFF) << 24 | (blob[pos + 1] & 0xFF) << 16 | (blob[pos + 2] & 0xFF) << 8 | (blob[pos + 3] & 0xFF));
                strings[i] = b.toString();
                pos += 4;

            }

            logo = Image.createImage(blob, 80, blob.length - 80);

            blob = null;
            if (logo == null) {
                midlet.notifyDestroyed();
            }
        } catch (Exception e) {
            blob = null;
            midlet.notifyDestroyed();
        }
    }

    private void update() {

    }

    /**
     * Target frame time in ms for the splash loop.
     */
    private int frameDelay;
    /**
     * Splash length in ms of shown frames: 2048 / 64 is 32 frames.
     */
    private long runLimit;
    /**
     * Grows by frameDelay per shown splash frame and stays at runLimit afterwards; the checkEntry
     * methods subtract it.
     */
    private static long elapsed;
    private static MIDlet midlet;
    private Image logo;

    /**
     * Decrypts the splash data before the canvas is shown, so paint can draw the logo at once.
     */
    public GameCanvas(MIDlet midlet) {
        this.frameDelay = 64;
        runLimit = 2048;
        elapsed = 0;
        GameCanvas.midlet = midlet;
        loadData();
        setFullScreenMode(true);

        Display display = Display.getDisplay(midlet);
        display.setCurrent(this);

    }

    public void run() {

        // Frames count only while the canvas is shown, and each adds frameDelay whether or not it
        // slept.
        while (elapsed < runLimit) {
            if (isShown()) {

                final long l2 = System.currentTimeMillis();

                update();

                repaint();

                serviceRepaints();

                final int n = (int) (System.currentTimeMillis() - l2);

                if (n < this.frameDelay) {
                    try {
                        final int a = this.frameDelay - n;

                        Thread.sleep(a);
                    } catch (Exception ex) {
                    }
                    elapsed += this.frameDelay;
                } else {
                    elapsed += this.frameDelay;
                }
            }
        }
        // Sets started and starts the MIDlet once the splash time is used up; a failure there is
        // ignored.
        enable();
        try {
            startMidlet();
        } catch (Exception ex2) {
        }
    }

    public void start() {
        final Thread t = new Thread(this);
        t.start();
    }

    /**
     * Returns true when check10 differs from the hash minus elapsed; the same rule holds for
     * checkEntry16 and checkEntry9.
     */
    public static boolean checkEntry10() {
        long idVal = hashString(strings[10]);

        long t = elapsed;

        if (check10 != idVal - t) {

            return true;
        }
        return false;
    }

    public static boolean checkEntry16() {
        long idVal = hashString(strings[16]);

        long t = elapsed;

        if (check16 != idVal - t) {

            return true;
        }
        return false;
    }

    public static boolean checkEntry9() {
        long idVal = hashString(strings[9]);

        long t = elapsed;

        if (check9 != idVal - t) {

            return true;
        }
        return false;
    }

    /**
     * Shows the logo and decodes one check string per frame until the splash ends.
     */
    public void paint(Graphics g) {
        // After the splash, paint draws nothing; in-game frames are drawn through process.
        if (started < 1) {
            if (paintCount < 20) {
                // Decodes one string per frame, 20 in all, while the splash runs.
                strings[paintCount] = decodeString(strings[paintCount]);
                paintCount++;
            }

            g.setColor(0);
            g.fillRect(0, 0, getWidth(), getHeight());

            g.setColor(16777215);

            if (logo != null) {
                // Anchor 3 is HCENTER | VCENTER, so the logo is centred on screen.
                g.drawImage(logo, getWidth() / 2, getHeight() / 2, 3);
            }

            return;
        }
    }
}
