#!/usr/bin/env bash
# Run by Maven (generate-sources), after the AARs are copied to target/aars: unpacks their classes
# onto the class paths, runs aapt for R and the resources package, and tells Robolectric where
# they are.
set -euo pipefail
cd "$(dirname "$0")"
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r

res_args=()
packages=()
for aar in $T/aars/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aar/$name
  rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
  case "$name" in
    androidx.test*) dest=$T/test-classes ;;
    *) dest=$T/classes ;;
  esac
  case "$name" in
    com.google.android.gms.play-services-basement)
      # Only the safeparcel classes: the rest pulls AndroidX, which clashes with the support library.
      unzip -qo "$dir/classes.jar" 'com/google/android/gms/common/internal/safeparcel/*' -d "$dest"
      continue ;;
  esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -x 'META-INF/*' -d "$dest"
  done
  if [ -d "$dir/res/values" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$FRAMEWORK" \
  -S src/main/res "${res_args[@]}" -J $T/generated-sources/r -F $T/resources.ap_ \
  --extra-packages "$extra"

cat > $T/test-classes/com/android/tools/test_config.properties <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.lorreto.instafakechat
EOF
