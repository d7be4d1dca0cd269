/*
 * Immutable Lottie content model for a star or polygon shape. It holds the name, the type, a
 * hidden flag and animatable values for point count, position, rotation, inner and outer radius
 * and inner and outer roundness. toContent turns it into a PolystarContent bound to the given
 * drawable and layer, passing this model along.
 */
package shapes;

import android.graphics.PointF;

import com.airbnb.lottie.model.content.ContentModel;

public class PolystarShape implements ContentModel {
  /**
   * Maps a numeric type code to a kind: 1 is STAR and 2 is POLYGON.
   */
  public enum PolystarType {
    STAR(1),

    POLYGON(2);

    public final int value;

    PolystarType(int value) {
      this.value = value;
    }

    /**
     * Linear search over both constants; any other value, such as 0 or 3, returns null, so callers
     * must handle a missing type.
     */
    public static PolystarType fromValue(int value) {
      for (PolystarType type : PolystarType.values()) {
        if (type.value == value) {
          return type;
        }
      }
      return null;
    }
  }

  public final String name;
  public final PolystarType type;
  public final com.airbnb.lottie.model.animatable.AnimatableFloatValue points;
  public final com.airbnb.lottie.model.animatable.AnimatableValue<PointF, PointF> position;
  public final com.airbnb.lottie.model.animatable.AnimatableFloatValue rotation;
  public final com.airbnb.lottie.model.animatable.AnimatableFloatValue innerRadius;
  public final com.airbnb.lottie.model.animatable.AnimatableFloatValue outerRadius;
  public final com.airbnb.lottie.model.animatable.AnimatableFloatValue innerRoundness;
  public final com.airbnb.lottie.model.animatable.AnimatableFloatValue outerRoundness;
  /**
   * Stored as given; nothing in this class acts on it, and it is only read through isHidden.
   */
  public final boolean hidden;

  /**
   * Fields are assigned in a different order from the parameters but matched by name, so rotation
   * comes from the fifth argument.
   */
  public PolystarShape(String name, PolystarType type, com.airbnb.lottie.model.animatable.AnimatableFloatValue points, com.airbnb.lottie.model.animatable.AnimatableValue<PointF, PointF> position, com.airbnb.lottie.model.animatable.AnimatableFloatValue rotation, com.airbnb.lottie.model.animatable.AnimatableFloatValue innerRadius, com.airbnb.lottie.model.animatable.AnimatableFloatValue outerRadius, com.airbnb.lottie.model.animatable.AnimatableFloatValue innerRoundness, com.airbnb.lottie.model.animatable.AnimatableFloatValue outerRoundness, boolean hidden) {
    this.name = name;
    this.type = type;
    this.points = points;
    this.position = position;
    this.innerRadius = innerRadius;
    this.outerRadius = outerRadius;
    this.innerRoundness = innerRoundness;
    this.outerRoundness = outerRoundness;
    this.rotation = rotation;
    this.hidden = hidden;
  }

  /**
   * Creates a new PolystarContent on every call, passing the drawable, the layer and this model.
   */
  @Override public com.airbnb.lottie.animation.content.Content toContent(com.airbnb.lottie.LottieDrawable drawable, com.airbnb.lottie.model.layer.BaseLayer layer) {
    return new content.PolystarContent(drawable, layer, this);
  }

  public boolean isHidden() {
    return hidden;
  }

  public com.airbnb.lottie.model.animatable.AnimatableFloatValue getRotation() {
    return rotation;
  }

  public PolystarType getType() {
    return type;
  }

  public com.airbnb.lottie.model.animatable.AnimatableFloatValue getPoints() {
    return points;
  }

  public com.airbnb.lottie.model.animatable.AnimatableFloatValue getOuterRoundness() {
    return outerRoundness;
  }

  public com.airbnb.lottie.model.animatable.AnimatableFloatValue getOuterRadius() {
    return outerRadius;
  }

  public String getName() {
    return name;
  }

  public com.airbnb.lottie.model.animatable.AnimatableFloatValue getInnerRoundness() {
    return innerRoundness;
  }

  public com.airbnb.lottie.model.animatable.AnimatableValue<PointF, PointF> getPosition() {
    return position;
  }

  public com.airbnb.lottie.model.animatable.AnimatableFloatValue getInnerRadius() {
    return innerRadius;
  }

}
