/*
 * Receives a check's parsed Version, or null when RemoteHandler's fetch or parse failed.
 */
package com.example.xh.toolsdk.update;

public interface VersionCallback {
  void onResult( Version version );
}
