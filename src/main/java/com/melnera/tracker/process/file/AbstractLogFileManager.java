/*
 * Gives log file managers a stored upload callback that the timer service sets before asking them
 * to process cached files; subclasses still supply the three ILogFileManager methods.
 */
package com.melnera.tracker.process.file;

import com.melnera.tracker.process.service.ILogsUploadCallback;

public abstract class AbstractLogFileManager implements ILogFileManager {
    private ILogsUploadCallback logsUploadCallback;

    public ILogsUploadCallback getLogsUploadCallback() {
        return logsUploadCallback;
    }

    public void setLogsUploadCallback(ILogsUploadCallback logsUploadCallback) {
        this.logsUploadCallback = logsUploadCallback;
    }
}
