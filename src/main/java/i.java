/**
 * The game's rules, one object kind each: the player walks with the held direction keys and is
 * stopped by solid tiles and hurt by harmful ones; an item counts in O[0] when touched and is gone;
 * a checkpoint is where the level restarts once touched; an exit clears the level; a talk stops
 * the world and opens its section of S.
 */
public final class i extends h
{
    static final int PLAYER = 0;
    static final int ITEM = 1;
    static final int CHECKPOINT = 2;
    static final int EXIT = 3;
    static final int TALK = 4;
    // Pixels the player walks a frame, and frames between two hurts on a harmful tile.
    private static final int SPEED = 2;
    private static final int HURT_EVERY = 8;

    static i M;
    // Health in tenths.
    int R;
    static int[] O = new int[1];
    static int N = -1;
    static boolean T;
    // Camera offsets from the player, in play and while a talk is on.
    static int P;
    static int Q = 40;
    // Per talk section, triples: flags (bit 1024 the side, below 0 no portrait), portrait frame,
    // text index.
    static int[][] S;
    private int rule;
    private int param;
    private int ticks;

    void kind(int rule, int param)
    {
        this.rule = rule;
        this.param = param;
        ticks = 0;
    }

    public void i()
    {
        if (v != 0)
            return;
        if (rule == PLAYER)
        {
            walk();
            if (c.a(c.harmful, d.kind(p[0] + p[2] >> 1, p[1] + p[3] >> 1)) && ++ticks % HURT_EVERY == 0 && --R <= 0)
            {
                d.v = true;
                d.w = -2;
            }
            return;
        }
        if (M == null || p[2] <= M.p[0] || p[0] >= M.p[2] || p[3] <= M.p[1] || p[1] >= M.p[3])
            return;
        switch (rule)
        {
            case ITEM:
                O[0]++;
                gone();
                break;
            case CHECKPOINT:
                N = t;
                break;
            case EXIT:
                d.v = true;
                d.w = 0;
                break;
            case TALK:
                d.c_2 = false;
                T = true;
                g.openDialog(param, this);
                break;
        }
    }

    private void walk()
    {
        int dx = (e.a(32771) ? SPEED : 0) - (e.a(32770) ? SPEED : 0);
        int dy = (e.a(32769) ? SPEED : 0) - (e.a(32768) ? SPEED : 0);
        if (dx != 0 && open(dx, 0))
            a(l + dx, m, true);
        if (dy != 0 && open(0, dy))
            a(l, m + dy, true);
    }

    // The box moved by dx, dy has no solid tile under its corners.
    private boolean open(int dx, int dy)
    {
        int x1 = p[0] + dx, y1 = p[1] + dy, x2 = p[2] + dx - 1, y2 = p[3] + dy - 1;
        return !d.solid(x1, y1) && !d.solid(x2, y1) && !d.solid(x1, y2) && !d.solid(x2, y2);
    }

    private void gone()
    {
        v = 1;
        w = false;
    }

    /** Its talk has closed: the talk object is gone. */
    public void l()
    {
        T = false;
        gone();
    }
}
