#!/usr/bin/env python3
"""Builds src/main/assets/rime/minimal/t9_lexicon.db, the two VT9PATH1 path indexes (full digits and
initial digits to pinyin) and t9_lexicon.manifest that app.pinyin.PinyinLexicon opens, from
t9_lexicon.tsv, and the data files of the GLM T9 decoder stand-in (stubs/glm/glm_t9.c): glm_t9_lexicon.bin (the same words), glm_wubi_lexicon.bin
(from the wubi86 dictionaries) and glm_t9_context_stats.bin (names the .t9ctx tables make_prediction.py
writes, so run that first). Run from anywhere."""
import hashlib, os, sqlite3, struct, zlib

HERE = os.path.dirname(os.path.abspath(__file__))
OUT = os.path.join(HERE, '..', 'assets', 'rime', 'minimal')
KEYS = '22233344455566677778889999'
digits = lambda s: ''.join(KEYS[ord(c) - 97] for c in s if 'a' <= c <= 'z')

rows = [l.rstrip('\n').split('\t') for l in open(os.path.join(HERE, 't9_lexicon.tsv'), encoding='utf-8')
        if l.strip() and not l.startswith('#')]
db_path = os.path.join(OUT, 't9_lexicon.db')
os.makedirs(OUT, exist_ok=True)
if os.path.exists(db_path):
    os.remove(db_path)
db = sqlite3.connect(db_path)
db.execute('CREATE TABLE entries (pinyin TEXT NOT NULL, syllable_lengths BLOB NOT NULL, word TEXT NOT NULL, weight INTEGER NOT NULL)')
for word, pinyin, weight in rows:
    db.execute('INSERT INTO entries VALUES (?,?,?,?)',
               (pinyin.replace("'", ''), bytes(len(s) for s in pinyin.split("'")), word, int(weight)))
db.execute('CREATE INDEX entries_pinyin ON entries (pinyin)')
db.execute('CREATE INDEX entries_word ON entries (word)')
db.commit()
db.execute('VACUUM')
db.close()
data = open(db_path, 'rb').read()
pinyins = sorted({p for _, p, _ in rows})

def fnv(key, seed):
    h = seed
    for c in key:
        h = ((h ^ ord(c)) * 0x01000193) & 0xFFFFFFFF
    return h

def write_index(name, key_of, block_entries=64, bits=1024, hashes=3):
    paths = {}
    for p in pinyins:
        paths.setdefault(key_of(p), []).append(p)
    keys = sorted(paths)
    bloom = bytearray(bits // 8)
    for k in keys:
        h1, h2 = fnv(k, 0x811C9DC5), fnv(k, 521288629) | 1
        for i in range(hashes):
            b = ((h1 + i * h2) & 0xFFFFFFFF) % bits
            bloom[b >> 3] |= 1 << (b & 7)
    header_len = 8 + 4 + 24 + 32 + 4 + 4 + 8 + 4 + 4
    body, table = bytearray(), []
    offset = header_len + len(bloom)
    for start in range(0, len(keys), block_entries):
        block = keys[start:start + block_entries]
        raw = bytearray(struct.pack('>H', len(block)))
        prev = ''
        for k in block:  # each key, front-coded, then its pinyins, front-coded afresh per key
            shared = len(os.path.commonprefix([prev, k]))
            raw += struct.pack('>BBH', shared, len(k) - shared, len(paths[k])) + k[shared:].encode()
            prev, prevc = k, ''
            for c in paths[k]:
                shared = len(os.path.commonprefix([prevc, c]))
                raw += struct.pack('>BB', shared, len(c) - shared) + c[shared:].encode()
                prevc = c
        comp = zlib.compress(bytes(raw))
        table.append((block[0], offset + len(body), len(comp), len(raw), len(block)))
        body += comp
    table_offset = offset + len(body)
    out = bytearray(b'VT9PATH1' + struct.pack('>iqqq', 2, len(rows), len(data), len(pinyins)))
    out += hashlib.sha256(data).digest()
    out += struct.pack('>iiqii', block_entries, len(table), table_offset, bits, hashes) + bloom + body
    out += struct.pack('>i', len(table))
    for k, off, comp, raw, count in table:
        out += struct.pack('>H', len(k)) + k.encode() + struct.pack('>qiii', off, comp, raw, count)
    open(os.path.join(OUT, name), 'wb').write(out)

write_index('t9_lexicon_digits.t9path', lambda p: digits(p))
write_index('t9_lexicon_initials.t9path', lambda p: digits(''.join(s[0] for s in p.split("'"))))

# t9_lexicon.manifest: the "key=value" lines PinyinLexicon checks the digits index and the copied database against
path = open(os.path.join(OUT, 't9_lexicon_digits.t9path'), 'rb').read()
sha = hashlib.sha256(data).hexdigest()
open(os.path.join(OUT, 't9_lexicon.manifest'), 'w').write(''.join('%s=%s\n' % kv for kv in [
    ('version', sha[:8]), ('entry_count', len(rows)), ('database_size', len(data)), ('database_sha256', sha),
    ('path_format', 2), ('path_count', len(pinyins)), ('path_size', len(path)),
    ('path_sha256', hashlib.sha256(path).hexdigest())]))

# glm_t9_lexicon.bin, little-endian: "GLMT9LX1", u16 syllable count, u16 word count; each syllable u8 length
# and ASCII; each word, heaviest first, u32 weight, u8 syllable count, u16 syllable ids, u8 length and UTF-8
sylls = sorted({s for _, p, _ in rows for s in p.split("'")})
out = bytearray(b'GLMT9LX1' + struct.pack('<HH', len(sylls), len(rows)))
for s in sylls:
    out += bytes([len(s)]) + s.encode()
for word, pinyin, weight in sorted(rows, key=lambda r: -int(r[2])):
    ids, text = [sylls.index(s) for s in pinyin.split("'")], word.encode()
    out += struct.pack('<IB%dH' % len(ids), int(weight), len(ids), *ids) + bytes([len(text)]) + text
open(os.path.join(OUT, 'glm_t9_lexicon.bin'), 'wb').write(out)

# glm_wubi_lexicon.bin: "GLMWUBI1", u16 entry count; each u32 weight, u8 length and code, u8 length and UTF-8
entries = []
for name in ('wubi86.dict.yaml', 'wanxiang_wubi_phrase.dict.yaml'):
    body = open(os.path.join(OUT, name), encoding='utf-8').read().split('\n...\n', 1)[1]
    entries += [l.split('\t') for l in body.splitlines() if l.strip() and not l.startswith('#')]
out = bytearray(b'GLMWUBI1' + struct.pack('<H', len(entries)))
for text, code, weight in entries:
    out += struct.pack('<IB', int(weight), len(code)) + code.encode() + bytes([len(text.encode())]) + text.encode()
open(os.path.join(OUT, 'glm_wubi_lexicon.bin'), 'wb').write(out)

# glm_t9_context_stats.bin: "GLMT9CS1", 40 bytes unused, then the SHA-256 of the bigram, trigram and fourgram
# tables at bytes 48, 80 and 112, which GlmT9Engine.verifyContextStats checks against the shipped tables
out = bytearray(b'GLMT9CS1' + bytes(40))
for order in ('bigram', 'trigram', 'fourgram'):
    out += hashlib.sha256(open(os.path.join(OUT, 't9_context_%s.t9ctx' % order), 'rb').read()).digest()
open(os.path.join(OUT, 'glm_t9_context_stats.bin'), 'wb').write(out)
