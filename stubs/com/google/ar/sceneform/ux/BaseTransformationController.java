// Stand-in for Sceneform's BaseTransformationController (a renderer), written for this project's callers.
package com.google.ar.sceneform.ux;

/** Whether one kind of gesture may change a transformable node. */
public abstract class BaseTransformationController {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
