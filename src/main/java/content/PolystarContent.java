package content;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.content.PolystarShape;
import com.airbnb.lottie.model.layer.BaseLayer;

/** Lottie's polystar content for the shapes.PolystarShape model, which carries the same values as Lottie's PolystarShape. */
public class PolystarContent extends com.airbnb.lottie.animation.content.PolystarContent {

    public PolystarContent(LottieDrawable drawable, BaseLayer layer, shapes.PolystarShape shape) {
        super(drawable, layer, new PolystarShape(shape.name, PolystarShape.Type.forValue(shape.type.value), shape.points,
                shape.position, shape.rotation, shape.innerRadius, shape.outerRadius, shape.innerRoundness,
                shape.outerRoundness, shape.hidden));
    }
}
