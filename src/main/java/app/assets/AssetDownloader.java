/*
 * Brings catalogue files onto local storage and reports what is still missing. The subclass's
 * populate fills the public fields and then calls downloadAssets. That method first fetches each
 * file in categories that is not yet in the files directory. It then checks every key's model and
 * About files against disk and records the absent ones in missingFiles and missingExtras. Finally
 * it posts those maps, plus one ArSelectionItem per key, to the view model held by the subclass's
 * task. The constructor only gives the fields empty containers.
 */
package app.assets;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.model.ArSelectionItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Abstract base whose subclasses supply populate and onError. downloadAssets casts this to
 * CategoryAssetDownloader, so only that subclass can run it without a ClassCastException.
 */
public abstract class AssetDownloader {

    public String label;
    /**
     * All four maps are keyed by category key. categoryFiles and categoryExtras list the model and
     * About file names each key needs. missingFiles and missingExtras are rebuilt by
     * downloadAssets with the subset not found on disk.
     */
    public HashMap<String, ArrayList<String>> categoryFiles, missingFiles, missingExtras, categoryExtras;
    public ArrayList<String> loadedNames;
    public HashMap<String, HashMap<String, Integer>> counts;
    public Context context;
    /**
     * categories holds the file names fetched by the download loop, and categoryKeys the keys
     * whose missing lists are built afterwards.
     */
    public ArrayList<String> categories, categoryKeys;
    /**
     * Sent as the value of the Authorization header on every download request.
     */
    public String authToken = null;

    public AssetDownloader(Context context) {
        this.categoryFiles = new HashMap<>();
        this.loadedNames = new ArrayList<>();
        this.context = context;
        categories = new ArrayList<>();
        categoryExtras = new HashMap<>();
        categoryKeys = new ArrayList<>();
        counts = new HashMap<>();
        missingFiles = new HashMap<>();
        missingExtras = new HashMap<>();
    }

    /**
     * Reads one char at a time with the platform default charset until end of stream; an empty
     * stream gives an empty string. Closing the reader also closes the stream passed in.
     */
    public static String readStream(InputStream in) throws IOException {
        InputStreamReader is = new InputStreamReader(in);
        StringBuilder sb = new StringBuilder();
        int read;
        read = is.read();
        while (read != -1) {
            sb.append((char) read);
            read = is.read();
        }
        is.close();
        return sb.toString();
    }

    /**
     * Implementations must store the catalogue in the fields above before calling downloadAssets,
     * because downloadAssets reads only those fields.
     */
    public abstract void populate(ArrayList<String> values, ArrayList<String> labels, HashMap<String, ArrayList<String>> files, HashMap<String, ArrayList<String>> extras, HashMap<String, HashMap<String, Integer>> counts, String version);

    /**
     * Called when a download fails for any reason other than a timeout, after the partial file has
     * been deleted. A timeout posts errorState instead.
     */
    public abstract void onError();

    /**
     * Runs in order: fetch category files that are not on disk, build the per-key lists of missing
     * files, then push those lists and the item list to the task's view model. Any download
     * failure returns early, so the later steps and the remaining categories are skipped.
     */
    public void downloadAssets() throws IOException {

        File dir = new File(context.getFilesDir().getAbsolutePath() + "/Categories");
        if (!dir.exists()) {
            dir.mkdir();
        }
        // Download every category file that is not stored locally yet
        for (String category : categories) {

            // The base comes from the asset.base.url system property when it is set, otherwise
            // from a built-in default, and the file name is appended as it stands.
            URL url = new URL(System.getProperty("asset.base.url", "https://f002.backblazeb2.com/file/Assests/") + category);

            File downloaded = null;
            HttpURLConnection connection = null;
            OutputStream os = null;

            try {
                // The local copy keeps the remote name and sits directly in the files directory.
                // The key loops and the thumbnail lookup below read from that same place.
                downloaded = new File(context.getFilesDir().getAbsolutePath() + "/" + category);
                // A file that already exists counts as downloaded. A failed download deletes its
                // partial file in the catch blocks, so it is fetched again next time.
                if (!downloaded.exists()) {

                    connection = (HttpURLConnection) url.openConnection();
                    connection.setRequestMethod("GET");
                    // Both timeouts are in milliseconds, so a stalled connect or read gives up
                    // after 80 seconds and lands in the SocketTimeoutException branch.
                    connection.setConnectTimeout(80000);
                    connection.setReadTimeout(80000);
                    String auth = authToken;
                    connection.setRequestProperty("Authorization", auth);
                    // The target file is created before any bytes arrive, which is why both catch
                    // blocks delete it.
                    os = new FileOutputStream(downloaded);

                    InputStream in = connection.getInputStream();
                    // The body is copied in 8192-byte chunks until read returns -1 at end of
                    // stream.
                    byte[] buffer = new byte[8192];
                    int len = 0;
                    while ((len = in.read(buffer)) != -1) {
                        os.write(buffer, 0, len);
                    }
                    in.close();

                    // Older versions are removed only after the new file is fully written. A name
                    // that deleteOldVersions cannot parse throws here, and the general catch then
                    // deletes the new file and calls onError.
                    deleteOldVersions(downloaded);
                }
            } catch (SocketTimeoutException e) {
                // A timeout is reported through errorState rather than onError, and fetching is
                // cleared as onError also does. The finally block still runs before the method
                // returns.
                e.printStackTrace();
                if (connection != null) {
                    connection.disconnect();
                }
                if (downloaded != null) {
                    downloaded.delete();
                }

                ((CategoryAssetDownloader) this).task.viewModel.errorState.postValue(true);
                ((CategoryAssetDownloader) this).task.viewModel.fetching = false;
                return;
            } catch (Exception e) {
                // Any other failure also lands here, including an HTTP error status, which makes
                // getInputStream throw. The partial file is deleted and control passes to onError.
                if (connection != null) {
                    connection.disconnect();
                }
                if (downloaded != null) {
                    downloaded.delete();
                }
                onError();
                return;
            } finally {
                // This also runs after the early returns, so the output stream is closed on every
                // path. If close throws, the IOException leaves downloadAssets, and populate then
                // calls onError.
                if (connection != null) {
                    connection.disconnect();
                }
                if (os != null) {
                    os.close();
                }
            }
        }

        // Creates files/Assests/<key>/About for each key; ReadAboutClickListener later reads About
        // text from that folder.
        File assetsDir = new File(context.getFilesDir().getAbsolutePath() + "/Assests");
        if (!assetsDir.exists()) {
            assetsDir.mkdir();
        }


        // Every key must have an entry in both categoryFiles and categoryExtras, or the loops
        // below throw NullPointerException.
        for (String category : categoryKeys) {
            ArrayList<String> extraList = new ArrayList<>();
            ArrayList<String> fileList = new ArrayList<>();
            File categoryDir = new File(assetsDir.getAbsolutePath() + "/" + category);
            if (!categoryDir.exists()) {
                // mkdir creates only one level, which works because the parent directory is
                // created just above.
                categoryDir.mkdir();
            }
            File about = new File(categoryDir.getAbsolutePath() + "/About");
            if (!about.exists()) {
                about.mkdir();
            }

            for (String s : categoryFiles.get(category)) {
                File f = new File(context.getFilesDir().getAbsolutePath() + "/" + s);
                File partial = new File(context.getFilesDir().getAbsolutePath() + "/" + s + "n");
                // A leftover file with the extra "n" suffix is deleted and never counts toward
                // presence.
                if (partial.exists()) {
                    partial.delete();
                }
                // Presence is judged by name alone in the files directory, so any file with that
                // name counts, whatever its length.
                if (!f.exists()) {
                    fileList.add(s);
                }
            }
            // Each key gets a fresh list, so a rerun replaces the earlier result rather than
            // adding to it. An empty list means everything for that key is on disk.
            missingFiles.put(category, fileList);


            // The same check for About files, because an item's status needs both lists.
            for (String s : categoryExtras.get(category)) {
                File f = new File(context.getFilesDir().getAbsolutePath() + "/" + s);
                File partial = new File(context.getFilesDir().getAbsolutePath() + "/" + s + "n");
                if (partial.exists()) {
                    partial.delete();
                }
                if (!f.exists()) {
                    extraList.add(s);
                }
            }
            missingExtras.put(category, extraList);
        }

        ((CategoryAssetDownloader) this).task.viewModel.fileNames.postValue(missingExtras);
        ((CategoryAssetDownloader) this).task.viewModel.pendingNames.postValue(missingFiles);

        // task.categoryNames is the same list as categories, so the thumbnail for key i is the
        // file saved at index i by the download loop. Drawable.createFromPath gives null for a
        // missing or undecodable file.
        String path = ((CategoryAssetDownloader) this).task.viewModel.context.getFilesDir().getAbsolutePath();
        // fileNames and categoryNames are read in step by the same index, so categoryNames must be
        // at least as long. Only names that have entries in both missing maps become items.
        for (int i = 0; i < ((CategoryAssetDownloader) this).task.fileNames.size(); i++) {
            if (missingFiles.get(((CategoryAssetDownloader) this).task.fileNames.get(i)) != null && missingExtras.get(((CategoryAssetDownloader) this).task.fileNames.get(i)) != null) {
                // An item is Downloaded only when both its file list and its extras list are
                // empty.
                if (missingFiles.get(((CategoryAssetDownloader) this).task.fileNames.get(i)).size() == 0 && missingExtras.get(((CategoryAssetDownloader) this).task.fileNames.get(i)).size() == 0) {
                    ((CategoryAssetDownloader) this).task.viewModel.items.add(new ArSelectionItem(((CategoryAssetDownloader) this).task.fileNames.get(i), Drawable.createFromPath(path + "/" + ((CategoryAssetDownloader) this).task.categoryNames.get(i)), ArSelectionItem.DownloadStatus.Downloaded));
                } else {
                    ((CategoryAssetDownloader) this).task.viewModel.items.add(new ArSelectionItem(((CategoryAssetDownloader) this).task.fileNames.get(i), Drawable.createFromPath(path + "/" + ((CategoryAssetDownloader) this).task.categoryNames.get(i)), ArSelectionItem.DownloadStatus.NotDownloaded));
                }
            }
        }

        ((CategoryAssetDownloader) this).task.viewModel.categories.postValue(((CategoryAssetDownloader) this).task.viewModel.items);
        ((CategoryAssetDownloader) this).task.viewModel.showPremium = true;
        // premiumState.getValue() is unboxed, so it must already hold a value when allDownloaded
        // is true, or this throws NullPointerException.
        if (((CategoryAssetDownloader) this).task.viewModel.allDownloaded && ((CategoryAssetDownloader) this).task.viewModel.premiumState.getValue()) {
            ((CategoryAssetDownloader) this).task.viewModel.downloadComplete.postValue(true);
        }
    }

    // Removes the older versions (name_V1.ext ... ) of a freshly downloaded file
    public void deleteOldVersions(File file) {
        String f = file.getName();

        // Example: "Tree_V3.glb" gives versionSuffix "_V3" and index 3, so "Tree_V1.glb" and
        // "Tree_V2.glb" are deleted. Only one digit is read, so "Tree_V12.glb" gives 1 and deletes
        // nothing. If there is no "V", the numeric value of '_' is -1 and nothing is deleted. A "_"
        // that comes after the first "." throws.
        String versionSuffix = f.substring(f.indexOf("_"), f.indexOf("."));
        // A name with no "_" or no "." makes the substring above throw
        // StringIndexOutOfBoundsException. So does a "V" at the end of the suffix, because charAt
        // then reads past it.
        int index = Character.getNumericValue(versionSuffix.charAt(versionSuffix.indexOf("V") + 1));
        for (int n = 1; n < index; n++) {
            // The extension is everything from the first ".", so it is kept exactly as in the new
            // name.
            String name = f.substring(0, f.indexOf("_") + 1) + "V" + (char) ('0' + n) + f.substring(f.indexOf("."));
            File oldVersion = new File(file.getParent() + "/" + name);
            if (oldVersion.exists()) {
                oldVersion.delete();
            }
        }
    }

}
