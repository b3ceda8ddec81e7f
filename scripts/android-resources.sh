#!/usr/bin/env bash
# Unpacks the Android libraries (AARs) that Maven copied into target/aar, puts their classes on the
# class path, links the app's and the libraries' resources with aapt into R and resources.ap_, and
# writes Robolectric's test_config.properties.
set -euo pipefail
target="$1"
basedir="$(cd "$(dirname "$0")/.." && pwd)"
framework=/usr/share/android-framework-res/framework-res.apk
rdir="$target/generated-sources/r"
resargs=()
packages=()

unpack() { # unpack <folder of .aar files> <class output directory>
    local from="$1" classes="$2"
    mkdir -p "$classes"
    for aar in "$from"/*.aar; do
        [ -e "$aar" ] || continue
        local name dir
        name="$(basename "$aar" .aar)"
        # The test copy holds the main libraries too; each is unpacked once, for main.
        [ "$from" != "$target/aar/main-files" ] && [ -e "$target/aar/main-files/$name.aar" ] && continue
        dir="$target/aar/unpacked/$name"
        rm -rf "$dir" && mkdir -p "$dir"
        unzip -qo "$aar" -d "$dir"
        for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
            [ -e "$jar" ] && unzip -qo "$jar" -d "$classes"
        done
        # Material is taken for its classes only.
        case "$name" in com.google.android.material.*) continue ;; esac
        if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
            # aapt 1 knows neither android:lStar (API 31) nor the aapt2 shorthand <id name="x"/>.
            find "$dir/res" -name '*.xml' -exec sed -i \
                -e '/<attr name="android:lStar"\/>/d' \
                -e 's/<id name="\([^"]*\)"\s*\/>/<item name="\1" type="id"\/>/g' {} +
            resargs+=(-S "$dir/res")
        fi
        if [ -s "$dir/R.txt" ]; then
            packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
        fi
    done
}

unpack "$target/aar/main-files" "$target/classes"
unpack "$target/aar/test-files" "$target/test-classes"

rm -rf "$rdir" && mkdir -p "$rdir"
extra="$(IFS=:; echo "${packages[*]}")"
aapt package -f -m --auto-add-overlay --non-constant-id \
    -M "$basedir/src/main/AndroidManifest.xml" -I "$framework" \
    -S "$basedir/src/main/res" "${resargs[@]}" \
    -J "$rdir" --extra-packages "$extra" -F "$target/resources.ap_"

config="$target/test-classes/com/android/tools"
mkdir -p "$config"
cat > "$config/test_config.properties" <<PROPERTIES
android_resource_apk=$target/resources.ap_
android_merged_manifest=$basedir/src/main/AndroidManifest.xml
android_custom_package=io.daldefen.gpxfollower
PROPERTIES
