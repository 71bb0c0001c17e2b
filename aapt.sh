#!/usr/bin/env bash
# Unpacks each AAR that Maven copied to target/aars, puts its classes on the class paths and runs
# Debian's aapt over the app's and the libraries' resources: R classes for com.galralia and each
# library package, and target/resources.ap_, which Robolectric reads through test_config.properties.
set -euo pipefail
framework=$1
cd "$(dirname "$0")"
t=target
mkdir -p $t/aar $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/assets
res=() pkgs=()
for aar in $t/aars/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$t/aar/$name
    if [ ! -d "$dir" ]; then
        mkdir -p "$dir"
        python3 -m zipfile -e "$aar" "$dir"
        # Robolectric's own AARs (androidx.test) belong on the test class path only.
        case $name in monitor-*|espresso-*|core-1.[0-9]*-alpha*|runner-*) dest=$t/test-classes ;; *) dest=$t/classes ;; esac
        [ -f "$dir/classes.jar" ] && python3 -m zipfile -e "$dir/classes.jar" "$dest"
    fi
    if [ -d "$dir/res" ] && [ -s "$dir/R.txt" ]; then
        res+=(-S "$dir/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I "$framework" \
    -S src/main/res "${res[@]}" --extra-packages "$extra" \
    -J $t/generated-sources/r -F $t/resources.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/resources.ap_
android_merged_assets=$PWD/$t/assets
android_custom_package=com.galralia
PROPS
