/*
 * Epoxy list model holding a single subtitle string, layered on CareerInfoSubtitleModel with
 * chainable setters, four optional lifecycle callbacks and change detection. Setters call
 * onMutation, write the field and return this, and suffixed twins hand back the same instance as
 * CareerInfoSubtitleModelBuilder. addTo snapshots the state, and the pre- and post-bind hooks
 * compare against that snapshot through hashCode. They fail if the model changed after it was
 * added or while it was being bound. equals and reset cover subtitle plus the base class, while
 * hashCode also counts which callbacks are set.
 */
package com.obtefen.police.mvvm.view.epoxy.model;

import com.airbnb.epoxy.OnModelBoundListener;
import com.airbnb.epoxy.OnModelUnboundListener;
import com.airbnb.epoxy.OnModelVisibilityChangedListener;
import com.airbnb.epoxy.OnModelVisibilityStateChangedListener;
import com.airbnb.epoxy.EpoxyController;
import com.airbnb.epoxy.EpoxyModel;
import com.airbnb.epoxy.EpoxyViewHolder;
import com.airbnb.epoxy.GeneratedModel;

import builder.CareerInfoSubtitleModelBuilder;

import epoxy.image.EpoxyDataBindingHolder;

public class CareerInfoSubtitleModel_ extends CareerInfoSubtitleModel implements GeneratedModel<EpoxyDataBindingHolder>, CareerInfoSubtitleModelBuilder {
  /**
   * Each callback slot starts null and is read only behind a null check, so unset slots are
   * skipped.
   */
  private OnModelBoundListener<CareerInfoSubtitleModel_, EpoxyDataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<CareerInfoSubtitleModel_, EpoxyDataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<CareerInfoSubtitleModel_, EpoxyDataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<CareerInfoSubtitleModel_, EpoxyDataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    // Snapshot taken right after adding; both bind hooks test the current state against it.
    addWithDebugValidation(epoxyController);
  }

  public String subtitle() {
    return this.subtitle;
  }

  public CareerInfoSubtitleModel_ subtitle(String subtitle) {
    // The mutation check comes before the write, so a rejected late change fails without altering
    // subtitle.
    onMutation();
    this.subtitle = subtitle;
    return this;
  }

  public CareerInfoSubtitleModelBuilder subtitle_2(String subtitle) {
    // Returns the builder interface type but goes through the setter above, so the same check
    // applies.
    return subtitle(subtitle);
  }

  public CareerInfoSubtitleModel_ onBind(OnModelBoundListener<CareerInfoSubtitleModel_, EpoxyDataBindingHolder> onModelBoundListener) {
    // Listener setters go through onMutation too, because the presence of each listener feeds
    // hashCode.
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  public CareerInfoSubtitleModelBuilder onBind_2(OnModelBoundListener onModelBoundListener_epoxyGeneratedModel) {
    // Raw parameter type: its type arguments are unchecked at this point, and the value is
    // forwarded to the typed onBind.
    return onBind(onModelBoundListener_epoxyGeneratedModel);
  }

  public CareerInfoSubtitleModel_ onUnbind(OnModelUnboundListener<CareerInfoSubtitleModel_, EpoxyDataBindingHolder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  public CareerInfoSubtitleModelBuilder onUnbind_2(OnModelUnboundListener onModelUnboundListener_epoxyGeneratedModel) {
    return onUnbind(onModelUnboundListener_epoxyGeneratedModel);
  }

  public CareerInfoSubtitleModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CareerInfoSubtitleModel_, EpoxyDataBindingHolder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  public CareerInfoSubtitleModelBuilder onVisibilityStateChanged_2(OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    return onVisibilityStateChanged(onModelVisibilityStateChangedListener_epoxyGeneratedModel);
  }

  public CareerInfoSubtitleModel_ onVisibilityChanged(OnModelVisibilityChangedListener<CareerInfoSubtitleModel_, EpoxyDataBindingHolder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  public CareerInfoSubtitleModelBuilder onVisibilityChanged_2(OnModelVisibilityChangedListener onModelVisibilityChangedListener_epoxyGeneratedModel) {
    return onVisibilityChanged(onModelVisibilityChangedListener_epoxyGeneratedModel);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, EpoxyDataBindingHolder object) {
    // The listener runs first and the base handler second, and both receive the same percentages,
    // pixel sizes and holder.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, EpoxyDataBindingHolder object) {
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      // The visibility state reaches the listener before the base class sees it.
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  @Override
  public void unbind(EpoxyDataBindingHolder object) {
    // Base unbind completes before the unbind listener runs.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public CareerInfoSubtitleModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public CareerInfoSubtitleModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CareerInfoSubtitleModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CareerInfoSubtitleModel_ id(
      CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CareerInfoSubtitleModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CareerInfoSubtitleModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CareerInfoSubtitleModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CareerInfoSubtitleModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CareerInfoSubtitleModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Numbered id twins map one-to-one onto the id overloads above and return the builder type.
   */
  public CareerInfoSubtitleModelBuilder id_3(long id) {
    return id(id);
  }

  public CareerInfoSubtitleModelBuilder id_4(long id1, long id2) {
    return id(id1, id2);
  }

  public CareerInfoSubtitleModelBuilder id_5(CharSequence key) {
    return id(key);
  }

  public CareerInfoSubtitleModelBuilder id_6(CharSequence key, long id) {
    return id(key, id);
  }

  public CareerInfoSubtitleModelBuilder id_7(CharSequence key, CharSequence[] otherKeys) {
    return id(key, otherKeys);
  }

  public CareerInfoSubtitleModelBuilder id_8(Number[] ids) {
    return id(ids);
  }

  @Override
  public CareerInfoSubtitleModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  public CareerInfoSubtitleModelBuilder layout_2(int layoutRes) {
    return layout(layoutRes);
  }

  @Override
  public CareerInfoSubtitleModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  public CareerInfoSubtitleModelBuilder spanSizeOverride_2(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    return spanSizeOverride(spanSizeOverride);
  }

  @Override
  public String toString() {
    // Prints subtitle, then appends the base description.
    return "CareerInfoSubtitleModel_{"
        + "subtitle=" + subtitle
        + "}"
        + super.toString();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final EpoxyDataBindingHolder dataBindingHolder, final int position) {
    // Fails if the state differs from the addTo snapshot, which means the model changed after
    // being added but before binding.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public void handlePostBind(final EpoxyDataBindingHolder dataBindingHolder, final int position) {
    // The bound listener runs first, so any change it makes to the model is caught by the check
    // after it.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, dataBindingHolder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (!(o instanceof CareerInfoSubtitleModel_)) return false;
    if (!super.equals(o)) return false;
    CareerInfoSubtitleModel_ that = (CareerInfoSubtitleModel_) o;
    // Null-safe: two nulls count as equal, one null as different, and otherwise String.equals
    // decides; callbacks are not compared.
    if (subtitle != null ? !subtitle.equals(that.subtitle) : that.subtitle != null) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Only presence counts: each non-null callback contributes 1. With base hash h and only
    // onUnbind set, the steps give 31*h, then 31*31*h + 1, then two more rounds of multiplying by
    // 31.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // subtitle contributes its own hashCode, or 0 when null; as the last step it is added without
    // further multiplication.
    result = 31 * result + (subtitle != null ? subtitle.hashCode() : 0);
    return result;
  }

  @Override
  public CareerInfoSubtitleModel_ reset() {
    // Only subtitle is cleared before the base reset; the callback fields are left as set.
    this.subtitle = null;
    super.reset();
    return this;
  }
}
