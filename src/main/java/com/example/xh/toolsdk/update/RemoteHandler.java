/*
 * Runnable that fetches version text through the subclass's fetchContent, parses it with the given
 * VersionParser and passes the result to a VersionCallback. init must be called before run, since
 * run reads the url, parser and callback stored there.
 */
package com.example.xh.toolsdk.update;

import com.example.xh.toolsdk.umeng.VersionParser;

import com.zenmetor.mgr.IConfig;

import java.io.IOException;

public abstract class RemoteHandler implements Runnable {

  private String url;
  private VersionParser parser;
  private VersionCallback callback;

  final void init( String url, VersionParser parser, VersionCallback callback ) {
    this.url = url;
    this.parser = parser;
    this.callback = callback;
  }

  @Override
  public final void run() {
    Version info = null;
    try {
      String content = fetchContent( url );
      info = parser.parse( content );
    } catch ( Exception e ) {
      String message = "" + e.getMessage();
      e.printStackTrace();
    }

    // Reached after each fetch attempt, with null when fetching or parsing threw, so callbacks
    // must handle a null Version.
    callback.onResult( info );

    if (IConfig.Companion.isDebug()){
      String message = "->version::info=>" + info;
    }
  }

  public abstract String fetchContent( String url ) throws IOException;
}
