#!/usr/bin/env bash
# Resource step of the Maven build (generate-sources), run from the project root:
# - unpacks each AAR and puts its classes (classes.jar, libs/*.jar) into target/classes;
# - compiles src/main/res and every AAR's res/ with aapt2 and links them into target/resources.ap_,
#   with the ids the first commit's R.java names (--stable-ids), against the framework resources of
#   android-all 14 (unpacked by Maven into target/framework);
# - writes the libraries' R classes (the app's R.java stays as it is) to target/generated-sources/r;
# - clears what Dagger generated last time (javac makes it again);
# - writes Robolectric's com/android/tools/test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
t=$top/target
pkg=messages.chatsms.freechatmsg
mkdir -p "$t/classes" "$t/flat" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
rm -rf "$t/flat/app.zip" "$t/r-java" "$t/generated-sources/annotations"

# AARs (copied by Maven into target/aars): unpacked, and their classes put into target/classes
for f in "$t"/aars/*.aar; do
  d="$t/aar/$(basename "$f" .aar)"
  [ -d "$d" ] && [ "$d" -nt "$f" ] && continue
  rm -rf "$d" && mkdir -p "$d" && unzip -qo "$f" -d "$d"
done
aars=()
for f in "$t"/aars/*.aar; do aars+=("$t/aar/$(basename "$f" .aar)"); done
for aar in "${aars[@]}"; do
  for j in "$aar"/classes.jar "$aar"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qqo "$j" -d "$t/classes"; fi
  done
done

# framework resources: an apk of android-all 14's manifest and resource table
(cd "$t/framework" && rm -f ../framework.apk && jar cfM0 ../framework.apk AndroidManifest.xml resources.arsc)

# stable ids from the app's R.java (styleable left out)
awk -v pkg="$pkg" '
  /static final class/ { type = $5; next }
  type != "styleable" && /public static int [A-Za-z0-9_]+ = / {
    v = $NF; sub(";", "", v); if (v !~ /^0x/) v = sprintf("0x%08x", v)
    printf "%s:%s/%s = %s\n", pkg, type, $4, v
  }' src/main/java/messages/chatsms/freechatmsg/R.java > "$t/stable-ids.txt"

# compile
res=() packages=()
for aar in "${aars[@]}"; do
  name=$(basename "$aar")
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    [ "$t/flat/$name.zip" -nt "$aar" ] || aapt2 compile --dir "$aar/res" -o "$t/flat/$name.zip"
    res+=(-R "$t/flat/$name.zip")
  fi
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && packages+=("$p")
done
if [ -d src/main/res ]; then
  aapt2 compile --dir src/main/res -o "$t/flat/app.zip"
  res+=(-R "$t/flat/app.zip")
fi
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
extra=$(printf '%s\n' "${packages[@]}" | sort -u | grep -vx "$pkg" | paste -sd: -)

# link
aapt2 link -I "$t/framework.apk" --manifest src/main/AndroidManifest.xml --auto-add-overlay \
  "${res[@]}" "${assets[@]}" --extra-packages "$extra" --non-final-ids --stable-ids "$t/stable-ids.txt" \
  --java "$t/r-java" -o "$t/resources.ap_"
rm -f "$t/r-java/messages/chatsms/freechatmsg/R.java"
rm -rf "$t/generated-sources/r" && cp -r "$t/r-java" "$t/generated-sources/r"

cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=$pkg
android_merged_assets=$top/src/main/assets
PROPS
