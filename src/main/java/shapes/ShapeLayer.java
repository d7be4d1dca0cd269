/*
 * Immutable Lottie content model. It stores a gradient type, a gradient colour value, integer,
 * point and float animatable values, stroke cap and join types, a miter limit, a list of float
 * values, an optional float value and a hidden flag. toContent hands this model to a new
 * ShapeLayerContent for the given drawable and layer.
 */
package shapes;

import androidx.annotation.Nullable;

import com.airbnb.lottie.model.content.ContentModel;
import com.airbnb.lottie.model.content.GradientType;
import com.airbnb.lottie.model.content.ShapeStroke;

import java.util.List;

public class ShapeLayer implements ContentModel {
  public final String name;
  public final GradientType type;
  /**
   * List of float values, kept as passed in; the constructor does not copy it.
   */
  public final List<com.airbnb.lottie.model.animatable.AnimatableFloatValue> shapes;
  public final com.airbnb.lottie.model.animatable.AnimatableGradientColorValue transform;
  /**
   * The only optional field, so getParent may return null.
   */
  @Nullable
  public final com.airbnb.lottie.model.animatable.AnimatableFloatValue parent;
  public final ShapeStroke.LineCapType effect;
  public final ShapeStroke.LineJoinType blur;
  public final com.airbnb.lottie.model.animatable.AnimatableIntegerValue matte;
  public final boolean hidden;
  /**
   * A plain float, not animated, unlike the other numeric values here.
   */
  public final float miterLimit;

  public final com.airbnb.lottie.model.animatable.AnimatablePointValue opacity;
  public final com.airbnb.lottie.model.animatable.AnimatableFloatValue mask;
  /**
   * Filled from the constructor's mask2 argument, not from mask, and read through getMatte.
   */
  public final com.airbnb.lottie.model.animatable.AnimatablePointValue animation;

  /**
   * Arguments map to fields by name except mask2, which becomes animation; the float mask argument
   * becomes mask.
   */
  public ShapeLayer(String name, GradientType type, com.airbnb.lottie.model.animatable.AnimatableGradientColorValue transform,
                    com.airbnb.lottie.model.animatable.AnimatableIntegerValue matte, com.airbnb.lottie.model.animatable.AnimatablePointValue opacity, com.airbnb.lottie.model.animatable.AnimatablePointValue mask2, com.airbnb.lottie.model.animatable.AnimatableFloatValue mask, ShapeStroke.LineCapType effect,
                    ShapeStroke.LineJoinType blur, float miterLimit, List<com.airbnb.lottie.model.animatable.AnimatableFloatValue>shapes, @Nullable com.airbnb.lottie.model.animatable.AnimatableFloatValue parent,
                    boolean hidden) {
    this.name = name;
    this.type = type;
    this.transform = transform;
    this.matte = matte;
    this.opacity = opacity;
    this.animation = mask2;
    this.mask = mask;
    this.effect = effect;
    this.blur = blur;
    this.miterLimit = miterLimit;
    this.shapes = shapes;
    this.parent = parent;
    this.hidden = hidden;
  }

  /**
   * Builds a new ShapeLayerContent on each call from the drawable, the layer and this model.
   */
  @Override public com.airbnb.lottie.animation.content.Content toContent(com.airbnb.lottie.LottieDrawable drawable, com.airbnb.lottie.model.layer.BaseLayer layer) {
    return new content.ShapeLayerContent(drawable, layer, this);
  }

  /**
   * Returns the integer animatable value that was passed as matte.
   */
  public com.airbnb.lottie.model.animatable.AnimatableIntegerValue getMatteType() {
    return matte;
  }

  public boolean isHidden() {
    return hidden;
  }

  public GradientType getType() {
    return type;
  }

  public com.airbnb.lottie.model.animatable.AnimatableFloatValue getMask() {
    return mask;
  }

  public com.airbnb.lottie.model.animatable.AnimatablePointValue getOpacity() {
    return opacity;
  }

  public String getName() {
    return name;
  }

  public ShapeStroke.LineJoinType getBlur() {
    return this.blur;
  }

  @Nullable public com.airbnb.lottie.model.animatable.AnimatableFloatValue getParent() {
    return parent;
  }

  public ShapeStroke.LineCapType getEffect() {
    return effect;
  }

  /**
   * Returns animation, the point value passed as mask2, not the matte field.
   */
  public com.airbnb.lottie.model.animatable.AnimatablePointValue getMatte() {
    return animation;
  }

  /**
   * Returns transform, the gradient colour value passed to the constructor.
   */
  public com.airbnb.lottie.model.animatable.AnimatableGradientColorValue getAnimation() {
    return transform;
  }

  public List<com.airbnb.lottie.model.animatable.AnimatableFloatValue> getShapes() {
    return shapes;
  }

  public float getMiterLimit() {
    return miterLimit;
  }

}
