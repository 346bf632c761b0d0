/*
 * Turns a one-shot read of the catalogue node into LiveData for the selection page. loadCategories
 * checks the connection, sets fetching and busy and asks Firebase once; readCatalogue splits each
 * category into names, thumbnails and file lists, publishes the file maps and ready flags on the
 * main thread, then hands everything to a CategoryAssetDownloader on a new thread, which clears
 * busy when it returns. The fetching flag is the only guard against overlapping loads.
 */
package app.premium;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import app.assets.CategoryAssetDownloader;
import app.model.ArSelectionItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The category catalogue of ArSelectionPage. loadCategories reads the catalogue from the Realtime
 * Database and lets a CategoryAssetDownloader fetch the category thumbnails off the main thread;
 * the LiveData carry the results and the alerts the page shows.
 */
public class DownloadViewModel extends AndroidViewModel {

    /**
     * The Application, so the model holds no reference to an activity.
     */
    public Context context;
    /** True once the catalogue is there: the page shows its grid. */
    public MutableLiveData<Boolean> connectionState = new MutableLiveData<>();
    /**
     * ItemDownloadHandler re-posts the same items list into it, so observers receive one list
     * instance throughout.
     */
    public MutableLiveData<ArrayList<ArSelectionItem>> categories = new MutableLiveData<>();
    /** The cards, in catalogue order, posted into categories. */
    public ArrayList<ArSelectionItem> items = new ArrayList<>();
    /** Per category key: its About files not yet on disk. */
    public MutableLiveData<HashMap<String, ArrayList<String>>> fileNames = new MutableLiveData<>();
    /** Per category key: its model files not yet on disk. */
    public MutableLiveData<HashMap<String, ArrayList<String>>> pendingNames = new MutableLiveData<>();
    /** Per category key: all its model files, paths relative to the files directory. */
    public MutableLiveData<HashMap<String, ArrayList<String>>> categoryFiles = new MutableLiveData<>();
    /** Per category key: the base names of its premium models. */
    public MutableLiveData<HashMap<String, ArrayList<String>>> premiumAssets = new MutableLiveData<>();
    /** True when the catalogue could not be read: an Ok alert. */
    public MutableLiveData<Boolean> retryVisible = new MutableLiveData<>();
    /** True while the catalogue loads. */
    public MutableLiveData<Boolean> busy = new MutableLiveData<>();
    /** True when a download timed out or a category download failed: a Retry alert. */
    public MutableLiveData<Boolean> errorState = new MutableLiveData<>();
    /** True when there is no connection or a thumbnail download failed: a Retry alert. */
    public MutableLiveData<Boolean> offlineState = new MutableLiveData<>();
    /** True once the catalogue is there: the page starts the purchase refresh. */
    public MutableLiveData<Boolean> enabledState = new MutableLiveData<>();
    /**
     * Starts at false, so an observer gets a value as soon as it attaches.
     */
    public MutableLiveData<Boolean> premiumState = new MutableLiveData<>(false);
    public MutableLiveData<Boolean> downloadComplete = new MutableLiveData<>();
    /** Set while a load runs and after it succeeded; cleared by every failure. */
    public boolean fetching;
    public boolean showPremium;
    public boolean allDownloaded;

    public DownloadViewModel(@NonNull Application application) {
        super(application);
        context = application;
    }

    public void loadCategories() {
        // Also returns after a success, because fetching stays true; RetryDownloadClickListener
        // clears it before retrying.
        if (fetching) {
            return;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo == null || !networkInfo.isConnected()) {
            // Offline leaves fetching and busy untouched, so a later call can try again.
            offlineState.setValue(true);
            return;
        }
        // Set before the query so calls made while it is in flight return at the guard.
        fetching = true;
        busy.setValue(true);
        FirebaseDatabase.getInstance().getReference("catalogue").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                if (!snapshot.exists()) {
                    // A missing node goes down the same failure path as a database error, with a
                    // null error.
                    onCancelled(null);
                    return;
                }
                // Firebase returns a JSON object as a Map; other shapes fail this cast.
                readCatalogue((Map<String, Object>) snapshot.getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {
                // Clearing fetching here is what lets a later loadCategories run again.
                fetching = false;
                busy.setValue(false);
                retryVisible.setValue(true);
            }
        });
    }

    /**
     * The catalogue: {"version": v, "categories": [{"name", "thumbnail", "models": [...],
     * "about": [...], "premium": [...], "counts": {...}}, ...]}.
     */
    private void readCatalogue(Map<String, Object> catalogue) {
        final String version = String.valueOf(catalogue.get("version"));
        final ArrayList<String> values = new ArrayList<>();
        final ArrayList<String> labels = new ArrayList<>();
        final HashMap<String, ArrayList<String>> files = new HashMap<>();
        final HashMap<String, ArrayList<String>> extras = new HashMap<>();
        final HashMap<String, HashMap<String, Integer>> counts = new HashMap<>();
        HashMap<String, ArrayList<String>> premium = new HashMap<>();
        // labels and values are parallel lists: index i holds category i's name and thumbnail, in
        // catalogue order.
        for (Object entry : (List<Object>) catalogue.get("categories")) {
            Map<String, Object> category = (Map<String, Object>) entry;
            String name = (String) category.get("name");
            labels.add(name);
            values.add((String) category.get("thumbnail"));
            // The maps are keyed by name, so a repeated name overwrites the earlier entry while
            // both stay in labels and values.
            files.put(name, names(category.get("models")));
            extras.put(name, names(category.get("about")));
            premium.put(name, names(category.get("premium")));
            HashMap<String, Integer> count = new HashMap<>();
            if (category.get("counts") != null) {
                for (Map.Entry<String, Object> c : ((Map<String, Object>) category.get("counts")).entrySet()) {
                    // Firebase gives whole numbers as Long; intValue narrows them, so a stored 12
                    // arrives as Long 12 and is kept as int 12, while values past the int range
                    // wrap.
                    count.put(c.getKey(), ((Number) c.getValue()).intValue());
                }
            }
            counts.put(name, count);
        }
        // These run on the main thread, where Firebase delivers its callbacks, so setValue is
        // allowed; the grid can show before any thumbnail is fetched.
        premiumAssets.setValue(premium);
        // The same files map is also passed to the download thread, so both sides hold one
        // instance.
        categoryFiles.setValue(files);
        connectionState.setValue(true);
        enabledState.setValue(true);

        final CategoryAssetDownloader downloader = new CategoryAssetDownloader(context, this);
        // Thumbnails are fetched off the main thread; busy is cleared with postValue because
        // setValue would throw there.
        new Thread(new Runnable() {
            @Override
            public void run() {
                downloader.populate(values, labels, files, extras, counts, version);
                busy.postValue(false);
            }
        }).start();
    }

    /** A list of names; an empty list is absent from the database. */
    private static ArrayList<String> names(Object list) {
        // Never returns null: an absent list gives an empty one, and ["a", "b"] gives a new list
        // of a and b.
        ArrayList<String> names = new ArrayList<>();
        if (list != null) {
            for (Object name : (List<Object>) list) {
                names.add((String) name);
            }
        }
        return names;
    }
}
