// Stand-in for Sceneform's ModelRenderable (a renderer), written for this project's callers.
package com.google.ar.sceneform.rendering;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * A 3D model loaded from a file path or, when no such file exists, from an asset of that name.
 * The model's content is not read; every model carries one animation clip of
 * {@link #ANIMATION_MILLIS}.
 */
public class ModelRenderable extends Renderable {
    static final long ANIMATION_MILLIS = 1000;

    private final List<AnimationData> animations;

    private ModelRenderable() {
        animations = Collections.singletonList(new AnimationData(ANIMATION_MILLIS));
    }

    public static Builder builder() {
        return new Builder();
    }

    public AnimationData getAnimationData(int index) {
        return animations.get(index);
    }

    public static final class Builder {
        private Context context;
        private Uri source;

        public Builder setSource(Context context, Uri source) {
            this.context = context;
            this.source = source;
            return this;
        }

        /**
         * Loads on the main looper: completes with the model when its source opens, exceptionally
         * (with the IOException) when it does not.
         */
        public CompletableFuture<ModelRenderable> build() {
            final CompletableFuture<ModelRenderable> future = new CompletableFuture<>();
            final Context context = this.context;
            final Uri source = this.source;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Opening and closing the stream only checks that the source exists, and
                        // its bytes are never parsed, so a file that is not a model still
                        // completes here, whereas Sceneform's build fails for content that is not
                        // a valid model.
                        open(context, source.getPath()).close();
                        future.complete(new ModelRenderable());
                    } catch (IOException e) {
                        future.completeExceptionally(e);
                    }
                }
            });
            return future;
        }

        private static InputStream open(Context context, String path) throws IOException {
            File file = new File(path);
            if (file.isFile()) {
                return new FileInputStream(file);
            }
            return context.getAssets().open(path);
        }
    }
}
