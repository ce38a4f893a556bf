#!/usr/bin/env bash
# Builds the stand-in native library "live" (stubs/native/live.c) into OUT_DIR/liblive.so.
#   build.sh OUT_DIR
set -euo pipefail
here=$(cd "$(dirname "$0")" && pwd)
out=$1
mkdir -p "$out"
java_home=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
cc=${CC:-gcc}
if [ ! -f "$out/liblive.so" ] || [ "$here/live.c" -nt "$out/liblive.so" ]; then
  "$cc" -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" \
    -o "$out/liblive.so" "$here/live.c"
fi
