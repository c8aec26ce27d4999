// Stand-in for the Skeleton screen library (com.ethanhua.skeleton, not served): a placeholder shown while content loads.
package com.ethanhua.skeleton;

public interface SkeletonScreen {
    void show();

    void hide();
}
