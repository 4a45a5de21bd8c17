// Stand-in for EasyFloat (com.lzf.easyfloat): a floating view laid over the app's activity in front (added to its decor view).
package com.lzf.easyfloat;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.ShowPattern;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * No system overlay window: the view moves into each activity of the app as it comes to the front.
 * Until an activity is known (with() given the application and none resumed since) it waits for the
 * next one. The view is not draggable.
 */
public class EasyFloat {
    private static final Map<String, View> floats = new LinkedHashMap<>();
    private static Activity front;
    private static boolean tracking;

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** The inflated layout of the float with that tag, or null. */
    public static View getFloatView(String tag) {
        return floats.get(tag);
    }

    private static void attach(View view) {
        if (front == null) return;
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        ((ViewGroup) front.getWindow().getDecorView()).addView(view);
    }

    private static void track(Application application) {
        if (tracking) return;
        tracking = true;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                front = activity;
                for (View view : floats.values()) attach(view);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (front == activity) front = null;
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    public static class Builder {
        private final Context context;
        private String tag;
        private int layoutId;
        private OnInvokeView invokeView;
        private int gravity = Gravity.TOP | Gravity.START;

        Builder(Context context) {
            this.context = context;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /** FOREGROUND is the only pattern. */
        public Builder setShowPattern(ShowPattern showPattern) {
            return this;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setDragEnable(boolean dragEnable) {
            return this;
        }

        public void show() {
            track((Application) context.getApplicationContext());
            if (context instanceof Activity) front = (Activity) context;
            View view = LayoutInflater.from(context).inflate(layoutId, new FrameLayout(context), false);
            ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity = gravity;
            if (invokeView != null) invokeView.invoke(view);
            floats.put(tag, view);
            attach(view);
        }
    }
}
