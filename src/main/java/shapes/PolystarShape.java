package shapes;

import android.graphics.PointF;

/**
 * Holds a star or polygon shape's values. Each call of toContent builds a new PolystarContent from
 * it.
 */
public class PolystarShape implements Content {
  public enum PolystarType {
    STAR(1),

    POLYGON(2);

    public final int value;

    PolystarType(int value) {
      this.value = value;
    }

    /**
     * Maps a stored number back to its type: 1 gives STAR and 2 gives POLYGON. Any other value,
     * such as 0 or 3, gives null, so callers must handle a missing type.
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
  public final animatable.AnimatableFloatValue points;
  public final animatable.AnimatableValue<PointF, PointF> position;
  public final animatable.AnimatableFloatValue rotation;
  public final animatable.AnimatableFloatValue innerRadius;
  public final animatable.AnimatableFloatValue outerRadius;
  public final animatable.AnimatableFloatValue innerRoundness;
  public final animatable.AnimatableFloatValue outerRoundness;
  public final boolean hidden;

  /**
   * Arguments come in a fixed order, with rotation between position and innerRadius. Swapping two
   * float arguments still compiles but mixes up the values.
   */
  public PolystarShape(String name, PolystarType type, animatable.AnimatableFloatValue points, animatable.AnimatableValue<PointF, PointF> position, animatable.AnimatableFloatValue rotation, animatable.AnimatableFloatValue innerRadius, animatable.AnimatableFloatValue outerRadius, animatable.AnimatableFloatValue innerRoundness, animatable.AnimatableFloatValue outerRoundness, boolean hidden) {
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

  @Override public content.AnimationContent toContent(render.AnimationDrawable drawable, layers.BaseLayer layer) {
    return new content.PolystarContent(drawable, layer, this);
  }

  public boolean isHidden() {
    return hidden;
  }

  public animatable.AnimatableFloatValue getRotation() {
    return rotation;
  }

  public PolystarType getType() {
    return type;
  }

  public animatable.AnimatableFloatValue getPoints() {
    return points;
  }

  public animatable.AnimatableFloatValue getOuterRoundness() {
    return outerRoundness;
  }

  public animatable.AnimatableFloatValue getOuterRadius() {
    return outerRadius;
  }

  public String getName() {
    return name;
  }

  public animatable.AnimatableFloatValue getInnerRoundness() {
    return innerRoundness;
  }

  public animatable.AnimatableValue<PointF, PointF> getPosition() {
    return position;
  }

  public animatable.AnimatableFloatValue getInnerRadius() {
    return innerRadius;
  }

}
