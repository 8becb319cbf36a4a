#!/usr/bin/env python3
"""Static pre-pass for build/exclude-sources.txt: lists in target/prefilter.txt the files whose imports
cannot resolve (missing project or library classes), and those importing them. Needs
target/libclasses.txt (build/stage/known_classes.sh)."""
import os, re, sys
root = sys.argv[1] if len(sys.argv) > 1 else os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', '..')
srcdirs = [os.path.join(root, 'src/main/java'), os.path.join(root, 'stubs/sdk')]
gendir = os.path.join(root, 'target/generated-sources/aapt')
lib = set(open(os.path.join(root, 'target/libclasses.txt')).read().split())
libpk = set(c.rsplit('.', 1)[0] for c in lib)
files = {}
for sd in srcdirs:
    for dp, dn, fn in os.walk(sd):
        for f in fn:
            if f.endswith(('.java', '.kt')):
                files[os.path.join(dp, f)] = sd
# defined classes: by path and by declared top-level classes (kt files can declare many)
defined = {}
pkgs = set()
decl_re = re.compile(r'^(?:(?:public|private|internal|abstract|open|final|data|sealed|inner|enum|annotation|static|inline|value|fun)\s+)*(?:class|interface|object|enum class|annotation class|typealias|@interface|enum)\s+([A-Za-z_][A-Za-z0-9_]*)', re.M)
pkg_re = re.compile(r'^\s*package\s+([\w.]+)', re.M)
imp_re = re.compile(r'^\s*import\s+(static\s+)?([\w.]+)(\.\*)?\s*;?\s*(?:as\s+\w+)?\s*$', re.M)
fun_re = re.compile(r'^(?:(?:public|private|internal|inline|suspend)\s+)*(?:fun|val|var)\s+(?:<[^>]*>\s*)?(?:[\w.]+\.)?([a-zA-Z_]\w*)', re.M)
info = {}
for dp, dn, fn in os.walk(gendir):
    for f in fn:
        if f == 'R.java':
            defined.setdefault(os.path.relpath(dp, gendir).replace('/', '.') + '.R', set())
for f in files:
    txt = open(f, encoding='utf-8', errors='replace').read()
    m = pkg_re.search(txt)
    pk = m.group(1) if m else ''
    pkgs.add(pk)
    names = set(decl_re.findall(txt))
    base = os.path.basename(f).rsplit('.', 1)[0]
    if f.endswith('.java'):
        names.add(base)
    else:
        names.add(base + 'Kt')
        names |= set(fun_re.findall(txt))  # top-level kotlin functions/props importable
    for n in names:
        defined.setdefault(pk + '.' + n, set()).add(f)
    info[f] = (pk, [(bool(s), n, bool(w)) for s, n, w in imp_re.findall(txt)])
def resolves(name, static, wild):
    if wild:
        return name in pkgs or name in libpk or name in lib or name in defined or name.rsplit('.', 1)[0] in defined or name.startswith(('java.', 'javax.', 'kotlin', 'android.', 'org.w3c', 'org.xml', 'org.json'))
    parts = name.split('.')
    for i in range(len(parts), 1, -1):
        p = '.'.join(parts[:i])
        if p in lib or p in defined:
            return True
    if parts[-1][:1].islower() and '.'.join(parts[:-1]) in libpk:
        return True
    if name.startswith(('java.', 'javax.', 'kotlin.', 'kotlinx.', 'org.w3c.', 'org.xml.', 'org.json.')):
        return True
    return False
bad = {}
for f, (pk, imps) in info.items():
    for s, n, w in imps:
        if not resolves(n, s, w):
            bad[f] = 'import ' + n
            break
changed = True
while changed:
    changed = False
    for f, (pk, imps) in info.items():
        if f in bad: continue
        for s, n, w in imps:
            parts = n.split('.')
            for i in range(len(parts), 1, -1):
                p = '.'.join(parts[:i])
                if p in defined:
                    if defined[p] and all(d in bad for d in defined[p]):
                        bad[f] = 'via ' + p; changed = True
                    break
            if f in bad: break
out = open(os.path.join(root, 'target/prefilter.txt'), 'w')
for f in sorted(bad):
    out.write(os.path.relpath(f, files[f]) + '\t' + bad[f] + '\n')
print(len(bad), 'of', len(files), 'bad')
