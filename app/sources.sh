#!/usr/bin/env bash
# 把 ../src/main/java 中除 not-built.txt 所列之外的源文件链接进 target/src(编译只看那里)。
# not-built.txt 每行:<路径模式> <原因>(* 不跨目录,** 跨目录);# 开头为注释。
set -euo pipefail
cd "$(dirname "$0")"
src=$(cd ../src/main/java && pwd)
out=target/src
rm -rf "$out"; mkdir -p "$out"
mapfile -t pats < <(grep -v '^\s*\(#\|$\)' not-built.txt | awk '{print $1}' \
  | sed -e 's/\./\\./g' -e 's/\*\*/@/g' -e 's/\*/[^\/]*/g' -e 's/@/.*/g' -e 's/^/^/' -e 's/$/$/')
cd "$src"
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's|^\./||' | sort | while read -r f; do
  for p in "${pats[@]}"; do [[ $f =~ $p ]] && continue 2; done
  mkdir -p "$OLDPWD/$out/$(dirname "$f")"
  ln -s "$src/$f" "$OLDPWD/$out/$f"
done
