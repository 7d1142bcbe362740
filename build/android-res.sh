#!/usr/bin/env bash
# Android build steps that Maven has no plugin for here:
#  1. takes classes.jar (and libs/*.jar) out of each unpacked AAR into the class output,
#  2. links the app's res/ with each AAR's res/ through aapt, writing R.java for the app
#     and for every library package, and the resource APK that Robolectric reads,
#  3. writes com/android/tools/test_config.properties, through which Robolectric finds them.
set -euo pipefail
build=$1
framework=$2
top=$(cd "$(dirname "$0")/.." && pwd)
aars=$build/aars
classes=$build/classes
gen=$build/generated-sources/r
mkdir -p "$classes" "$gen" "$aars"

for aar in "$build"/aar-files/*.aar; do
  dir=$aars/$(basename "$aar" .aar)
  if [ ! -d "$dir" ]; then
    unzip -qo "$aar" -d "$dir"
    # aapt 10 reads neither <id> tags nor an android: attr given twice in one styleable
    [ -d "$dir/res" ] && find "$dir/res" -path '*/values*/*.xml' -exec python3 - {} + <<'PY'
import re, sys
for path in sys.argv[1:]:
    text = open(path, encoding='utf-8').read()
    text = re.sub(r'<id name="([^"]+)"\s*/>', r'<item type="id" name="\1"/>', text)
    def dedupe(m):
        seen = set()
        def one(a):
            if a.group(1) in seen:
                return ''
            seen.add(a.group(1))
            return a.group(0)
        return re.sub(r'<attr name="(android:[^"]+)"\s*/>', one, m.group(0))
    text = re.sub(r'<attr format="[^"]*" name="(android:[^"]+)"', r'<attr name="\1"', text)
    text = re.sub(r'<declare-styleable.*?</declare-styleable>', dedupe, text, flags=re.S)
    open(path, 'w', encoding='utf-8').write(text)
PY
    # nor a reference to an id that the same layout gives with @+id further down
    [ -d "$dir/res" ] && find "$dir/res" -path '*/layout*/*.xml' -exec sed -i 's|"@id/|"@+id/|g' {} +
  fi
done

res_args=(-S "$top/src/main/res")
pkgs=()
stamp=$build/aars.stamp
for dir in "$aars"/*/; do
  dir=${dir%/}
  if [ ! -e "$stamp" ] || [ "$dir" -nt "$stamp" ]; then
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$classes"
    for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"; done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
touch "$stamp"

extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | grep -v '^$' | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$top/src/main/AndroidManifest.xml" "${res_args[@]}" \
  ${extra:+--extra-packages "$extra"} \
  -I "$framework" -J "$gen" -F "$build/resources.ap_"

mkdir -p "$classes/com/android/tools"
cat > "$classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$build/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=com.jalvelin.balasplayer
PROPS
