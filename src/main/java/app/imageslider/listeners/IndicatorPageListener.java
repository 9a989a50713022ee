package app.imageslider.listeners;

import androidx.recyclerview.widget.RecyclerView;

import adapter.BaseItemAdapter;

import app.scroll.PageChangeListener;

import com.torletia.core.component.others.imageslider.PlutoIndicator;

/**
 * Turns the pager's page position into a position selected on the indicator.
 */
public final class IndicatorPageListener implements PageChangeListener {
  public final PlutoIndicator indicator;
  public final RecyclerView.Adapter<?> adapter;

  public IndicatorPageListener(
      final PlutoIndicator indicator,
      final RecyclerView.Adapter<?> adapter) {
    this.indicator = indicator;
    this.adapter = adapter;
  }

  @Override
  public final void onPageSelected(final int position) {
    // An indicator with no count has nothing to select, so page changes are dropped.
    if (indicator.count == 0) {
      return;
    }

    /* Position within the adapter's data, or the page position when the adapter is not a BaseItemAdapter. */
    int adapterPosition = position;

    if (adapter instanceof BaseItemAdapter) {
      final BaseItemAdapter extendedAdapter =
          (BaseItemAdapter) adapter;

      /* No data items, nothing to select. */
      if (extendedAdapter.getDataSize() == 0) {
        return;
      }

      /* Wraps the page position back into the range of the data items. */
      adapterPosition = position % extendedAdapter.getDataSize();
    }

    // For example, page 7 over 5 data items gives 7 % 5 = 2, and 2 is passed on.
    PlutoIndicator.selectPosition(indicator, adapterPosition);
  }
}
