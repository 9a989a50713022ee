/*
 * Observes a RecyclerView adapter and keeps an indicator in step with it. Each of the six data
 * change callbacks ignores the positions, counts and payload it is given and runs a full refresh
 * of the indicator.
 */
package app.imageslider.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.torletia.core.component.others.imageslider.PlutoIndicator;

public final class IndicatorDataObserver extends RecyclerView.AdapterDataObserver {
  public final PlutoIndicator indicator;

  public IndicatorDataObserver(final PlutoIndicator indicator) {
    this.indicator = indicator;
  }

  @Override
  public final void onChanged() {
    indicator.refresh();
  }

  @Override
  public final void onItemRangeChanged(final int startPosition, final int count) {
    indicator.refresh();
  }

  @Override
  public final void onItemRangeChanged(final int startPosition, final int count, final Object payload) {
    indicator.refresh();
  }

  @Override
  public final void onItemRangeInserted(final int startPosition, final int count) {
    indicator.refresh();
  }

  /**
   * Moves are refreshed too, even though the item count stays the same.
   */
  @Override
  public final void onItemRangeMoved(final int fromPosition, final int toPosition, final int itemCount) {
    indicator.refresh();
  }

  @Override
  public final void onItemRangeRemoved(final int positionStart, final int itemCount) {
    indicator.refresh();
  }
}
