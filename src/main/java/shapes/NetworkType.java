package shapes;

/** The gradient type of a gradient stroke, in the order of Lottie's GradientType. */
public enum NetworkType {
    LINEAR,
    RADIAL
}
