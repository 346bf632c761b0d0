/*
 * Plain holder with public fields; Serializable lets a list of them travel in an Intent extra.
 */
package app.model;

import java.io.Serializable;

/**
 * One asset of a category: its base name, whether it is a premium asset and its path
 * relative to the app's files directory. Sent to the viewers in the "AssetList" extra.
 */
public class FileInfo implements Serializable {
    public String name;
    public boolean premium;
    public String path;

    /**
     * Values are stored as given, with no checks.
     */
    public FileInfo(String name, boolean premium, String path) {
        this.name = name;
        this.premium = premium;
        this.path = path;
    }
}
