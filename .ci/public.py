#!/usr/bin/env python3
"""Regenerate src/main/res/values/public.xml: every resource written under src/main/res whose
name com.ixrotra.ui.R names gets R.java's id. Run from the checkout's root after adding resources (aapt 1 also needs the ids of layouts declared once: values/ids.xml)."""
import os, re, glob
R = open('src/main/java/com/ixrotra/ui/R.java', encoding='utf-8').read()
ids = {}
cls = None
for line in R.splitlines():
    m = re.search(r'public static final class (\w+)', line)
    if m: cls = m.group(1); continue
    m = re.search(r'public static final int (\w+)\s*=\s*(0x[0-9a-fA-F]+|\d+);', line)
    if m and cls != 'styleable':
        ids[(cls, m.group(1))] = int(m.group(2), 0)
found = set()
declared_ids = set()
layout_ids = set()
res = 'src/main/res'
for d in sorted(os.listdir(res)):
    typ = d.split('-')[0]
    for f in glob.glob(os.path.join(res, d, '*')):
        if os.path.basename(f) in ('public.xml', 'ids.xml'): continue
        txt = open(f, encoding='utf-8', errors='replace').read() if f.endswith('.xml') else ''
        if typ != 'values':
            found.add((typ, os.path.basename(f).split('.')[0]))
        for m in re.finditer(r'@\+id/(\w+)', txt):
            found.add(('id', m.group(1)))
            layout_ids.add(m.group(1))
        if typ == 'values':
            for m in re.finditer(r'<(string|color|dimen|style|string-array|integer-array|array|attr|item|bool|integer)\b([^>]*?)\bname="([^"]+)"([^>]*)>', txt):
                tag, name, rest = m.group(1), m.group(3), m.group(2) + m.group(4)
                if tag == 'item':
                    t = re.search(r'type="(\w+)"', rest)
                    if not t: continue
                    tag = t.group(1)
                tag = {'string-array': 'array', 'integer-array': 'array'}.get(tag, tag)
                if tag == 'attr' and ':' in name: continue
                if tag == 'id': declared_ids.add(name)
                found.add((tag, name))
out = ['<?xml version="1.0" encoding="utf-8"?>', '<!-- ids of com.ixrotra.ui.R for the resources written here -->', '<resources>']
for (typ, name) in sorted(found, key=lambda k: (ids.get((k[0], k[1].replace('.', '_')), 0), k)):
    i = ids.get((typ, name.replace('.', '_')))
    if i is not None:
        out.append('    <public type="%s" name="%s" id="0x%08x" />' % (typ, name, i))
out.append('</resources>')
open(os.path.join(res, 'values', 'public.xml'), 'w', encoding='utf-8').write('\n'.join(out) + '\n')
print(len(out) - 4, 'public entries')
# aapt 1 does not count an @+id of a layout as defined for a public entry: declare those ids once here
ids = sorted(i for i in layout_ids - declared_ids if ('id', i) in ids)
open(os.path.join(res, 'values', 'ids.xml'), 'w', encoding='utf-8').write(
    '<?xml version="1.0" encoding="utf-8"?>\n<resources>\n' + ''.join('    <item type="id" name="%s" />\n' % i for i in ids) + '</resources>\n')
