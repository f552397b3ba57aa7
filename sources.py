#!/usr/bin/env python3
"""Lays out the sources the build compiles: src/main/java less the files that left-out.txt names.
Usage: python3 sources.py OUT_DIR   (run by Maven at initialize; OUT_DIR is rebuilt as a tree of links;
the environment variable LEFT_OUT may name another list, e.g. /dev/null to compile everything)
left-out.txt: one path or glob a line, relative to src/main/java ('dir/' = everything under dir);
'#' lines say why for the group below them."""
import fnmatch, os, shutil, sys

SRC = 'src/main/java'
out = sys.argv[1]
patterns = [l.strip() for l in open(os.environ.get('LEFT_OUT', 'left-out.txt')) if l.strip() and not l.startswith('#')]

def left_out(path):
    for p in patterns:
        if p.endswith('/') and path.startswith(p) or fnmatch.fnmatchcase(path, p):
            return True
    return False

shutil.rmtree(out, ignore_errors=True)
kept = dropped = 0
for root, _, files in os.walk(SRC):
    for f in files:
        if not f.endswith(('.kt', '.java')):
            continue
        rel = os.path.relpath(os.path.join(root, f), SRC)
        if left_out(rel):
            dropped += 1
            continue
        dst = os.path.join(out, rel)
        os.makedirs(os.path.dirname(dst), exist_ok=True)
        os.symlink(os.path.abspath(os.path.join(SRC, rel)), dst)
        kept += 1
print(f'[sources] {kept} files compiled, {dropped} left out (left-out.txt)')
