#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the aars that maven-dependency-plugin copied, puts their
# classes on the class path, and lets Debian's aapt make R and the resource apk Robolectric reads.
set -euo pipefail
T="$1"
cd "$(dirname "$0")/.."
FW=/usr/share/android-framework-res/framework-res.apk

unpack() { # $1 aar folder, $2 classes folder
    for aar in $(ls "$1"/support-*.aar "$1"/appcompat-v7-*.aar "$1"/recyclerview-v7-*.aar 2>/dev/null) \
               $(ls "$1"/*.aar | grep -v -e /support- -e /appcompat-v7- -e /recyclerview-v7-); do
        local dir="$T/aar/$(basename "$aar" .aar)"
        [ -d "$dir" ] && continue
        unzip -qo "$aar" -d "$dir"
        [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2"
        for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d "$2"; done
        # aapt2-only forms that Debian's aapt cannot read
        for f in "$dir"/res/values*/*.xml; do
            [ -f "$f" ] || continue
            sed -i -E -e 's|<id name="([^"]*)"\s*/>|<item type="id" name="\1"/>|g' \
                -e 's|(<attr[^>]*name="android:[^"]*")\s*format="[^"]*"|\1|g' \
                -e 's|<attr\s+format="[^"]*"\s+(name="android:[^"]*")|<attr \1|g' "$f"
        done
    done
}
mkdir -p "$T/aar" "$T/classes" "$T/test-classes" "$T/generated-sources/r"
unpack "$T/aars" "$T/classes"
[ -d "$T/test-aars" ] && ls "$T"/test-aars/*.aar >/dev/null 2>&1 && unpack "$T/test-aars" "$T/test-classes"

res=() pkgs=()
for dir in "$T"/aar/*/; do
    case "$dir" in */support-*|*/appcompat-v7-*|*/recyclerview-v7-*) ;;
        *) [ -d "$dir/res" ] && res+=(-S "$dir/res") ;; esac
    pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    # only the libraries whose code reads their R get one
    [ -n "$pkg" ] && grep -rqs --include='*.class' "${pkg//.//}/R\\$" "$T/classes" && pkgs+=("$pkg")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -0 webp -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    $([ -d src/main/assets ] && echo -A src/main/assets) -I "$FW" -J "$T/generated-sources/r" --extra-packages "$extra" \
    -F "$T/resources.ap_" 2>&1 | grep -v -e 'beyond type entryCount' -e '^Warning' >&2 || true
[ -f "$T/resources.ap_" ] || { echo "aapt failed" >&2; exit 1; }
