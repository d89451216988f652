#!/bin/sh
# Part of the stand-in for the app's servers: makes the TLS key of the stand-in's HTTPS hosts
# (stubs/target/keystore.jks) and a trust store holding its certificate (stubs/target/truststore.jks),
# both with the password changeit. Skips what is already there, unless it lacks a host.
set -e
cd "$(dirname "$0")"
mkdir -p target
if [ -f target/keystore.jks ] && ! keytool -list -v -keystore target/keystore.jks -storepass changeit \
        | grep -q download.dailysentence.example; then
    rm -f target/keystore.jks
fi
if [ ! -f target/keystore.jks ]; then
    rm -f target/truststore.jks target/server.cer
    keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 \
        -dname CN=pass.login.example \
        -ext SAN=dns:pass.login.example,dns:api.dailysentence.example,dns:download.dailysentence.example \
        -keystore target/keystore.jks -storepass changeit -keypass changeit
fi
if [ ! -f target/truststore.jks ]; then
    keytool -exportcert -rfc -alias stub -keystore target/keystore.jks -storepass changeit -file target/server.cer
    keytool -importcert -noprompt -alias stub -file target/server.cer \
        -keystore target/truststore.jks -storepass changeit
fi
