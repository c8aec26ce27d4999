// Stand-in for the Skeleton screen library (com.ethanhua.skeleton, not served): swaps a view for a placeholder layout.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewSkeletonScreen implements SkeletonScreen {
    private final View target;
    private final int layoutId;
    private View skeleton;

    ViewSkeletonScreen(Builder builder) {
        target = builder.view;
        layoutId = builder.layoutId;
    }

    /** The placeholder takes the target's place, params and id in its parent, so sibling constraints still hold. */
    @Override
    public void show() {
        ViewGroup parent = (ViewGroup) target.getParent();
        if (skeleton != null || parent == null) return;
        skeleton = LayoutInflater.from(target.getContext()).inflate(layoutId, parent, false);
        skeleton.setId(target.getId());
        int index = parent.indexOfChild(target);
        parent.removeViewAt(index);
        parent.addView(skeleton, index, target.getLayoutParams());
    }

    @Override
    public void hide() {
        if (skeleton == null) return;
        ViewGroup parent = (ViewGroup) skeleton.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(skeleton);
            parent.removeViewAt(index);
            parent.addView(target, index, target.getLayoutParams());
        }
        skeleton = null;
    }

    public static class Builder {
        private final View view;
        private int layoutId;

        Builder(View view) {
            this.view = view;
        }

        public Builder load(int skeletonLayoutResID) {
            layoutId = skeletonLayoutResID;
            return this;
        }

        /** The stand-in never animates a shimmer. */
        public Builder shimmer(boolean shimmer) {
            return this;
        }

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
