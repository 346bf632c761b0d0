// Stand-in for Sceneform's ArFragment (a renderer), written for this project's callers.
package com.google.ar.sceneform.ux;

import com.google.ar.core.Config;
import com.google.ar.core.Session;

/** The AR fragment with ARCore's default session settings. */
public class ArFragment extends BaseArFragment {
    @Override
    protected Config getSessionConfiguration(Session session) {
        return new Config(session);
    }
}
