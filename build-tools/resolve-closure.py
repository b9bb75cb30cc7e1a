#!/usr/bin/env python3
"""Resolves the flat closure of android-libs/roots.txt over the POMs, newest version wins.

Usage: resolve-closure.py android-libs/roots.txt
Rewrites the <dependencies> of android-libs/pom.xml and writes android-libs/aar-order.txt
(dependents before dependencies, for the resource overlays). com.android.support and
android.arch are left out: the app uses AndroidX.
"""
import os, re, subprocess, sys, xml.etree.ElementTree as ET
M2 = os.path.expanduser('~/.m2/repository')
NS = '{http://maven.apache.org/POM/4.0.0}'
roots = [l.split() for l in open(sys.argv[1]) if l.strip() and not l.startswith('#')]
def vkey(v):
    return [int(x) if x.isdigit() else -1 for x in re.split(r'[.\-]', v)] + [0 if re.search('alpha|beta|rc', v) else 1]
def clean(v):
    v = v.strip()
    m = re.match(r'^\[([^,\]]+)\]$', v)
    if m: return m.group(1)
    if v.startswith('[') or v.startswith('('):
        parts = v.strip('[]()').split(',')
        return parts[0].strip() or parts[-1].strip()
    return v
def path(g, a, v, ext):
    return f"{M2}/{g.replace('.', '/')}/{a}/{v}/{a}-{v}.{ext}"
def fetch(arts):
    deps = ''.join(f'<dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version><type>pom</type><exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>' for g, a, v in arts)
    os.makedirs('/tmp/rs', exist_ok=True)
    open('/tmp/rs/pom.xml', 'w').write(f'<project xmlns="http://maven.apache.org/POM/4.0.0"><modelVersion>4.0.0</modelVersion><groupId>t</groupId><artifactId>t</artifactId><version>1</version><packaging>pom</packaging><dependencies>{deps}</dependencies></project>')
    subprocess.run(['mvn', '-q', '-B', '-f', '/tmp/rs/pom.xml', 'dependency:resolve'], capture_output=True)
def props(root):
    p = {}
    pe = root.find(NS + 'properties')
    if pe is not None:
        for c in pe: p[c.tag.replace(NS, '')] = (c.text or '').strip()
    return p
def deps_of(g, a, v):
    f = path(g, a, v, 'pom')
    if not os.path.exists(f): return None, None
    root = ET.parse(f).getroot()
    pack = root.findtext(NS + 'packaging') or 'jar'
    pr = props(root)
    out = []
    de = root.find(NS + 'dependencies')
    if de is not None:
        for d in de:
            sc = d.findtext(NS + 'scope') or 'compile'
            if sc not in ('compile', 'runtime') or (d.findtext(NS + 'optional') or '') == 'true': continue
            dg, da, dv = d.findtext(NS + 'groupId'), d.findtext(NS + 'artifactId'), d.findtext(NS + 'version')
            if dv is None: continue
            dv = re.sub(r'\$\{([^}]+)\}', lambda m: pr.get(m.group(1), v if m.group(1) == 'project.version' else m.group(0)), dv)
            out.append((dg, da, clean(dv)))
    return pack, out
best = {}
for g, a, v in roots: best[(g, a)] = v
pinned = {(g, a) for g, a, v in roots}
seen = set()
while True:
    todo = [(g, a, v) for (g, a), v in best.items() if (g, a, v) not in seen]
    if not todo: break
    fetch([t for t in todo if not os.path.exists(path(*t, 'pom'))])
    for t in todo:
        seen.add(t)
        pack, ds = deps_of(*t)
        if ds is None: print('MISSING POM', t, file=sys.stderr); continue
        for dg, da, dv in ds:
            k = (dg, da)
            if k in pinned or dg.startswith('com.android.support') or dg.startswith('android.arch'): continue
            if k not in best or vkey(dv) > vkey(best[k]): best[k] = dv
order, state = [], {}
def visit(k):
    if state.get(k): return
    state[k] = 1
    _, ds = deps_of(k[0], k[1], best[k])
    for dg, da, _ in ds or []:
        if (dg, da) in best: visit((dg, da))
    order.append(k)
for k in sorted(best): visit(k)
with open(os.path.join(os.path.dirname(os.path.abspath(sys.argv[1])), 'aar-order.txt'), 'w') as f:
    for g, a in reversed(order):
        f.write(f'{a}-{best[(g, a)]}\n')
entries = []
for (g, a), v in sorted(best.items()):
    pack, _ = deps_of(g, a, v)
    if pack == 'pom' or pack is None: continue  # no POM served: left out of the closure
    t = '' if pack != 'aar' else '<type>aar</type>'
    entries.append(f'    <dependency><groupId>{g}</groupId><artifactId>{a}</artifactId><version>{v}</version>{t}'
                   '<exclusions><exclusion><groupId>*</groupId><artifactId>*</artifactId></exclusion></exclusions></dependency>\n')
pom = os.path.join(os.path.dirname(os.path.abspath(sys.argv[1])), 'pom.xml')
text = open(pom).read()
start = text.index('  <dependencies>\n') + len('  <dependencies>\n')
open(pom, 'w').write(text[:start] + ''.join(entries) + text[text.index('  </dependencies>'):])
