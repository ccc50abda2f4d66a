#!/bin/bash
# Unpacks the AAR dependencies (their classes go into target/classes), applies the fix-ups that
# aapt v1 needs on their resources, and runs Debian's aapt to make R.java and resources.ap_.
set -e
T="$1"
FW="$2"
mkdir -p "$T/aars" "$T/test-aars" "$T/classes" "$T/generated-res/values" "$T/generated-sources/r"

for aar in "$T"/aar-files/*.aar; do
    name=$(basename "$aar" .aar)
    dir="$T/aars/$name"
    [ -d "$dir" ] && continue
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -q -o "$jar" -d "$T/classes" -x 'META-INF/*'
    done
    if [ -d "$dir/res" ]; then
        rm -rf "$dir"/res/*-v3[0-9]* "$dir"/res/*-v[4-9][0-9]*
        find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
            -e 's#<id name="([^"]+)"\s*/>#<item name="\1" type="id"/>#g' \
            -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g' \
            -e 's#<attr format="[^"]*" (name="android:[^"]*")#<attr \1#g' \
            -e 's#<dimen name="([^"]+)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
    fi
done
for aar in "$T"/test-aar-files/*.aar; do
    [ -f "$aar" ] || continue
    dir="$T/test-aars/$(basename "$aar" .aar)"
    [ -d "$dir" ] || { mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"; }
done

# ids that AAR layouts reference with @id/ before any @+id/ declares them
{
    echo '<?xml version="1.0" encoding="utf-8"?>'
    echo '<resources>'
    grep -rhoE '@\+?id/[A-Za-z0-9_]+' "$T"/aars/*/res src/main/res 2>/dev/null | sed -E 's#@\+?id/##' | sort -u |
        sed -E 's#(.*)#    <item name="\1" type="id"/>#'
    echo '</resources>'
} > "$T/generated-res/values/aapt1_ids.xml"

RES=(-S src/main/res -S "$T/generated-res")
PKGS=()
for dir in "$T"/aars/*/; do
    pkg=$(sed -n -E 's/.*package="([^"]+)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)
    [ -s "$dir/R.txt" ] && PKGS+=("$pkg")
    case "$pkg" in android.support.*) continue ;; esac
    [ -d "$dir/res" ] && RES+=(-S "$dir/res")
done
ASSETS=()
[ -d src/main/assets ] && ASSETS=(-A src/main/assets)
EXTRA=$(IFS=:; echo "${PKGS[*]}")

aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml "${RES[@]}" "${ASSETS[@]}" \
    -I "$FW" -J "$T/generated-sources/r" -F "$T/resources.ap_" \
    --extra-packages "$EXTRA"
