#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) as:
#   bash scripts/android-prep.sh <basedir> <app-package> <extra-packages(:-separated)>
# Before it runs, maven-dependency-plugin has copied every resolved AAR to
#   target/aar/main/*.aar  (compile/runtime scope)  and  target/aar/test/*.aar (test-only),
# and scripts/AndroidTools.java has jetified them into target/aar-jetified/{main,test}.
# It:
#   1. installs aapt + android-framework-res via apt-get if missing (Debian, API 29),
#   2. unpacks each AAR, and unzips its classes.jar (+ libs/*.jar) into target/classes
#      (test-only AARs into target/test-classes), so both class paths see them,
#   3. runs aapt over src/main/res, src/main/res-lib_common + every AAR's res, giving R.java for the app package,
#      the extra packages and every library package, plus target/android/resources.ap_,
#   4. writes com/android/tools/test_config.properties for Robolectric's binary resource mode.
set -euo pipefail
B=$(cd "${1:-.}" && pwd)
APP_PKG=${2:-com.zalnolin.daily.module_launcher}
EXTRA=${3:-}
T=$B/target
FW=/usr/share/android-framework-res/framework-res.apk

if ! command -v aapt >/dev/null || [ ! -f "$FW" ]; then
  echo "[android-prep] installing aapt + android-framework-res"
  export DEBIAN_FRONTEND=noninteractive
  SUDO=; [ "$(id -u)" = 0 ] || SUDO=sudo
  $SUDO apt-get update -qq
  $SUDO apt-get install -y -qq aapt android-framework-res >/dev/null
fi

X=$T/aar-exploded
rm -rf "$X"
mkdir -p "$X" "$T/classes" "$T/test-classes" "$T/android"
RES_ARGS=()
ASSET_ARGS=()
PKGS=()
for scope in main test; do
  dest=$T/classes; [ $scope = test ] && dest=$T/test-classes
  for aar in "$T"/aar-jetified/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d=$X/$(basename "$aar" .aar)
    unzip -q -o "$aar" -d "$d"
    if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$dest" -x 'META-INF/MANIFEST.MF'; fi
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -q -o "$j" -d "$dest" -x 'META-INF/MANIFEST.MF'; done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      # AARs' values.xml is written in aapt2's dialect; rewrite the two forms aapt (v1) rejects
      find "$d/res" -path '*/values*/*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' {} +
      RES_ARGS+=(-S "$d/res")
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && PKGS+=("$p")
    fi
    [ -d "$d/assets" ] && ASSET_ARGS+=(-A "$d/assets")
  done
done

# merged manifest: the app's own, with uses-sdk (min 21, target 34) added when absent;
# Robolectric reads targetSdkVersion from it (without it the app reported 24)
MAN=$T/android/AndroidManifest.xml
if grep -q '<uses-sdk' "$B/src/main/AndroidManifest.xml"; then cp "$B/src/main/AndroidManifest.xml" "$MAN"
else sed 's#<application#<uses-sdk android:minSdkVersion="21" android:targetSdkVersion="34"/>\n    <application#' \
  "$B/src/main/AndroidManifest.xml" > "$MAN"; fi
ASSETS=$B/src/main/assets; [ -d "$ASSETS" ] || { ASSETS=$T/android/assets; mkdir -p "$ASSETS"; }

# aapt (v1) rejects a forward '@id/x' before the '@+id/x' that defines it (aapt2 allows it):
# declare every id the app's res uses in a generated values file, given last (lowest priority)
IDS=$T/android/res-ids/values
mkdir -p "$IDS"
{ echo '<resources>'
  grep -rhoE '@\+?id/[A-Za-z0-9_.]+' "$B/src/main/res" "$B/src/main/res-lib_common" 2>/dev/null | sed -E 's#@\+?id/##' | sort -u |
    sed 's#.*#  <item type="id" name="&"/>#'
  echo '</resources>'; } > "$IDS/ids.xml"
RES_ARGS+=(-S "$T/android/res-ids")

ALL_EXTRA=$(printf '%s\n' ${EXTRA//:/ } "${PKGS[@]}" | grep -v -x "$APP_PKG" | sort -u | paste -sd: -)
GEN=$T/generated-sources/aapt
rm -rf "$GEN"; mkdir -p "$GEN"
aapt package -f -m --auto-add-overlay --no-version-vectors \
  --min-sdk-version 21 --target-sdk-version 34 \
  -M "$MAN" -I "$FW" \
  -S "$B/src/main/res" -S "$B/src/main/res-lib_common" "${RES_ARGS[@]}" \
  -A "$ASSETS" \
  -J "$GEN" --extra-packages "$ALL_EXTRA" \
  --output-text-symbols "$T/android" \
  -F "$T/android/resources.ap_"

mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$T/android/resources.ap_
android_merged_manifest=$MAN
android_merged_assets=$ASSETS
android_custom_package=$APP_PKG
EOF
echo "[android-prep] $(ls "$T"/aar/main/*.aar "$T"/aar/test/*.aar 2>/dev/null | wc -l) AARs, R for $APP_PKG + $(echo "$ALL_EXTRA" | tr ':' '\n' | wc -l) packages"
