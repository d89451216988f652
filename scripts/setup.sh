#!/bin/sh
# Installs what the build needs and is missing (Debian's aapt and framework-res), then starts the
# stand-in server. Sourced by test.sh and start.sh.
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
    apt-get update -qq && apt-get install -y -qq aapt android-framework-res >/dev/null
fi
sh stubs/start-server.sh
trap 'sh stubs/stop-server.sh' EXIT
