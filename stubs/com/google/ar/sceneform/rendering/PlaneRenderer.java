// Stand-in for Sceneform's PlaneRenderer (a renderer), written for this project's callers.
package com.google.ar.sceneform.rendering;

/** Whether detected planes would be drawn (nothing is drawn either way). */
public class PlaneRenderer {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
