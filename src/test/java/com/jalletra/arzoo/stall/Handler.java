/*
 * Gives URL connections that act as HTTP connections whose connect and disconnect do nothing and
 * whose every read of the body throws SocketTimeoutException at once, with no wait, so code under
 * test sees a timeout without touching a network.
 */
package com.jalletra.arzoo.stall;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;

/**
 * URLs stall://... (java.protocol.handler.pkgs=com.jalletra.arzoo): a server that never answers in
 * time, so every read ends as a timed-out read does.
 */
public class Handler extends URLStreamHandler {
    @Override
    protected URLConnection openConnection(URL url) {
        return new HttpURLConnection(url) {
            @Override
            public InputStream getInputStream() throws IOException {
                // Thrown before any stream exists, so a caller never gets one to close.
                throw new SocketTimeoutException("Read timed out");
            }

            @Override
            public void connect() {
            }

            @Override
            public void disconnect() {
            }

            @Override
            public boolean usingProxy() {
                return false;
            }
        };
    }
}
