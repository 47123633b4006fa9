#!/usr/bin/env bash
# Module android-libs, phase generate-resources, after dependency:copy-dependencies put the AARs in target/aars/.
# Unpacks each AAR to target/aar/<name>/ and its classes.jar + libs/*.jar into target/classes,
# and rewrites the AAR res/ XML that aapt v1 (aapt2-era AARs) would reject.
set -euo pipefail
T="$PWD/target"
rm -rf "$T/aar"; mkdir -p "$T/aar" "$T/classes"
for f in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$f" .aar)"
  unzip -qo "$f" -d "$d" 'classes.jar' 'libs/*' 'res/*' 'AndroidManifest.xml' 'R.txt' 'assets/*' 2>/dev/null || true
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -s "$j" ] && { unzip -qo "$j" -d "$T/classes" || [ $? -eq 1 ]; }  # 1 = warning only (e.g. empty jar)
  done
  if [ -d "$d/res" ]; then
    find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' {} +
    find "$d/res" -name '*.xml' -not -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
  fi
done
rm -f "$T/classes/META-INF/MANIFEST.MF"
