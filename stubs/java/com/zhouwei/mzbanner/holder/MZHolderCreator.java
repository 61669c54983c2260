// Stand-in for MZBannerView (com.zhouwei.mzbanner.holder): only what this app calls.
package com.zhouwei.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder<?>> {
    VH createViewHolder();
}
