/*
 * Generic RecyclerView adapter that keeps a caller-supplied list and leaves the choice of layout
 * and the row binding to subclasses. onCreateViewHolder inflates the layout id that initLayout
 * returns for the view type, attaches item click and long-click handlers and links the holder to
 * this adapter. onBindViewHolder tags the row view with its position and calls convert. The
 * mutator methods edit the list in place, each followed by a notify call so the RecyclerView
 * redraws the affected rows.
 */
package com.fenrevo.visualcelebration.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseHolder> {
    /***
     * 点击事件监听
     */
    private OnItemClickListener mOnItemClickListener;
    /***
     * 长按事件监听
     */
    private OnItemLongClickListener mOnItemLongClickListener;

    private OnChildClickListener mOnChildClickListener;

    private OnChildLongClickListener mOnChildLongClickListener;

    /***
     * 上下文
     */
    protected Context mContext;

    /***
     * 数据
     */
    private List<T> mData;

    /***
     * 构造方法
     *
     * @param context
     * @param data
     */
    public BaseAdapter(Context context, List<T> data) {
        // The list is kept by reference, not copied, so the adapter's edits also appear in the
        // caller's list.
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public BaseHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is narrowed to byte before initLayout sees it, so only values from -128 to
        // 127 arrive unchanged; 200, for example, arrives as -56.
        final View view = LayoutInflater.from(mContext).inflate(initLayout((byte) viewType), parent, false);
        final BaseHolder holder = new BaseHolder(view);
        // The click position is taken from the holder's current adapter position at click time.
        holder.itemView.setOnClickListener(v -> {
            // The position is read when the click happens, so a row that moved since binding
            // reports its current index; NO_POSITION, seen while the layout is changing, is
            // ignored.
            final int position = holder.getAdapterPosition();
            if (mOnItemClickListener != null && position != RecyclerView.NO_POSITION) {
                // The index is narrowed to short, so only positions up to 32767 pass through
                // unchanged; 40000 arrives as -25536.
                mOnItemClickListener.click((short) position);
            }
        });
        holder.itemView.setOnLongClickListener(v -> {
            final int position = holder.getAdapterPosition();
            if (mOnItemLongClickListener != null && position != RecyclerView.NO_POSITION) {
                mOnItemLongClickListener.longClick(position);
            }
            // Returning true consumes every long press, even when no listener is set, so no
            // ordinary click follows it.
            return true;
        });

        // Gives each holder a back-reference to this adapter; the child listeners stored here are
        // exposed only through the getters below.
        holder.setAdapter(this);
        return holder;
    }

    // 获取布局的layoutId
    protected abstract Integer initLayout(byte viewType);

    // 渲染条目
    protected abstract void convert(BaseHolder holder, T data, int position);

    @Override
    public void onBindViewHolder(BaseHolder holder, int position) {
        // With a null list getItemCount is 0, so binding is not reached; the tag stores the
        // position as a Short.
        if (mData != null) {
            holder.itemView.setTag((short) position);
        }
        convert(holder, mData.get(position), position);
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }

    // 得到一条数据
    public T getItem(int position) {
        return mData.get(position);
    }

    //返回操作的数据集合
    public List<T> getData() {
        return mData;
    }

    /**
     * 设置新的数据
     *
     * @param data
     */
    public void setNewData(List<T> data) {
        // Passing the adapter's own list keeps its contents and only refreshes the view.
        if (data != mData) {
            // The new items are copied into the existing list instead of replacing it, so mData
            // must be non-null and modifiable, and the caller's list is not kept.
            mData.clear();
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }
    /**
     * 清空数据
     */
    public void clear(){
        mData.clear();
        notifyDataSetChanged();
    }

    /**
     * 添加更多的数据
     *
     * @param data
     */
    public void LoadMore(List<T> data) {
        // Appends at the end and redraws all rows rather than only the new ones.
        mData.addAll(data);
        notifyDataSetChanged();
    }

    /***
     * 添加一条数据
     * @param position 数据对应的索引
     * @param item 数据
     */
    public void addItem(int position, T item) {
        mData.add(position, item);
        // position must lie between 0 and the current size; later items shift up by one and only
        // the inserted row is announced.
        notifyItemInserted(position);
    }

    /***
     * 添加一条数据
     */
    public void addItem(T item) {
        mData.add(item);
        // After the add, the new item sits at size minus one: with 3 items it lands at index 3 and
        // the size becomes 4.
        notifyItemInserted(mData.size() - 1);
    }

    /***
     * 删除一条数据
     * @param position 数据对应的索引
     */
    public void removeItem(int position) {
        // Items after position shift down by one and only the removed row is announced, so rows
        // below keep their old bound position until rebound, while clicks still read the live
        // adapter position.
        mData.remove(position);
        notifyItemRemoved(position);
    }

    /***
     * 点击事件监听
     * @param onItemClickListener
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /***
     * 长按点击事件监听
     * @param onItemLongClickListener
     */
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.mOnItemLongClickListener = onItemLongClickListener;
    }

    public void setOnChildClickListener(OnChildClickListener onChildClickListener) {
        this.mOnChildClickListener = onChildClickListener;
    }

    public void setOnChildLongClickListener(OnChildLongClickListener onChildLongClickListener) {
        this.mOnChildLongClickListener = onChildLongClickListener;
    }

    public OnChildClickListener getOnChildClickListener() {
        return mOnChildClickListener;
    }

    public OnChildLongClickListener getOnChildLongClickListener() {
        return mOnChildLongClickListener;
    }

    /**
     * 条目点击事件
     */
    public interface OnItemClickListener {
        /**
         * Receives the position already narrowed to short by the click handler in
         * onCreateViewHolder.
         */
        void click(short position);
    }

    /**
     * 条目长按事件
     */
    public interface OnItemLongClickListener {
        void longClick(int position);
    }


    /**
     * Stored and returned by this adapter but never invoked by it.
     */
    public interface OnChildClickListener {
        void click(View view, int position);
    }

    public interface OnChildLongClickListener {
        void longClick(View view, int position);
    }
}
