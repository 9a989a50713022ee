/*
 * Adapts the older ViewPager PagerAdapter to a view-holder model: subclasses supply the count,
 * holder creation and binding, while this class reuses detached holders and keeps per-page view
 * state. instantiateItem takes the first holder in the pool that is not marked attached, or
 * creates and records a new one, binds it, then restores any saved hierarchy state for that
 * position. destroyItem removes the view and clears the flag. saveState snapshots the views of
 * every attached holder by position, and restoreState reads those snapshots back.
 */
package ui.recycling

import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import java.util.ConcurrentModificationException

abstract class RecyclingPagerAdapter<VH : RecyclingPagerAdapter.PagerViewHolder> : PagerAdapter() {

    /**
     * 用于 view recycle
     */
    private val recycleBins = SparseArray<RecycleBin>()

    /**
     * 保存的视图状态
     */
    private var savedStates = SparseArray<Parcelable>()


    override fun getCount(): Int {
        return getItemCount()
    }

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        return obj is PagerViewHolder && obj.itemView == view
    }

    /**
     * POSITION_NONE makes ViewPager destroy and recreate every page on notifyDataSetChanged, so
     * every data change rebinds.
     */
    override fun getItemPosition(`object`: Any): Int {
        return POSITION_NONE
    }

    override fun instantiateItem(parent: ViewGroup, position: Int): Any {
        //从回收池复用View
        //取出复用对象，如果没有就创建
        val recycleBin = recycleBins.get(0) ?: run {
            val recycleBin = RecycleBin(this)
            recycleBins.put(0, recycleBin)
            recycleBin
        }

        // The pool never shrinks; it grows to the most pages attached at once, for example 3 with
        // ViewPager's default offscreen limit of 1.
        val holder: PagerViewHolder = recycleBin.scrapViews.let { viewHolders ->
            viewHolders.indices.forEach {
                val holder = viewHolders[it]
                if ((!holder.attached)) {
                    return@let holder
                }
            }
            recycleBin.owner.createViewHolder(parent).also { holder ->
                viewHolders.add(holder)
            }
        }

        //标记为已附加并记录位置
        holder.attached = true
        holder.position = position

        val view = holder.itemView
        parent.addView(view)
        @Suppress("unchecked_cast")
        bindViewHolder(holder as VH, position)

        // The state is restored after binding, so saved view state overrides whatever
        // bindViewHolder set.
        val state = savedStates[position]

        //如果存在状态，则恢复
        val viewState = (state as? Bundle)?.takeIf {
            it.containsKey(KEY_STATE)
        }?.getSparseParcelableArray<Parcelable>(
            KEY_STATE
        )

        //还原之前的视图状态
        if (viewState != null) {
            view.restoreHierarchyState(viewState)
        }
        return holder
    }


    /**
     * 回收视图
     */
    override fun destroyItem(parent: ViewGroup, position: Int, item: Any) {
        if (item !is PagerViewHolder) return

        parent.removeView(item.itemView)
        // The holder stays in scrapViews and becomes reusable for the next instantiateItem.
        item.attached = false
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        if (state is Bundle) {
            // The class loader must be set before reading parcelables out of the Bundle.
            state.classLoader = loader
            savedStates = state.getSparseParcelableArray(KEY_STATE_ROOT) ?: SparseArray()
        }
    }

    override fun saveState(): Parcelable {
        //收集当前已附加的holder
        val viewHolders = mutableListOf<PagerViewHolder>()

        //利用size和count判断是否发生了变化
        recycleBins.apply {
            val count = size()
            for (index in 0 until count) {
                // Stops with an exception if the bin array changes size while it is being walked.
                if (count != size()) {
                    throw ConcurrentModificationException()
                }
                keyAt(index)
                valueAt(index).scrapViews.forEach {
                    if (it.attached) {
                        viewHolders.add(it)
                    }
                }
            }
        }

        // savedStates accumulates: pages not attached now keep their last snapshot, and an
        // attached page overwrites the entry at its position.
        viewHolders.forEach { holder ->

            savedStates.put(
                holder.position,
                SparseArray<Parcelable>().let { sparseArray ->
                    //创建views状态
                    holder.itemView.saveHierarchyState(sparseArray)
                    //将当前的views状态记录在bundle里
                    Bundle().apply {
                        putSparseParcelableArray(KEY_STATE, sparseArray)
                    }
                }
            )
        }

        return Bundle().apply {
            putSparseParcelableArray(KEY_STATE_ROOT, savedStates)
        }
    }

    abstract fun getItemCount(): Int
    abstract fun createViewHolder(parent: ViewGroup): VH
    abstract fun bindViewHolder(holder: VH, position: Int)

    /**
     * 回收池
     */
    class RecycleBin(val owner: RecyclingPagerAdapter<*>) {
        val scrapViews = mutableListOf<PagerViewHolder>()
    }


    abstract class PagerViewHolder(val itemView: View) {
        /**
         * 当前绑定的位置
         */
        var position = 0

        /**
         * 记录view是否已附加
         */
        var attached = false
    }

    companion object {
        private const val KEY_STATE_ROOT = "a"
        private const val KEY_STATE = "a\$b"
    }
}
