package com.app.yikeshijie.testing;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import stub.server.StubServer;

/**
 * Surefire listener (pom: surefire property "listener"): starts the stand-in server before any Robolectric sandbox
 * exists, so "app.server" is set before anything (e.g. MApplication.onCreate) reads AppConfig.
 */
public class ServerListener extends RunListener {
    static final String KEY = "app.server.instance";

    @Override
    public void testRunStarted(Description description) {
        startOnce();
    }

    /** One server per JVM: its instance is kept in the system properties, visible from every sandbox. */
    static synchronized void startOnce() {
        if (System.getProperties().get(KEY) != null) return;
        StubServer s = StubServer.start(0);
        System.setProperty("app.server", "http://127.0.0.1:" + s.getPort() + "/");
        System.getProperties().put(KEY, s);
    }
}
