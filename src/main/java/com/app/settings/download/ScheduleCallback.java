/*
 * Once history loading reports result 0, this runs the service's schedule; any other result starts
 * nothing.
 */
package com.app.settings.download;

class ScheduleCallback implements ResultCallback {
    final DownloadService service;
    ScheduleCallback(DownloadService service) {
        this.service = service;
    }
    @Override
    public void onResult(int result) {
        if (result == 0)
            service.schedule();
    }
}
