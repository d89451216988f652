#!/bin/sh
# Start: starts the stand-in server and runs the app's start (AppStart) under Robolectric.
set -e
cd "$(dirname "$0")/.."
. scripts/setup.sh
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
