#!/usr/bin/env python3
"""Make current AAR resources linkable by Debian's aapt2 2.19 (Android 10) against the API 29
framework-res.apk.  AAPT=aapt in the environment adds what aapt1 needs as well.

usage: prep_res.py OUT_DIR AAR_DIR...   (each AAR_DIR is an unzipped AAR: res/, AndroidManifest.xml)
Writes OUT_DIR/<name>/res (filtered copy) and OUT_DIR/packages.txt (name<TAB>package).

Transforms (each one is a trap hit; aapt2 needs only 1, 3 and 8, aapt1 all):
  1. drop resource dirs qualified -v30 and higher (they reference API 30+ framework attrs/colors)
  2. <id name="x"/>  ->  <item type="id" name="x"/>          (aapt1: "Found tag id where item is expected")
  3. <macro name="m">v</macro> removed, every @macro/m replaced by v  (aapt1/aapt2-10 know no macros)
  4. duplicate <attr> lines inside one <declare-styleable> dropped  (aapt1: "Attribute ... already defined")
  5. <attr format=".." name="android:x"/> in a styleable -> no format  (aapt1: "already been defined")
  6. "@id/x" -> "@+id/x" in layouts etc.  (aapt1 wants an id declared before a file refers to it)
  7. <dimen name="x">30%</dimen> -> <item type="dimen" format="fraction">  (aapt1: "Fraction types not allowed")
  8. <attr name="android:lStar"/> (API 31) inside a styleable -> local attr "android_lStar", so that
     the library's R.styleable.ColorStateListItem_android_lStar field still exists (never set: harmless)
"""
import os, re, shutil, sys

MAX_API = 29
AAPT1 = os.environ.get('AAPT', 'aapt2') == 'aapt'   # aapt2 needs only transforms 1, 3 and 8
out = sys.argv[1]
aars = sys.argv[2:]
os.makedirs(out, exist_ok=True)

def api_of(dirname):
    m = re.search(r'-v(\d+)$', dirname)
    return int(m.group(1)) if m else 0

macros = {}
for a in aars:
    for root, _, files in os.walk(os.path.join(a, 'res')):
        for f in files:
            if f.endswith('.xml') and os.path.basename(root).startswith('values'):
                for m in re.finditer(r'<macro\s+name="([^"]+)"\s*>(.*?)</macro>',
                                     open(os.path.join(root, f), encoding='utf-8').read(), re.S):
                    macros[m.group(1)] = m.group(2).strip()

def expand(s):
    for _ in range(5):  # macros may name macros
        n = re.sub(r'@macro/([A-Za-z0-9_.]+)', lambda m: macros[m.group(1)], s)
        if n == s:
            break
        s = n
    return s

def dedupe_styleables(s):
    def fix(block):
        seen, lines = set(), []
        for line in block.group(0).split('\n'):
            m = re.match(r'\s*<attr\s+[^>]*name="([^"]+)"', line)
            if m:
                if m.group(1) in seen:
                    continue
                seen.add(m.group(1))
            lines.append(line)
        return '\n'.join(lines)
    return re.sub(r'<declare-styleable\b.*?</declare-styleable>', fix, s, flags=re.S)

pk = open(os.path.join(out, 'packages.txt'), 'w')
for a in aars:
    name = os.path.basename(a.rstrip('/'))
    src = os.path.join(a, 'res')
    man = open(os.path.join(a, 'AndroidManifest.xml'), encoding='utf-8').read()
    pk.write('%s\t%s\n' % (name, re.search(r'package="([^"]+)"', man).group(1)))
    if not os.path.isdir(src) or not os.listdir(src):
        continue
    dst = os.path.join(out, name, 'res')
    shutil.rmtree(dst, ignore_errors=True)
    for d in sorted(os.listdir(src)):
        if api_of(d) > MAX_API:
            continue
        for f in os.listdir(os.path.join(src, d)):
            p = os.path.join(src, d, f)
            os.makedirs(os.path.join(dst, d), exist_ok=True)
            if not f.endswith('.xml'):
                shutil.copy(p, os.path.join(dst, d, f))
                continue
            s = open(p, encoding='utf-8').read()
            if d.startswith('values'):
                s = re.sub(r'<macro\s+name="[^"]+"\s*>.*?</macro>\s*', '', s, flags=re.S)
                s = s.replace('<attr name="android:lStar"/>', '<attr name="android_lStar" format="float"/>')
            if AAPT1 and d.startswith('values'):
                s = re.sub(r'<id\s+name="([^"]+)"\s*(/>|>\s*</id>)', r'<item type="id" name="\1"/>', s)
                s = dedupe_styleables(s)
                s = re.sub(r'<dimen name="([^"]+)">([0-9.]+%p?)</dimen>', r'<item name="\1" type="dimen" format="fraction">\2</item>', s)
                s = re.sub(r'<attr\s+format="[^"]*"\s+name="(android:[^"]+)"', r'<attr name="\1"', s)
                s = re.sub(r'<attr\s+name="(android:[^"]+)"\s+format="[^"]*"', r'<attr name="\1"', s)
            elif AAPT1:
                s = s.replace('"@id/', '"@+id/')
            s = expand(s)
            open(os.path.join(dst, d, f), 'w', encoding='utf-8').write(s)
pk.close()
