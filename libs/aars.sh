#!/usr/bin/env bash
# 把 target/aar-files 下的每个 AAR 解到 target/aars/<名>, 的 classes.jar 与 libs/*.jar 解进 target/classes,
# 并按 pom.xml 中的顺序(依赖方在前)把 "资源目录 包名" 写进 target/aars.txt,供 app 的 aapt 使用。
set -euo pipefail
cd "$(dirname "$0")"
out=target/classes
mkdir -p "$out"
: > target/aars.txt
for a in $(grep -B3 '<type>aar</type>' pom.xml | sed -n 's|.*<groupId>\(.*\)</groupId>.*|\1|p;s|.*<artifactId>\(.*\)</artifactId>.*|\1|p' | paste -d. - -); do
  f=target/aar-files/$a.aar d=target/aars/$a
  [ -f "$f" ] || { echo "missing aar $a" >&2; exit 1; }
  rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    # 留下 META-INF 中 Kotlin 的模块信息(扩展函数要它),其余不要;没有可解的文件时 unzip 以 11 退出,不算错
    [ -f "$j" ] && { unzip -qo "$j" -x 'META-INF/*' -d "$out" || [ $? = 11 ]; } \
      && { unzip -qo "$j" 'META-INF/*.kotlin_module' -d "$out" 2>/dev/null || [ $? = 11 ]; }
  done
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -d "$d/res" ] && echo "$PWD/$d/res $pkg" >> target/aars.txt || echo "- $pkg" >> target/aars.txt
done
