package com.obrario.gamesdk.interf;

/**
 * The plugin's game updater, taken by KWSdkDownloadService.
 */
public interface IGameUpdater {
}
