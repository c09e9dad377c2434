/*
 * Thread started by DownloadBinder.startDownload that calls restart, which clears stopped and
 * starts the real download thread.
 */
package com.lu9.manager;

class DownloadThread extends Thread {

    final DownloadBinder binder;

    DownloadThread(DownloadBinder binder) {
        this.binder = binder;
    }

    @Override
    public void run() {
        binder.service.restart();
    }
}
