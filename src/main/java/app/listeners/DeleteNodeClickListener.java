/*
 * Removes the selected model from the AR scene, or shows a toast asking the user to pick one when
 * nothing is selected.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import com.jalletra.arzoo.Activities.AugmentedReality;
import com.google.ar.sceneform.AnchorNode;
import com.google.ar.sceneform.Node;
import com.google.ar.sceneform.NodeParent;

public final class DeleteNodeClickListener implements View.OnClickListener {
    public final AugmentedReality reality;

    public DeleteNodeClickListener(AugmentedReality reality) {
        this.reality = reality;
    }

    @Override
    public final void onClick(View view) {
        Node node = reality.sceneNode;
        if (node != null) {
            // This assumes the selected node sits directly under an AnchorNode. Its anchor is
            // detached before the node is removed. Clearing the selection afterwards means a
            // second press shows the toast.
            NodeParent parent = (AnchorNode) node.getParent();
            ((AnchorNode) reality.sceneNode.getParent()).getAnchor().detach();
            parent.removeChild(reality.sceneNode);
            reality.sceneNode = null;
        } else {
            Toast.makeText(reality, "Select a model first!", Toast.LENGTH_SHORT).show();
        }
    }
}
