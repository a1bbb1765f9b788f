#!/usr/bin/env bash
# Unpacks the AARs Maven fetched, runs aapt v1 over the app's and the libraries' res/, writes R for
# the app and for each library package, and the config Robolectric reads. Called by the pom.
set -eu
T=$(realpath -m "${1:-target}")
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p $T/aar $T/classes $T/test-classes $T/android $T/generated-sources/r $T/generated-test-resources/com/android/tools

unpack() { # $1 = aar folder, $2 = class output folder
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    [ "$1" != $T/aars/main ] && [ -e "$T/aars/main/$(basename "$aar")" ] && continue
    name=$(basename "$aar" .aar); dir=$T/aar/$name
    if [ ! -d "$dir" ]; then
      mkdir -p "$dir"; unzip -qo "$aar" -d "$dir"
      for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -e "$j" ]; then unzip -qo "$j" -d "$2"; fi
      done
      rm -f "$2/META-INF/MANIFEST.MF" "$2/module-info.class"
      if [ -d "$dir/res" ]; then # aapt v1 knows neither <id name/> nor android:lStar
        grep -rl '<id name=' "$dir/res" | xargs -r sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g'
        grep -rl 'android:lStar' "$dir/res" | xargs -r sed -i -e 's#<attr name="android:lStar"/>#<attr format="float" name="android_lStar"/>#' -e 's#android:lStar#android_lStar#g'
      fi
    fi
    echo "$dir"
  done
}
unpack $T/aars/main $T/classes > $T/android/main-aars.txt
unpack $T/aars/test $T/test-classes > $T/android/test-aars.txt

# The manifest Robolectric and aapt see: the app's, with the test AARs' activities.
sed 's#</application>#<activity android:name="androidx.activity.ComponentActivity" android:exported="true"/></application>#' \
  src/main/AndroidManifest.xml > $T/android/AndroidManifest.xml

args=(-S src/main/res)
for dir in $(cat $T/android/main-aars.txt $T/android/test-aars.txt); do
  [ -d "$dir/res" ] && args+=(-S "$dir/res")
done
aapt package -f -m --auto-add-overlay --no-version-vectors -M $T/android/AndroidManifest.xml -I $FW "${args[@]}" \
  --extra-packages jp.co.renmeto.quiz_kit.style.shooter -J $T/generated-sources/r --output-text-symbols $T/android -F $T/android/resources.ap_ > $T/android/aapt.log

# One R per library package, holding that library's symbols with the app's final values.
for dir in $(cat $T/android/main-aars.txt $T/android/test-aars.txt); do
  [ -s "$dir/R.txt" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] || continue
  out=$T/generated-sources/r/$(echo "$pkg" | tr . /)/R.java
  [ -f "$out" ] && [ "$out" -nt $T/android/R.txt ] && continue
  mkdir -p "$(dirname "$out")"
  awk -v pkg="$pkg" '
    FNR == NR { want[$2 " " $3] = 1; next }
    ($2 " " $3) in want {
      kind = $1; type = $2; name = $3; $1 = $2 = $3 = ""; val = substr($0, 4)
      if (!(type in seen)) { seen[type] = 1; order[++n] = type }
      body[type] = body[type] "    public static " kind " " name " = " val ";\n"
    }
    END {
      print "package " pkg ";\npublic final class R {"
      for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
      print "}"
    }' "$dir/R.txt" $T/android/R.txt > "$out"
done

cat > $T/generated-test-resources/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$T/android/AndroidManifest.xml
android_resource_apk=$T/android/resources.ap_
android_custom_package=jp.co.renmeto.quiz_kit
PROPS
