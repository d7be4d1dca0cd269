package shapes;

import com.airbnb.lottie.model.content.ShapeStroke;

/** Lottie's stroke model under this name, so that LineCapType and LineJoinType are Lottie's own. Not instantiated. */
public abstract class LocationChecker extends ShapeStroke {

    private LocationChecker() {
        super(null, null, null, null, null, null, null, null, 0f, false);
    }
}
