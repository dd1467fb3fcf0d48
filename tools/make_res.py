#!/usr/bin/env python3
"""Writes the game's data files into src/main/resources/res/, in the formats the classes read
(see the comments at the top of j, f, c, h and d). The images are blank placeholders: each is
one flat colour, or a flat colour a cell where its cells must be told apart.
Run from the project's root: python3 tools/make_res.py"""
import os
import struct
import zlib

OUT = os.path.join('src', 'main', 'resources', 'res')
IMAGES = 7          # 0 is never loaded; 1 intro, 2 interface, 3 font, 4 objects, 5-6 tiles
LEVELS = 2
SHEETS = 20         # 11 intro, 18 interface, 19 font, 0 objects; the others are empty
SCREEN = (176, 220)


def png(path, w, h, cells):
    """cells: list of (x, y, w, h, rgb) painted over a black image."""
    px = [[0] * w for _ in range(h)]
    for cx, cy, cw, ch, rgb in cells:
        for y in range(cy, cy + ch):
            for x in range(cx, cx + cw):
                px[y][x] = rgb
    raw = b''.join(b'\0' + b''.join(struct.pack('>I', c)[1:] for c in row) for row in px)

    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))
    with open(path, 'wb') as out:
        out.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', w, h, 8, 2, 0, 0, 0))
                  + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))


class Sheet:
    """Frames packed left to right in rows of the sheet's image, each in its own colour."""

    def __init__(self, image, width=256):
        self.image, self.width = image, width
        self.frames, self.cells, self.sequences = [], [], []
        self.x = self.y = self.row = 0

    def frame(self, w, h, ax, ay, rgb, same=None):
        if same is not None:
            x, y = self.frames[same][:2]
        else:
            if self.x + w > self.width:
                self.x, self.y, self.row = 0, self.y + self.row, 0
            x, y = self.x, self.y
            self.x += w
            self.row = max(self.row, h)
            self.cells.append((x, y, w, h, rgb))
        self.frames.append((x, y, w, h, ax, ay))

    def bytes(self):
        b = struct.pack('>bB', self.image, len(self.frames))
        for f in self.frames:
            b += struct.pack('>6h', *f)
        b += struct.pack('>B', len(self.sequences))
        for seq in self.sequences:
            b += struct.pack('>B', len(seq)) + b''.join(struct.pack('>bb', f, n) for f, n in seq)
        return b

    def save(self):
        if self.cells:
            png(os.path.join(OUT, 'i%d.png' % self.image), self.width, self.y + self.row, self.cells)


def interface():
    s = Sheet(2)
    grey, dark, light = 0x808080, 0x503010, 0xE8D8B0
    sizes = {
        1: (60, 6, 0, 0, 0x20C020),      # health bar
        2: (60, 6, 0, 0, 0x404040),      # HUD sequence 0: the bar's box
        3: (30, 14, -60, 0, 0x203060),   # behind the counter
        4: (30, 30, 0, 30, grey),        # bottom left, over the pause zone
        7: (40, 10, 0, 0, 0x806020),     # band
        11: (8, 8, 0, 0, light),         # panel middle
        17: (120, 44, 60, 0, 0x604020),  # header
        18: (50, 18, 0, 0, 0xC0A060),    # label
        20: (16, 20, 0, 0, 0x402010),    # soft-key strip
        21: (6, 10, 6, 0, 0xA0A0A0),     # loading bar ends
        22: (8, 10, 0, 0, 0x303030),     # loading bar
        23: (8, 10, 0, 0, 0x20C020),     # loading bar filled
        28: (8, 12, 4, 6, 0xFFC000),     # menu arrow
        33: (6, 6, 0, 0, 0xF0F0E0),      # talk panel middle
        39: (8, 6, 4, 3, 0xFFC000),      # talk arrow
        40: (40, 40, 0, 40, 0x4060C0),   # portraits
        41: (40, 40, 0, 40, 0xC06040),
    }
    for n in (5, 6, 8, 9, 10, 12, 13, 14):
        sizes[n] = (8, 8, 0, 0, dark)
    for n in (29, 30, 31, 32, 34):
        sizes[n] = (6, 6, 0, 0, 0x606060)
    for n in range(42):
        s.frame(*sizes.get(n, (1, 1, 0, 0, grey)))
    s.sequences = [[(2, 1)]]
    return s


def sheets():
    out = [Sheet(0) for _ in range(SHEETS)]
    objects = Sheet(4, 80)
    for rgb in (0x2040FF, 0xFFE000, 0x00E0E0, 0xFFFFFF, 0xFF40FF):  # player, item, checkpoint, exit, talk
        objects.frame(12, 12, 6, 6, rgb)
    objects.sequences = [[(k, 1)] for k in range(5)]
    intro = Sheet(1, 128)
    intro.frame(64, 32, 32, 16, 0x3060A0)
    intro.frame(64, 32, 32, 16, 0xA06030)
    intro.sequences = [[(0, 20)], [(1, 20)]]
    font = Sheet(3, 5)
    font.frame(5, 7, 0, 0, 0x202060)
    for _ in range(93):
        font.frame(5, 7, 0, 0, 0, same=0)
    out[0], out[11], out[18], out[19] = objects, intro, interface(), font
    return out


def cfg():
    b = struct.pack('>bbb', SHEETS, IMAGES, LEVELS)
    used = {(4, 0), (4, 1), (5, 0), (6, 1)}  # (image, level)
    b += bits([(k, lv) in used for k in range(IMAGES) for lv in range(LEVELS)])
    # h: kinds (sheet, sequence, rule, parameter), then the talk table.
    kinds = [(0, 0, 0, 0), (0, 1, 1, 0), (0, 2, 2, 0), (0, 3, 3, 0), (0, 4, 4, 0), (0, 4, 4, 1)]
    b += struct.pack('>B', len(kinds)) + b''.join(struct.pack('>4b', *k) for k in kinds)
    talks = [[0, 40, 52, 1024, 41, 53, 0, 40, 54], [-1, 0, 55, 1024, 41, 56]]
    b += struct.pack('>B', len(talks)) + b''.join(struct.pack('>B', len(t)) + struct.pack('>%dh' % len(t), *t) for t in talks)
    # c: four tile kinds: floor, wall (solid), harmful, floor.
    b += struct.pack('>B', 4) + bits([False, True, False, False]) + bits([False, False, True, False])
    # one font: sheet 19, characters 33..126 from frame 0, one pixel apart.
    b += struct.pack('>B', 1) + struct.pack('>5h', 19, 33, 94, 0, 1)
    return b


def bits(flags):
    out = bytearray((len(flags) + 7) // 8)
    for k, f in enumerate(flags):
        if f:
            out[k // 8] |= 128 >> (k % 8)
    return bytes(out)


TEXTS = {
    1: 'Meadow', 2: 'Caves',
    13: 'Start game', 14: 'Select level', 15: 'Sound', 16: 'Help', 17: 'About', 18: 'Exit',
    19: ': on', 20: ': off',
    22: 'Resume', 23: 'Restart level', 24: 'Quit to menu', 25: 'Sound', 26: 'Help',
    27: 'Back', 28: 'OK', 29: 'Exit the game?',
    30: 'You failed. Try again?', 31: 'You failed. Try again from the checkpoint?',
    33: 'Yes', 34: 'No', 35: 'All levels cleared!', 36: ' cleared', 37: 'Next',
    38: 'Enable sound?', 39: 'Quit to the menu?',
    40: 'Level 1: the meadow.+Pick up the coins, keep off the red ground, talk to the stranger and find the white gate.',
    41: 'Level 2: the caves.+The gate is deep inside. Checkpoints keep your place when you fall.',
    50: 'A small top-down adventure.+Version 1.0',
    51: 'Walk with the arrows or 2, 4, 6 and 8.+Yellow coins count, red ground hurts, cyan stones are checkpoints, the white gate ends the level.+Either soft key pauses.',
    52: 'Hello, traveller.', 53: 'The gate lies to the south east.', 54: 'Mind the red ground.',
    55: 'A sign: the caves go on below.', 56: 'Good luck down there.',
}


def texts():
    count = max(TEXTS) + 1
    b = struct.pack('>H', count)
    for k in range(count):
        t = TEXTS.get(k, '')
        assert len(t) <= 256
        b += struct.pack('>H', len(t)) + t.encode('utf-16-be')
    return b


def midi(notes, size):
    track = b'\x00\xc0\x00'
    for n in notes:
        track += bytes([0, 0x90, n, 100, 48, 0x80, n, 64])
    track += b'\x00\xff\x2f\x00'
    data = b'MThd' + struct.pack('>IHHH', 6, 0, 1, 96) + b'MTrk' + struct.pack('>I', len(track)) + track
    assert len(data) <= size
    return data + bytes(size - len(data))


def sounds():
    # The menu music loops every 24 s. MicroEmulator's player starts a looping clip again when its
    # end comes just before a stop; with a long loop, the stop on loading a level rarely meets it.
    clips = [([60, 64, 67, 72, 67, 64] * 16, 8192), ([72, 76], 435), ([84], 86), ([48, 43, 36], 2538)]
    return struct.pack('>Hi', len(clips), 0) + b''.join(midi(n, s) for n, s in clips)


def level(image, w, h, start, walls, harm, objects):
    grid = [[3 if (x + y) % 7 == 0 else 0 for x in range(w)] for y in range(h)]
    for y in range(h):
        grid[y][0] = grid[y][w - 1] = 1
    for x in range(w):
        grid[0][x] = grid[h - 1][x] = 1
    for x0, y0, x1, y1, kind in [r + (1,) for r in walls] + [r + (2,) for r in harm]:
        for y in range(y0, y1 + 1):
            for x in range(x0, x1 + 1):
                grid[y][x] = kind
    b = struct.pack('>bhh', image, w, h) + bytes(v for row in grid for v in row)
    b += struct.pack('>hhh', start[0], start[1], len(objects)) + b''.join(struct.pack('>3h', *o) for o in objects)
    return b


def main():
    os.makedirs(OUT, exist_ok=True)
    all_sheets = sheets()
    for s in all_sheets:
        s.save()
    with open(os.path.join(OUT, 'a'), 'wb') as out:
        out.write(b''.join(s.bytes() for s in all_sheets))
    png(os.path.join(OUT, 'i5.png'), 64, 16, [(0, 0, 16, 16, 0x308030), (16, 0, 16, 16, 0x505050),
                                              (32, 0, 16, 16, 0xD02020), (48, 0, 16, 16, 0x40A040)])
    png(os.path.join(OUT, 'i6.png'), 64, 16, [(0, 0, 16, 16, 0x806040), (16, 0, 16, 16, 0x302010),
                                              (32, 0, 16, 16, 0xFF6000), (48, 0, 16, 16, 0x907050)])
    png(os.path.join(OUT, 'splash.png'), SCREEN[0], SCREEN[1], [(0, 0) + SCREEN + (0x80A0C0,)])
    files = {
        'cfg': cfg(), 't': texts(), 'snd': sounds(),
        # kinds: 1 item, 2 checkpoint, 3 exit, 4 and 5 talks
        'l0': level(5, 30, 24, (40, 40), [(12, 1, 12, 8), (5, 12, 20, 12)], [(9, 2, 10, 3), (22, 16, 24, 18)],
                    [(1, 88, 40), (2, 40, 104), (4, 120, 104), (1, 300, 200), (1, 200, 340), (3, 440, 360)]),
        'l1': level(6, 40, 30, (40, 40), [(15, 1, 15, 12), (4, 16, 30, 16), (30, 17, 30, 26)], [(9, 2, 10, 3), (18, 20, 21, 22)],
                    [(1, 88, 40), (2, 40, 104), (5, 120, 104), (1, 400, 100), (2, 300, 300), (1, 560, 220), (3, 600, 440)]),
    }
    for name, data in files.items():
        with open(os.path.join(OUT, name), 'wb') as out:
            out.write(data)


main()
