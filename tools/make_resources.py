#!/usr/bin/env python3
"""Writes Harrier's placeholder resources into src/main/resources.

Run from anywhere: python3 tools/make_resources.py (standard library only).
Every image is one plain 64x64 PNG; every frame rectangle sits at (0,0) and
is at most 48x48, so the loaders' halving/scaling (x4/3 at H8:344, 3/4 of
scalePercent% for the player) keeps it inside the image. The data files f2..f22
are runs of records: a 4-byte little-endian length, then the bytes
(GameApp.readBytes/readImage/skipRecords). Line numbers: commit f4987ce.
"""
import os, struct, zlib

OUT = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'resources')


def png(rgb, size=64):
    """A plain opaque PNG of one colour: 1-bit indexed, a palette of that one colour."""
    def chunk(kind, data):
        return struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))
    rows = bytes((1 + (size + 7) // 8) * size)   # filter 0, then every pixel index 0
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 1, 3, 0, 0, 0))
            + chunk(b'PLTE', bytes(rgb)) + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b''))


IMG = png((128, 128, 128))          # every image record of the data files


def images(n):
    return [IMG] * n


def frames(image, n, size):
    """n frames of 6 bytes [image, tag, srcX, srcY, w, h] (f13)."""
    return bytes([image, 0, 0, 0, size, size]) * n


def anim(loop, n, duration=4, frame=0):
    """[loopCount, groups=1, count, n x (imageSlot, frameIndex, offX, offY, duration)] (f14):
    read as (len-3)/5 frames by most loaders and as one group of n by the HUD loader."""
    return bytes([loop, 1, n]) + bytes([0, frame, 0, 0, duration]) * n


def entries(values):
    """2-byte entries [hi, lo] whose value is the unsigned lo byte (f12 records 7, 10, 12, 14)."""
    return b''.join(bytes([0, v]) for v in values)


def rows(table):
    """Byte rows each ending in -1 (f12 records 8, 9, 11)."""
    return b''.join(bytes(row) + b'\xff' for row in table)


# Per stage (1..7): boss parts (bossParts row length) and boss schedule (time, type, x, y).
# Stage 1: slot 0 steps its sprite set by +12 (H12:390) and every part by +1 per hit, 5 hits
# (H12:374, H6:389-408): 0+12+5 needs 18 parts; parts 1-9 (type 1, mode 1) deflect shots, so
# only the core counts hits, and slot 9 must be used before any hit counts (H6:389).
# Stage 3: type 0 (runStrike) leaves after 16 ticks (H10:260) unkilled, which hangs the stage; type 2 falls
# through stepChain (H12:673) and stays. Stage 6 switches to sets 46-48, anims 99-101 (H6:588-598).
PARTS = [18, 1, 3, 1, 1, 6, 1]
SCHEDULE = [[(5, 0, 0, 0)] + [(7 + 2 * i, 1, x, 0) for i, x in enumerate([-6, 6, -12, 12, -18, 18, -24, 24, -30])],
            [(5, 0, 0, 0)], [(5, 2, 0, 0)], [(5, 0, 0, 0)], [(5, 0, 0, 0)], [(5, 0, 0, 0)], [(5, 0, 0, 0)]]
BOSS = 96                           # boss part width and height; frames and hit boxes are half
GROUND = 10                         # the one ground type (>=10: art from f5, which stage 4 loads)

f12 = (
    # 0-6: events of stages 1-7 (H3:152, loadLevelStep 13): [t_lo, t_hi, type, arg];
    # type 16 = ground type levelEnemyTypes[L][0] at t=30 (arg 15: straight ahead), then the boss (type 255, fires at t-1).
    [bytes([30, 0, 16, 15, 100, 0, 255, 0])] * 7
    # 7: enemyStats[24][6] (H2 runLoadStep 6): type 10 = 96x96, kind 2 (player stumbles), on the ground.
    + [entries(sum(([BOSS, BOSS, 2, 0, 0, 0] if t == GROUND else [0] * 6 for t in range(24)), []))]
    # 8: levelEnemyTypes[8][] (runLoadStep 7): every row (row 0 unused) holds ground type 10.
    + [rows([[GROUND]] * 8)]
    # 9: levelWaveTypes[8][] (runLoadStep 8): flying type 0 everywhere (art f8, frames f13 r5, anim f14 r53).
    + [rows([[0]] * 8)]
    # 10: mapHeights[8][2] (runLoadStep 9): only for flying types >= 9, none here.
    + [entries([0] * 16)]
    # 11: bossParts[7][] (runLoadStep 10): one entry per boss part; only the count is read.
    + [rows([[0] * n for n in PARTS])]
    # 12: bossPartStats[7][24][3] (runLoadStep 11): per part width, height, mode; row 1 (stage 2)
    # reads three more entries at its -1 (H2:389).
    + [b''.join(entries(sum(([BOSS, BOSS, int(L == 0 and k == 1)] for k in range(n)), [])
                        + ([0, 0, 0] if L == 1 else [])) for L, n in enumerate(PARTS))]
    # 13: bossScript[7][16][4] (runLoadStep 12): big-endian int16 [time, type, x, y]; an entry
    # whose time low byte is 0xFF ends the row.
    + [b''.join(b''.join(struct.pack('>4h', *e) for e in row) + b'\xff' * 8 for row in SCHEDULE)]
    # 14: animLinks[7][3][3] (runLoadStep 13): RGB of the two ground bands and the grid.
    + [entries([0, 128, 0, 0, 96, 0, 0, 160, 0] * 7)]
    # 15: waveKinds[8][18] (runLoadStep 14): wave script s spawns flying type levelWaveTypes[L][waveKinds[L][s-1]].
    + [bytes(8 * 18)]
    # 16-22: waveTable of stages 1-7 (loadLevelStep 14): [t_lo, t_hi, script, x, y]; two waves
    # of script 1 (behaviour 0), then the time-0 row that ends the table.
    + [bytes([20, 0, 1, 15, 0, 50, 0, 1, 15, 0, 0, 0, 0, 0, 0])] * 7
)

HUD = [*range(12, 27), *range(36, 53), 55]   # unitAnimations slots of f14 records 20-52
f14 = (
    # 0-2: menu planes unitAnimations[0..2] (boot H1:452, resetState): H4:399-401 read frames 0, 1, 2.
    [anim(0, 1), anim(0, 2, frame=1), anim(0, 3, frame=2)]
    # 3-8: player animations[0..5] (runLoadStep 4). 0 ground and 1 air: 4 frames, as anim 1's
    # frame (picked from the screen, H8:483) is kept when the state machine switches to 0
    # (H7:281, 432, 448); 2, 3 stumble and 5 recover play once (H7:306, 314, 349); 4 down loops.
    + [anim(0, 4), anim(0, 4), anim(1, 1, 8), anim(1, 1, 8), anim(0, 1), anim(1, 1, 8)]
    # 9-19: unitAnimations[0..10] (runLoadStep 4): explosions 0-2, player shot 3 (frame i%3, H7:602),
    # enemy shots 4-9 (spawnProjectile kinds 0-5), shadow 10.
    + [anim(0, 3 if a == 3 else 1) for a in range(11)]
    # 20-52: HUD unitAnimations[12..26, 36..52, 55] (boot H1:468); 16 = score digits, frames 20-29.
    + [anim(0, 30 if a == 16 else 1) for a in HUD]
    # 53-56: flying types 0-3 -> unitAnimations[66+k] (loadLevelStep 25); 56 is also the stage-2
    # boss part 1, unitAnimations[97] (loadLevelStep 53, H4 22).
    + [anim(0, 1)] * 4
)

FILES = {
    # Logos (GameApp constructor) and menu background (H1 loadAssets 1, resetState 1).
    'sega.png': png((32, 64, 192)), 'nikitova.png': png((192, 48, 48)), 'img.png': png((64, 96, 64)),
    # f2 (boot 3-5, resetState 4-5): r0-5 menu planes frameImages[0..1][0..2], r6 [2][0], r7 HUD sheet [25][0].
    'f2': images(8),
    # f3 (runLoadStep 1-2): r0-1 player [0][0..1], r2-73 [1..24][0..2]; ending (H6:89) skips 74, reads r74-76.
    'f3': images(77),
    # f4 (loadLevelStep 22-23): ground types < 10, none here; opened and closed, so it exists, empty.
    'f4': [],
    # f5 (loadLevelStep 27-28): ground type 10 -> r0-2 -> frameImages[26].
    'f5': images(3),
    # f6 (loadLevelStep 30-31, H4 4-5): stage 1 r0-71 boss [53..76]; stage 2 r72-74; stage 3 r54-56.
    'f6': images(75),
    # f7 (loadLevelStep 34-35, H4 7-8): stage 3 r0-35 [54..65]; stage 5 skips 36, r36-41 [53..54].
    'f7': images(42),
    # f8 (loadLevelStep 1-2, 8, H4 2): flying type 0 r0-2 [36]; stage 2 boss part 1 skips 9, r9-11 [54].
    'f8': images(12),
    # f9 (loadLevelStep 10-11): 5 horizon strips per stage; stage L skips 5(L-1).
    'f9': images(35),
    # f12: the level tables above (runLoadStep 6-14, loadLevelStep 13-14).
    'f12': f12,
    # f13 frames (6 bytes each):
    'f13': [
        frames(0, 1, 32) + frames(2, 2, 32),  # r0 menu planes spriteSets[0] (boot 9, resetState 8); 1-2 at the sides (image 2)
        frames(0, 1, 32),           # r1 player frames, x3/4 x scalePercent% (runLoadStep 5)
        frames(1, 1, 96),           # r2 explosions spriteSets[0], halved (runLoadStep 5)
        frames(1, 1, 96),           # r3 shots and shadow spriteSets[1], halved (runLoadStep 5)
        frames(25, 92, 16),         # r4 HUD spriteSets[2]; drawFrame uses 88-91 (boot 9, resetState 8)
        frames(36, 1, 96),          # r5 flying type 0 -> spriteSets[13], halved (loadLevelStep 21)
        frames(37, 1, 96),          # r6 flying type 1 (skipped)
        frames(38, 1, 96),          # r7 flying type 2 (skipped)
        frames(54, 1, 96),          # r8 flying type 3; stage 2 boss spriteSets[44] (loadLevelStep 51, H4 20)
    ],
    # f14: the animations above (boot 12, resetState 7, runLoadStep 4, loadLevelStep 25, 53, H4 22).
    'f14': f14,
    # f16 (loadLevelStep 49): stage L reads r(L-1) as the sky and r(L) as the next; 128 x [B, G, R, 0].
    'f16': [bytes([224, 160, 96, 0]) * 128] * 8,
    # f17 (loadLevelStep 15-16, 37-38, H4 10-11): stage 4 r0-2 [53]; stage 5 r0-5 [45..46]; stage 6 r3-11.
    'f17': images(12),
    # f19 (loadLevelStep 46-47): stage 6 boss r0-25 -> [53..65][1..2].
    'f19': images(26),
    # f20 (loadLevelStep 18-19, 40-41, H4 13-14): stage 4 r3-5 [54]; stage 5 r3-8; stage 6 r0-2, r6-11.
    'f20': images(12),
    # f21 (loadLevelStep 4-5, stages 4-7): flying types 6-8, none here; opened, so it exists, empty.
    'f21': [],
    # f22 (runLoadStep 0): the rotating shot menuImages[0..8].
    'f22': images(9),
}

# Music: loadMidi asks for /2 (stage), /0, /1, /5, /4 (bosses, H3:573-574, H4:244) and /3 (ending, H5:973).
# A format-0 file with one short note.
TRACK = bytes([0, 0x90, 60, 64, 96, 0x80, 60, 0, 0, 0xFF, 0x2F, 0])
MIDI = b'MThd' + struct.pack('>IHHH', 6, 0, 1, 96) + b'MTrk' + struct.pack('>I', len(TRACK)) + TRACK
FILES.update({'%d.mid' % n: MIDI for n in range(6)})

if __name__ == '__main__':
    os.makedirs(OUT, exist_ok=True)
    for name, content in FILES.items():
        if isinstance(content, list):   # a data file: its records, each with its length
            content = b''.join(struct.pack('<I', len(r)) + r for r in content)
        with open(os.path.join(OUT, name), 'wb') as f:
            f.write(content)
