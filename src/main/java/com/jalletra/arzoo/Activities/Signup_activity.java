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
import c.s.m;

import com.jalletra.arzoo.R;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.CompleteListenerRegistration;
import com.google.android.gms.tasks.FailureListenerRegistration;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.tasks.TaskImpl;
import com.google.firebase.auth.FirebaseAuth;

import app.animation.BaseTask;

import d.f.b.b.d.r.e_2;
import d.f.d.o.p;
import d.f.d.o.s;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Entry screen for Google sign-in. If Firebase already has a current user, it goes straight to
 * ArSelectionPage; otherwise the Google account is exchanged for a Firebase credential.
 */
public class Signup_activity extends AppCompatActivity{
     public d.f.b.b.b.a.e.a_2 signInClient;
     public com.google.firebase.auth.FirebaseAuth auth;
     public com.google.android.gms.auth.api.signin.GoogleSignInOptions googleSignInOptions;
     public p user;
     public CardView signInButton;

     @Override
     public void onStart() {
          super.onStart();
     }

     @Override
     public void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          setContentView(R.layout.activity_signup_activity);
          BaseTask.currentState=null;
          ConstraintLayout constraintLayout= findViewById(R.id.root_layout_SignUp);

          getSharedPreferences(getPackageName(), MODE_PRIVATE);
          auth = com.google.firebase.auth.FirebaseAuth.getInstance();

          // Build the sign-in options from the default configuration and the web client id
          GoogleSignInOptions defaultOptions = GoogleSignInOptions.s;
          new HashSet<>();
          new HashMap<>();
          Objects.requireNonNull(defaultOptions, "null reference");
          HashSet<Scope> scopes = new HashSet<>(defaultOptions.e);
          boolean authCodeRequested = defaultOptions.h;
          boolean forceRefresh = defaultOptions.i;
          String serverClientId = defaultOptions.j;
          Account account = defaultOptions.f;
          String hostedDomain = defaultOptions.k;
          Map<Integer, d.f.b.b.b.a.e.c.a_2> extensions = GoogleSignInOptions.L(defaultOptions.l);
          String logSessionId = defaultOptions.m_2;
          String webClientId = getString(R.string.default_web_client_id);
          m.i(webClientId);
          // The default options' server client id must be null or equal
          // R.string.default_web_client_id.
          m.d(serverClientId == null || serverClientId.equals(webClientId), "two different server client ids provided");
          scopes.add(GoogleSignInOptions.o);
          if (scopes.contains(GoogleSignInOptions.r)) {
               Scope scope = GoogleSignInOptions.q;
               if (scopes.contains(scope)) {
                    scopes.remove(scope);
               }
          }
          // Always true, since scope o was just added, so p is always included.
          if (account == null || !scopes.isEmpty()) {
               scopes.add(GoogleSignInOptions.p);
          }
          googleSignInOptions =new GoogleSignInOptions(3, new ArrayList<>(scopes), account, true, authCodeRequested, forceRefresh,
                  webClientId, hostedDomain, extensions, logSessionId);
          signInClient= new d.f.b.b.b.a.e.a_2(this,googleSignInOptions);

          user= com.google.firebase.auth.FirebaseAuth.getInstance().f;
          // In this branch the activity starts ArSelectionPage and finishes itself, as the
          // post-sign-in path does.
          if (user !=null){
               user = auth.f;
               Intent i = new Intent(Signup_activity.this,ArSelectionPage.class);
               startActivity(i);
               finish();
          } else {
               signInButton = (CardView) findViewById(R.id.sign_in_button);
               signInButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                         d.f.b.b.b.a.e.a_2 client = Signup_activity.this.signInClient;
                         Context context = client.a;
                         Intent signInIntent;
                         // Pick the sign-in intent variant the client supports
                         switch (d.f.b.b.b.a.e.h.a[client.d() - 1]) {
                              case 1: {
                                   GoogleSignInOptions options = (GoogleSignInOptions) client.c_4;
                                   d.f.b.b.b.a.e.c.h.a.a("getFallbackSignInIntent()");
                                   signInIntent = d.f.b.b.b.a.e.c.h.a(context, options);
                                   signInIntent.setAction("com.google.android.gms.auth.APPAUTH_SIGN_IN");
                                   break;
                              }
                              case 2:
                                   signInIntent = d.f.b.b.b.a.e.c.h.a(context, (GoogleSignInOptions) client.c_4);
                                   break;
                              default: {
                                   GoogleSignInOptions options = (GoogleSignInOptions) client.c_4;
                                   d.f.b.b.b.a.e.c.h.a.a("getNoImplementationSignInIntent()");
                                   signInIntent = d.f.b.b.b.a.e.c.h.a(context, options);
                                   signInIntent.setAction("com.google.android.gms.auth.NO_IMPL");
                                   break;
                              }
                         }
                         // Request code 1000 must match the check in onActivityResult.
                         startActivityForResult(signInIntent, 1000);
                    }
               });
          }
     }

     @Override
     public void onActivityResult(int requestCode, int resultCode, Intent data) {
          super.onActivityResult(requestCode, resultCode, data);
          if (requestCode == 1000) {
               d.f.b.b.d.o.a_2 logger = d.f.b.b.b.a.e.c.h.a;
               d.f.b.b.b.a.e.b_2 signInResult;
               // Missing data yields Status.j. A missing account uses the returned status, or
               // Status.j if that is absent. Only a present account gets Status.h.
               if (data == null) {
                    signInResult = new d.f.b.b.b.a.e.b_2(null, Status.j);
               } else {
                    Status status = (Status) data.getParcelableExtra("googleSignInStatus");
                    GoogleSignInAccount signedInAccount = (GoogleSignInAccount) data.getParcelableExtra("googleSignInAccount");
                    if (signedInAccount == null) {
                         signInResult = new d.f.b.b.b.a.e.b_2(null, status == null ? Status.j : status);
                    } else {
                         signInResult = new d.f.b.b.b.a.e.b_2(signedInAccount, Status.h);
                    }
               }
               GoogleSignInAccount resultAccount = signInResult.e;
               // The task succeeds only when the status passes K() and an account is present.
               // Otherwise it fails with the exception m.E builds from the status.
               Task<GoogleSignInAccount> task = signInResult.d.K() && resultAccount != null
                       ? e_2.e(resultAccount)
                       : e_2.d(m.E(signInResult.d));

               try {
                    // On failure getResult throws b_2. That is only printed, so the user stays on this
                    // screen.
                    GoogleSignInAccount account = task.getResult(d.f.b.b.d.m.b_2.class);
                    //Success
                    firebaseAuthWithGoogle(account.f);
               } catch (d.f.b.b.d.m.b_2 e) {
                    e.printStackTrace();
               }
          }
     }

     public final void firebaseAuthWithGoogle(String acctoken) {
          s credential = new s(acctoken, null);
          Task<Object> authTask =auth.c(credential);
          OnCompleteListener completeListener = new OnCompleteListener<Object>() {

               @Override
               public void onComplete(Task<Object> it) {
                    if (it.isSuccessful()){
                         user = auth.f;
                         // The activity finishes before opening ArSelectionPage.
                         Signup_activity.this.finish();
                         startActivity(new Intent(Signup_activity.this, ArSelectionPage.class));
                    } else {
                              Exception exception = it.getException();
                              // A failed task with no exception makes this throw
                              // NullPointerException inside the listener.
                              Objects.requireNonNull(exception);
                              ((Exception)exception).printStackTrace();
                         }

               }
          };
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
                    Toast.makeText(Signup_activity.this, "Some error occurred!", Toast.LENGTH_SHORT).show();
               }

          };
          FailureListenerRegistration failureRegistration = new FailureListenerRegistration<>(executor, failureListener);
          taskImpl.listenerQueue.add(failureRegistration);
          TaskImpl.ActivityListeners.of(this).add(failureRegistration);
          taskImpl.flushIfComplete();
     }
}
