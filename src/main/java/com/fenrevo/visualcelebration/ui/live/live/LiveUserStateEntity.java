/*
 * Holds two integer flags for a user in a live room and turns them into booleans: block equal to
 * zero, and ifManager equal to one.
 */
package com.fenrevo.visualcelebration.ui.live.live;

public class LiveUserStateEntity {
    private int block;
    private int ifManager;

    public boolean isNoJinyan() {
        return 0 == block;
    }

    public boolean isManager() {
        return 1 == ifManager;
    }

    public int getBlock() {
        return block;
    }

    public void setBlock(int block) {
        this.block = block;
    }

    public int getIfManager() {
        return ifManager;
    }

    public void setIfManager(int ifManager) {
        this.ifManager = ifManager;
    }
}
