#!/bin/sh
# One-time machine setup (run by .ci/run) for the Maven/Robolectric Android build: Debian's aapt, the framework
# resources it links against (-I), and unzip (the pom explodes AARs with it). Works on amd64 and arm64.
set -e
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null \
   || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -q
  DEBIAN_FRONTEND=noninteractive apt-get install -y -q aapt android-framework-res unzip
fi
