/*
 * Epoxy list model for one career entry that adds chainable setters, optional lifecycle callbacks,
 * change validation, equality and reset on top of CareerInfoModel. Each setter calls onMutation
 * before writing a field and returns this, and a second set of suffixed methods returns the same
 * instance typed as CareerInfoModelBuilder. addTo records the state when the model is handed to a
 * controller, and handlePreBind and handlePostBind check that it has not changed since. In Epoxy
 * those checks work from hashCode, so state that hashCode leaves out is not checked. Visibility
 * callbacks fire before the base handler, and the unbind callback fires after it.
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
import com.obtefen.police.mvvm.model.data.user.extra.CareerExtraInfo;

import career.CareerClickListener;

import builder.CareerInfoModelBuilder;

import epoxy.image.EpoxyDataBindingHolder;

public class CareerInfoModel_ extends CareerInfoModel implements GeneratedModel<EpoxyDataBindingHolder>, CareerInfoModelBuilder {
  /**
   * Optional callbacks that stay null until set; every caller below checks for null, so leaving
   * one unset simply skips that notification.
   */
  private OnModelBoundListener<CareerInfoModel_, EpoxyDataBindingHolder> onModelBoundListener_epoxyGeneratedModel;
  private OnModelUnboundListener<CareerInfoModel_, EpoxyDataBindingHolder> onModelUnboundListener_epoxyGeneratedModel;
  private OnModelVisibilityStateChangedListener<CareerInfoModel_, EpoxyDataBindingHolder> onModelVisibilityStateChangedListener_epoxyGeneratedModel;
  private OnModelVisibilityChangedListener<CareerInfoModel_, EpoxyDataBindingHolder> onModelVisibilityChangedListener_epoxyGeneratedModel;

  @Override
  public void addTo(EpoxyController epoxyController) {
    super.addTo(epoxyController);
    // Records the state at add time; handlePreBind and handlePostBind later compare against this
    // snapshot to detect changes.
    addWithDebugValidation(epoxyController);
  }

  public CareerExtraInfo careerExtraInfo() {
    return this.careerExtraInfo;
  }

  public CareerInfoModel_ careerExtraInfo(CareerExtraInfo careerExtraInfo) {
    // onMutation runs before the field write so that a change to a model already added to a
    // controller can be rejected before it takes effect.
    onMutation();
    this.careerExtraInfo = careerExtraInfo;
    return this;
  }

  public CareerInfoModelBuilder careerExtraInfo_2(CareerExtraInfo careerExtraInfo) {
    // Builder-typed twin of the setter above; delegating keeps the mutation check in one place.
    return careerExtraInfo(careerExtraInfo);
  }

  public CareerInfoModel_ onBind(OnModelBoundListener<CareerInfoModel_, EpoxyDataBindingHolder> onModelBoundListener) {
    onMutation();
    this.onModelBoundListener_epoxyGeneratedModel = onModelBoundListener;
    return this;
  }

  public CareerInfoModelBuilder onBind_2(OnModelBoundListener onModelBoundListener_epoxyGeneratedModel) {
    // Accepts a raw listener type, so its type arguments are not checked here; the value is stored
    // through the typed onBind.
    return onBind(onModelBoundListener_epoxyGeneratedModel);
  }

  public CareerInfoModel_ onUnbind(OnModelUnboundListener<CareerInfoModel_, EpoxyDataBindingHolder> onModelUnboundListener) {
    onMutation();
    this.onModelUnboundListener_epoxyGeneratedModel = onModelUnboundListener;
    return this;
  }

  public CareerInfoModelBuilder onUnbind_2(OnModelUnboundListener onModelUnboundListener_epoxyGeneratedModel) {
    return onUnbind(onModelUnboundListener_epoxyGeneratedModel);
  }

  public CareerInfoModel_ onVisibilityStateChanged(OnModelVisibilityStateChangedListener<CareerInfoModel_, EpoxyDataBindingHolder> onModelVisibilityStateChangedListener) {
    onMutation();
    this.onModelVisibilityStateChangedListener_epoxyGeneratedModel = onModelVisibilityStateChangedListener;
    return this;
  }

  public CareerInfoModelBuilder onVisibilityStateChanged_2(OnModelVisibilityStateChangedListener onModelVisibilityStateChangedListener_epoxyGeneratedModel) {
    return onVisibilityStateChanged(onModelVisibilityStateChangedListener_epoxyGeneratedModel);
  }

  public CareerInfoModel_ onVisibilityChanged(OnModelVisibilityChangedListener<CareerInfoModel_, EpoxyDataBindingHolder> onModelVisibilityChangedListener) {
    onMutation();
    this.onModelVisibilityChangedListener_epoxyGeneratedModel = onModelVisibilityChangedListener;
    return this;
  }

  public CareerInfoModelBuilder onVisibilityChanged_2(OnModelVisibilityChangedListener onModelVisibilityChangedListener_epoxyGeneratedModel) {
    return onVisibilityChanged(onModelVisibilityChangedListener_epoxyGeneratedModel);
  }

  @Override
  public void onVisibilityChanged(float percentVisibleHeight, float percentVisibleWidth,
      int visibleHeight, int visibleWidth, EpoxyDataBindingHolder object) {
    // The listener runs before the base handler and receives the same percentages, pixel sizes and
    // holder.
    if (onModelVisibilityChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityChangedListener_epoxyGeneratedModel.onVisibilityChanged(this, object, percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth);
    }
    super.onVisibilityChanged(percentVisibleHeight, percentVisibleWidth, visibleHeight, visibleWidth, object);
  }

  @Override
  public void onVisibilityStateChanged(int visibilityState, EpoxyDataBindingHolder object) {
    // Same order as the size callback: the listener runs first, then the base class handles the
    // visibility state.
    if (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null) {
      onModelVisibilityStateChangedListener_epoxyGeneratedModel.onVisibilityStateChanged(this, object, visibilityState);
    }
    super.onVisibilityStateChanged(visibilityState, object);
  }

  public CareerClickListener onClickCareerInfoListener() {
    return this.onClickCareerInfoListener;
  }

  public CareerInfoModel_ onClickCareerInfoListener(CareerClickListener onClickCareerInfoListener) {
    onMutation();
    this.onClickCareerInfoListener = onClickCareerInfoListener;
    return this;
  }

  public CareerInfoModelBuilder onClickCareerInfoListener_2(
      CareerClickListener onClickCareerInfoListener) {
    return onClickCareerInfoListener(onClickCareerInfoListener);
  }

  public boolean isSelected() {
    return this.isSelected;
  }

  /**
   * isSelected takes part in equals and hashCode, so toggling it makes the model differ from its
   * previous copy.
   */
  public CareerInfoModel_ isSelected(boolean isSelected) {
    onMutation();
    this.isSelected = isSelected;
    return this;
  }

  public CareerInfoModelBuilder isSelected_2(boolean isSelected) {
    return isSelected(isSelected);
  }

  @Override
  public void unbind(EpoxyDataBindingHolder object) {
    // Base unbind runs first here, the reverse of the visibility methods, so the listener is
    // notified after the base unbind has finished.
    super.unbind(object);
    if (onModelUnboundListener_epoxyGeneratedModel != null) {
      onModelUnboundListener_epoxyGeneratedModel.onModelUnbound(this, object);
    }
  }

  @Override
  public CareerInfoModel_ hide() {
    super.hide();
    return this;
  }

  @Override
  public CareerInfoModel_ show() {
    super.show();
    return this;
  }

  @Override
  public CareerInfoModel_ show(boolean show) {
    super.show(show);
    return this;
  }

  @Override
  public CareerInfoModel_ id(
      CharSequence key, CharSequence... otherKeys) {
    super.id(key, otherKeys);
    return this;
  }

  @Override
  public CareerInfoModel_ id(CharSequence key, long id) {
    super.id(key, id);
    return this;
  }

  @Override
  public CareerInfoModel_ id(CharSequence key) {
    super.id(key);
    return this;
  }

  @Override
  public CareerInfoModel_ id(long id) {
    super.id(id);
    return this;
  }

  @Override
  public CareerInfoModel_ id(long id1, long id2) {
    super.id(id1, id2);
    return this;
  }

  @Override
  public CareerInfoModel_ id(Number... ids) {
    super.id(ids);
    return this;
  }

  /**
   * Suffixed id variants forward to the matching id overload and return the builder interface
   * type.
   */
  public CareerInfoModelBuilder id_3(long id) {
    return id(id);
  }

  public CareerInfoModelBuilder id_4(long id1, long id2) {
    return id(id1, id2);
  }

  public CareerInfoModelBuilder id_5(CharSequence key) {
    return id(key);
  }

  public CareerInfoModelBuilder id_6(CharSequence key, long id) {
    return id(key, id);
  }

  public CareerInfoModelBuilder id_7(CharSequence key, CharSequence[] otherKeys) {
    return id(key, otherKeys);
  }

  public CareerInfoModelBuilder id_8(Number[] ids) {
    return id(ids);
  }

  @Override
  public CareerInfoModel_ layout(int layoutRes) {
    super.layout(layoutRes);
    return this;
  }

  public CareerInfoModelBuilder layout_2(int layoutRes) {
    return layout(layoutRes);
  }

  @Override
  public CareerInfoModel_ spanSizeOverride(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    super.spanSizeOverride(spanSizeOverride);
    return this;
  }

  public CareerInfoModelBuilder spanSizeOverride_2(
      EpoxyModel.SpanSizeOverrideCallback spanSizeOverride) {
    return spanSizeOverride(spanSizeOverride);
  }

  @Override
  public String toString() {
    // Shows the three data fields, then appends the base class's own description.
    return "CareerInfoModel_{"
        + "careerExtraInfo=" + careerExtraInfo
        + ", onClickCareerInfoListener=" + onClickCareerInfoListener
        + ", isSelected=" + isSelected
        + "}"
        + super.toString();
  }

  @Override
  public void handlePreBind(final EpoxyViewHolder viewHolder, final EpoxyDataBindingHolder dataBindingHolder, final int position) {
    // Fails if the model changed between addTo and this bind, using the snapshot taken by
    // addWithDebugValidation.
    validateStateHasNotChangedSinceAdded("The model was changed between being added to the controller and being bound.", position);

  }

  @Override
  public void handlePostBind(final EpoxyDataBindingHolder dataBindingHolder, final int position) {
    // The bound listener fires before the second check, so a listener that edits the model during
    // bind is caught right after.
    if (onModelBoundListener_epoxyGeneratedModel != null) {
      onModelBoundListener_epoxyGeneratedModel.onModelBound(this, dataBindingHolder, position);
    }
    validateStateHasNotChangedSinceAdded("The model was changed during the bind call.", position);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Equality requires the same class through instanceof and equal base state before the three
    // data fields are compared.
    if (!(o instanceof CareerInfoModel_)) return false;
    if (!super.equals(o)) return false;
    CareerInfoModel_ that = (CareerInfoModel_) o;
    // Null-safe comparison: two nulls match, null against non-null does not, and otherwise equals
    // decides.
    if (careerExtraInfo != null ? !careerExtraInfo.equals(that.careerExtraInfo) : that.careerExtraInfo != null) {
      return false;
    }
    if (onClickCareerInfoListener != null ? !onClickCareerInfoListener.equals(that.onClickCareerInfoListener) : that.onClickCareerInfoListener != null) {
      return false;
    }
    if (isSelected != that.isSelected) {
      return false;
    }
    // Lifecycle callbacks never enter equality; only the three data fields and the base state
    // decide it.
    return true;
  }

  @Override
  public int hashCode() {
    int result = super.hashCode();
    // Each callback adds only 1 when present or 0 when absent, so swapping one non-null listener
    // for another leaves the hash unchanged. With base hash h and only onBind set, this step gives
    // 31*h + 1, and each of the next three multiplies by 31 and adds 0.
    result = 31 * result + (onModelBoundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelUnboundListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityStateChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    result = 31 * result + (onModelVisibilityChangedListener_epoxyGeneratedModel != null ? 1 : 0);
    // Data fields use their own hashCode, with null counted as 0; isSelected adds 1 for true and 0
    // for false.
    result = 31 * result + (careerExtraInfo != null ? careerExtraInfo.hashCode() : 0);
    result = 31 * result + (onClickCareerInfoListener != null ? onClickCareerInfoListener.hashCode() : 0);
    result = 31 * result + (isSelected ? 1 : 0);
    return result;
  }

  @Override
  public CareerInfoModel_ reset() {
    // Data fields return to their defaults before the base reset, while the four callback fields
    // keep whatever was set.
    this.careerExtraInfo = null;
    this.onClickCareerInfoListener = null;
    this.isSelected = false;
    super.reset();
    return this;
  }
}
