package com.android.app;

import server.StandInServer;

/** The stand-in server (stubs/server) on loopback, at the port that BuildConfig's hosts name. */
public final class StandIn implements AutoCloseable {
    public final StandInServer server;

    private StandIn(StandInServer server) {
        this.server = server;
    }

    public static StandIn start() {
        return new StandIn(StandInServer.start(StandInServer.configuredPort()));
    }

    @Override
    public void close() {
        server.stop();
    }
}
