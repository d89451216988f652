#!/bin/sh
# Stops the stand-in for the app's servers started by stubs/start-server.sh.
cd "$(dirname "$0")"
if [ -f target/server.pid ]; then
    pid=$(cat target/server.pid)
    if kill "$pid" 2>/dev/null; then
        i=0
        while kill -0 "$pid" 2>/dev/null && [ $i -lt 20 ]; do
            i=$((i + 1))
            sleep 0.25
        done
    fi
    rm -f target/server.pid
fi
