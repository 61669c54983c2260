#!/usr/bin/env bash
# Puts the AARs' classes on the class path, the apklibs' sources beside the app's, and has aapt make
# R (for the app, com.tornerio.frame and each library package) and the resources package that
# Robolectric loads. Run by Maven at generate-sources; $1 is the build directory.
set -euo pipefail
base=$(cd "$(dirname "$0")/.." && pwd)
target=${1:-$base/target}
mkdir -p "$target/classes" "$target/generated-sources/r" "$target/generated-sources/apklib" \
         "$target/test-classes/com/android/tools" "$target/libs"

res_args=()
packages=(com.tornerio.frame)
for lib in "$target"/aar/*.aar "$target"/aar/*.apklib; do
  [ -e "$lib" ] || continue
  name=$(basename "$lib"); dir="$target/libs/$name"
  if [ ! -e "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"; unzip -qo "$lib" -d "$dir"
    case "$name" in
      *.aar)
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$target/classes"
        for jar in "$dir"/libs/*.jar; do [ -e "$jar" ] && unzip -qo "$jar" -d "$target/classes"; done ;;
      *.apklib)
        cp -r "$dir"/src/. "$target/generated-sources/apklib/" ;;
    esac
    touch "$dir/.done"
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_args+=(-S "$dir/res")
    pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$pkg" ] && packages+=("$pkg")
  fi
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$target/generated-sources/r" -F "$target/resources.ap_" --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.sellevan.leying
EOF
