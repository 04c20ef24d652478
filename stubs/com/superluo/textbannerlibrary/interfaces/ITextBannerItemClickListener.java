package com.superluo.textbannerlibrary.interfaces;

/**
 * Stand-in for TextBannerView's ITextBannerItemClickListener: a tap on the shown banner text.
 */
public interface ITextBannerItemClickListener {
    void onItemClick(String data, int position);
}
