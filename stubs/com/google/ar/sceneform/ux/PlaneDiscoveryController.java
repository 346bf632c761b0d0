// Stand-in for Sceneform's PlaneDiscoveryController (a renderer), written for this project's callers.
package com.google.ar.sceneform.ux;

/** The "move your phone" hint shown while planes are searched for (nothing is drawn). */
public class PlaneDiscoveryController {
    private boolean showing = true;

    public void hide() {
        showing = false;
    }
}
