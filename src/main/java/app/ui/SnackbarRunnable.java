package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.jalletra.arzoo.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import d.f.b.c.x.o;
import d.f.b.c.x.p;

import java.util.ArrayList;
import java.util.Objects;

public class  SnackbarRunnable implements Runnable {
    public final  Activity  activity;
    public final String message;
    public final SnackbarHolder.Action action;

    public SnackbarRunnable(SnackbarHolder owner, Activity activity, String message, SnackbarHolder.Action action) {
        super();
        this.owner = owner;
        this.activity = activity;
        this.message = message;
        this.action = action;
    }

    @Override
    public void run() {
        SnackbarHolder holder = this.owner;
        View view = activity.findViewById(android.R.id.content);
        String message = this.message;
        int[] attrs = Snackbar.u;
        ViewGroup parentGroup = null;
        while (true) {
            if (!(view instanceof CoordinatorLayout)) {
                if (view instanceof FrameLayout) {
                    if (view.getId() == android.R.id.content) {
                        parentGroup = (ViewGroup) view;
                        break;
                    }
                    parentGroup = (ViewGroup) view;
                }
                if (view != null) {
                    ViewParent parent = view.getParent();
                    view = parent instanceof View ? (View) parent : null;
                }
                if (view == null) {
                    break;
                }
            } else {
                parentGroup = (ViewGroup) view;
                break;
            }
        }
        if (parentGroup == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }
        Context context = parentGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        TypedArray ta = context.obtainStyledAttributes(Snackbar.u);
        int count = ta.getResourceId(0, -1);
        int count2 = ta.getResourceId(1, -1);
        ta.recycle();
        SnackbarContentLayout content = (SnackbarContentLayout) inflater.inflate(count != -1 && count2 != -1 ?
                R.layout.mtrl_layout_snackbar_include :
                R.layout.design_layout_snackbar_include, parentGroup, false);
        Snackbar transientBottomBar = new Snackbar(context, parentGroup, content, content);
        ((SnackbarContentLayout) transientBottomBar.c_4.
                getChildAt(0)).getMessageView().setText(message);
        transientBottomBar.e = -2;

        holder.snackbar = transientBottomBar;


        owner.snackbar.c_4.setBackgroundColor(-1077886784);
        if (action!= SnackbarHolder.Action.HIDE) {
            Snackbar snackbar = owner.snackbar;
            DismissClickListener listener = new DismissClickListener(this);
            TextView actionView = ((SnackbarContentLayout) snackbar.c_4.getChildAt(0)).getActionView();
            if (!TextUtils.isEmpty("Dismiss")) {
                snackbar.t = true;
                actionView.setVisibility(View.VISIBLE);
                actionView.setText("Dismiss");
                actionView.setOnClickListener(new o(snackbar, listener));
            } else {
                actionView.setVisibility(View.GONE);
                actionView.setOnClickListener(null);
                snackbar.t = false;
            }

            if (action== SnackbarHolder.Action.FINISH) {
                BaseTransientBottomBar bottomBar = this.owner.snackbar;
                BaseTransientBottomBar.f_2 callback = new BaseTransientBottomBar.f_2() {
                    @Override
                    public void a(Object transientBottomBar, int event) {
                        Snackbar snackbar = (Snackbar) transientBottomBar;
                        activity.finish();
                    }
                };
                Objects.requireNonNull(bottomBar);
                if (bottomBar.m == null) {
                    bottomBar.m = new ArrayList<>();
                }
                bottomBar.m.add(callback);
            }
        }


        Snackbar  snackbar = this.owner.snackbar;
        Objects.requireNonNull(snackbar);
        p accessibilityManager = p.b();
        int duration = snackbar.i();

        p.b_2 managedTransientBottomBar = snackbar.o;
        Object lock =accessibilityManager.a;
        synchronized(lock) {
            if (accessibilityManager.c(managedTransientBottomBar)) {
                p.c_2 current =accessibilityManager.c;
                current.b = duration;
                accessibilityManager.b.removeCallbacksAndMessages(current);
                accessibilityManager.g(accessibilityManager.c);
                return;
            }

            if (accessibilityManager.d(managedTransientBottomBar)) {
                accessibilityManager.d.b = duration;
            } else {
                accessibilityManager.d = new p.c_2(duration, managedTransientBottomBar);
            }

            p.c_2 currentRecord = accessibilityManager.c;
            if (currentRecord == null || !accessibilityManager.a(currentRecord, 4)) {
                accessibilityManager.c = null;
                accessibilityManager.h();
            }

        }




    }
    public final SnackbarHolder owner;
}
