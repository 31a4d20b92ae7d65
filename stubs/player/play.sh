#!/bin/sh
# Stand-in for the desktop's movie player (these machines have none): it plays nothing and only
# records "playing <file>" in a log, PLAYER_STUB_LOG or /tmp/player-stub.log by default.
echo "playing $1" >> "${PLAYER_STUB_LOG:-/tmp/player-stub.log}"
