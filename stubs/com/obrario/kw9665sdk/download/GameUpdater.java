/*
 * Stand-in for the 9665 plugin apk's game updater (see KWSdk); the SDK calls none of its members.
 */
package com.obrario.kw9665sdk.download;

import com.obrario.gamesdk.interf.IGameUpdater;

public class GameUpdater implements IGameUpdater {
}
