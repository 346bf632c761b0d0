/*
 * Connects the generic downloader to DownloadViewModel. populate copies the catalogue into the
 * inherited fields and into task, gives the view model a new item list, and runs downloadAssets on
 * the calling thread. onError flags the fetch as offline. downloadAssets reaches the view model
 * only through task, which is why it casts to this class.
 */
package app.assets;

import android.content.Context;

import app.premium.DownloadViewModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The AssetDownloader that DownloadViewModel runs off the main thread: populate stores the
 * catalogue and downloads the category thumbnails; task tells downloadAssets where to publish.
 */
public class CategoryAssetDownloader extends AssetDownloader {

    /**
     * Final and set in the constructor, so downloadAssets always finds it after its cast.
     */
    public final Task task;

    /** The view model to publish to, with the category keys and their thumbnail files by index. */
    public static class Task {
        public final DownloadViewModel viewModel;
        /**
         * Placeholders until populate replaces both with the lists it is given.
         */
        public ArrayList<String> fileNames = new ArrayList<>();
        public ArrayList<String> categoryNames = new ArrayList<>();

        public Task(DownloadViewModel viewModel) {
            this.viewModel = viewModel;
        }
    }

    public CategoryAssetDownloader(Context context, DownloadViewModel viewModel) {
        super(context);
        task = new Task(viewModel);
    }

    /**
     * values are the thumbnail files, labels the category keys (same index), files and extras the
     * model and About files of each key, counts their numbers and version the catalogue version.
     */
    @Override
    public void populate(ArrayList<String> values, ArrayList<String> labels, HashMap<String, ArrayList<String>> files, HashMap<String, ArrayList<String>> extras, HashMap<String, HashMap<String, Integer>> counts, String version) {
        categories = values;
        categoryKeys = labels;
        categoryFiles = files;
        categoryExtras = extras;
        this.counts = counts;
        label = version;
        // The same list objects go to the inherited fields and to task, so downloadAssets reads
        // keys and thumbnail names by matching index from one source.
        task.fileNames = labels;
        task.categoryNames = values;
        // A reload fills a new list, so the list on screen stays whole until the new one is posted.
        task.viewModel.items = new ArrayList<>();
        try {
            downloadAssets();
        } catch (IOException e) {
            e.printStackTrace();
            onError();
        }
    }

    /** A failed download: the page shows its Retry alert, which loads the categories again. */
    @Override
    public void onError() {
        task.viewModel.fetching = false;
        task.viewModel.offlineState.postValue(true);
    }
}
