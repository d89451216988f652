#!/bin/sh
# Starts the stand-in for the app's servers (stubs/server/StubServer.java) in the background:
# pid in stubs/target/server.pid, log in stubs/target/server.log. Needs ports 80 and 443 (root).
set -e
cd "$(dirname "$0")"
sh ./make-keystore.sh
if [ -f target/server.pid ] && kill -0 "$(cat target/server.pid)" 2>/dev/null; then
    echo "stand-in server already running, pid $(cat target/server.pid)"
    exit 0
fi
nohup java -Djava.awt.headless=true server/StubServer.java server/data target/keystore.jks \
    > target/server.log 2>&1 &
echo $! > target/server.pid
i=0
until curl -s -o /dev/null -H 'Host: api.dailysentence.example' \
        'http://127.0.0.1/app/api/mobile_DaySentence.ashx?action=none'; do
    i=$((i + 1))
    if [ $i -ge 60 ] || ! kill -0 "$(cat target/server.pid)" 2>/dev/null; then
        echo "stand-in server did not start; see stubs/target/server.log" >&2
        cat target/server.log >&2
        exit 1
    fi
    sleep 0.5
done
echo "stand-in server running, pid $(cat target/server.pid)"
