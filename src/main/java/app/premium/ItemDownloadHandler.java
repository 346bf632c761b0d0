/*
 * A file that exists under its final name is always complete, since it is written under a partial
 * name and renamed. run walks both lists, stops at the first failure and reports through the view
 * model with postValue, as it runs on its own thread.
 */
package app.premium;

import android.content.Context;

import app.assets.CategoryAssetDownloader;
import app.model.ArSelectionItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * Downloads the missing model and About files of one category in the background, from the same
 * server and into the same places as AssetDownloader, then marks its card Downloaded; on failure
 * the card goes back to NotDownloaded and errorState is raised.
 */
public class ItemDownloadHandler implements Runnable {

    public final DownloadViewModel viewModel;
    public final Context context;
    public final ArrayList<String> downloads;
    public final ArrayList<String> names;
    public final String subCategory;
    public final String authToken;
    /**
     * Index of this category's card in viewModel.items; it must be valid, as it is read before the
     * try.
     */
    public final int position;

    public ItemDownloadHandler(DownloadViewModel viewModel, Context context, ArrayList<String> downloads, ArrayList<String> names, String subCategory, String authToken, int position) {
        this.viewModel = viewModel;
        this.context = context;
        this.downloads = downloads;
        this.names = names;
        this.subCategory = subCategory;
        this.authToken = authToken;
        this.position = position;
        // Constructing the handler starts the download on a new thread; no other start call is
        // needed.
        new Thread(this).start();
    }

    @Override
    public void run() {
        ArSelectionItem item = viewModel.items.get(position);
        try {
            // The first file that throws ends both loops; files already renamed stay, and a later
            // run skips them.
            for (String s : downloads) {
                download(s);
            }
            for (String s : names) {
                download(s);
            }
            item.status = ArSelectionItem.DownloadStatus.Downloaded;
            viewModel.categories.postValue(viewModel.items);
            // Re-posting the current map changes nothing in it, but makes observers run again now
            // that the files are on disk.
            viewModel.categoryFiles.postValue(viewModel.categoryFiles.getValue());
        } catch (Exception e) {
            e.printStackTrace();
            item.status = ArSelectionItem.DownloadStatus.NotDownloaded;
            viewModel.categories.postValue(viewModel.items);
            viewModel.errorState.postValue(true);
        }
    }

    /**
     * Fetches one file into "<path>n" and renames it to <path> once complete, so a broken download
     * leaves only the "n" file that AssetDownloader deletes; then older versions are removed.
     */
    public void download(String path) throws IOException {
        File downloaded = new File(context.getFilesDir().getAbsolutePath() + "/" + path);
        // An existing final file counts as done, which is what makes a second attempt fetch only
        // the rest.
        if (downloaded.exists()) {
            return;
        }
        File partial = new File(context.getFilesDir().getAbsolutePath() + "/" + path + "n");
        partial.getParentFile().mkdirs();
        // The base comes from the asset.base.url system property when set; path is appended
        // unchanged.
        URL url = new URL(System.getProperty("asset.base.url", "https://f002.backblazeb2.com/file/Assests/") + path);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        OutputStream os = null;
        try {
            connection.setRequestMethod("GET");
            // Both limits are in milliseconds, so 80 seconds each.
            connection.setConnectTimeout(80000);
            connection.setReadTimeout(80000);
            connection.setRequestProperty("Authorization", authToken);
            // For an HTTP error status getInputStream throws, which leads to the catch below.
            InputStream in = connection.getInputStream();
            os = new FileOutputStream(partial);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                os.write(buffer, 0, len);
            }
            in.close();
            os.close();
            // Nulled so the finally block does not close it a second time.
            os = null;
            if (!partial.renameTo(downloaded)) {
                throw new IOException("Cannot store " + path);
            }
        } catch (IOException e) {
            // The partial file is removed and the exception rethrown, so run marks the card
            // NotDownloaded.
            partial.delete();
            throw e;
        } finally {
            if (os != null) {
                os.close();
            }
            connection.disconnect();
        }
        // Runs only after a successful rename; an exception from it also fails the card.
        new CategoryAssetDownloader(context, viewModel).deleteOldVersions(downloaded);
    }
}
