// Stand-in for Sceneform's RotationController (a renderer), written for this project's callers.
package com.google.ar.sceneform.ux;

/** Two-finger twists turn the selected node about the vertical axis. */
public class RotationController extends BaseTransformationController {
}
