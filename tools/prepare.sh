#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs' classes onto the class path and
# compiles res/ with aapt into R and a resource package.
set -euo pipefail
root=$(pwd)
t=$root/target
rm -rf "$t/generated-sources/r" "$t/aar-res"
mkdir -p "$t/classes" "$t/test-classes/com/android/tools" "$t/generated-sources/r" "$t/aar-res" "$t/kotlin-classes"

# AARs: classes.jar and libs/*.jar onto the class path; res/ and package names for aapt.
res_args=() packages=()
unpack() { # aar, destination of its classes
  local aar=$1 dest=$2 name tmp
  name=$(basename "$aar" .aar)
  tmp=$t/aar-res/$name
  mkdir -p "$tmp"
  unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' -d "$tmp" 2>/dev/null || true
  for j in "$tmp"/classes.jar "$tmp"/libs/*.jar; do
    [ -f "$j" ] && unzip -qo "$j" -d "$dest" -x 'META-INF/*' 2>/dev/null || true
  done
  if [ -d "$tmp/res" ] && [ -n "$(ls -A "$tmp/res")" ]; then
    # this aapt takes no <id name="x"/>: write it as an item
    grep -rl '<id name=' "$tmp/res" | xargs -r sed -i -E 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g' || true
    res_args+=(-S "$tmp/res")
    packages+=("$(grep -o 'package="[^"]*"' "$tmp/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
  fi
}
for a in "$t"/aars/main/*.aar; do [ -f "$a" ] && unpack "$a" "$t/classes"; done
for a in "$t"/aars/test/*.aar; do
  [ -f "$a" ] && [ ! -f "$t/aars/main/$(basename "$a")" ] && unpack "$a" "$t/test-classes"
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  $( [ -d src/main/assets ] && echo "-A src/main/assets" ) \
  -I /usr/share/android-framework-res/framework-res.apk \
  ${extra:+--extra-packages "$extra"} \
  -J "$t/generated-sources/r" -F "$t/resources.ap_"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=com.play.movhd.fref
PROPS
