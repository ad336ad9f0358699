/*
 * Adds scroll-triggered paging to a RecyclerView by wrapping any adapter that is set in an adapter
 * that appends one footer row while the loading flag is true. onScrolled sets the flag when a
 * downward scroll reaches the bottom, posts a refresh so the footer appears, and asks the listener
 * for the next page. The host must then call notifyMoreFinish, which clears the flag, records
 * whether more pages exist and refreshes again to drop the footer. Of the wrapped adapter's
 * notifications, only notifyDataSetChanged is forwarded, as a full refresh of the wrapper.
 */
package com.dalrorel.alicx.loadmorerecycler;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * RecyclerView that wraps its adapter: data rows reach the inner adapter as viewType 4 at their own
 * positions, and a full-span "加载中..." footer follows them while a page is loading.
 */
public class LoadMoreRecyclerView extends RecyclerView {
    /**
     * View type passed to the inner adapter's onCreateViewHolder for every data row, whatever type
     * the inner adapter itself would report.
     */
    public static final int TYPE_ITEM = 4;
    private static final int TYPE_FOOTER = 5;

    private LoadMoreListener loadMoreListener;
    /**
     * Set by setAutoLoadMoreEnable and overwritten by each notifyMoreFinish, so a false hasMore
     * stops further triggers until it is enabled again.
     */
    private boolean autoLoadMore;
    /**
     * True from the trigger in onScrolled until notifyMoreFinish or the next setAdapter; it blocks
     * repeat triggers and decides whether the footer row exists.
     */
    private boolean loading;

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public LoadMoreRecyclerView(Context context) {
        super(context);
    }

    public LoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Resets the flag so a footer from the previous adapter is not counted in the new one's
        // item count.
        loading = false;
        // Null is passed through unwrapped; afterwards getAdapter returns the wrapper, not the
        // adapter given here.
        super.setAdapter(adapter == null ? null : new WrapAdapter(adapter));
    }

    public void setAutoLoadMoreEnable(boolean enable) {
        autoLoadMore = enable;
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        loadMoreListener = listener;
    }

    /**
     * Call this once the page requested by onLoadMore has been handled; with hasMore false, later
     * scrolls no longer call onLoadMore.
     */
    public void notifyMoreFinish(boolean hasMore) {
        autoLoadMore = hasMore;
        loading = false;
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Fires only on a downward scroll when the list cannot scroll further down, e.g. dy=12 at
        // the last row with loading false; the loading check stops repeated scroll callbacks from
        // requesting the same page twice.
        if (dy > 0 && autoLoadMore && !loading && loadMoreListener != null && !canScrollVertically(1)) {
            loading = true;
            // The refresh is posted rather than run here because RecyclerView does not allow
            // adapter changes during a scroll callback; by the time it runs, loading is already
            // true, so the count includes the footer.
            post(new Runnable() {
                @Override
                public void run() {
                    getAdapter().notifyDataSetChanged();
                }
            });
            // Called synchronously; if the listener calls notifyMoreFinish at once, the posted
            // refresh still runs afterwards, now with loading false.
            loadMoreListener.onLoadMore();
        }
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        private final Adapter inner;

        WrapAdapter(Adapter inner) {
            this.inner = inner;
            inner.registerAdapterDataObserver(new AdapterDataObserver() {
                @Override
                public void onChanged() {
                    notifyDataSetChanged();
                }
            });
        }

        @Override
        public int getItemCount() {
            // e.g. 20 data rows while loading gives 21, with the footer at position 20.
            return inner.getItemCount() + (loading ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            // Positions below the inner count are data rows at the same index, so binding needs no
            // offset.
            return position < inner.getItemCount() ? TYPE_ITEM : TYPE_FOOTER;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_ITEM) {
                return inner.onCreateViewHolder(parent, TYPE_ITEM);
            }
            TextView footer = new TextView(parent.getContext());
            footer.setText("加载中...");
            footer.setGravity(Gravity.CENTER);
            footer.setPadding(0, 24, 0, 24);
            // Full-span params keep the footer across every column when a staggered grid lays out
            // the list.
            StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setFullSpan(true);
            footer.setLayoutParams(lp);
            // The empty anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
            return new ViewHolder(footer) {
            };
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Footer holders stay as created; only data rows are bound by the inner adapter.
            if (holder.getItemViewType() == TYPE_ITEM) {
                inner.onBindViewHolder(holder, position);
            }
        }
    }
}
