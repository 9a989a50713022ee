#!/bin/sh
# Builds the stand-in native libraries (see police-lib.c / desla-lib.c):
#   build.sh OUT_DIR  ->  OUT_DIR/libpolice-lib.so, OUT_DIR/libdesla-lib.so
# JNI headers come from $JAVA_HOME/include, else from the JDK holding javac.
set -eu
[ $# -eq 1 ] || { echo "usage: $0 OUT_DIR" >&2; exit 2; }
OUT=$1
SRC=$(cd "$(dirname "$0")" && pwd)
CC=${CC:-gcc}

jdk=
for cand in "${JAVA_HOME:-}" \
            "$(dirname "$(dirname "$(readlink -f "$(command -v javac 2>/dev/null || echo /nonexistent)")")")"; do
    if [ -n "$cand" ] && [ -f "$cand/include/jni.h" ]; then jdk=$cand; break; fi
done
[ -n "$jdk" ] || { echo "build.sh: no JDK with include/jni.h (set JAVA_HOME)" >&2; exit 1; }

mkdir -p "$OUT"
for lib in police-lib desla-lib; do
    out="$OUT/lib$lib.so"
    if [ -f "$out" ] && [ "$out" -nt "$SRC/$lib.c" ] && [ "$out" -nt "$SRC/stub-common.h" ] \
       && [ "$out" -nt "$SRC/build.sh" ]; then
        continue
    fi
    "$CC" -shared -fPIC -O2 -Wall -I"$jdk/include" -I"$jdk/include/linux" \
        -o "$out" "$SRC/$lib.c"
done
