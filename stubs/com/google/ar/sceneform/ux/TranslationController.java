// Stand-in for Sceneform's TranslationController (a renderer), written for this project's callers.
package com.google.ar.sceneform.ux;

/** One-finger drags move the node across the level it stands on. */
public class TranslationController extends BaseTransformationController {
}
