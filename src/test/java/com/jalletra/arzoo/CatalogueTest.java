/*
 * Drives ArSelectionPage under Robolectric with the asset server that RobolectricBase starts,
 * checking what the category grid shows, what a tap downloads or opens, and how load and download
 * failures surface as alerts. Tests prepare the app's files directory with seed, which copies
 * files from stubs/files, or write, which puts in local text, and check results with sameAsServed.
 * Pages come from openPage, which waits for three laid-out cards; card forces a layout before
 * returning a holder, and tap sends a real down/up pair through the list's touch listener.
 */
package com.jalletra.arzoo;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.jalletra.arzoo.Activities.ArSelectionPage;
import com.jalletra.arzoo.Activities.AugmentedReality;
import com.jalletra.arzoo.Activities.SceneReality;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import app.adapter.AssetAdapter;
import app.assets.CategoryAssetDownloader;
import app.model.ArSelectionItem.DownloadStatus;
import app.model.FileInfo;
import app.premium.DownloadViewModel;
import app.premium.ItemDownloadHandler;
import fileserver.AssetServer;

/** The category catalogue on ArSelectionPage, downloading a category and opening it; their rules. */
public class CatalogueTest extends RobolectricBase {

    /**
     * The full file set of the Animals category, three models and their About texts, used both to
     * seed a downloaded category and to check a finished download.
     */
    private static final String[] ANIMALS = {"Assests/Animals/Cat_V1.glb", "Assests/Animals/Dog_V2.glb", "Assests/Animals/Fox_V1.glb",
            "Assests/Animals/About/Cat_V1.txt", "Assests/Animals/About/Dog_V2.txt", "Assests/Animals/About/Fox_V1.txt"};
    /**
     * The full file set of Planets, two models and their About texts; seeding it makes card 2
     * start as downloaded.
     */
    private static final String[] PLANETS = {"Assests/Planets/Earth_V1.glb", "Assests/Planets/Moon_V1.glb",
            "Assests/Planets/About/Earth_V1.txt", "Assests/Planets/About/Moon_V1.txt"};

    @Test
    public void catalogueFillsTheGridWithEachCategorysState() throws Exception {
        // Only Planets is on disk, so card 2 is the one expected to show the check icon while the
        // other two offer a download.
        seed(PLANETS);
        ArSelectionPage page = openPage();
        assertEquals(View.VISIBLE, page.recyclerView.getVisibility());
        assertEquals(View.GONE, page.progressBar.getVisibility());
        String[] titles = new String[3];
        for (int n = 0; n < 3; n++) {
            titles[n] = card(page, n).title.getText().toString();
        }
        assertArrayEquals(new String[]{"Animals", "Dinosaurs", "Planets"}, titles);
        assertEquals(View.VISIBLE, card(page, 0).downloadIcon.getVisibility());
        assertEquals(View.VISIBLE, card(page, 1).downloadIcon.getVisibility());
        assertEquals(View.VISIBLE, card(page, 2).checkIcon.getVisibility());
        // A downloaded card hides its download icon as INVISIBLE, not GONE, so the icon keeps its
        // place in the card.
        assertEquals(View.INVISIBLE, card(page, 2).downloadIcon.getVisibility());
        // Loading the catalogue also fetches each category thumbnail, named with its version
        // suffix, whether or not the category is downloaded.
        for (String thumbnail : new String[]{"Categories/Animals_V1.png", "Categories/Dinosaurs_V2.png", "Categories/Planets_V1.png"}) {
            assertTrue(thumbnail, sameAsServed(thumbnail));
        }
    }

    @Test
    public void tappingACategoryThatIsNotDownloadedDownloadsIt() throws Exception {
        // Nothing is seeded, so every category starts as NotDownloaded and a tap must start a
        // download instead of opening a viewer.
        ArSelectionPage page = openPage();
        tap(page, 0);
        // The status changes during the tap itself, before any looper time passes, and the card
        // shows its progress bar straight away.
        assertEquals(DownloadStatus.Downloading, page.categories.get(0).status);
        assertEquals(View.VISIBLE, card(page, 0).progressBar.getVisibility());
        // The files arrive on background threads; waitFor keeps the main looper running so the
        // status change and rebind can land.
        waitFor(() -> page.categories.get(0).status == DownloadStatus.Downloaded);
        assertEquals(View.VISIBLE, card(page, 0).checkIcon.getVisibility());
        for (String file : ANIMALS) {
            assertTrue(file, sameAsServed(file));
        }
        // Only the tapped category is fetched; Dinosaurs stays absent and NotDownloaded.
        assertFalse(new File(filesDir(), "Assests/Dinosaurs/Trex_V1.glb").exists());
        assertEquals(DownloadStatus.NotDownloaded, page.categories.get(1).status);
    }

    @Test
    public void tappingADownloadedCategoryOpensTheViewerWithItsModels() throws Exception {
        // Both categories are complete on disk, so tapping either one opens a viewer instead of
        // downloading.
        seed(ANIMALS);
        seed(PLANETS);
        ArSelectionPage page = openPage();
        tap(page, 0);
        Intent intent = shadowOf(page).getNextStartedActivity();
        assertEquals(AugmentedReality.class.getName(), intent.getComponent().getClassName());
        assertEquals("Animals", intent.getStringExtra("SubCategory"));
        // Each FileInfo is described as name, premium flag and path, in list order; the name drops
        // the folder and the version suffix, and only Fox is premium.
        assertEquals("Cat false Assests/Animals/Cat_V1.glb|Dog false Assests/Animals/Dog_V2.glb|Fox true Assests/Animals/Fox_V1.glb|",
                describe(intent));

        // With this property set, a new page opens SceneReality for the tapped category instead of
        // AugmentedReality; RobolectricBase clears it before every test.
        System.setProperty("arcore.unsupported", "true");
        page = openPage();
        tap(page, 2);
        intent = shadowOf(page).getNextStartedActivity();
        assertEquals(SceneReality.class.getName(), intent.getComponent().getClassName());
        assertEquals("Planets", intent.getStringExtra("SubCategory"));
        assertEquals("Earth false Assests/Planets/Earth_V1.glb|Moon false Assests/Planets/Moon_V1.glb|", describe(intent));
    }

    /** Files already present are not fetched again; a partial ("n") file is dropped; _V1 goes when _V2 arrives. */
    @Test
    public void missingFilesAreCountedAndOldVersionsDeleted() throws Exception {
        // The local thumbnail is _V1 while the catalogue lists Dinosaurs_V2.png, so populate must
        // delete the old file and fetch the new one.
        write("Categories/Dinosaurs_V1.png", "old");
        // An Animals thumbnail of the listed version already exists with local content, so it must
        // be kept and not fetched again (checked below as "mine").
        write("Categories/Animals_V1.png", "mine");
        write("Assests/Dinosaurs/Trex_V1.glb", "mine");
        write("Assests/Dinosaurs/About/Trex_V1.txt", "mine");
        write("Assests/Dinosaurs/About/Raptor_V1.txt", "mine");
        // A model path with a trailing "n" is a partial download; populate removes it and still
        // counts Raptor_V1.glb as missing.
        write("Assests/Dinosaurs/Raptor_V1.glbn", "partial");
        // An older Dog model while Dog_V2 is listed; it must survive populate and go only after
        // the handler downloads the new version.
        write("Assests/Animals/Dog_V1.glb", "old");
        write("Assests/Animals/Cat_V1.glb", "mine");
        Application app = RuntimeEnvironment.getApplication();
        // The view model is built directly on the application, so downloader and handler are
        // exercised without a page.
        DownloadViewModel viewModel = new DownloadViewModel(app);
        HashMap<String, ArrayList<String>> models = new HashMap<>();
        models.put("Dinosaurs", list("Assests/Dinosaurs/Trex_V1.glb", "Assests/Dinosaurs/Raptor_V1.glb"));
        models.put("Animals", list("Assests/Animals/Cat_V1.glb", "Assests/Animals/Dog_V2.glb"));
        HashMap<String, ArrayList<String>> about = new HashMap<>();
        about.put("Dinosaurs", list("Assests/Dinosaurs/About/Trex_V1.txt", "Assests/Dinosaurs/About/Raptor_V1.txt"));
        about.put("Animals", list("Assests/Animals/About/Dog_V2.txt"));
        CategoryAssetDownloader downloader = new CategoryAssetDownloader(app, viewModel);
        // Arguments are the thumbnail paths, the category names in order, the model paths and
        // About paths per category, an empty map, and "2".
        downloader.populate(list("Categories/Dinosaurs_V2.png", "Categories/Animals_V1.png"), list("Dinosaurs", "Animals"),
                models, about, new HashMap<>(), "2");

        assertFalse(new File(filesDir(), "Categories/Dinosaurs_V1.png").exists());
        assertTrue(sameAsServed("Categories/Dinosaurs_V2.png"));
        assertEquals("mine", read("Categories/Animals_V1.png"));
        assertFalse(new File(filesDir(), "Assests/Dinosaurs/Raptor_V1.glbn").exists());
        // Trex_V1.glb exists, so only the Raptor model is missing; both Dinosaurs About texts
        // exist, so its extras list is empty.
        assertEquals(list("Assests/Dinosaurs/Raptor_V1.glb"), downloader.missingFiles.get("Dinosaurs"));
        assertEquals(list(), downloader.missingExtras.get("Dinosaurs"));
        assertEquals(list("Assests/Animals/Dog_V2.glb"), downloader.missingFiles.get("Animals"));
        // The about map lists only Dog_V2.txt for Animals, so that is the only missing extra even
        // though Cat_V1's text is absent.
        assertEquals(list("Assests/Animals/About/Dog_V2.txt"), downloader.missingExtras.get("Animals"));
        assertEquals(DownloadStatus.NotDownloaded, viewModel.items.get(0).status);

        // The handler starts the download on construction; index 1 matches Animals' place in the
        // name list and the item read at the next line.
        new ItemDownloadHandler(viewModel, app, downloader.missingFiles.get("Animals"), downloader.missingExtras.get("Animals"), "Animals", null, 1);
        waitFor(() -> viewModel.items.get(1).status == DownloadStatus.Downloaded);
        assertTrue(sameAsServed("Assests/Animals/Dog_V2.glb"));
        assertTrue(sameAsServed("Assests/Animals/About/Dog_V2.txt"));
        assertFalse(new File(filesDir(), "Assests/Animals/Dog_V1.glb").exists());
        assertEquals("mine", read("Assests/Animals/Cat_V1.glb"));
        // The LiveData exposes the same items list the handler updated, so observers see the new
        // status.
        assertEquals(viewModel.items, viewModel.categories.getValue());
    }

    /**
     * No catalogue in the database: the Ok alert. No network: the Retry alert, again while offline; a
     * stopped server: the same alert; Retry then reloads.
     */
    @Test
    public void catalogueLoadFailuresShowTheirAlerts() throws Exception {
        // A one-element array lets the anonymous listener hand the snapshot value back to the
        // test.
        Object[] catalogue = new Object[1];
        FirebaseDatabase.getInstance().getReference("catalogue").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                catalogue[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        // The original catalogue is captured first so the finally block can put it back.
        waitFor(() -> catalogue[0] != null);
        // With no catalogue node, the page gets nothing to show and raises the alert with an Ok
        // button instead of Retry.
        FirebaseDatabase.getInstance().getReference("catalogue").setValue(null);
        signIn();
        try {
            // Built directly rather than through openPage, which would wait for three cards that
            // never come.
            ArSelectionPage page = Robolectric.buildActivity(ArSelectionPage.class).setup().get();
            idle(500);
            AlertDialog alert = alert("Connect to an active internet connection");
            assertEquals("Ok", alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            idle(100);
            assertFalse(alert.isShowing());
            assertNull(page.adapter);
        } finally {
            // RobolectricBase resets only the users node, so the catalogue must be restored here
            // for the rest of this test and the later tests.
            FirebaseDatabase.getInstance().getReference("catalogue").setValue(catalogue[0]);
        }

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the page see itself as offline before any request is made.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ArSelectionPage page = Robolectric.buildActivity(ArSelectionPage.class).setup().get();
        idle(500);
        AlertDialog alert = alert("Connect to an active internet connection");
        assertNull(page.adapter);
        // Retrying while still offline fails again and shows a second dialog, a different instance
        // from the first.
        retry(alert);
        AlertDialog again = alert("Connect to an active internet connection");
        assertTrue(again != alert);

        shadowOf(connectivity).setActiveNetworkInfo(network);
        // The network is back but the server is down, so the failure now comes from the request
        // itself, asynchronously.
        AssetServer.stop();
        retry(again);
        // Waits until a new dialog replaces the previous one and is showing, since the error
        // arrives from a background request.
        waitFor(() -> ShadowDialog.getLatestDialog() != again && ShadowDialog.getLatestDialog().isShowing());
        assertNull(page.adapter);
        AssetServer.start();
        // With the server running again, Retry loads the catalogue and the grid fills with three
        // categories.
        retry(alert("Connect to an active internet connection"));
        waitFor(() -> page.adapter != null && page.adapter.getItemCount() == 3);
    }

    /** A thumbnail read that times out, then a category whose server went away: the Download failed alert. */
    @Test
    public void failedDownloadsShowTheDownloadFailedAlert() throws Exception {
        // java.net.URL looks for protocol handlers under the packages named here, so the stall
        // scheme below resolves to a handler class in com.jalletra.arzoo.
        System.setProperty("java.protocol.handler.pkgs", "com.jalletra.arzoo");
        // Assets are addressed through the stall scheme, so the first thumbnail read goes to that
        // handler instead of the server.
        System.setProperty("asset.base.url", "stall://assets/");
        signIn();
        ArSelectionPage page = Robolectric.buildActivity(ArSelectionPage.class).setup().get();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog alert = alert("Download failed. Check your internet connection");
        System.clearProperty("java.protocol.handler.pkgs");
        assertNull(page.adapter);
        // The failed thumbnail read leaves no file behind.
        assertFalse(new File(filesDir(), "Categories/Animals_V1.png").exists());
        AssetServer.start();
        retry(alert);
        waitFor(() -> page.adapter != null && page.recyclerView.getChildCount() == 3);

        // Stopped only after the catalogue and thumbnails loaded, so just the category download
        // fails.
        AssetServer.stop();
        tap(page, 1);
        waitFor(() -> ShadowDialog.getLatestDialog() != alert && ShadowDialog.getLatestDialog().isShowing());
        alert("Download failed. Check your internet connection");
        // A failed download rolls the item back to NotDownloaded and its card shows the download
        // icon again.
        assertEquals(DownloadStatus.NotDownloaded, page.categories.get(1).status);
        assertEquals(View.VISIBLE, card(page, 1).downloadIcon.getVisibility());
        // Neither the partial .glbn file nor a final model file is left on disk after the failure.
        assertFalse(new File(filesDir(), "Assests/Dinosaurs/Trex_V1.glbn").exists());
        assertFalse(new File(filesDir(), "Assests/Dinosaurs/Trex_V1.glb").exists());
    }

    private ArSelectionPage openPage() throws Exception {
        signIn();
        ArSelectionPage page = Robolectric.buildActivity(ArSelectionPage.class).setup().get();
        // Three bound children, not just an adapter, are needed before card and tap can find view
        // holders.
        waitFor(() -> page.adapter != null && page.recyclerView.getChildCount() == 3);
        return page;
    }

    /** The card as bound now: the list lays out its changes at once (no frame, so no download can overtake). */
    private static AssetAdapter.AssetViewHolder card(ArSelectionPage page, int position) {
        RecyclerView list = page.recyclerView;
        // Measuring at the list's current size and laying out binds pending adapter changes now;
        // without it the holder could show a state from before the last change.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        return (AssetAdapter.AssetViewHolder) page.recyclerView.findViewHolderForLayoutPosition(position);
    }

    /** A tap on the card as the user makes it: down and up on the list, which its touch listener reads. */
    private static void tap(ArSelectionPage page, int position) {
        View card = card(page, position).itemView;
        // The card's left and top are relative to the list, which matches the coordinates
        // dispatchTouchEvent and findChildViewUnder use.
        float x = card.getLeft() + card.getWidth() / 2f;
        float y = card.getTop() + card.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        page.recyclerView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up comes 40 ms after the down, far below the long-press timeout, so the detector
        // reports a single tap rather than a long press.
        page.recyclerView.dispatchTouchEvent(MotionEvent.obtain(time, time + 40, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Returns the most recent dialog after asserting that it is showing and carries exactly the
     * given message.
     */
    private static AlertDialog alert(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return (AlertDialog) dialog;
    }

    /**
     * Fails unless the positive button reads Retry, then presses it and runs the looper 200 ms so
     * the new attempt begins.
     */
    private static void retry(AlertDialog alert) {
        assertEquals("Retry", alert.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        alert.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(200);
    }

    /**
     * Joins "name premium path|" for each FileInfo in the intent's AssetList, keeping the order in
     * which the page put them.
     */
    @SuppressWarnings("unchecked")
    private static String describe(Intent intent) {
        StringBuilder out = new StringBuilder();
        for (FileInfo info : (ArrayList<FileInfo>) intent.getSerializableExtra("AssetList")) {
            out.append(info.name).append(' ').append(info.premium).append(' ').append(info.path).append('|');
        }
        return out.toString();
    }

    private static File filesDir() {
        return RuntimeEnvironment.getApplication().getFilesDir();
    }

    /**
     * Copies each file from stubs/files to the same relative path under the app's files directory.
     * Files.copy throws if the target already exists, so a path cannot be seeded twice in one
     * test.
     */
    private static void seed(String... paths) throws Exception {
        for (String path : paths) {
            File to = new File(filesDir(), path);
            to.getParentFile().mkdirs();
            Files.copy(new File("stubs/files", path).toPath(), to.toPath());
        }
    }

    /**
     * Unlike seed, this overwrites any existing file, creating parent folders first.
     */
    private static void write(String path, String text) throws Exception {
        File to = new File(filesDir(), path);
        to.getParentFile().mkdirs();
        Files.write(to.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    private static String read(String path) throws Exception {
        return new String(Files.readAllBytes(new File(filesDir(), path).toPath()), StandardCharsets.UTF_8);
    }

    /**
     * False when the file is missing or is a directory; otherwise compares the bytes in full with
     * the copy under stubs/files.
     */
    private static boolean sameAsServed(String path) throws Exception {
        File file = new File(filesDir(), path);
        return file.isFile() && Arrays.equals(Files.readAllBytes(new File("stubs/files", path).toPath()), Files.readAllBytes(file.toPath()));
    }

    /**
     * A mutable ArrayList, since the code under test takes ArrayList parameters and map values.
     */
    private static ArrayList<String> list(String... items) {
        return new ArrayList<>(Arrays.asList(items));
    }
}
