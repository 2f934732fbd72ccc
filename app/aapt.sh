#!/usr/bin/env bash
# 由 ../src/main/res 与各 AAR 的资源(../libs/target/aars.txt,依赖方在前)生成 R.java(写进 target/src)
# 与 target/resources.ap_(Robolectric 读取)。aapt v1 不认的 AAR 写法在 target/aar-res 的副本里改写。
set -euo pipefail
cd "$(dirname "$0")"
fw=/usr/share/android-framework-res/framework-res.apk
rm -rf target/aar-res; mkdir -p target/aar-res target/src
args=(); pkgs=(com.dralano.lib_common com.norvatec.college); i=0
while read -r res pkg; do
  pkgs+=("$pkg")
  [ "$res" = - ] && continue
  i=$((i+1)); d=target/aar-res/$i
  cp -r "$res" "$d"
  find "$d" -name '*.xml' -path '*/values*' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e 's#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
    -e 's#<attr format="[^"]*"\s+(name="android:)#<attr \1#g' \
    -e '/<macro /d' \
    -e '/<dimen [^>]*>[^<]*%<\/dimen>/d' {} +
  find "$d" -name '*.xml' ! -path '*/values*' -exec sed -i -E 's#"@id/#"@+id/#g' {} +
  args+=(-S "$d")
done < ../libs/target/aars.txt
assets=(); [ -d ../src/main/assets ] && assets=(-A ../src/main/assets)
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${args[@]}" \
  "${assets[@]}" -I "$fw" -J target/src --extra-packages "$extra" -F target/resources.ap_
