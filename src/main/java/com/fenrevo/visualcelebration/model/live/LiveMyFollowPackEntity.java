/*
 * Holds an onliveSize count and a PageEntity2 of LivePlayEntity items, both exposed through
 * getters and setters that only read or assign.
 */
package com.fenrevo.visualcelebration.model.live;

import com.elvatra.mvpframework.model.PageEntity2;

public class LiveMyFollowPackEntity {

    private int onliveSize;

    public int getOnliveSize() {
        return onliveSize;
    }

    public void setOnliveSize(int onliveSize) {
        this.onliveSize = onliveSize;
    }

    private PageEntity2<LivePlayEntity> lives;

    public PageEntity2<LivePlayEntity> getLives() {
        return lives;
    }

    public void setLives(PageEntity2<LivePlayEntity> lives) {
        this.lives = lives;
    }
}
