#!/bin/bash
# Starts the stand-in server (stubs/server), runs Maven, stops the server.
#   bash tools/run.sh test     builds and runs all tests
#   bash tools/run.sh start    builds and starts the app (MainActivity) in Robolectric
set -e
cd "$(dirname "$0")/.."
python3 stubs/server/server.py --background target-server.pid > target-server.log 2>&1
trap 'kill $(cat target-server.pid) 2>/dev/null || true' EXIT
case "$1" in
    start) mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false ;;
    *) mvn -B test ;;
esac
