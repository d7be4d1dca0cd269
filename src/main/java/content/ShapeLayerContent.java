package content;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.animation.content.GradientStrokeContent;
import com.airbnb.lottie.model.content.GradientStroke;
import com.airbnb.lottie.model.layer.BaseLayer;

import shapes.ShapeLayer;

/** Lottie's gradient stroke content for the shapes.ShapeLayer model, which carries the values of Lottie's GradientStroke. */
public class ShapeLayerContent extends GradientStrokeContent {

    public ShapeLayerContent(LottieDrawable drawable, BaseLayer layer, ShapeLayer stroke) {
        super(drawable, layer, new GradientStroke(stroke.name, stroke.type, stroke.transform,
                stroke.matte, stroke.opacity, stroke.animation, stroke.mask, stroke.effect, stroke.blur, stroke.miterLimit,
                stroke.shapes, stroke.parent, stroke.hidden));
    }
}
