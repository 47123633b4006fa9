#!/usr/bin/env bash
# Module app, phase generate-sources. Args: <app package> <dir of unpacked AARs> <project src/main> <extra own packages (a:b)>
# aapt v1 links the app's res + every AAR's res against the API 29 framework-res.apk:
#   target/generated-sources/r/**/R.java (app package, own module packages, one R per AAR package) and target/resources.ap_,
# then writes the file Robolectric reads in binary resources mode.
# androidx.cardview.R is committed with fixed ids (res/values/public.xml pins them), so aapt does not generate it.
set -euo pipefail
APP_PKG="$1"; AAR="$2"; MAIN="$3"; OWN="$4"
T="$PWD/target"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
command -v aapt >/dev/null && [ -f "$FRAMEWORK" ] || { echo "need: apt-get install aapt android-framework-res" >&2; exit 1; }
rm -rf "$T/generated-sources/r"; mkdir -p "$T/generated-sources/r"
RES_ARGS=(-S "$MAIN/res"); PKGS=(); ASSET_ARGS=()
[ -d "$MAIN/assets" ] && ASSET_ARGS+=(-A "$MAIN/assets")
for d in "$AAR"/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    RES_ARGS+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
  [ -d "$d/assets" ] && ASSET_ARGS+=(-A "$d/assets")
done
EXTRA=$( (printf '%s\n' "${PKGS[@]}"; tr : '\n' <<<"$OWN") | sort -u | grep -vx -e "$APP_PKG" -e androidx.cardview | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MAIN/AndroidManifest.xml" -I "$FRAMEWORK" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  --extra-packages "$EXTRA" -J "$T/generated-sources/r" -F "$T/resources.ap_"
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MAIN/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$APP_PKG
PROPS
