package com.youth.banner.listener;

/** Stand-in for the banner library's tap listener (1.4 API). */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
