#!/bin/bash
# Starts the stand-in server (stubs/server), runs Maven, stops the server.
#   bash tools/run.sh test     builds and runs all tests
#   bash tools/run.sh start    builds and starts the app (MainActivity) in Robolectric
set -e
cd "$(dirname "$0")/.."
python3 stubs/server/server.py > target-server.log 2>&1 &
SERVER=$!
trap 'kill $SERVER 2>/dev/null || true' EXIT
for i in $(seq 50); do
    (exec 3<>/dev/tcp/127.0.0.1/443) 2>/dev/null && break
    sleep 0.2
done
case "$1" in
    start) mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false ;;
    *) mvn -B test ;;
esac
