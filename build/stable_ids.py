#!/usr/bin/env python3
"""R2.java -> aapt2 --stable-ids file. usage: stable_ids.py R2.java PACKAGE > stable-ids.txt
The resource type is taken from the number's type byte (R2's class names differ from the types, e.g. Strings)."""
import re, sys
TYPES = {0x01: 'anim', 0x03: 'attr', 0x05: 'color', 0x07: 'drawable', 0x08: 'id', 0x0b: 'layout',
         0x0d: 'mipmap', 0x0f: 'string', 0x10: 'style', 0x12: 'xml'}
src, pkg = sys.argv[1], sys.argv[2]
for name, num in re.findall(r'public\s+static\s+(?:final\s+)?int\s+(\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+)\s*;', open(src).read()):
    v = int(num, 0)
    if v >> 24 != 0x7f:
        continue  # Styleable indices
    print('%s:%s/%s = 0x%08x' % (pkg, TYPES[(v >> 16) & 0xff], name, v))
