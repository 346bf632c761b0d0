/*
 * Shows the premium upsell screen with its buy card. onCreate starts a BaseTask whose onFinished
 * copies BaseTask.currentState into pendingPurchase and the view model's purchase state. It also
 * builds a billing client around the shared PurchaseListenerBanner and routes card taps to
 * BannerClickListener. PurchaseUpdateTask shows "Updating Purchase", hides the card and asks
 * TimeSync for a time; when the time arrives, it starts a billing connection with a
 * SubscriptionRefresher over the view model's purchase state, and the activity finishes after the
 * background step returns.
 */
package com.jalletra.arzoo.Activities;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.Purchase;
import com.jalletra.arzoo.R;

import androidx.cardview.widget.CardView;


import app.animation.BaseTask;
import app.listeners.BannerClickListener;
import app.listeners.PurchaseListenerBanner;
import app.model.SyncState;
import app.premium.SubscriptionRefresher;
import app.premium.PurchaseViewModel;
import app.ui.TimeSync;

public class Banner extends AppCompatActivity {
    public TextView titleText;
    /**
     * Starts as null and holds BaseTask.currentState once the task in onCreate finishes.
     */
    public SyncState pendingPurchase = null;
    public PurchaseViewModel viewModel;
    public CardView buyCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner);
        buyCard = findViewById(R.id.buycardView);
        findViewById(R.id.constraintLayout2).setClipToOutline(true);
        titleText = findViewById(R.id.currency);
        PurchaseListenerBanner purchaseListener = PurchaseListenerBanner.instance;


        // onFinished reads viewModel, which is assigned further down in onCreate.
        new BaseTask() {
            @Override
            public void onFinished() {
                pendingPurchase = BaseTask.currentState;
                viewModel.purchaseState.state.setValue(pendingPurchase);
            }
        }.start();

        BillingClient billingClient = new BillingClientImpl(null, this, purchaseListener);
        viewModel = new ViewModelProvider(this).get(PurchaseViewModel.class);
        viewModel.billingClient = billingClient;
        // The view model receives pendingPurchase as it stands at this moment; onFinished hands it
        // the loaded value later.
        SyncState pending = viewModel.pending = pendingPurchase;
        viewModel.purchaseState.state.setValue(pending);
        titleText.setText("Unlock all premium models");
        buyCard.setOnClickListener(new BannerClickListener(this));
    }

    /**
     * Hides the buy card before running; finish() is called from onPostExecute once doInBackground
     * returns.
     */
    public class PurchaseUpdateTask extends AsyncTask {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            titleText.setText("Updating Purchase");
            titleText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
            buyCard.setVisibility(View.INVISIBLE);
        }

        @Override
        public Object doInBackground(Object[] objects) {
            new TimeSync() {
                @Override
                public void onTimeReceived(long time) {
                    PurchaseViewModel.PurchaseState purchaseState = viewModel.purchaseState;
                    Purchase.PurchasesResult[] purchases = new Purchase.PurchasesResult[1];
                    // The one-element array is given to SubscriptionRefresher along with the
                    // received time.
                    viewModel.billingClient.startConnection(new SubscriptionRefresher(purchaseState, purchases, time));
                }


                @Override
                public void onFailure() {
                    // A failed time request only shows a long toast.
                    Toast.makeText(Banner.this, "Error occurred", Toast.LENGTH_LONG).show();
                }
            };
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            finish();
        }
    }
}
