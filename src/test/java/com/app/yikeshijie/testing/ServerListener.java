package com.app.yikeshijie.testing;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import stub.server.StubServer;

/**
 * Starts the stand-in server before any test, so "app.server" is set before any Robolectric Application (whose
 * background init reads AppConfig) exists; TestServer.start() then finds it running. Registered in the pom (surefire).
 */
public class ServerListener extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        synchronized (TestServer.class) {
            if (System.getProperties().get("app.server.instance") == null) {
                StubServer s = StubServer.start(0);
                System.setProperty("app.server", "http://127.0.0.1:" + s.getPort() + "/");
                System.getProperties().put("app.server.instance", s);
            }
        }
    }
}
