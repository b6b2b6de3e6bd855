#!/usr/bin/env bash
# Run by Maven in generate-sources. Unpacks the AARs that the dependency plugin copied into
# target/aar, puts their classes on the class path (target/classes, and target/test-classes for the
# test AARs), and has Debian's aapt make R and the resource table from the app's res and theirs.
# Usage: bash build/resources.sh /usr/share/android-framework-res/framework-res.apk
set -euo pipefail
framework=$1
top=$(pwd)
t=target
rm -rf $t/aar/unpacked $t/generated-sources/r
mkdir -p $t/aar/unpacked $t/classes $t/test-classes/com/android/tools $t/generated-sources/r

unpack() { # aar, folder its classes go to
  local dir=$t/aar/unpacked/$(basename "$1" .aar)
  unzip -qo "$1" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    if [ -f "$jar" ]; then unzip -qo "$jar" -d "$2"; fi
  done
}

res=()
packages=()
for aar in $t/aar/main/*.aar; do
  unpack "$aar" $t/classes
  name=$(basename "$aar" .aar)
  dir=$t/aar/unpacked/$name
  # The pre-androidx support and arch libraries are needed for their classes only.
  case $name in com.android.support.*|android.arch.*) continue ;; esac
  if [ -d "$dir/res" ]; then
    # Three forms that aapt 1 rejects: <id name=".."/>, format= on an android: attr in a
    # declare-styleable, and forward "@id/" references in layouts.
    find "$dir/res" -name '*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' \
      -e 's#"@id/#"@+id/#g' {} +
    res+=(-S "$dir/res")
  fi
  package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  # androidx.cardview keeps the R.java committed under src/main/java.
  if [ -s "$dir/R.txt" ] && [ "$package" != androidx.cardview ]; then packages+=("$package"); fi
done
for aar in $t/aar/test/*.aar; do
  unpack "$aar" $t/test-classes
done

aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" -A src/main/assets \
  -I "$framework" -J $t/generated-sources/r \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -F $t/resources.ap_

# Robolectric reads the app's manifest, assets and resource table from this file.
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPERTIES
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_resource_apk=$top/$t/resources.ap_
android_custom_package=com.zalrivik.onetwoonedrycleanersdriver
PROPERTIES
