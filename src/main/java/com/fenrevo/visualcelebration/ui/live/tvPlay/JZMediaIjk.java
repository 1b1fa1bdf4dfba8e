/*
 * Player engine for Jzvd views that adds nothing to JZMediaSystem; it only forwards the Jzvd.
 */
package com.fenrevo.visualcelebration.ui.live.tvPlay;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

/**
 * 播放器内核：这里用Android自带的MediaPlayer（JZMediaSystem）播放
 */
public class JZMediaIjk extends JZMediaSystem {

    public JZMediaIjk(Jzvd jzvd) {
        super(jzvd);
    }
}
