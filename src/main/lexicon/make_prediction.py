#!/usr/bin/env python3
"""Builds the prediction assets app.pinyin.PinyinPredictor reads from src/main/assets/rime/minimal/
(predict-zhs.tsv, t9_language_model.bin, t9_context_{bigram,trigram,fourgram}.t9ctx,
t9_pos_grammar.t9pos) from prediction_corpus.tsv, and sets language_model_sha256 in
t9_ranking_config.json. All numbers big-endian. Run from anywhere."""
import hashlib, math, os, re, struct
from collections import Counter, defaultdict

HERE = os.path.dirname(os.path.abspath(__file__))
OUT = os.path.join(HERE, '..', 'assets', 'rime', 'minimal')
TAGS = 'n v a r d p u y m q t c e ns nr o x'.split()  # 17 = start, 18 = end
START, END = 17, 18

sentences = []
for line in open(os.path.join(HERE, 'prediction_corpus.tsv'), encoding='utf-8'):
    if line.strip() and not line.startswith('#'):
        count, text = line.rstrip('\n').split('\t')
        sentences.append((int(count), [(w, TAGS.index(t)) for w, t in (p.split('/') for p in text.split())]))

def fnv64(s):  # FNV-1a-64 over UTF-16 chars, as a signed long
    h = 0xcbf29ce484222325
    b = s.encode('utf-16-be')
    for i in range(0, len(b), 2):
        h = ((h ^ int.from_bytes(b[i:i + 2], 'big')) * 1099511628211) & 0xFFFFFFFFFFFFFFFF
    return h - (1 << 64) if h >= 1 << 63 else h

def fnv32(s):  # FNV-1a-32 over UTF-16 chars, unsigned
    h = 0x811C9DC5
    b = s.encode('utf-16-be')
    for i in range(0, len(b), 2):
        h = ((h ^ int.from_bytes(b[i:i + 2], 'big')) * 16777619) & 0xFFFFFFFF
    return h

def write(name, data):
    open(os.path.join(OUT, name), 'wb').write(data)

# predict-zhs.tsv: last character of a word -> the next word, weight = count; best first per key
nxt = Counter()
for count, words in sentences:
    for (a, _), (b, _) in zip(words, words[1:]):
        nxt[(a[-1], b)] += count
lines = sorted(nxt.items(), key=lambda kv: (kv[0][0], -kv[1], kv[0][1]))
write('predict-zhs.tsv', ''.join('%s\t%s\t%d\n' % (k, v, w) for (k, v), w in lines).encode('utf-8'))

# t9_language_model.bin: "T9LM01", count, {hash, weight} sorted by signed hash
freq = Counter()
for count, words in sentences:
    for w, _ in words:
        freq[w] += count
lm = sorted((fnv64(w), 100 * c) for w, c in freq.items())
lm_data = b'T9LM01' + struct.pack('>i', len(lm)) + b''.join(struct.pack('>qi', h, c) for h, c in lm)
write('t9_language_model.bin', lm_data)

# context tables over the characters of each sentence; the bigram table marks the ends with 0
grams = [Counter(), Counter(), Counter()]
for count, words in sentences:
    cps = [ord(c) for c in ''.join(w for w, _ in words)]
    for a, b in zip([0] + cps, cps + [0]):
        grams[0][(a << 21) | b] += count
    for i in range(len(cps) - 2):
        grams[1][(cps[i] << 42) | (cps[i + 1] << 21) | cps[i + 2]] += count
    for i in range(len(cps) - 3):
        grams[2][fnv64(''.join(map(chr, cps[i:i + 4])))] += count
for (name, magic, low), table in zip([('t9_context_bigram.t9ctx', b'T9BG01', 1), ('t9_context_trigram.t9ctx', b'T9TG01', 2),
                                      ('t9_context_fourgram.t9ctx', b'T9QG01', 2)], grams):
    rows = sorted((k, w) for k, w in table.items() if w >= low)
    write(name, magic + struct.pack('>i', len(rows)) + b''.join(struct.pack('>qi', k, w) for k, w in rows))

# t9_pos_grammar.t9pos: header, tag bigram and trigram log probabilities (millis, add-one), words
n = len(TAGS) + 2
bi, tri, ctx1, ctx2 = Counter(), Counter(), Counter(), Counter()
word_tags = defaultdict(Counter)
for count, words in sentences:
    tags = [START] + [t for _, t in words] + [END]
    for w, t in words:
        word_tags[w][t] += count
    for a, b in zip(tags, tags[1:]):
        bi[(a, b)] += count
        ctx1[a] += count
    for a, b, c in zip(tags, tags[1:], tags[2:]):
        tri[(a, b, c)] += count
        ctx2[(a, b)] += count
logp = lambda c, total: max(-32768, round(1000 * math.log((c + 1) / (total + n))))
bigram = [logp(bi[(a, b)], ctx1[a]) for a in range(n) for b in range(n)]
trigram = [logp(tri[(a, b, c)], ctx2[(a, b)]) for a in range(n) for b in range(n) for c in range(n)]
records = sorted((fnv32(w), tc.most_common(1)[0][0], min(65535, round(1000 * math.log1p(sum(tc.values())))))
                 for w, tc in word_tags.items())
total = round(1000 * math.log1p(sum(freq.values())))
pos = b'T9PS01' + struct.pack('>7i', 1, n, len(records), max(len(w) for w in word_tags), total, n * n, n * n * n)
pos += struct.pack('>%dh' % len(bigram), *bigram) + struct.pack('>%dh' % len(trigram), *trigram)
pos += b''.join(struct.pack('>IBH', h, t, f) for h, t, f in records)
write('t9_pos_grammar.t9pos', pos)

# t9_ranking_config.json names the language model by its SHA-256
cfg_path = os.path.join(OUT, 't9_ranking_config.json')
cfg = open(cfg_path, encoding='utf-8').read()
sha = hashlib.sha256(lm_data).hexdigest()
if '"language_model_sha256"' in cfg:
    cfg = re.sub(r'"language_model_sha256": "[0-9a-f]*"', '"language_model_sha256": "%s"' % sha, cfg)
else:
    cfg = cfg.replace('{\n', '{\n  "language_model_sha256": "%s",\n' % sha, 1)
open(cfg_path, 'w', encoding='utf-8').write(cfg)
