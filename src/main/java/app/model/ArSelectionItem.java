/*
 * Mutable card model; its fields are public and are changed in place.
 */
package app.model;

import android.graphics.drawable.Drawable;

/**
 * One category card of the selection grid: its name, its thumbnail and its download state.
 */
public class ArSelectionItem {
    public String name;
    public Drawable image;
    /**
     * Set to Downloaded or NotDownloaded by ItemDownloadHandler on its worker thread before the
     * list is re-posted.
     */
    public DownloadStatus status;

    public enum DownloadStatus {
        Downloaded, NotDownloaded, Downloading
    }

    public ArSelectionItem(String name, Drawable image, DownloadStatus status) {
        this.name = name;
        this.image = image;
        this.status = status;
    }
}
