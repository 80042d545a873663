#!/usr/bin/env bash
# Wires the AARs that maven-dependency-plugin copied to target/aar*/ into a plain Maven build:
#  - classes.jar and libs/*.jar of every AAR in target/aar are unzipped into target/classes,
#    those in target/aar-test (test-only AARs, e.g. androidx.test:monitor) into target/test-classes
#  - aapt compiles src/main/res, src/main/assets + every AAR's res into target/resources.ap_ (binary resources for
#    Robolectric) and writes R.java for the app and for every AAR package into target/generated-sources/r
#  - writes com/android/tools/test_config.properties, which Robolectric reads from the test class path
# Usage: aar.sh <basedir> <build directory>
set -euo pipefail
BASE=$1
T=$2
GEN=$T/generated-sources/r
CFG=$T/generated-test-resources/robolectric/com/android/tools
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

rm -rf "$GEN"
mkdir -p "$GEN" "$T/classes" "$T/test-classes" "$CFG"

# unzip_classes <aar-dir> <dest>
unzip_classes() {
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d "$2"; fi
  done
  rm -rf "$2/META-INF"   # library jar manifests/proguard files are not wanted
}

res_args=(-S "$BASE/src/main/res")
pkgs=()
for a in "$T"/aar/*.aar; do
  d=${a%.aar}
  rm -rf "$d"; unzip -qo "$a" -d "$d"
  unzip_classes "$d" "$T/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)")
  fi
done
for a in "$T"/aar-test/*.aar; do
  [ -f "$a" ] || continue
  d=${a%.aar}
  rm -rf "$d"; unzip -qo "$a" -d "$d"
  unzip_classes "$d" "$T/test-classes"
done

extra=$(IFS=:; echo "${pkgs[*]}")
echo "aar.sh: ${#pkgs[@]} AARs with resources: $extra"
# -m: R.java under package folders (else every package's R.java overwrites one file)
aapt package -f -m --auto-add-overlay \
  -M "$BASE/src/main/AndroidManifest.xml" \
  -I "$FRAMEWORK" \
  -A "$BASE/src/main/assets" \
  "${res_args[@]}" \
  --extra-packages "$extra" \
  -J "$GEN" \
  -F "$T/resources.ap_"

cat > "$CFG/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_resource_apk=$T/resources.ap_
android_custom_package=obvarex.hotspot.freewifi
PROPS
