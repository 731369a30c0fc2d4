#!/bin/bash
# Starts/stops the stand-in store server (StoreServer.java) that the app is run and tested against.
# Usage: run.sh start|stop <outdir> [maven-repo]. It listens on 127.0.0.1:443 (on 127.0.0.2, .3 ...
# when another build's server holds that). Files go to <outdir>/stub: classes, keystore.p12 (new key
# each start), truststore.jks and hosts for the app's JVM:
#   -Djdk.net.hosts.file=<outdir>/stub/hosts -Djavax.net.ssl.trustStore=<outdir>/stub/truststore.jks
#   -Djavax.net.ssl.trustStorePassword=changeit
set -e
here=$(cd "$(dirname "$0")" && pwd)
out=$(mkdir -p "$2/stub" && cd "$2/stub" && pwd)
pass=changeit

stop() {
  if [ -f "$out/server.pid" ]; then
    pid=$(cat "$out/server.pid")
    grep -qs StoreServer "/proc/$pid/cmdline" && kill "$pid"
    rm -f "$out/server.pid"
    for _ in $(seq 50); do (exec 3<>"/dev/tcp/$(cat "$out/address")/443") 2>/dev/null || break; sleep 0.1; done
  fi
}

case "$1" in
  stop) stop ;;
  start)
    stop
    gson=$(find "${3:-$HOME/.m2/repository}/com/google/code/gson/gson/2.10.1" -name 'gson-2.10.1.jar' | head -1)
    javac -nowarn -d "$out/classes" -cp "$gson" "$here/StoreServer.java"
    app=$(sed -n 's/.*"applicationId" *: *"\([^"]*\)".*/\1/p' "$here/data/ui_settings.json" 2>/dev/null | head -1)
    hosts="api.shop.example shop.example shop-api.example"
    [ -n "$app" ] && hosts="$hosts $app-dsn.algolia.net $app.algolia.net $app-1.algolianet.com $app-2.algolianet.com $app-3.algolianet.com"
    rm -f "$out/keystore.p12" "$out/truststore.jks" "$out/cert.pem"
    san=$(printf 'dns:%s,' $hosts)
    keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname CN=api.shop.example -ext "SAN=${san%,}" \
      -keystore "$out/keystore.p12" -storetype PKCS12 -storepass $pass -keypass $pass >/dev/null 2>&1
    keytool -exportcert -rfc -alias stub -keystore "$out/keystore.p12" -storepass $pass -file "$out/cert.pem" >/dev/null 2>&1
    keytool -importcert -noprompt -alias stub -file "$out/cert.pem" -keystore "$out/truststore.jks" -storetype JKS -storepass $pass >/dev/null 2>&1
    for n in $(seq 20); do (exec 3<>"/dev/tcp/127.0.0.$n/443") 2>/dev/null || break; done
    echo "127.0.0.$n" > "$out/address"
    printf "127.0.0.$n %s\n" $hosts > "$out/hosts"
    setsid java -cp "$out/classes:$gson" StoreServer "$here/data" "$out/keystore.p12" $pass "127.0.0.$n" </dev/null >"$out/server.log" 2>&1 &
    echo $! > "$out/server.pid"
    for _ in $(seq 100); do
      (exec 3<>"/dev/tcp/127.0.0.$n/443") 2>/dev/null && exit 0
      kill -0 "$(cat "$out/server.pid")" 2>/dev/null || break
      sleep 0.1
    done
    echo "run.sh: the store server did not start, see $out/server.log" >&2
    exit 1 ;;
  *) echo "usage: $0 start|stop <outdir>" >&2; exit 2 ;;
esac
