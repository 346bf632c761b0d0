/*
 * Picks fade-out or fade-in from the list's visibility at the moment of the click.
 */
package app.listeners;

import android.view.View;

import com.jalletra.arzoo.Activities.SceneReality;

/**
 * Down arrow of the 3D viewer: fades the asset list out when it is shown and in when it is not.
 * The animations' own listeners change the visibility and turn the arrow.
 */
public final class ToggleClickListener implements View.OnClickListener {

    public final SceneReality reality;

    @Override
    public final void onClick(View view) {
        // Until the fade-out's listener hides the list it still reads VISIBLE, so a second tap
        // during the fade-out starts the fade-out again.
        if (reality.recyclerView.getVisibility() == View.VISIBLE) {
            reality.recyclerView.startAnimation(reality.fadeOutAnimation);
        } else {
            reality.recyclerView.startAnimation(reality.fadeInAnimation);
        }
    }

    public ToggleClickListener(SceneReality sceneReality) {
        this.reality = sceneReality;
    }
}
