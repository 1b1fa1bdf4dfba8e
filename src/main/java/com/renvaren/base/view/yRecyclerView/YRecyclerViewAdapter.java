/*
 * Lays several sections end to end in one RecyclerView. Each section has a YViewHolderPack that
 * inflates and creates its holders, plus a list of row objects, and its index doubles as the view
 * type. locate maps an adapter position to a section and index while skipping sections with no
 * pack, and the view type, bind and span lookups all go through it. When no bound section has
 * rows, a single default row shows defaultState instead. Every change calls notifyDataSetChanged.
 */
package com.renvaren.base.view.yRecyclerView;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.renvaren.base.view.yRecyclerView.holder.BaseDefaultHolder;
import com.renvaren.base.view.yRecyclerView.holder.DefaultHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 分组列表的adapter：每次 bindHolder 追加一个分组（下标即绑定次序），每个分组有自己的数据和ViewHolder。
 * 位置在所有分组间连续编号；全部分组都没有数据时显示默认行（DefaultHolder）
 */
public class YRecyclerViewAdapter extends RecyclerView.Adapter<BaseYViewHolder> {

    private static class Section {
        YViewHolderPack pack;
        int spanSize = 1;
        /**
         * spanSize applies to every row of the section; data is the live list that getData hands
         * out.
         */
        final List<Object> data = new ArrayList<>();
    }

    private final Context context;
    private final List<Section> sections = new ArrayList<>();
    /**
     * Builds the default row; setting null hides it, because isShowDefault requires a holder.
     */
    private BaseDefaultHolder defaultHolder = new DefaultHolder();
    /**
     * 默认行的viewType，每次更换默认ViewHolder时改变，避免复用旧的布局
     */
    private int defaultViewType = Integer.MIN_VALUE;
    private boolean showDefault = true;
    /**
     * 默认行的状态，见 BaseDefaultHolder
     */
    private Throwable defaultState;
    private Runnable refreshRunnable;

    YRecyclerViewAdapter(Context context) {
        this.context = context;
    }

    void setRefreshRunnable(Runnable refreshRunnable) {
        this.refreshRunnable = refreshRunnable;
    }

    /**
     * 重新从服务器加载整个列表
     */
    public void callRefresh() {
        if (refreshRunnable != null) {
            refreshRunnable.run();
        }
    }

    public void bindHolder(YViewHolderPack pack) {
        bindHolder(pack, 1);
    }

    /**
     * @param spanSize 在GridLayoutManager中每行占的列数
     */
    public void bindHolder(YViewHolderPack pack, int spanSize) {
        pack.mContext = context;
        pack.adapter = this;
        // Reuses the first section that has no pack yet, so rows stored with setData before
        // binding survive. For example, setData(1, rows) with nothing bound creates empty sections
        // 0 and 1, and two bindHolder calls then take 0 and 1 in order.
        Section section = null;
        for (Section s : sections) {
            if (s.pack == null) {
                section = s;
                break;
            }
        }
        if (section == null) {
            section = new Section();
            sections.add(section);
        }
        section.pack = pack;
        // Clamped to at least 1; values above the grid's span count are capped in the span lookup.
        section.spanSize = Math.max(1, spanSize);
        notifyDataSetChanged();
    }

    /**
     * 分组的数据（即adapter使用的列表本身）；原始类型，调用处按各自的元素类型使用
     */
    public List getData(int type) {
        // The live list: after changing it directly, the caller must notify the adapter for the
        // change to show.
        return section(type).data;
    }

    /**
     * List 替换分组的全部数据，单个对象作为只有一行的数据，null 清空
     */
    public void setData(int type, Object data) {
        List<Object> list = section(type).data;
        // Copies into a new list before clearing, so passing the section's own list (for example
        // from getData) does not empty it first.
        List<Object> newData = new ArrayList<>();
        if (data instanceof List) {
            newData.addAll((List<?>) data);
        } else if (data != null) {
            newData.add(data);
        }
        list.clear();
        list.addAll(newData);
        // Any data change drops the loading or error state, so if everything stays empty the
        // default row shows its no-data state.
        defaultState = null;
        notifyDataSetChanged();
    }

    /**
     * 在分组末尾追加（List 追加其全部元素）
     */
    public void addData(int type, Object data) {
        List<Object> list = section(type).data;
        if (data instanceof List) {
            list.addAll((List<?>) data);
        } else if (data != null) {
            list.add(data);
        }
        defaultState = null;
        notifyDataSetChanged();
    }

    public int getTypeCount() {
        return sections.size();
    }

    /**
     * 所有分组的数据
     */
    public List getList() {
        List<Object> list = new ArrayList<>();
        for (Section s : sections) {
            // Unbound sections are left out, matching what is on screen.
            if (s.pack != null) {
                list.addAll(s.data);
            }
        }
        return list;
    }

    public void setDefaultHolder(BaseDefaultHolder defaultHolder) {
        this.defaultHolder = defaultHolder;
        // A new view type stops RecyclerView from reusing a holder built by the previous default
        // holder. Counting up from Integer.MIN_VALUE stays negative, far below any section index.
        defaultViewType++;
        notifyDataSetChanged();
    }

    public BaseDefaultHolder getDefaultHolder() {
        return defaultHolder;
    }

    public void setShowDefault(boolean showDefault) {
        this.showDefault = showDefault;
        notifyDataSetChanged();
    }

    /**
     * 设置默认行的状态（由 YPageController 调用）
     */
    void setDefaultState(Throwable state) {
        defaultState = state;
        notifyDataSetChanged();
    }

    /**
     * 移除某个位置的数据行
     */
    void remove(int position) {
        // position is the on-screen position across all sections; locate translates it first.
        int[] location = locate(position);
        if (location != null) {
            sections.get(location[0]).data.remove(location[1]);
            notifyDataSetChanged();
        }
    }

    private Section section(int type) {
        // Pads the list with unbound sections up to type, so data can be stored before its pack is
        // bound.
        while (sections.size() <= type) {
            sections.add(new Section());
        }
        return sections.get(type);
    }

    private int dataCount() {
        int count = 0;
        for (Section s : sections) {
            if (s.pack != null) {
                count += s.data.size();
            }
        }
        return count;
    }

    private boolean isShowDefault() {
        // The default row replaces the list only when it is enabled, a holder exists and no bound
        // section has rows.
        return showDefault && defaultHolder != null && dataCount() == 0;
    }

    /**
     * 位置对应的 {分组, 分组内下标}，默认行或越界时为null
     */
    private int[] locate(int position) {
        if (position < 0) {
            return null;
        }
        for (int i = 0; i < sections.size(); i++) {
            Section s = sections.get(i);
            if (s.pack == null) {
                continue;
            }
            // Subtracts each bound section's size until the position fits. For example, with sizes
            // 2 (bound), 3 (unbound) and 4 (bound), position 5 becomes 3 in section 2.
            if (position < s.data.size()) {
                return new int[]{i, position};
            }
            position -= s.data.size();
        }
        return null;
    }

    @Override
    public int getItemCount() {
        // Exactly one row while the default row shows; otherwise the total of bound rows.
        return isShowDefault() ? 1 : dataCount();
    }

    @Override
    public int getItemViewType(int position) {
        int[] location = locate(position);
        // Positions outside the bound rows map to the default row's type; others use their section
        // index.
        return location == null ? defaultViewType : location[0];
    }

    @Override
    public BaseYViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseYViewHolder holder;
        if (viewType == defaultViewType) {
            holder = defaultHolder.createViewHolder(parent, this);
        } else {
            // Any other type is a section index, so that section's pack inflates its layout and
            // builds the holder.
            YViewHolderPack pack = sections.get(viewType).pack;
            View view = LayoutInflater.from(parent.getContext()).inflate(pack.getLayout(), parent, false);
            holder = pack.create(view, this);
        }
        // initView runs once per created holder, before any bindData.
        holder.initView(holder.itemView);
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseYViewHolder holder, int position) {
        int[] location = locate(position);
        if (location == null) {
            // The default row gets defaultState: null after a successful load, the loading marker
            // during a first load, or the error.
            holder.bindData(defaultState);
        } else {
            holder.bindData(sections.get(location[0]).data.get(location[1]));
        }
    }

    /**
     * 在设置GridLayoutManager后再调用一次，使各分组按 bindHolder 的 spanSize 占列，默认行占满一行
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) manager;
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int[] location = locate(position);
                    // The default row spans the full width, and sections use their spanSize capped
                    // at the span count. For example, with 4 spans, spanSize 2 gives 2 and
                    // spanSize 6 gives 4.
                    int span = location == null ? gridLayoutManager.getSpanCount() : sections.get(location[0]).spanSize;
                    return Math.min(span, gridLayoutManager.getSpanCount());
                }
            });
        }
    }
}
