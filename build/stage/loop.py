#!/usr/bin/env python3
"""Compile via Maven; add files with errors to build/exclude-sources.txt; repeat until it compiles."""
import subprocess, re, sys, os
root = os.path.abspath(sys.argv[1]) if len(sys.argv) > 1 else os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', '..')
excl_path = os.path.join(root, 'build/exclude-sources.txt')
staged = os.path.join(root, 'target/staged-src/main/')
for it in range(40):
    r = subprocess.run(['mvn', '-B', '-o', 'compile'], cwd=root, capture_output=True, text=True)
    out = r.stdout + r.stderr
    open(os.path.join(root, 'target/loop-last.log'), 'w').write(out)
    open(os.path.join(root, 'target/loop-all.log'), 'a').write(out)
    if 'BUILD SUCCESS' in out:
        print('compiled after', it, 'rounds'); break
    errs = set()
    for line in out.splitlines():
        if not line.startswith('[ERROR]'):
            continue
        for m in re.finditer(r'(?:file://)?' + re.escape(staged) + r'([^\s:\[]+\.(?:kt|java))', line):
            errs.add(m.group(1))
    stubs = [e for e in errs if not os.path.exists(os.path.join(root, 'src/main/java', e))]
    errs = [e for e in errs if os.path.exists(os.path.join(root, 'src/main/java', e))]
    if stubs:
        print('errors in stubs (not excluded):', stubs[:10])
    if not errs:
        print('failed without source errors; see target/loop-last.log'); sys.exit(1)
    cur = set(open(excl_path).read().split())
    cur |= set(e.replace('$$', '??') for e in errs)
    open(excl_path, 'w').write('\n'.join(sorted(cur)) + '\n')
    print('round', it, 'excluded', len(errs), 'total', len(cur), flush=True)
