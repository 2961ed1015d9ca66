/*
 * Receives the outcome of a log upload as a success flag and an array of paths.
 */
package com.melnera.tracker.process.service;

public interface ILogsUploadCallback {
    void onLogsUploaded(boolean success, String[] errPaths);
}
