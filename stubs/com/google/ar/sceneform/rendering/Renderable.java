// Stand-in for Sceneform's Renderable (a renderer), written for this project's callers.
package com.google.ar.sceneform.rendering;

/** Something a node can show (nothing is drawn). */
public abstract class Renderable {
    Renderable() {
    }
}
