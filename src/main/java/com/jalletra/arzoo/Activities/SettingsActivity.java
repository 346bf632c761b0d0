/*
 * Hosts the app's settings screens: the activity swaps preference fragments into the R.id.settings
 * container, keeps the shown title across recreation through the saved bundle, and pops the back
 * stack on Up. SettingsHeaderFragment builds the root screen from header_preferences and sets
 * click listeners for logout, privacy policy, share, update and premium. It also saves the
 * autofocus switch into the "AutoFocus" shared preferences and builds Google sign-in options and a
 * client. In onCreate it creates a billing client and hands it to a fragment-scoped
 * PurchaseViewModel. onStart observes loading and item status and starts a purchase refresh once
 * the first BaseTask result arrives; onStop stops the refresh and drops the status observers, so
 * the next start repeats the same sequence.
 */
package com.jalletra.arzoo.Activities;

import android.accounts.Account;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.Preference;
import androidx.preference.PreferenceCategory;
import androidx.preference.SwitchPreference;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceFragmentCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.jalletra.arzoo.R;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.tasks.Task;
import com.google.android.play.core.tasks.TaskExecutors;
import com.google.ar.core.Config;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.animation.BaseTask;
import app.assets.ConfirmDialog;
import app.listeners.DismissDialogListener;
import app.listeners.SignOutDialogListener;
import app.listeners.PrivacyPolicyPreferenceListener;
import app.listeners.UpdateCheckListener;
import app.listeners.BooleanObserver;
import app.listeners.PremiumStatusObserver;
import app.listeners.PremiumClickListener;
import app.listeners.SharePreferenceListener;
import app.listeners.SettingsPurchaseListener;
import app.listeners.BackStackChangeListener;
import app.model.SyncState;
import app.premium.PurchaseViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Activity that hosts every settings fragment in R.id.settings; implementing
 * OnPreferenceStartFragmentCallback routes any preference that names a fragment through
 * onPreferenceStartFragment below.
 */
public class SettingsActivity extends AppCompatActivity
        implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback {
    /**
     * Assigned in onCreate and installed as the support action bar; onCreate leaves its title
     * empty unless a saved title is restored.
     */
    public Toolbar toolbar;

    /**
     * Opens a preference's sub-screen. It builds a Fragment named by pref.getFragment() with the activity's
     * class loader, gives it pref's bundle, and targets it back at caller. It always returns true.
     */
    @Override
    public boolean onPreferenceStartFragment(PreferenceFragmentCompat caller, Preference pref) {
        final Bundle args = pref.getExtras();
        Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(
                getClassLoader(),
                pref.getFragment());
        fragment.setArguments(args);
        fragment.setTargetFragment(caller, 0);
        // The new fragment takes over R.id.settings, the same container the header fragment was
        // placed in by onCreate.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.settings, fragment);
        // Adding to the back stack is what lets onSupportNavigateUp pop back to the calling
        // screen; without it Up would fall straight to the default navigation.
        transaction.addToBackStack(null);
        transaction.commit();
        // Replace the existing Fragment with the new Fragment

        // Set the title of the activity to the title of the selected preference
        setTitle(pref.getTitle());
        return true;
    }


    /**
     * Inflates the layout and installs the toolbar, then either adds the header fragment on first
     * creation or restores the saved title on recreation; the back stack listener is registered in
     * both cases.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.settings_activity);

        toolbar= findViewById(R.id.toolbar_settings);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        ProgressBar progressBar= findViewById(R.id.progress);
        ConstraintLayout constraintLayout= findViewById(R.id.parent);

        // Only on first creation: after recreation the FragmentManager restores the previous
        // fragments itself, and replacing here would throw away a restored sub-screen.
        if (savedInstanceState == null) {
            // Create the initial preferences fragment
            Bundle args = new Bundle();
            final PreferenceFragmentCompat mSettingsHeaderFragment = new SettingsHeaderFragment();
            mSettingsHeaderFragment.setArguments(args);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.settings, mSettingsHeaderFragment);
            transaction.commit();
        }
        else {
            // The key must match the one written in onSaveInstanceState; a missing key gives a
            // null title.
            toolbar.setTitle(savedInstanceState.getCharSequence("settingsActivityTitle"));
            setTitle(savedInstanceState.getCharSequence("settingsActivityTitle"));
        }


        // Listen for changes to the back stack
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Registered on every creation, including recreation; the listener is given this activity
        // so it can act on it whenever the back stack changes.
        BackStackChangeListener backStackChangeListener = new BackStackChangeListener(this);
        fragmentManager.addOnBackStackChangedListener(backStackChangeListener);

        getSupportActionBar();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();

    }

    @Override
    public void onResume() {
        super.onResume();
        // lastMessage is static, so this reset on each resume affects every user of ConfirmDialog
        // in the process.
        ConfirmDialog.lastMessage = "";
    }

    @Override
    public void onStart() {
        super.onStart();

    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves the current title, set by onPreferenceStartFragment when a sub-screen opened, so
        // onCreate can put it back on the toolbar after recreation.
        outState.putCharSequence("settingsActivityTitle", getTitle());
    }

    /**
     * Up first pops a sub-screen if one is on the back stack; only with an empty back stack does
     * the default Up behaviour run.
     */
    @Override
    public boolean onSupportNavigateUp() {
        // When popBackStackImmediate() returns true, super.onSupportNavigateUp() is never called.
        if(getSupportFragmentManager().popBackStackImmediate()) {
            return true;
        }
        return super.onSupportNavigateUp();
    }

    /**
     * Root preference screen. onCreatePreferences wires the clicks and the sign-in client,
     * onCreate builds the billing client and view model, and onStart and onStop pair the purchase
     * refresh with its observers; purchaseChecked carries the once-per-start state between them.
     */
    public static class SettingsHeaderFragment extends PreferenceFragmentCompat implements PurchasesUpdatedListener {
        public BillingClient billingClient;
        public PurchaseViewModel purchaseViewModel;
        public Preference premiumPreference;
        public Preference trailPreference;
        /**
         * Copy of BaseTask.currentState, written on each BaseTask result in onStart; it can be
         * null, since the sign-up screen resets that static value to null.
         */
        public SyncState syncState;
        public PreferenceCategory trailPeriodCategory;
        public com.google.android.gms.auth.api.signin.GoogleSignInOptions signInOptions;
        public GoogleSignInClient signInClient;
        /**
         * The "AutoFocus" preferences file; assigned in onCreate and assigned again on each switch
         * change.
         */
        public SharedPreferences autoFocusPrefs ;

        public SwitchPreference autoFocusPreference;
        /**
         * False until the first BaseTask result after a start triggers startRefresh; onStop sets
         * it back to false.
         */
        public boolean purchaseChecked = false;
        public static final int defaultFlags=0;

        static {
            Config.FocusMode focusMode = Config.FocusMode.FIXED;
        }

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            // Inflate the header preferences and attach them as the root screen
            setPreferencesFromResource(R.xml.header_preferences, rootKey);

            // findPreference returns null when a key is absent from header_preferences, so
            // "account_logout", "privacy_policy", "share", "autofocus" and "update" must all exist
            // there or the listener calls below throw.
            Preference logout = findPreference("account_logout");
            Preference privacucyPolicy= findPreference("privacy_policy");
            privacucyPolicy.setOnPreferenceClickListener(new PrivacyPolicyPreferenceListener(this));
            Preference share= findPreference("share");
            share.setOnPreferenceClickListener(new SharePreferenceListener(this));


            logout.setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
                @Override
                public boolean onPreferenceClick(Preference preference) {
                    DismissDialogListener dismissDialogListener = DismissDialogListener.INSTANCE;
                    SignOutDialogListener signOutDialogListener= new SignOutDialogListener(SettingsHeaderFragment.this);
                    // The dialog gets a sign-out listener bound to this fragment and the shared
                    // DismissDialogListener instance; the sign-out itself is left to those
                    // listeners.
                    ConfirmDialog.getInstance(getContext())
                            .showMessage(signOutDialogListener, dismissDialogListener, null,
                                    "Yes", "No", "", "Are you sure?",
                                    "Logout", true
                            );
                   // Returning false reports the click as not handled by this listener.
                   return false;
                }
            });

            PreferenceCategory category = (PreferenceCategory) findPreference("CameraSettings");
            autoFocusPreference =(SwitchPreference) findPreference("autofocus");
            autoFocusPreference .setOnPreferenceChangeListener(new Preference.OnPreferenceChangeListener() {
                @Override
                public boolean onPreferenceChange(Preference preference, Object newValue) {
                    // The write uses apply(), which updates the in-memory values at once and
                    // writes to disk later; readers elsewhere must use the same "AutoFocus" file
                    // and "AutoFocusFlagBool" key.
                    autoFocusPrefs = getActivity().getSharedPreferences("AutoFocus", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = autoFocusPrefs.edit();
                    // newValue is the switch's new Boolean; returning true below also lets the
                    // switch store and show that value itself.
                    editor.putBoolean("AutoFocusFlagBool",(Boolean) newValue);
                    editor.apply();

                    return true;
                }
            });


            //Google sign-in
            GoogleSignInOptions defaultOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
            new HashSet<>();
            new HashMap<>();
            // Copies each field of the default sign-in options into locals, then builds new
            // options that add the OpenID and profile scopes and use the fixed client id string as
            // the server client id.
            Objects.requireNonNull(defaultOptions, "null reference");
            HashSet<Scope> scopes = new HashSet<>(defaultOptions.scopes);
            boolean authCodeRequested = defaultOptions.serverAuthCodeRequested;
            boolean forceRefresh = defaultOptions.forceCodeForRefreshToken;
            String serverClientId = defaultOptions.serverClientId;
            Account account = defaultOptions.account;
            String hostedDomain = defaultOptions.hostedDomain;
            Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions = GoogleSignInOptions.extensionsByType(defaultOptions.extensions);
            String logSessionId = defaultOptions.logSessionId;
            Preconditions.checkNotEmpty("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com");
            // Throws IllegalArgumentException when the defaults already carry a different server
            // client id; a null or equal id passes.
            Preconditions.checkArgument(serverClientId == null || serverClientId.equals("YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"),
                    "two different server client ids provided");
            scopes.add(GoogleSignInOptions.OPENID_SCOPE);
            // When the games scope is present, the games-lite scope is removed, so at most one of
            // the two stays in the set.
            if (scopes.contains(GoogleSignInOptions.GAMES_SCOPE)) {
                Scope scope = GoogleSignInOptions.GAMES_LITE_SCOPE;
                if (scopes.contains(scope)) {
                    scopes.remove(scope);
                }
            }
            // Always true, because the OpenID scope was added just above, so the profile scope is always
            // added.
            if (account == null || !scopes.isEmpty()) {
                scopes.add(GoogleSignInOptions.PROFILE_SCOPE);
            }
            // The scope set is copied into a list for the constructor, and the result is kept in
            // signInOptions, which feeds the client built below.
            signInOptions = new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true, authCodeRequested, forceRefresh,
                    "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com", hostedDomain, extensions, logSessionId);

            FragmentActivity activity = getActivity();
            GoogleSignInOptions options = signInOptions;
            Objects.requireNonNull(options, "null reference");
            // The client is kept in a public field of this fragment; the activity passed in is the
            // one currently hosting this fragment.
            signInClient= new GoogleSignInClient(activity, options);
            FirebaseUser user =FirebaseAuth.getInstance().currentUser;

            Preference updatePreference = findPreference("update");

            // The update check result is delivered to UpdateCheckListener on the TaskExecutors.MAIN_THREAD executor.
            // The click handler returns false.
            updatePreference.setOnPreferenceClickListener(new SettingsUpdateHandler(this));

        }

        /**
         * Finds preferences created during super.onCreate, then builds the billing client and
         * shares it with the view model.
         */
        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            SharedPreferences pref = getActivity().getPreferences(Context.MODE_PRIVATE);

            // These lookups run after super.onCreate, the same precondition that onCreatePreferences has.
            trailPeriodCategory = (PreferenceCategory) findPreference("TrailPeriodKey");
            trailPreference = findPreference("Trailkey");
            premiumPreference = findPreference("Premium");
            autoFocusPrefs = getActivity().getSharedPreferences("AutoFocus", Context.MODE_PRIVATE);


            SettingsPurchaseListener purchaseListener = SettingsPurchaseListener.instance;
            Context context = getContext();
            // getContext() is null only while the fragment is not attached; in that case this
            // throws before a billing client is built.
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            // Purchase updates go to the shared SettingsPurchaseListener instance, not to this
            // fragment's empty onPurchasesUpdated.
            this.billingClient = new BillingClientImpl(null, context, purchaseListener);

            // ViewModelProvider(this) scopes the model to this fragment, so it outlives
            // configuration changes, while the billing client is rebuilt on each onCreate and
            // reassigned to it here.
            purchaseViewModel = new ViewModelProvider(this).get(PurchaseViewModel.class);
            purchaseViewModel.billingClient = this.billingClient;


        }

        /**
         * Runs on every start: sets the premium click, observes loading, starts a BaseTask whose
         * first result triggers the refresh, and observes item status, all tied to this fragment's
         * lifecycle.
         */
        @Override
        public void onStart() {
            super.onStart();

            premiumPreference.setOnPreferenceClickListener(new PremiumClickListener(this));

            purchaseViewModel.loadingVisible.observe(this, BooleanObserver.instance);
            // On each result the shared static BaseTask.currentState is copied into syncState;
            // purchaseChecked, reset in onStop, limits startRefresh to one call per start.
            new BaseTask() {
                @Override
                public void onResult(){
                    
                    SettingsHeaderFragment.this.syncState = BaseTask.currentState;
                    // startRefresh runs on the first result after each start only; later results
                    // just update syncState.
                    if (!SettingsHeaderFragment.this.purchaseChecked) {
                        SettingsHeaderFragment.this.purchaseViewModel.startRefresh();
                        SettingsHeaderFragment.this.purchaseChecked = true;
                    }
                }
            }.start();


                // A new PremiumStatusObserver is added on each start and removed in onStop, so
                // only one is active at a time.
                purchaseViewModel.itemLiveData.observe(this, new PremiumStatusObserver(this));

        }
        /**
         * Left empty: the billing client built in onCreate reports to SettingsPurchaseListener
         * instead of this fragment.
         */
        @Override
        public void onPurchasesUpdated(@NonNull BillingResult billingResult, @Nullable List<Purchase> list) {}
        @Override
        public void onDestroy() {
            super.onDestroy();

        }
        @Override
        public void onPause() {
            super.onPause();

        }

        @Override
        public void onResume() {
            super.onResume();

        }


        /**
         * Undoes what onStart began: the refresh stops and purchaseChecked is cleared, so the next
         * start runs exactly one refresh again.
         */
        @Override
        public void onStop() {
            super.onStop();
            if(purchaseViewModel!=null) {
                purchaseViewModel.stopRefresh();
                purchaseChecked=false;
                // onStart observes the status again.
                purchaseViewModel.itemLiveData.removeObservers(this);
            }
        }


        /**
         * Click listener of the "update" preference. It asks Play for the update info and hands it,
         * with this handler, to UpdateCheckListener. The click handler returns false.
         */
        public static class SettingsUpdateHandler implements Preference.OnPreferenceClickListener {
            /**
             * Fragment whose context builds the update manager on each click.
             */
            public final SettingsHeaderFragment header;

            public SettingsUpdateHandler(SettingsHeaderFragment header) {
                this.header = header;
            }

            @Override
            public boolean onPreferenceClick(Preference preference) {
                    // A new AppUpdateManager is created on each click, from the fragment's context
                    // at that moment.
                    AppUpdateManager appUpdateManager= AppUpdateManagerFactory.create(header.getContext());
                    Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
                    UpdateCheckListener updateCheckListener = new UpdateCheckListener(this, appUpdateManager);
                    Objects.requireNonNull(appUpdateInfoTask);
                    // Only success is listened for, and the listener runs on the main thread; a
                    // failed info task reaches no listener here.
                    appUpdateInfoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, updateCheckListener);
                    return false;
            }
        }
    }
}
