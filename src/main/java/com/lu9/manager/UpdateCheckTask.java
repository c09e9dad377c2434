/*
 * Runnable that AutoUpdater submits to the single pool, so checkUpdate's network request runs off
 * the caller's thread.
 */
package com.lu9.manager;

class UpdateCheckTask implements Runnable {

    final AutoUpdater updater;

    UpdateCheckTask(AutoUpdater updater) {
        this.updater = updater;
    }

    @Override
    public void run() {
        updater.checkUpdate();
    }
}
