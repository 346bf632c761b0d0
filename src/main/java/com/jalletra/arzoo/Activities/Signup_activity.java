/*
 * Signs the user in with Google and then with Firebase, then moves on to ArSelectionPage. onCreate
 * builds Google sign-in options from the default_web_client_id string resource and a client from
 * them. If Firebase already has a current user it opens ArSelectionPage at once; otherwise the
 * sign-in card starts the Google sign-in intent with request code 1000. onActivityResult turns the
 * returned intent into a task holding the signed-in account and passes its ID token to
 * firebaseAuthWithGoogle. That method signs in with a Google credential and, on success, finishes
 * this screen and opens ArSelectionPage; failures are printed, and a failed Firebase sign-in also
 * shows a toast.
 */
package com.jalletra.arzoo.Activities;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.jalletra.arzoo.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.auth.api.signin.SignInSwitchMap;
import com.google.android.gms.auth.api.signin.internal.GoogleSignInOptionsExtensionParcelable;
import com.google.android.gms.auth.api.signin.internal.SignInHelper;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.ApiExceptionUtil;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.tasks.CompleteListenerRegistration;
import com.google.android.gms.tasks.FailureListenerRegistration;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.TaskImpl;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GoogleAuthCredential;

import app.animation.BaseTask;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Keeps the sign-in client, Firebase auth and current user in fields shared by onCreate, the click
 * handler, the result callback and firebaseAuthWithGoogle.
 */
public class Signup_activity extends AppCompatActivity{
     public GoogleSignInClient signInClient;
     public com.google.firebase.auth.FirebaseAuth auth;
     public com.google.android.gms.auth.api.signin.GoogleSignInOptions googleSignInOptions;
     public FirebaseUser user;
     public CardView signInButton;

     @Override
     public void onStart() {
          super.onStart();
     }

     @Override
     public void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_signup_activity);
          // Clears the static state that SettingsHeaderFragment copies into syncState on each
          // BaseTask result.
          BaseTask.currentState=null;
          ConstraintLayout constraintLayout= findViewById(R.id.root_layout_SignUp);

          getSharedPreferences(getPackageName(), MODE_PRIVATE);
          // auth must be set here because firebaseAuthWithGoogle later calls signInWithCredential
          // on it.
          auth = com.google.firebase.auth.FirebaseAuth.getInstance();

          // Build the sign-in options from the default configuration and the web client id
          GoogleSignInOptions defaultOptions = GoogleSignInOptions.DEFAULT_SIGN_IN;
          new HashSet<>();
          new HashMap<>();
          Objects.requireNonNull(defaultOptions, "null reference");
          // Each field of the default options is copied into locals before the modified options
          // are built below.
          HashSet<Scope> scopes = new HashSet<>(defaultOptions.scopes);
          boolean authCodeRequested = defaultOptions.serverAuthCodeRequested;
          boolean forceRefresh = defaultOptions.forceCodeForRefreshToken;
          String serverClientId = defaultOptions.serverClientId;
          Account account = defaultOptions.account;
          String hostedDomain = defaultOptions.hostedDomain;
          Map<Integer, GoogleSignInOptionsExtensionParcelable> extensions = GoogleSignInOptions.extensionsByType(defaultOptions.extensions);
          String logSessionId = defaultOptions.logSessionId;
          // Unlike the settings screen, the server client id here comes from a string resource;
          // checkNotEmpty rejects an empty value.
          String webClientId = getString(R.string.default_web_client_id);
          Preconditions.checkNotEmpty(webClientId);
          // Throws IllegalArgumentException when the defaults already hold a different server
          // client id; null or an equal id passes.
          Preconditions.checkArgument(serverClientId == null || serverClientId.equals(webClientId), "two different server client ids provided");
          scopes.add(GoogleSignInOptions.OPENID_SCOPE);
          // When the games scope is present, games-lite is removed so at most one of the two
          // stays.
          if (scopes.contains(GoogleSignInOptions.GAMES_SCOPE)) {
               Scope scope = GoogleSignInOptions.GAMES_LITE_SCOPE;
               if (scopes.contains(scope)) {
                    scopes.remove(scope);
               }
          }
          // Always true, since the OpenID scope was just added, so the profile scope is always
          // included.
          if (account == null || !scopes.isEmpty()) {
               scopes.add(GoogleSignInOptions.PROFILE_SCOPE);
          }
          // The options built here become the client's apiOptions, which the click handler casts
          // back to build the sign-in intent.
          googleSignInOptions =new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true, authCodeRequested, forceRefresh,
                  webClientId, hostedDomain, extensions, logSessionId);
          signInClient= new GoogleSignInClient(this,googleSignInOptions);

          user= com.google.firebase.auth.FirebaseAuth.getInstance().currentUser;
          // In this branch the activity starts ArSelectionPage and finishes itself, as the
          // post-sign-in path does.
          if (user !=null){
               user = auth.currentUser;
               Intent i = new Intent(Signup_activity.this,ArSelectionPage.class);
               startActivity(i);
               finish();
          } else {
               // The button is only wired when no user is signed in; on the signed-in path the
               // activity finishes before any click.
               signInButton = findViewById(R.id.sign_in_button);
               signInButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                         GoogleSignInClient client = Signup_activity.this.signInClient;
                         Context context = client.context;
                         Intent signInIntent;
                         // Pick the sign-in intent variant the client supports
                         switch (SignInSwitchMap.cases[client.signInImplementation() - 1]) {
                              case 1: {
                                   GoogleSignInOptions options = (GoogleSignInOptions) client.apiOptions;
                                   SignInHelper.logger.v("getFallbackSignInIntent()");
                                   signInIntent = SignInHelper.getSignInIntent(context, options);
                                   signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                                   break;
                              }
                              case 2:
                                   signInIntent = SignInHelper.getSignInIntent(context, (GoogleSignInOptions) client.apiOptions);
                                   break;
                              default: {
                                   GoogleSignInOptions options = (GoogleSignInOptions) client.apiOptions;
                                   SignInHelper.logger.v("getNoImplementationSignInIntent()");
                                   signInIntent = SignInHelper.getSignInIntent(context, options);
                                   signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
                                   break;
                              }
                         }
                         // Request code 1000 must match the check in onActivityResult, or the
                         // result never reaches the Firebase step.
                         startActivityForResult(signInIntent, 1000);
                    }
               });
          }
     }

     @Override
     public void onActivityResult(int requestCode, int resultCode, Intent data) {
          super.onActivityResult(requestCode, resultCode, data);
          // Results with other request codes only reach super.
          if (requestCode == 1000) {
               Logger logger = SignInHelper.logger;
               GoogleSignInResult signInResult;
               // Missing data yields Status.RESULT_INTERNAL_ERROR. A missing account uses the returned
               // status, or Status.RESULT_INTERNAL_ERROR if that is absent. Only a present account gets
               // Status.RESULT_SUCCESS.
               if (data == null) {
                    signInResult = new GoogleSignInResult(null, Status.RESULT_INTERNAL_ERROR);
               } else {
                    // The status and account are read from the googleSignInStatus and
                    // googleSignInAccount extras, and either may be absent; for example, an intent
                    // with a status but no account keeps that status, and the task below fails
                    // with it.
                    Status status = (Status) data.getParcelableExtra("googleSignInStatus");
                    GoogleSignInAccount signedInAccount = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                    if (signedInAccount == null) {
                         signInResult = new GoogleSignInResult(null, status == null ? Status.RESULT_INTERNAL_ERROR : status);
                    } else {
                         signInResult = new GoogleSignInResult(signedInAccount, Status.RESULT_SUCCESS);
                    }
               }
               GoogleSignInAccount resultAccount = signInResult.signInAccount;
               // The task succeeds only when the status passes isSuccess() and an account is present.
               // Otherwise it fails with the exception ApiExceptionUtil.fromStatus builds from the status.
               Task<GoogleSignInAccount> task = signInResult.status.isSuccess() && resultAccount != null
                       ? Tasks.forResult(resultAccount)
                       : Tasks.forException(ApiExceptionUtil.fromStatus(signInResult.status));

               try {
                    // On failure getResult throws ApiException. That is only printed, so the user stays on this
                    // screen.
                    GoogleSignInAccount account = task.getResult(ApiException.class);
                    //Success
                    firebaseAuthWithGoogle(account.idToken);
               } catch (ApiException e) {
                    e.printStackTrace();
               }
          }
     }

     /**
      * Builds a Google credential from the ID token with a null second value, starts Firebase
      * sign-in, and attaches completion and failure listeners that run on the main executor.
      */
     public final void firebaseAuthWithGoogle(String acctoken) {
          GoogleAuthCredential credential = new GoogleAuthCredential(acctoken, null);
          Task<Object> authTask =auth.signInWithCredential(credential);
          OnCompleteListener completeListener = new OnCompleteListener<Object>() {

               @Override
               public void onComplete(Task<Object> it) {
                    // finish() only schedules the close, so the startActivity call after it still
                    // runs from this activity.
                    if (it.isSuccessful()){
                         user = auth.currentUser;
                         Signup_activity.this.finish();
                         startActivity(new Intent(Signup_activity.this, ArSelectionPage.class));
                    } else {
                              // For a failed task the failure listener below receives the same
                              // exception and shows the toast, so this branch only prints it.
                              Exception exception = it.getException();
                              Objects.requireNonNull(exception);
                              exception.printStackTrace();
                         }

               }
          };
          // The task from signInWithCredential is cast to TaskImpl so its listener queue can be
          // reached directly; the cast throws ClassCastException for any other task type.
          TaskImpl taskImpl = (TaskImpl) authTask;
          Objects.requireNonNull(taskImpl);
          // Register the listeners on the main thread, bound to this activity's lifecycle
          Executor executor = TaskExecutors.MAIN_THREAD;
          // Each listener is added to the task and to the object from TaskImpl.ActivityListeners.of(this),
          // followed by flushIfComplete(). The same three steps run again for the failure listener.
          CompleteListenerRegistration completeRegistration = new CompleteListenerRegistration<>(executor, completeListener);
          taskImpl.listenerQueue.add(completeRegistration);
          TaskImpl.ActivityListeners.of(this).add(completeRegistration);
          taskImpl.flushIfComplete();

          OnFailureListener failureListener = new OnFailureListener() {
               @Override
               public void onFailure(Exception it) {
                    it.printStackTrace();
                    // The toast uses this activity as context and shows the same fixed message
                    // whatever the exception.
                    Toast.makeText(Signup_activity.this, "Some error occurred!", Toast.LENGTH_SHORT).show();
               }

          };
          // Uses the same main-thread executor as the completion listener, so both callbacks run
          // on the main thread.
          FailureListenerRegistration failureRegistration = new FailureListenerRegistration<>(executor, failureListener);
          taskImpl.listenerQueue.add(failureRegistration);
          TaskImpl.ActivityListeners.of(this).add(failureRegistration);
          taskImpl.flushIfComplete();
     }
}
