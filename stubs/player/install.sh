#!/bin/sh
# Installs the stand-in for the desktop's movie player (play.sh) as the current user's default
# application for the movies that the main window lists (mkv, avi, mp4).
set -e
here=$(cd "$(dirname "$0")" && pwd)
apps="$HOME/.local/share/applications"
list="$HOME/.config/mimeapps.list"
mkdir -p "$apps" "$HOME/.config"
chmod +x "$here/play.sh"
sed "s|@PLAYER@|$here/play.sh|" "$here/player-stub.desktop" > "$apps/player-stub.desktop"
touch "$list"
grep -q '^\[Default Applications\]' "$list" || echo "[Default Applications]" >> "$list"
sed -i -e '/^video\/\(x-matroska\|x-msvideo\|mp4\)=/d' -e '/^\[Default Applications\]/a video/x-matroska=player-stub.desktop\nvideo/x-msvideo=player-stub.desktop\nvideo/mp4=player-stub.desktop' "$list"
