#!/usr/bin/env bash
# Build step (run by Maven in generate-sources): puts the AARs' classes on the class paths and runs
# Debian's aapt over the app's resources and the AARs' resources, writing R.java for the app,
# cn.braterio.baseframe and every library package, and the resource APK that Robolectric loads.
set -euo pipefail
target=${1:?target directory}
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
gen="$target/generated-sources/r"

# each AAR that Maven copied is unpacked beside it; its classes.jar (and libs/*.jar) go into
# target/classes (main) or target/aar-test-classes (test)
unpack_classes() { # <folder of .aar files> <destination>
  local from=$1 to=$2 stamp="$2/.aar-classes"
  [ -d "$from" ] || return 0
  [ -f "$stamp" ] && [ "$stamp" -nt "$from" ] && return 0
  mkdir -p "$to"
  for aar in "$from"/*.aar; do
    local dir="${aar%.aar}"
    rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] || continue
      unzip -qq -o "$jar" -d "$to"
    done
  done
  touch "$stamp"
}
unpack_classes "$target/aars" "$target/classes"
unpack_classes "$target/test-aars" "$target/aar-test-classes"

# resources: the app first, then each AAR with a res/ folder
args=(-S "$base/src/main/res")
packages=cn.braterio.baseframe
for dir in "$target"/aars/*/; do
  [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ] || continue
  args+=(-S "$dir/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && packages="$packages:$pkg"
done
# assets: the AARs' (e.g. the date picker's fonts), then the app's, merged as a build merges them
rm -rf "$target/assets" && mkdir -p "$target/assets"
for dir in "$target"/aars/*/assets/ "$base/src/main/assets/"; do [ -d "$dir" ] && cp -r "$dir". "$target/assets/"; done
args+=(-A "$target/assets")
mkdir -p "$gen"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" "${args[@]}" \
  -I "$framework" --extra-packages "$packages" \
  -J "$gen" -F "$target/resources.ap_"
