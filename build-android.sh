#!/bin/sh
# Packages the app's resources with Debian's aapt2 and puts the classes of the AAR libraries on the
# class path. Called by Maven (exec-maven-plugin) in generate-sources, from the project's root.
set -e
T=target
mkdir -p $T/classes

# The committed R.java is the app's R: every resource keeps the id it gives.
awk '/static final class/ { type = $5 }
     /public static int/ { sub(/;/, "", $6); printf "com.galnetia.cefalu:%s/%s = 0x%08x\n", type, $4, $6 }' \
    src/main/java/com/galnetia/cefalu/R.java > $T/ids.txt

rm -f $T/res.zip
aapt2 compile --dir src/main/res -o $T/res.zip
aapt2 link -o $T/resources.ap_ -I /usr/share/android-framework-res/framework-res.apk \
    --manifest src/main/AndroidManifest.xml -A src/main/assets --stable-ids $T/ids.txt $T/res.zip

for aar in $T/aar/*.aar; do
    mkdir -p $T/aar/x && (cd $T/aar/x && rm -f classes.jar && jar xf ../$(basename "$aar") classes.jar)
    if [ -f $T/aar/x/classes.jar ]; then (cd $T/classes && jar xf ../aar/x/classes.jar); fi
done
