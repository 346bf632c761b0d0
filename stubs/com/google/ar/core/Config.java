// Stand-in for ARCore's Config (a device), written for this project's callers.
package com.google.ar.core;

/** Session settings; a session keeps the values of the config it was last configured with. */
public class Config {
    /**
     * Only HORIZONTAL here. ARCore also offers DISABLED, VERTICAL and HORIZONTAL_AND_VERTICAL.
     */
    public enum PlaneFindingMode {
        HORIZONTAL
    }

    public enum FocusMode {
        FIXED,
        AUTO
    }

    private PlaneFindingMode planeFindingMode = PlaneFindingMode.HORIZONTAL;
    private FocusMode focusMode = FocusMode.FIXED;

    public Config(Session session) {
    }

    Config(Config other) {
        planeFindingMode = other.planeFindingMode;
        focusMode = other.focusMode;
    }

    public Config setPlaneFindingMode(PlaneFindingMode mode) {
        planeFindingMode = mode;
        return this;
    }

    public PlaneFindingMode getPlaneFindingMode() {
        return planeFindingMode;
    }

    public Config setFocusMode(FocusMode mode) {
        focusMode = mode;
        return this;
    }

    public FocusMode getFocusMode() {
        return focusMode;
    }
}
