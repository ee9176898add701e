#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs onto the class path,
# links the app's and the AARs' resources and assets with Debian's aapt into R and a resource APK,
# tells Robolectric where they are, and makes the stub server's certificate and hosts file.
set -euo pipefail
target=$1
stub_ip=$2
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/test-classes/com/android/tools" "$target/generated-sources/r" "$target/stub"

res_args=()
asset_args=()
packages=()
for aar in "$target"/aars-test/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar/$name"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
  fi
  if [ -f "$target/aars/$name.aar" ]; then out="$target/classes"; else out="$target/test-classes"; fi
  if [ -f "$dir/classes.jar" ] && [ ! -f "$dir/.unpacked" ]; then
    (cd "$out" && jar xf "$dir/classes.jar")
    touch "$dir/.unpacked"
  fi
  if [ -f "$target/aars/$name.aar" ] && [ -d "$dir/assets" ]; then
    asset_args+=(-A "$dir/assets")
  fi
  if [ -f "$target/aars/$name.aar" ] && [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  fi
done
# the unpacked META-INF of the AARs' jars would confuse nothing, but keep the class dirs clean
rm -rf "$target/classes/META-INF" "$target/test-classes/META-INF"

extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res_args[@]}" \
  -A "$base/src/main/assets" "${asset_args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" -F "$target/resources.ap_" \
  --extra-packages "$extra"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_resource_apk=$target/resources.ap_
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_custom_package=com.obmebex.android
EOF

# The app names fixed https hosts (and the portal's http site); a hosts file given to the JVM points them at the stub server.
echo "$stub_ip webapi.example service.example api.booking-backend.example maps.googleapis.com www.agentportal.example" > "$target/stub/hosts"
if [ ! -f "$target/stub/truststore.p12" ]; then
  openssl req -x509 -newkey rsa:2048 -nodes -days 3650 -subj /CN=stub \
    -addext "subjectAltName=DNS:webapi.example,DNS:service.example,DNS:api.booking-backend.example,DNS:maps.googleapis.com" \
    -keyout "$target/stub/key.pem" -out "$target/stub/cert.pem" 2>/dev/null
  keytool -importcert -noprompt -alias stub -file "$target/stub/cert.pem" \
    -keystore "$target/stub/truststore.p12" -storetype PKCS12 -storepass stubpass >/dev/null
fi
