package app.imageslider.listeners;

import androidx.recyclerview.widget.RecyclerView;

import com.torletia.core.component.others.imageslider.PlutoIndicator;

/**
 * Every override ignores its positions, counts and payload and just calls refresh, so any change
 * to the adapter's data, whatever its range, refreshes the indicator.
 */
public final class IndicatorDataObserver extends RecyclerView.AdapterDataObserver {
  public final PlutoIndicator indicator;

  public IndicatorDataObserver(final PlutoIndicator indicator) {
    this.indicator = indicator;
  }

  @Override
  public final void a() {
    indicator.refresh();
  }

  @Override
  public final void b(final int startPosition, final int count) {
    indicator.refresh();
  }

  @Override
  public final void c(final int startPosition, final int count, final Object payload) {
    indicator.refresh();
  }

  @Override
  public final void d(final int startPosition, final int count) {
    indicator.refresh();
  }

  @Override
  public final void e(final int fromPosition, final int toPosition) {
    indicator.refresh();
  }

  @Override
  public final void f(final int positionStart, final int itemCount) {
    indicator.refresh();
  }
}
